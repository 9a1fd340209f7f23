package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.event.GuiEvent;
import com.dalvavik.guidesigner.event.GuiListenerI;
import com.dalvavik.guidesigner.event.SelectionEvent;
import com.dalvavik.guidesigner.event.SelectionListenerI;

import java.awt.Container;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Two-column model, property names in column 0 and values in column 1. With several components
 * selected, rows are the properties common to all of them, excluding those that must be unique,
 * and a value shows only when every component agrees.
 */
public abstract class ComponentEditorTableModel extends AbstractTableModel implements GuiListenerI, SelectionListenerI {

    //----------------------------------------------------------------------
    // Data Members

    private DesignComponentI[] m_components = null;

    private ComponentEditorTable m_table = null;

    private DropletsGuiDesigner m_guiDesigner = null;

    // The list of properties to display
    private BaseProperty[] m_properties = null;

    // Flag is set for each property whether the multiple components have different values for that property
    private boolean[] m_propertyIndeterminate = null;

    //----------------------------------------------------------------------
    // Init

    public void setGuiDesigner (DropletsGuiDesigner guiDesigner) {
        m_guiDesigner = guiDesigner;
        // Each call registers this model again; a previous designer keeps it as a listener.
        m_guiDesigner.addGuiListener(this);
        m_guiDesigner.getSelectionModel().addSelectionListener(this);
    }

    public DropletsGuiDesigner getGuiDesigner() {
        return m_guiDesigner;
    }

    public void setTable( ComponentEditorTable table ) {
        m_table = table;
    }


    //----------------------------------------------------------------------
    // Methods

    public boolean isActive() {
        // A zero-length selection counts as inactive, the same as no selection.
        return (m_components != null && m_components.length != 0);
    }

    public boolean isMultipleComponents() {
        return (m_components != null && m_components.length > 1);
    }


    public DesignComponentI getTargetComponent() {
        if (m_components == null || m_components.length != 1)
        {
            return null;
        }
        else
        {
            return m_components[0];
        }
    }

    public DesignComponentI[] getTargetComponents() {
        return (m_components);
    }


    public void setTargetComponent( DesignComponentI component ) {
        // Early out if the specified component is already our selected component
        if( component != getTargetComponent() || isMultipleComponents() ) {
            // Allow any outstanding edit to be committed
            if( m_table != null ) {
                // Committing first writes the pending value to the old component before
                // m_components is replaced.
                m_table.stopCurrentCellEditing();
            }

            // Set the new targeted component
            m_components = new DesignComponentI[1];
            // A null component still makes a one-element array, so the model is active and
            // subclass hooks receive null.
            m_components[0] = component;

            // Get the list of properties from the component
            updateProperties();

            // Tell everyone the data has changed
            fireTableDataChanged();
        }
    }

    public void setTargetComponents (DesignComponentI[] components) {
        if (components == null) {
            // match behavior of setTargetComponent()
            setTargetComponent(null);
        }
        else if (components.length == 1) {
            setTargetComponent(components[0]);
        }
        else {
            // Allow any outstanding edit to be committed
            if( m_table != null ) {
                m_table.stopCurrentCellEditing();
            }

            // Set the new targeted components
            m_components = new DesignComponentI[components.length];
            // Copied so later changes to the caller's array leave the selection unchanged.
            System.arraycopy(components, 0, m_components, 0, components.length);

            // Get the list of properties from the component
            updateProperties();

            // Tell everyone the data has changed
            fireTableDataChanged();
        }
    }


    protected void updateProperties() {
        if (isActive() == false) {
            // m_propertyIndeterminate is left as it was; it is read only while several components
            // are selected.
            m_properties = null;
        }
        else {
            if (isMultipleComponents()) {
                updatePropertiesForMultiple();
            }
            else {
                m_properties = getPropertiesFromComponent(getTargetComponent());
                // No flags for a single component; every reader checks isMultipleComponents first.
                m_propertyIndeterminate = null;
            }
        }
    }

