/*
 * Exposes CreateProjectWizard as a JBuilder wizard action and as a browser action. Both
 * constructors share the mnemonic, long text and icons, and differ only in the short label and an
 * optional category. getBrowserAction wraps the same wizard in a BrowserAction that always uses
 * the menu label.
 */
package com.dalvavik.projectwizard.jbuilder;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.wizard.Wizard;
import com.borland.primetime.wizard.WizardAction;
import com.dalvavik.utils.GuiUtilities;

import java.net.URL;

import javax.swing.ImageIcon;

public class CreateProjectWizardAction extends WizardAction
{
    private static final String m_shortText = "New Droplet...";
    private static final String m_galleryShortText = "Droplet";
    private static final char m_mneumonic = 'D';
    private static final String m_longText = "Creates a new Droplets project";

    private static final ImageIcon m_smallIcon =
	GuiUtilities.get().getIcon("/images/DropletsCircleIconSmall.gif");
    private static final ImageIcon m_bigIcon =
	GuiUtilities.get().getIcon("/images/DropletsCircleIcon.gif");

    public CreateProjectWizardAction(boolean bGallery)
    {
	// When bGallery is true the label is "Droplet", otherwise "New Droplet...".
	super((bGallery ? m_galleryShortText : m_shortText),
	      m_mneumonic,
	      m_longText,
	      m_smallIcon,
	      m_bigIcon,
	      bGallery);
    }

    public CreateProjectWizardAction(boolean bGallery, String sCategory)
    {
	super((bGallery ? m_galleryShortText : m_shortText),
	      m_mneumonic,
	      m_longText,
	      m_smallIcon,
	      m_bigIcon,
	      bGallery,
	      sCategory);
    }

    protected Wizard createWizard()
    {
	// Returns a new CreateProjectWizard on each call, so its Parameters and panels are not shared
	// between calls.
	return new CreateProjectWizard();
    }

    public BrowserAction getBrowserAction()
    {
	// Loads the same small icon file as m_smallIcon, but through a class resource lookup instead
	// of GuiUtilities.
	URL icon = CreateProjectWizardAction.class.getResource("/images/DropletsCircleIconSmall.gif");

	BrowserAction action = new BrowserAction(m_shortText, m_mneumonic, m_longText, new ImageIcon(icon))
	{
	    public void actionPerformed(Browser browser)
	    {
		Browser activeBrowser = Browser.getActiveBrowser();

		// The browser argument is not used; the wizard is invoked on the currently active browser
		// through the enclosing action.
		CreateProjectWizardAction.this.invokeWizard(activeBrowser);
	    }
	};

	return action;
    }
}
