/*
 * Lets a table cell edit a property through a modal dialog chosen by a type constant. The cell
 * shows an EditorPanel; pressing its button builds the dialog, fills it with the panel text and
 * shows it. On close, the WINDOW_CLOSING callback copies the dialog's value back into the panel
 * and stops cell editing. windowClosed then detaches the listener and clears the dialog reference.
 * While a dialog is open, losing focus does not end editing.
 */
package com.dalvavik.guidesigner.properties.editors;

import com.dalvavik.guidesigner.properties.editors.components.EditorPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class DialogEditor
   extends PropertyEditor
   implements WindowListener,
              ActionListener
{
   //types of dialogs
   public static final Integer DIALOG_COLOR = new Integer(1);
   /**
    * Each constant is a distinct object, and dialog types are matched by identity.
    */
   public static final Integer DIALOG_FONT = new Integer(2);
   public static final Integer DIALOG_INSETS = new Integer(3);
   public static final Integer DIALOG_ITEMS = new Integer(4);
   public static final Integer DIALOG_X_TICK_LABELS = new Integer(5);

   private BaseDialog m_dialog = null;
   private Frame m_parentFrame = null;
   private Integer m_dialogType;

   private void createDialog() {

      m_dialog = null;
      // Matching is by reference, so m_dialogType must be one of the constant objects. An equal
      // but separate Integer, such as new Integer(1), falls through to the IllegalStateException.
      if (m_dialogType == DIALOG_COLOR)
         m_dialog = new ColorEditor(m_parentFrame);
      else if (m_dialogType == DIALOG_FONT)
         m_dialog = new FontEditor(m_parentFrame);
      else if (m_dialogType == DIALOG_INSETS)
         m_dialog = new InsetsEditor(m_parentFrame);
      else if (m_dialogType == DIALOG_ITEMS)
         m_dialog = new ItemsEditor(m_parentFrame);
      else 
      {
         if (m_dialogType == DIALOG_X_TICK_LABELS)
            m_dialog = new XTickLabelsEditor(m_parentFrame);
         else
            throw new IllegalStateException("Trying to create a dialog editor for an unknown type!");
      }
      // Without this listener, windowClosing could not copy the value back and windowClosed could
      // not clear m_dialog.
      m_dialog.addWindowListener(this);
   }

   public DialogEditor(Integer dialogType, Frame parentFrame) {
      
      super(new EditorPanel());
      m_parentFrame = parentFrame;
      m_dialogType = dialogType;
      getEditorPanel().addActionListener(this);
   }

   public DialogEditor(Integer dialogType, Component parentComponent) {
   
      this(dialogType, getParentFrameOfComponent(parentComponent));
   }

   /**
    * Walks up the container chain starting at the component's parent. The component itself is
    * never tested, and null is returned when no ancestor is a Frame.
    */
   protected static Frame getParentFrameOfComponent(Component component) {

      //find parent frame
      Container c = component.getParent();
      while (c != null && !(c instanceof Frame)) {
      
         c = c.getParent();
      }

      return (Frame)c;
   }

   protected EditorPanel getEditorPanel() {

      return (EditorPanel)getEditingComponent();
   }

   protected void reset() {

      getEditorPanel().allowCaretUpdates();
      // A dialog still open at reset is disposed and forgotten, so the next button press builds a
      // fresh one.
      if (m_dialog != null) {
         
         m_dialog.dispose();
         m_dialog = null;
      }
      super.reset();
   }


   protected Component getTableCellEditorComponent(String value) {

      EditorPanel panel = getEditorPanel();
      panel.setText(value);
      // Marks the caret for repositioning on the panel's next text update. reset allows caret
      // updates again.
      panel.resetCaretOnNextUpdate();
      return panel;
   }

   public BaseDialog getBaseDialog() {

      return m_dialog;
   }

   /**
   * Returns the value contained in the editor.
   * @return the value contained in the editor
   */
   public Object getCellEditorValue() {
   
      return getEditorPanel().getText();
   }

   public void focusLost(FocusEvent fe) {

      // An open dialog takes focus from the panel, and ending the edit then would lose its result.
      // Focus moves the panel itself asked for are ignored as well.
      if (m_dialog == null && !getEditorPanel().isRequestingFocus()) {
        
        super.focusLost(fe);
      }
   }

   /**
   * Take action when the editing button has been pressed
   * @param ae 
   */
   public void actionPerformed(ActionEvent ae) {

      EditorPanel panel = getEditorPanel();
      if (panel.isButtonAction(ae)) {

         // A new dialog is built on every press. Because the dialog is modal, show blocks until it
         // closes, and the close callbacks have finished by the time it returns.
         createDialog();
         m_dialog.setValue(panel.getText());
         m_dialog.show();
      }
   }

   public void windowClosing(WindowEvent we) {

      // Cancel also arrives here and writes back the original text given to setValue, then commits
      // it.
      getEditorPanel().setText(m_dialog.getValue());
      stopCellEditing();
   }

   public void windowClosed(WindowEvent we) {

      // Runs after dispose. Removing the listener and clearing the field leaves focusLost free to
      // end editing normally.
      if (m_dialog != null) {
         
         m_dialog.removeWindowListener(this);
         m_dialog = null;
      }
   }

   public void windowOpened(WindowEvent e) {}
   public void windowIconified(WindowEvent e) {}
   public void windowDeiconified(WindowEvent e) {}
   public void windowActivated(WindowEvent e) {}
   public void windowDeactivated(WindowEvent e) {}
}