    /**
     * Set the list of properties to the common set of the selected components, and flag
     * each property whose value differs among the components as indeterminate.
     */
    private void updatePropertiesForMultiple () {
        // Maintain the list of properties common across all components, and the value of
        // each property at the same index; a value that differs between components is
        // replaced by the marker.
        Vector properties = new Vector(20);
        Vector values = new Vector(20);
        // The marker is compared by reference, so a real value that merely reads MULTI, as a
        // separate String object, is not taken for it.
        String multiMarker = "MULTI";

        for (int i = 0; i < m_components.length; i++) {
            DesignComponentI component = m_components[i];
            BaseProperty[] propertyList = getPropertiesFromComponent(component);
            if (propertyList == null) {
                propertyList = new BaseProperty[0];
            }
            
            // If this is the first component that we are considering, then it defines our
            // whole list of properties; otherwise, it just defines which of our current
            // properties it has in common.
            //
            if (i == 0) {
                for (int j = 0; j < propertyList.length; j++) {
                    // Do not even consider a property if it must be unique to a component
                    if( ! propertyList[j].mustBeUnique() ) {
                        properties.addElement(propertyList[j]);
                        // getPropertyValueFromComponent must not return null here, since the
                        // stored value is later dereferenced with toString.
                        values.addElement(
                                getPropertyValueFromComponent(component, propertyList[j]));
                    }
                }
            }
            else {
                // Walks backwards so removing element j leaves the indices still to visit
                // unchanged.
                for (int j = properties.size() - 1; j >= 0; j--) {
                    BaseProperty property = (BaseProperty)properties.elementAt(j);
                    boolean found = false;
                    for (int k = 0; k < propertyList.length; k++) {
                        // Properties match by identity, so components must share the same
                        // BaseProperty instances to have a common row.
                        if (property == propertyList[k]) {
                            found = true;
                            String oldValue = values.elementAt(j).toString();
                            // Once a row holds the marker it stays marked and is not compared
                            // again.
                            if ((oldValue != multiMarker) && ! oldValue.equals(getPropertyValueFromComponent(component, propertyList[k]))) {
                                values.setElementAt(multiMarker, j);
                            }
                            break;
                        }
                    }
                    if (! found) {
                        properties.removeElementAt(j);
                        values.removeElementAt(j);
                    }
                }
            }
        }

        // Allocate & transfer the properties & their related values
        m_properties = new BaseProperty[properties.size()];
        properties.copyInto(m_properties);
        m_propertyIndeterminate = new boolean[properties.size()];
        for (int i = 0; i < values.size(); i++)
        {
            // Example: values red, red, blue over three components mark the row true; red, red,
            // red leave it false.
            m_propertyIndeterminate[i] = (values.elementAt(i) == multiMarker);
        }
    }


    protected BaseProperty getProperty (int row) {
        // An out-of-range row or empty model yields null rather than an exception.
        if (row >= 0 && m_properties != null && row < m_properties.length) {
            return m_properties[row];
        }
        else {
            return null;
        }
    }


    /***** Methods to support AbstractTableModel *****/

    public int getRowCount() {
        int rowCount = 0;
        if( m_properties != null ) {
            rowCount = m_properties.length;
        }
        return rowCount;
    }


    public int getColumnCount() {
        return 2;
    }


    public String getColumnName(int column) {
        return "";
    }


    public Object getValueAt(int row, int column) {
        String s = "";

        // Get the property from the specified row
        BaseProperty property = getProperty(row);
        if( property != null ) {
            // All property names go into column 0
            if( column == 0 ) {
                s = property.getName();
            }
            else if( column == 1 && isActive() ) {
                // If there are multiple components, and this property is indeterminate, leave value blank; otherwise, fetch it
                if (isMultipleComponents()) {
                    if (m_propertyIndeterminate[row]) {
                        s = "";
                    }
                    else {
                        // The value is not indeterminate, so every component agrees and the first
                        // one stands for all.
                        s = getPropertyValueFromComponent(m_components[0], property);
                    }
                }
                else {
                    s = getPropertyValueFromComponent(getTargetComponent(), property);
                }
            }
        }
        return s;    }


    /**
     * Indicate whether the specified cell should be editable.  Only cells
     * in column 1 (value) of an active model can be editable; for these the
     * first component is asked whether the property is editable.
     */
    public boolean isCellEditable(int row, int column) {
        boolean isEditable = false;

        if (column == 1 && isActive()) {
            BaseProperty property = getProperty(row);
            if (property != null) {
                // Only the first component is consulted when several are selected
                isEditable = getIsPropertyEditableFromComponent(m_components[0], property);
            }
        }

        return isEditable;
    }


    private void redraw() {
        if( isActive() ) {
            for( int i = 0; i < m_components.length; i++) {
								Container parent = m_components[i].getParent();
								if( parent != null ) {
										m_components[i].invalidate();
										parent.validate();
										parent.repaint();
								}
            }
        }
    }


