// Stands in for JBuilder's OpenTools interface com.borland.primetime.wizard.WizardHost (plain
// stand-in written from its callers): the dialog a wizard runs in.
package com.borland.primetime.wizard;

import java.awt.Window;

public interface WizardHost {
    Window getDialogParent();
}
