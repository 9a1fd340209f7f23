/*
 * Holds the X-axis tick labels as one string in the designer's non-GUI property store. A value
 * that was never stored reads as the default, and a dialog-based editor is offered only when a
 * parent frame can be found.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.properties.editors.PropertyEditor;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class XTickLabelsProperty extends ItemsProperty {
   
   protected XTickLabelsProperty() {
      
      super(Property.X_TICK_LABELS, "setXTickLabels", "");
      setCheckForDefaultValues(true);
   }
   
   protected void setString(ComponentDesigner compDes, String value) {
      
      compDes.internalSetNonGuiProperty(getProperty(), value);
   }
   
   protected String getString(ComponentDesigner compDes) {
      
      String result = (String) compDes.internalGetNonGuiProperty(getProperty());
      // With nothing stored yet, the lookup returns null and the constructor's empty string is
      // used instead.
      if (result == null)
         result = getDefaultValue();
      return result;
   }

   public TableCellEditor getTableCellEditor(ComponentDesigner compDesigner, JTable table) {

      // The items dialog needs a frame to own it; without one, the user is warned and editing
      // falls back to a plain text cell.
      if (getParentFrameOfComponent(compDesigner) == null) {
         GuiBaseException.warnUserOfError(this, 
         "Unable to get the parent frame, using standard text editor instead of items editor.");
         return PropertyEditor.getTextEditor(table);
      }
      return PropertyEditor.getXTickLabelsEditor(table);
   }
}