    public void setValueAt(Object obj, int row, int column) {
        if( column == 1 && isActive() ) {
            // An empty value for an indeterminate property of multiple components is ignored
            boolean doUpdate = ! (isMultipleComponents() && obj.equals("") && m_propertyIndeterminate[row]);
            if (doUpdate) {
                BaseProperty property = getProperty(row);
                if (property != null) {
                    String value = obj.toString();
                    for (int i = 0; i < m_components.length; i++)
                    {
                        // Every selected component receives the same string, in selection order.
                        setPropertyValueInComponent(m_components[i], property, value);
                    }
                    if (isMultipleComponents()) {
                        // After the write all components hold the same value, so the row shows it
                        // again.
                        m_propertyIndeterminate[row] = false;
                     }
                    // Called once after all components are updated, so a multiple-component edit
                    // is saved together.
                    m_guiDesigner.saveCurrentState();
                    redraw();
                }
            }
        }
    }


    public TableCellEditor getCellEditor( int row, int column ) {
        BaseProperty property = null;
        TableCellEditor editor = null;

        if( column == 1 && isActive() ) {
            property = getProperty(row);
            if( property != null ) {
                // With several components selected, the first one's editor serves them all.
                editor = getTableCellEditorFromComponent(m_components[0], property, m_table);
            }
        }

        return editor;
    }


    /**
     * Return the appropriate renderer for the specified cell.  No renderer is provided
     * for column 0, but for column 1 the component's property is queried for the renderer.
     *
     * @return The component specific renderer for specified property's value.
     */
    public TableCellRenderer getCellRenderer( int row, int column ) {
        TableCellRenderer renderer = null;

        if( column == 1 && isActive() ) {
            BaseProperty property = getProperty(row);
            if( property != null ) {
                // Calls the protected hook, which returns null unless overridden, letting the
                // table fall back to its default renderer.
                renderer = getCellRenderer( m_components[0], property );
            }
        }
        return renderer;
    }

    /**
     * Default behavior is to return null; subclasses may override this method to
     * return a tailored cell renderer.
     */
    protected TableCellRenderer getCellRenderer( DesignComponentI component,
                                                 BaseProperty property ) {
        return null;
    }


    /**
     * Return whether the value of the specified property is indeterminate among multiple components.
     *
     * @param row The index of the specified property
     * @return If the property is indeterminate
     */
    public boolean isPropertyIndeterminate( int row ) {
        // Check for multiple since value will be meaningless for a single component
        if( isMultipleComponents() ) {
            // row must be a valid index for the current multiple selection.
            return m_propertyIndeterminate[row];
        }
        else {
            return false;
        }
    }

    //----------------------------------------------------------------------
    // Subclass specific abstract methods

    /**
     * Return the list of properties from the specified component.  This method must be
     * implemented for each component type that must be manipulated.
     *
     * @param component The component whose properties are returned
     */
    protected abstract BaseProperty[] getPropertiesFromComponent( DesignComponentI component );


    protected abstract String getPropertyValueFromComponent (DesignComponentI component, BaseProperty property);


    protected abstract boolean getIsPropertyEditableFromComponent (DesignComponentI component, BaseProperty property);

    protected abstract void setPropertyValueInComponent (DesignComponentI component, BaseProperty property, String text);

    protected abstract TableCellEditor getTableCellEditorFromComponent (DesignComponentI component, BaseProperty property, JTable table);

    //----------------------------------------------------------------------
    // GuiListenerI


    public void actionPerformed (GuiEvent e) {
        // Actions are compared by reference, so the event must carry the same interned string
        // constant; an equal string built at run time does not match.
        if (e.getGuiAction() == "delete component") {
            setTargetComponents(m_guiDesigner.getSelectionModel().getSelectedComponents());
        }
        else if (e.getGuiAction() == "move component") {
            for (int i = 0; isActive() && i < m_components.length; i++) {
                if (e.getComponent() == m_components[i]) {
                    if (isMultipleComponents()) {
                        updateProperties();
                    }
                    fireTableDataChanged();
                    break;
                }
            }

        }
    }


    //----------------------------------------------------------------------
    // SelectionListnerI


    public void selectionChanged (SelectionEvent e) {
		    setTargetComponents(m_guiDesigner.getSelectionModel().getSelectedComponents());
    }
}
