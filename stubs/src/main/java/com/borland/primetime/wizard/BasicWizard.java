// Stands in for JBuilder's OpenTools class com.borland.primetime.wizard.BasicWizard (plain stand-in
// written from its callers): a wizard of pages in order; each page is checked before Next.
package com.borland.primetime.wizard;

import com.borland.primetime.util.VetoException;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class BasicWizard implements Wizard {
    private final List pages = new ArrayList();
    private String title = "";

    public WizardPage invokeWizard(WizardHost host) {
        return pages.isEmpty() ? null : (WizardPage) pages.get(0);
    }

    public String getWizardTitle() {
        return title;
    }

    public void setWizardTitle(String title) {
        this.title = title;
    }

    public void addWizardPage(WizardPage page) {
        pages.add(page);
    }

    public void addWizardPage(int index, WizardPage page) {
        pages.add(index, page);
    }

    public WizardPage next(WizardPage page, WizardHost host) throws VetoException {
        checkPage(page);
        int index = pages.indexOf(page) + 1;
        return index < pages.size() ? (WizardPage) pages.get(index) : null;
    }

    public WizardPage back(WizardPage page, WizardHost host) {
        int index = pages.indexOf(page) - 1;
        return index >= 0 ? (WizardPage) pages.get(index) : null;
    }

    public void finish(WizardPage page, WizardHost host) throws VetoException {
        finish();
    }

    public void help(WizardPage page, WizardHost host) {
        JOptionPane.showMessageDialog(host.getDialogParent(), "No help is available for this page.", title,
                JOptionPane.INFORMATION_MESSAGE);
    }

    /** Does the wizard's work when Finish is pressed; the default does nothing. */
    protected void finish() throws VetoException {
    }

    /** Throws when the page's entries are not acceptable; the default accepts them. */
    protected void checkPage(WizardPage page) throws VetoException {
    }
}
