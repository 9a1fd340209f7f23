/*
 * Combines a text field and a dialog button into one panel used as a cell editor. Focus listeners
 * registered on the panel are also added to both children. Action listeners go only to the button.
 * Key bindings that reach the panel are forwarded to the text field, which takes focus first.
 * Caret moves in the field repaint the button, and focus that lands on the panel itself is handed
 * on to the field.
 */
package com.dalvavik.guidesigner.properties.editors.components;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class EditorPanel extends JPanel
implements CaretListener, FocusListener
{
   
   private EditorTextField        m_editorTextField = null;
   private EditorDialogButton     m_editorButton    = null;

   
   public EditorPanel()
   {
      super( new GridBagLayout() );      
      m_editorTextField = new EditorTextField();
      m_editorButton    = new EditorDialogButton();
      this.add( m_editorButton, EditorDialogButton.makeDefaultConstraints() );
      this.add( m_editorTextField, EditorTextField.makeDefaultConstraints() );      
      m_editorTextField.addCaretListener( this );
   }
   
   
   public void addFocusListener( FocusListener listener )
   {
      super.addFocusListener( listener );
      // Add the given focus listener to the child components.
      if ( m_editorTextField != null && listener != this ) m_editorTextField.addFocusListener( listener );
      if ( m_editorButton != null && listener != this ) m_editorButton.addFocusListener( listener );
   }


   public void addActionListener( ActionListener listener )
   {
      if ( m_editorButton != null )   m_editorButton.addActionListener( listener );      
   }
   
   
   public boolean isRequestingFocus()
   {
      // Both child flags are one-shot. Because || short-circuits, the field's flag is read and
      // cleared only when the button's flag was false, so a raised field flag can survive this
      // call.
      return ( m_editorButton != null && m_editorTextField != null ) ? 
                  m_editorButton.isRequestingFocus() || m_editorTextField.isRequestingFocus() : 
                  false;
   }
   
   
   public String getText()
   {
      return ( m_editorTextField != null ) ? m_editorTextField.getText() : "";
   }
   
   public void setText( String text )
   {
      if ( m_editorTextField != null )   m_editorTextField.setText( text );
   }
   

   public void resetCaretOnNextUpdate()
   {
      m_editorTextField.resetCaretOnNextUpdate();
   }

   public void allowCaretUpdates()
   {
      m_editorTextField.allowCaretUpdates();
   }

   public boolean isButtonAction( ActionEvent e )
   {
      // Lets a shared ActionListener tell button clicks apart from other event sources.
      return m_editorButton != null && e.getSource() == m_editorButton;
   }
   
         
   protected boolean processKeyBinding( KeyStroke keyStroke, KeyEvent event, int flag, boolean fromPrevious )
   {
      if ( m_editorTextField != null )
      {
         repaint();
         // passAlongKeyBinding makes the field request focus before it processes the key, so typed
         // characters and arrow keys land in the field. The panel's own bindings are used only
         // when no field exists.
         return m_editorTextField.passAlongKeyBinding( keyStroke, event, flag, fromPrevious );
      }   
      return super.processKeyBinding( keyStroke, event, flag, fromPrevious );
   }
   
            

   public void caretUpdate( CaretEvent event )
   {
      // Repainting the button keeps it drawn correctly while the caret moves in the neighbouring
      // field.
      if ( m_editorButton != null )  m_editorButton.repaint();
   }


   /**
    * Only focus aimed at the panel itself is redirected; focus events from a child carry that
    * child as their component and are left alone.
    */
   public void focusGained( FocusEvent event )
   {
      // Grab the focus as well if it's not the child objects who initially grabbed it.
      if ( event.getComponent() == this )    m_editorTextField.requestFocus();
   }


   public void focusLost( FocusEvent event ) {}
   
   
   
}
