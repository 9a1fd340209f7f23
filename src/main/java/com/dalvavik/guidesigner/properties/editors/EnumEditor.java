package com.dalvavik.guidesigner.properties.editors;

import com.dalvavik.guidesigner.properties.editors.components.EditorComboBox;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;

public class EnumEditor
extends PropertyEditor
implements ActionListener
{
   private boolean m_ignoreNextItemSelection = false;

   protected EnumEditor(String[] items) {

      super(new EditorComboBox(items));
      getComboBox().addActionListener(this);
   }

   protected void reset() {

      super.reset();
      m_ignoreNextItemSelection = false;
   }

   protected EditorComboBox getComboBox() {

      return (EditorComboBox)getEditingComponent();
   }

   /**
    * Any selection is applied at once, with no separate confirm step.
    */
   public void actionPerformed(ActionEvent ae) {

      applyCurrentValue();
   }

   /**
     * Returns the combo box, with the given value selected, for editing in the Cell.
     * @param value the value to select
     * @return the combo box editor
     */
   public Component getTableCellEditorComponent(String value) {
      
      EditorComboBox combo = getComboBox();
      combo.setSelectedItem(value);

      return combo;
   }

   /**
     * Returns the value contained in the editor.
     * @return the value contained in the editor
     */
   public Object getCellEditorValue() {
   
      return (String)getComboBox().getSelectedItem();
   }

   /**
    * Focus loss never ends editing here; only a selection applies a value.
    */
   public void focusLost(FocusEvent fe) {}
}
