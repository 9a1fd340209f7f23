// Stands in for JBuilder's OpenTools class com.borland.primetime.actions.DelegateAction (plain
// stand-in written from its callers): a menu action, such as Undo, carried out by the
// DelegateHandler holding the focus.
package com.borland.primetime.actions;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import javax.swing.Action;

public class DelegateAction extends UpdateAction {
    public DelegateAction(String name, char mnemonic, String description) {
        super(name, mnemonic, description);
    }

    private Action findAction() {
        Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        for (; c != null; c = c.getParent()) {
            if (c instanceof DelegateHandler) {
                return ((DelegateHandler) c).getAction(this);
            }
        }
        return null;
    }

    public void update(Object source) {
        Action action = findAction();
        if (action instanceof UpdateAction) {
            ((UpdateAction) action).update(source);
        }
        setEnabled(action != null && action.isEnabled());
    }

    public void actionPerformed(ActionEvent e) {
        Action action = findAction();
        if (action != null) {
            action.actionPerformed(e);
        }
    }
}
