package com.dalvavik.guidesigner.properties.editors.components;

import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.KeyStroke;

/**  Our specialized combo box.  Mainly to override processKeyBinding so that it 
  *  can explicitly request focus.  See EditorDialogButton and 
  *  EditorTextField.processKeyBinding.
  */
public class EditorComboBox extends JComboBox
{
   
   public EditorComboBox( String [] items )
   {
      super( items );
   }
   
   
   protected boolean processKeyBinding( KeyStroke keyStroke, KeyEvent event, int flag, boolean fromPrevious )
   {
      // Takes focus before handling the binding, so keys forwarded from the table reach a focused
      // combo box.
      if ( ! this.hasFocus() )   this.requestFocus();
      return super.processKeyBinding( keyStroke, event, flag, fromPrevious );      
   }
   
   
}
