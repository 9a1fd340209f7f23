// Stands in for JBuilder's OpenTools class com.borland.primetime.wizard.WizardManager (plain
// stand-in written from its callers): the object gallery, a File | New submenu of the registered
// gallery wizards with a submenu for each category.
package com.borland.primetime.wizard;

import com.borland.primetime.actions.ActionGroup;

import java.util.HashMap;
import java.util.Map;

public class WizardManager {
    public static final ActionGroup GROUP_Gallery = new ActionGroup("New", 'N', true);
    private static final Map categories = new HashMap();

    public static void registerWizardAction(WizardAction action) {
        if (!action.inGallery) {
            return;
        }
        ActionGroup group = (ActionGroup) categories.get(action.category);
        if (group == null) {
            group = new ActionGroup(action.category, action.category.charAt(0), true);
            categories.put(action.category, group);
            GROUP_Gallery.add(group);
        }
        group.add(action);
    }
}
