/*
 * Supplies the property table's data by delegating each read, edit check, editor lookup and
 * renderer lookup to the component's ComponentDesigner, casting BaseProperty to Property along the
 * way. Writes that change nothing are filtered out, and real changes are then reported to the GUI
 * designer.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.BaseProperty;
import com.dalvavik.guidesigner.ComponentEditorTableModel;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.DropletsGuiDesigner;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class PropertiesTableModel
    extends ComponentEditorTableModel
{
    /**
     * The rows come from the designer's sorted property array.
     */
    protected BaseProperty[] getPropertiesFromComponent(DesignComponentI designComponent)
    {
        return designComponent.getComponentDesigner().getSortedProperties();
    }

    protected String getPropertyValueFromComponent(DesignComponentI designComponent, BaseProperty property)
    {
        return designComponent.getComponentDesigner().getPropertyValue((Property) property);
    }

    protected boolean getIsPropertyEditableFromComponent(DesignComponentI designComponent, BaseProperty property)
    {
        return designComponent.getComponentDesigner().isEditable((Property) property);
    }

    protected void setPropertyValueInComponent(DesignComponentI designComponent, BaseProperty property, String value)
    {
        // A value equal to the current one, or a null value when the current one is also null,
        // returns early so that neither the set nor a change notification happens; for example,
        // current "button1" and new "button1".
        String sCurrentValue = designComponent.getComponentDesigner().getPropertyValue((Property) property);
        if(sCurrentValue == null && value == null)
        {
            return;
        }
        else if(sCurrentValue != null && sCurrentValue.equals(value))
        {
            return;
        }

        designComponent.getComponentDesigner().setPropertyValue((Property) property, value);
        DropletsGuiDesigner guiDesigner = getGuiDesigner();

        // The value is set even when no GUI designer is available; only the notification is
        // skipped.
        if(guiDesigner != null)
        {
            // An identity comparison with the NAME constant sends renames to
            // onComponentNameChange, and every other property goes to onComponentPropertyChange
            // with the new string.
            if(property == Property.NAME)
            {
                guiDesigner.onComponentNameChange(designComponent);
            }
            else
            {
                guiDesigner.onComponentPropertyChange(designComponent, (Property) property, value);
            }
        }
    }

    protected TableCellEditor getTableCellEditorFromComponent(DesignComponentI designComponent, BaseProperty property, JTable table)
    {
        return designComponent.getComponentDesigner().getTableCellEditor((Property) property, table);
    }

    protected TableCellRenderer getCellRenderer(DesignComponentI component, BaseProperty property)
    {
        return component.getComponentDesigner().getTableCellRenderer((Property) property);
    }
}
