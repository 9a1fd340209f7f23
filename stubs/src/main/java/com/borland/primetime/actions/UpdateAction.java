// Stands in for JBuilder's OpenTools class com.borland.primetime.actions.UpdateAction (plain
// stand-in written from its callers): a Swing action that is asked to update its state before
// its menu is shown.
package com.borland.primetime.actions;

import javax.swing.AbstractAction;
import javax.swing.Action;

public abstract class UpdateAction extends AbstractAction {
    public UpdateAction() {
    }

    public UpdateAction(String name, char mnemonic, String description) {
        super(name);
        putValue(Action.MNEMONIC_KEY, Integer.valueOf(Character.toUpperCase(mnemonic)));
        putValue(Action.SHORT_DESCRIPTION, description);
    }

    /** Called with the browser before the action is shown; the default keeps the state. */
    public void update(Object source) {
    }
}
