// Stands in for JBuilder's OpenTools interface com.borland.primetime.wizard.WizardPage (plain
// stand-in written from its callers): one page of a wizard.
package com.borland.primetime.wizard;

import javax.swing.JComponent;

public interface WizardPage {
    void activated(WizardHost host);

    void deactivated();

    JComponent getPageComponent(WizardHost host);
}
