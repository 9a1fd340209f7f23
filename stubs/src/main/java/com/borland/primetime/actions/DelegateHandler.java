// Stands in for JBuilder's OpenTools interface com.borland.primetime.actions.DelegateHandler (plain
// stand-in written from its callers): a component that carries out delegate actions such as
// Undo while it or a component inside it has the focus.
package com.borland.primetime.actions;

import javax.swing.Action;

public interface DelegateHandler {
    /** The action to run for the delegate action, or null when this handler has none. */
    Action getAction(DelegateAction delegateAction);
}
