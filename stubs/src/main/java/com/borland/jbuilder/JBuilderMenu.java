// Stands in for JBuilder's OpenTools class com.borland.jbuilder.JBuilderMenu (plain stand-in
// written from its callers): the menu groups that tools add to.
package com.borland.jbuilder;

import com.borland.primetime.actions.ActionGroup;

public class JBuilderMenu {
    /** Items shown in the File menu under the gallery's "New" submenu. */
    public static final ActionGroup GROUP_FileNew = new ActionGroup();
}
