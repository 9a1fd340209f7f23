package com.dalvavik.guidesigner.properties.editors;

import com.dalvavik.guidesigner.ComponentEditorTable;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Base implementation of a TableCellEditor for editing
 * property values.
 *
 */
public abstract class PropertyEditor extends AbstractCellEditor
	   						   	     implements TableCellEditor
                                            ,FocusListener
{

    /**
     * Rejects a null component, then listens to its focus so that losing focus can end the edit.
     */
    protected PropertyEditor (JComponent iEditingComponent)
    {
        if ( iEditingComponent== null )
           throw new NullPointerException (this.getClass().getName() + " expects a valid editing component!");
        m_editingComponent = iEditingComponent;
        m_editingComponent.addFocusListener(this);
    }
    //------------------------------
    // Member Methods
    //------------------------------    

    public static TextEditor getTextEditor(JTable table)
    {
        // Every editor comes from one static cache, so state that belongs to a single edit must be
        // cleared by reset.
        return s_editorCache.getTextEditor(table);
    }
    
    public static EnumEditor getEnumEditor (String[] choices, JTable table)
    {
        return s_editorCache.getEnumEditor(choices, table);
    }


    public static DialogEditor getColorEditor (JTable table)
    {
        return s_editorCache.getDialogEditor(DialogEditor.DIALOG_COLOR, table);
    }
    


    public static DialogEditor getFontEditor (JTable table)
    {
        return s_editorCache.getDialogEditor(DialogEditor.DIALOG_FONT, table);
    }


    public static DialogEditor getItemsEditor (JTable table)
    {
        return s_editorCache.getDialogEditor(DialogEditor.DIALOG_ITEMS, table);
    }


    public static DialogEditor getXTickLabelsEditor (JTable table)
    {
        return s_editorCache.getDialogEditor(DialogEditor.DIALOG_X_TICK_LABELS, table);
    }

    public static DialogEditor getInsetsEditor (JTable table)
    {
        return s_editorCache.getDialogEditor(DialogEditor.DIALOG_INSETS, table);
    }

    protected abstract Component getTableCellEditorComponent (String aEditorValue);
    
    /**
     * Subclasses may override this method but they should first
     * call super.reset() to ensure that the basic state information
     * maintained by this class is reset.
     */
    protected void reset()
    {
        // With the table dropped, applyCurrentValue does nothing until the next
        // getTableCellEditorComponent call.
        m_table = null;
    }


    /**
     * Override to ensure that the state information is reset also.
     */
    public void cancelCellEditing()
    {
        super.cancelCellEditing();        
        reset();
    }


    /**
     * Override to ensure that the state information is reset also.
     */
    public boolean stopCellEditing()
    {
        // Here we set the m_isStopping flag so that
        // we can ignore any focusLost events that may be triggered
        // as part of super.stopCellEditing() being called.
        
        m_isStopping = true;

        try
        {
            // The listeners of super.stopCellEditing may remove the editing component, and the
            // focusLost this causes would otherwise call stopCellEditing again.
            boolean success = super.stopCellEditing();
            reset();
            return success;
        }
        finally
        {
            // The finally block clears the flag even if super or a listener throws. Otherwise
            // focusLost would never stop editing again.
            m_isStopping = false;
        }
    }




    


    /**
     * @return Returns the editingComponent.
     */
    protected JComponent getEditingComponent ()
    {
        return m_editingComponent;
    }


    /* (non-Javadoc)
     * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
     */
    public final Component getTableCellEditorComponent(JTable aTable
                                                       ,Object aValue
                                                       ,boolean aIsSelected
                                                       ,int aRow
                                                       ,int aColumn)
    {
        // Only String cell values are accepted. Anything else, null included, throws
        // IllegalArgumentException.
        if ( !(aValue instanceof String) )
            throw new IllegalArgumentException(this.getClass().getName() + " expects the cell value to be a String!");
        
        // The table is kept so applyCurrentValue can reach it while editing is under way.
        m_table = aTable;
        return getTableCellEditorComponent((String)aValue);
    }

    public void applyCurrentValue()
    {
        // Does nothing when no edit is active or when the table is not a ComponentEditorTable.
        if ( m_table != null )
            if ( m_table instanceof ComponentEditorTable )
                ((ComponentEditorTable)m_table).applyCurrentEditorValue(this);
    }


    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent iEvent)
    {
    }

    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent iEvent)
    {
        // Losing focus commits the edit, unless a stop is already under way.
        if ( !m_isStopping )
            stopCellEditing();
    }



    //------------------------------
    // Member Data Members
    //------------------------------    

    private JTable                    m_table = null;
    private JComponent                m_editingComponent;
    private boolean                   m_isStopping = false;
    private static PropertyEditorCache s_editorCache = new PropertyEditorCache();

}
