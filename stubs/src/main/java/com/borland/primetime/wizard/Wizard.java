// Stands in for JBuilder's OpenTools interface com.borland.primetime.wizard.Wizard (plain stand-in
// written from its callers): the steps its host dialog drives.
package com.borland.primetime.wizard;

import com.borland.primetime.util.VetoException;

public interface Wizard {
    /** The first page, or null when there is none. */
    WizardPage invokeWizard(WizardHost host);

    String getWizardTitle();

    /** The page after this one, or null on the last page; a veto keeps the page. */
    WizardPage next(WizardPage page, WizardHost host) throws VetoException;

    /** The page before this one, or null on the first page. */
    WizardPage back(WizardPage page, WizardHost host);

    /** A veto keeps the wizard open. */
    void finish(WizardPage page, WizardHost host) throws VetoException;

    void help(WizardPage page, WizardHost host);
}
