package com.dalvavik.guidesigner.properties.editors.components;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class EditorTextField extends JTextField
{
   /**
    * When set, the next key binding or mouse event selects the whole text once, then the flag
    * clears.
    */
   private boolean   m_resetCaretOnNextUpdate   = false;
   private boolean   m_isRequestingFocus        = false;
   
   
   public EditorTextField()
   {
   }
   
   
   public void resetCaretOnNextUpdate()
   {
      m_resetCaretOnNextUpdate   = true;
   }

   public void allowCaretUpdates()
   {
      m_resetCaretOnNextUpdate   = false;
   }

   /**
    * Caret to 0 first, then move to the end, so the mark stays at 0 and all text is selected.
    */
   public void highlightText()
   {
      String str = this.getText();
      if ( str != null )
      {
         this.setCaretPosition( 0 );         
         this.moveCaretPosition( str.length() );
      }
   }
   
   
   /**
    * Column 0 with full weight and fill in both directions, so the field takes all space the
    * button leaves.
    */
   public static GridBagConstraints makeDefaultConstraints()
   {
      return new GridBagConstraints( 0, 0, 1, 1, 100.0, 100.0,
                        GridBagConstraints.EAST, GridBagConstraints.BOTH,
                        new Insets( 0, 0, 0, 0 ), 0, 0 );
   }
   
   
   /**
    * Read-and-clear: this returns true only once after each requestFocus call.
    */
   public boolean isRequestingFocus() 
   {
      boolean val_r  = m_isRequestingFocus;
      m_isRequestingFocus  = false; 
      return val_r;
   }
   
   public void requestFocus() 
   {
      m_isRequestingFocus  = true;
      super.requestFocus();
   }
   
   
   public void setText( String text )
   {
      super.setText( text );
   }
         

   // We need this so that the caret ends up in the text field rather than on the text field.  
   // (This occurs when the combo box or dialog button receives a key binding from the table 
   // (meaning it receives focus, hence the "hidecaret" for key commands), and then wants to pass 
   // it along to the text field - e.g. by pressing a character, up, or down.  Things are much 
   // more complicated when they get pressed on the button or combo box.)  We must therefore explicitly 
   // receive focus before passing them along.
   //-- package scope only
   boolean passAlongKeyBinding( KeyStroke keyStroke, KeyEvent event, int flag, boolean fromPrevious )
   {
      if ( ! this.hasFocus() )   this.requestFocus();      
      return this.processKeyBinding( keyStroke, event, flag, fromPrevious );
   }
   
   
   protected boolean processKeyBinding( KeyStroke keyStroke, KeyEvent event, int flag, boolean fromPrevious )
   {
      // Selects before the key is handled, so a typed character replaces the whole old text.
      if ( m_resetCaretOnNextUpdate )
      {
         m_resetCaretOnNextUpdate   = false;
         this.highlightText();
      }
      
      return super.processKeyBinding( keyStroke, event, flag, fromPrevious );
   }
   
         
   protected void processMouseEvent( MouseEvent event )
   {
      // Selects after the mouse event is handled, so the click's caret placement does not undo the
      // selection.
      super.processMouseEvent( event );
      if ( m_resetCaretOnNextUpdate )
      {
         m_resetCaretOnNextUpdate   = false;
         this.highlightText();
      }
   }
}
