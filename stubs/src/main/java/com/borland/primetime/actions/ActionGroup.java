// Stands in for JBuilder's OpenTools class com.borland.primetime.actions.ActionGroup (plain
// stand-in written from its callers): actions and nested groups making up a menu or tool bar; a
// popup group shows as a submenu, any other nested group inline.
package com.borland.primetime.actions;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;

public class ActionGroup {
    private String name;
    private char mnemonic;
    private Icon icon;
    private boolean popup;
    private final List children = new ArrayList();

    public ActionGroup() {
    }

    public ActionGroup(String name, char mnemonic, boolean popup) {
        this.name = name;
        this.mnemonic = mnemonic;
        this.popup = popup;
    }

    public ActionGroup(String name, char mnemonic, String description, Icon icon) {
        this(name, mnemonic, false);
        this.icon = icon;
    }

    public void add(Action action) {
        children.add(action);
    }

    public void add(ActionGroup group) {
        children.add(group);
    }

    public void removeAll() {
        children.clear();
    }

    /** Enables or disables every action in the group and its nested groups. */
    public void setEnabled(boolean enabled) {
        for (int i = 0; i < children.size(); i++) {
            Object child = children.get(i);
            if (child instanceof Action) {
                ((Action) child).setEnabled(enabled);
            } else {
                ((ActionGroup) child).setEnabled(enabled);
            }
        }
    }

    public boolean isPopup() {
        return popup;
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

    public String getName() {
        return name;
    }

    public char getMnemonic() {
        return mnemonic;
    }

    public Icon getIcon() {
        return icon;
    }

    /** The actions and groups in the order added. */
    public Object[] getChildren() {
        return children.toArray();
    }
}
