/*
 * Base for modal property dialogs. The constructor builds content through the subclass hook, show
 * packs the dialog and centres it on its owner, and closeDialog lets window listeners read
 * getValue before disposal.
 */
package com.dalvavik.guidesigner.properties.editors;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

abstract public class BaseDialog
extends JDialog
{
   public BaseDialog(Frame parent, String title) {

      super(parent, title, true);
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

      Container contentPane = getContentPane();
      // This hook runs inside the superclass constructor, before any field initializers of the
      // subclass, so a subclass field given an initializer would overwrite what the hook set.
      setupDialogComponents(contentPane);
   }


   public void show() {

      pack();
      setLocationRelativeTo(getOwner());
      super.show();
   }

   public final void closeDialog() {

      // The synthetic WINDOW_CLOSING event comes first, so listeners can still read getValue while
      // the dialog exists.
      processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
      dispose();
   }

   abstract protected void setupDialogComponents(Container contentPane);

   abstract protected void setValue(String value);

   abstract protected String getValue();
}
