/*
 * Wraps an EditorTextField as a table cell editor that shows raw property text in display form and
 * converts it back to raw form when editing ends. setInitialText preloads the field and raises a
 * flag that stops the cell value from overwriting it. The flag stays raised until reset clears it.
 */
package com.dalvavik.guidesigner.properties.editors;

import com.dalvavik.guidesigner.StringUtilities;
import com.dalvavik.guidesigner.properties.editors.components.EditorTextField;

import java.awt.Component;
import java.awt.event.FocusEvent;

public class TextEditor
extends PropertyEditor
{
   private boolean   m_initialTextSet  = false;


   protected TextEditor()
   {
      super( new EditorTextField() );
   }

   protected EditorTextField getTextField()
   {
      return (EditorTextField) this.getEditingComponent();
   }

   protected void reset()
   {
      super.reset();
      this.getTextField().allowCaretUpdates();
      m_initialTextSet  = false;
   }

   public void setInitialText( String text )
   {
      String   val   = StringUtilities.rawToDisplay( text );
      this.getTextField().setText( val );
      m_initialTextSet  = true;
   }   

   public Component getTableCellEditorComponent( String text )
   {
      EditorTextField tf   = this.getTextField();
      // Text preloaded through setInitialText wins over the cell's value until reset runs.
      if ( ! m_initialTextSet )  tf.setText( StringUtilities.rawToDisplay( text ) );
      // The field selects all of its text at its next key or mouse event, so typing replaces the
      // old value.
      tf.resetCaretOnNextUpdate();
      return tf;
   }

   public Object getCellEditorValue()
   {
      String str  = this.getTextField().getText();
      return StringUtilities.displayToRaw( str );
   }            
   
   public void focusLost( FocusEvent e )
   {
      // Overridden to do nothing when focus is lost.
   }


}
