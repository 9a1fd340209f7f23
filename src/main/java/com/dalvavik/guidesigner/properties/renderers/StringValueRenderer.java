/*
 * Provides one shared renderer that draws each cell as rawToDisplay of the value's string form.
 * This matches the text that TextEditor shows while the cell is being edited.
 */
package com.dalvavik.guidesigner.properties.renderers;

import com.dalvavik.guidesigner.StringUtilities;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class StringValueRenderer extends DefaultTableCellRenderer 
{
   private static final StringValueRenderer  s_instance  = new StringValueRenderer();  
   
   public static StringValueRenderer getInstance()
   {
      return s_instance;
   }
   
   private StringValueRenderer()
   {
      super();
   }


   public Component getTableCellRendererComponent( 
             JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
   {
		// Expects a non-null value, since toString is called on it before the text is converted
		// for display.
		return super.getTableCellRendererComponent( table, StringUtilities.rawToDisplay( value.toString() ),
		                                          isSelected, hasFocus, row, column);
   }
}
