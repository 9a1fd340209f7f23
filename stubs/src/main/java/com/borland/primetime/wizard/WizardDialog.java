// Part of the stand-in for JBuilder's OpenTools wizard package (com.borland.primetime.wizard): the
// modal dialog that hosts a wizard with Back, Next, Finish, Cancel and Help buttons.
package com.borland.primetime.wizard;

import com.borland.primetime.util.VetoException;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Drives a Wizard from its buttons: run shows nothing when there is no first page, each page
 * switch deactivates the old page before activating the new, null from back or next keeps the
 * page, and a VetoException leaves it up; Finish and Cancel deactivate it, then dispose.
 */
class WizardDialog extends JDialog implements WizardHost, ActionListener {
    private final Wizard wizard;
    private final JButton back = new JButton("Back");
    private final JButton next = new JButton("Next");
    private final JButton finish = new JButton("Finish");
    private final JButton cancel = new JButton("Cancel");
    private final JButton help = new JButton("Help");
    private WizardPage page;

    WizardDialog(Frame owner, Wizard wizard) {
        super(owner, true);
        this.wizard = wizard;
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton[] all = {back, next, finish, cancel, help};
        for (int i = 0; i < all.length; i++) {
            all[i].addActionListener(this);
            buttons.add(all[i]);
        }
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public Window getDialogParent() {
        return this;
    }

    void run() {
        WizardPage first = wizard.invokeWizard(this);
        if (first == null) {
            return;
        }
        setTitle(wizard.getWizardTitle());
        show(first);
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    private void show(WizardPage newPage) {
        if (page != null) {
            page.deactivated();
            getContentPane().remove(page.getPageComponent(this));
        }
        page = newPage;
        page.activated(this);
        getContentPane().add(page.getPageComponent(this), BorderLayout.CENTER);
        pack();
    }

    public void actionPerformed(ActionEvent e) {
        try {
            if (e.getSource() == back) {
                WizardPage p = wizard.back(page, this);
                if (p != null) {
                    show(p);
                }
            } else if (e.getSource() == next) {
                WizardPage p = wizard.next(page, this);
                if (p != null) {
                    show(p);
                }
            } else if (e.getSource() == finish) {
                wizard.finish(page, this);
                page.deactivated();
                dispose();
            } else if (e.getSource() == cancel) {
                page.deactivated();
                dispose();
            } else {
                wizard.help(page, this);
            }
        } catch (VetoException veto) {
            // The page has shown why; it stays up to be corrected.
        }
    }
}
