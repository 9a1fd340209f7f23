// Stands in for JBuilder's OpenTools class com.borland.primetime.wizard.WizardAction (plain
// stand-in written from its callers): an action that runs a new wizard in a modal dialog; when
// registered with the gallery flag it is listed under File | New.
package com.borland.primetime.wizard;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;

import javax.swing.Icon;

public abstract class WizardAction extends BrowserAction {
    final boolean inGallery;
    final String category;

    public WizardAction(String name, char mnemonic, String description, Icon smallIcon, Icon largeIcon,
            boolean inGallery) {
        this(name, mnemonic, description, smallIcon, largeIcon, inGallery, "General");
    }

    public WizardAction(String name, char mnemonic, String description, Icon smallIcon, Icon largeIcon,
            boolean inGallery, String category) {
        super(name, mnemonic, description, smallIcon);
        this.inGallery = inGallery;
        this.category = category;
    }

    protected abstract Wizard createWizard();

    /** Returns when the wizard's dialog is closed. */
    public void invokeWizard(Browser browser) {
        new WizardDialog(browser, createWizard()).run();
    }

    public void actionPerformed(Browser browser) {
        invokeWizard(browser);
    }
}
