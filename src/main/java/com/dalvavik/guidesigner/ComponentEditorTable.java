package com.dalvavik.guidesigner;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.SystemColor;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Table showing the properties of the selected design components.
 */
public class ComponentEditorTable extends JTable implements AncestorListener {

    // The color used to indicate a table cell whose value is indeterminate
    private static final Color kIndeterminateValueColor = Color.gray;

    public ComponentEditorTable( ComponentEditorTableModel model ) {
        super( model );
        // Gives the model this table so it can commit a pending edit before switching target
        // components.
        model.setTable(this);

        setBackground( SystemColor.menu );
        setGridColor( SystemColor.menuText );
        setSelectionBackground( SystemColor.window );
        setSelectionForeground( SystemColor.windowText );
        // Two pixels taller than the look-and-feel default row.
        setRowHeight( getRowHeight() + 2 );
        getTableHeader().setResizingAllowed( true );

        // increase the default Table Header height
        Dimension dim = getTableHeader().getPreferredSize();
        dim.height += 5;
        getTableHeader().setPreferredSize(dim);

		// Listen for ancestor removed.  In this case we want to stop
		// editing the current cell on the assumption that the user has finished
		// editing the component at the time the table is removed.
		addAncestorListener(this);
    }

    public ComponentEditorTableModel getComponentEditorModel() {
        return (ComponentEditorTableModel)getModel();
    }

    /**
     * The model's per-property editor wins; null falls back to JTable's default editor for the
     * column class.
     */
    public TableCellEditor getCellEditor( int row, int column ) {
        TableCellEditor cellEditor =
          getComponentEditorModel().getCellEditor( row, column );
        if( cellEditor == null ) {
            cellEditor = super.getCellEditor(row, column);
        }
        return cellEditor;
    }

    public TableCellRenderer getCellRenderer( int row, int column ) {
        ComponentEditorTableModel model = getComponentEditorModel();
        TableCellRenderer cellRenderer = null;
        cellRenderer = model.getCellRenderer(row, column);

		// If the cell renderer is null, then call super of ComponentEditorTable
        if( cellRenderer == null ) {
            cellRenderer = super.getCellRenderer( row, column );
        }
        // A new decorator is built on every call, and setBackground below always runs, so every
        // unselected cell gets a forced background.
        CellRendererDecorator renderer =
          new CellRendererDecorator( cellRenderer, getBackground() );

        Color bgColor = getBackground();
        // Column 1 holds values; a value that differs across the selected components shows on
        // gray.
        if( column == 1 && getComponentEditorModel().isPropertyIndeterminate(row) ) {
            bgColor = kIndeterminateValueColor;
        }
        renderer.setBackground( bgColor );

        return renderer;
    }

    // Commit any cell editing currently in progress.
    public void stopCurrentCellEditing() {

		// Only stop if the current cell is being edited
        if( isEditing() ) {
			// Grab the cell editor for the current row
            TableCellEditor editor = getCellEditor( getEditingRow(), getEditingColumn() );

			// Set the value of the current cell to be committed
			if( editor != null ) {
				// The return value is ignored; an editor that rejects its value stays in editing.
				editor.stopCellEditing();
			}
        }
    }

	/**
	 * Applies the selected component editors value.
	 *
	 * @param editor - the cell editor whose value is to be applied
	 */
	 public void applyCurrentEditorValue(TableCellEditor editor) {
		if( isEditing() ) {
			// Writes the editor's value into the model without ending the edit.
			setValueAt(editor.getCellEditorValue(),
						getEditingRow(),
						getEditingColumn());
		}
	}

    public class CellRendererDecorator implements TableCellRenderer {

        private TableCellRenderer m_wrapped = null;
        private Color m_bgColor = null;
        private boolean m_forceColor;

        public CellRendererDecorator( TableCellRenderer wrapped, Color bgColor ) {
            m_wrapped = wrapped;
        }

        public void setBackground( Color bgColor ) {
            m_bgColor = bgColor;
            m_forceColor = true;
        }


        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus, int row, int column)
        {
            // The wrapped renderer must return a JComponent, or this cast throws
            // ClassCastException.
            JComponent c = (JComponent)m_wrapped.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
            if( m_forceColor && !isSelected ) {
                c.setBackground( m_bgColor );
                // A non-opaque component skips painting its background, so the forced color would
                // not show.
                c.setOpaque(true);
            }
            return c;
        }
    }

	public void ancestorAdded( AncestorEvent e ) {
	}

	public void ancestorMoved( AncestorEvent e ) {
	}

	public void ancestorRemoved( AncestorEvent e ) {
		// Only respond to ancestor removal for this component and
		// not any other component along the ancestor path.
		if( e.getComponent() == this ) {
			stopCurrentCellEditing();
		}
	}
}
