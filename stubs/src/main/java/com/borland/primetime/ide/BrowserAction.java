// Stands in for JBuilder's OpenTools class com.borland.primetime.ide.BrowserAction (plain stand-in
// written from its callers): an action run for the browser it was invoked from.
package com.borland.primetime.ide;

import com.borland.primetime.actions.UpdateAction;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public abstract class BrowserAction extends UpdateAction {
    public BrowserAction(String name, char mnemonic, String description) {
        super(name, mnemonic, description);
    }

    public BrowserAction(String name, char mnemonic, String description, Icon icon) {
        this(name, mnemonic, description);
        putValue(Action.SMALL_ICON, icon);
    }

    public abstract void actionPerformed(Browser browser);

    /** Runs for the browser holding the menu item or button, else for the active browser. */
    public void actionPerformed(ActionEvent e) {
        Component c = e.getSource() instanceof Component ? (Component) e.getSource() : null;
        while (c != null && c.getParent() instanceof JPopupMenu) {
            c = ((JPopupMenu) c.getParent()).getInvoker();
        }
        Window w = c == null ? null : SwingUtilities.getWindowAncestor(c);
        actionPerformed(w instanceof Browser ? (Browser) w : Browser.getActiveBrowser());
    }
}
