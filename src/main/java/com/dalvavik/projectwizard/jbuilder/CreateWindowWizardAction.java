/*
 * Registers the "Droplets Window" wizard with the IDE. Each constructor picks the label from the
 * gallery flag and shares one mnemonic, description and icon pair, and the icons are loaded once
 * when the class initializes. createWizard hands the framework a new CreateWindowWizard for each
 * run. getBrowserAction wraps the same wizard in a menu or toolbar action, whose small icon is
 * found through a class that is looked up by name once and then cached in a static field.
 */
package com.dalvavik.projectwizard.jbuilder;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.wizard.Wizard;
import com.borland.primetime.wizard.WizardAction;
import com.dalvavik.utils.GuiUtilities;

import java.net.URL;

import javax.swing.ImageIcon;

public class CreateWindowWizardAction extends WizardAction {



    private static final String m_shortText = "New Droplets Window...";
    private static final String m_galleryShortText = "Droplets Window";
    private static final char m_mneumonic = 'W';
    private static final String m_longText = "Create a droplet window.";
    private static final ImageIcon m_smallIcon =
        GuiUtilities.get().getIcon("/images/WindowWizardSmall.gif");
    private static final ImageIcon m_bigIcon = 
        GuiUtilities.get().getIcon("/images/WindowWizard.gif");


    
    public CreateWindowWizardAction(boolean accessibleInGallery){
        // With accessibleInGallery true the gallery label "Droplets Window" is used; otherwise the
        // menu text "New Droplets Window..." is used, while mnemonic, description and icons stay
        // the same.
        super(((accessibleInGallery) ? m_galleryShortText : m_shortText),
           m_mneumonic,
           m_longText,
           m_smallIcon,
           m_bigIcon, accessibleInGallery);
    }

    /**
     * Same choice of label as the other constructor, but the accel string is passed on to
     * WizardAction as the keyboard accelerator.
     */
    public CreateWindowWizardAction(boolean accessibleInGallery, String accel) {
        super(((accessibleInGallery) ? m_galleryShortText : m_shortText),
           m_mneumonic,
           m_longText,
           m_smallIcon,
           m_bigIcon, accessibleInGallery, accel);        
    }

    /**
     * Returns a fresh wizard each time, so no page state carries over from one run to the next.
     */
    protected Wizard createWizard(){
        return new CreateWindowWizard();
    }

    /**
     * Builds a new BrowserAction on each call; only the Class used to resolve the icon is cached.
     */
    public BrowserAction getBrowserAction() {
        Class actionClass;
        if (createProjectWizardActionClass == null) {
            actionClass =
                createProjectWizardActionClass =
                classForName("com.dalvavik.projectwizard.jbuilder.CreateProjectWizardAction");
        } else {
            actionClass = createProjectWizardActionClass;
        }
        
        // The leading slash makes getResource search from the classpath root rather than from the
        // class's own package.
        URL url =
            actionClass.getResource("/images/DropletsCircleIconSmall.gif");
        return new BrowserAction(m_shortText, m_mneumonic, m_longText,
                                 new ImageIcon(url)) {
                                     public void actionPerformed(Browser browser) {
                                         // The wizard is always invoked on the active browser
                                         invokeWizard(Browser.getActiveBrowser());
                                     }
                                 };
    }
    /**
     * Filled lazily by getBrowserAction on first use and reused afterwards.
     */
    static Class createProjectWizardActionClass;
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so callers need no try block.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }
}
