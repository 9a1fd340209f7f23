/*
 * Adapts the shared project setup panel to the IDE's wizard page contract. The panel itself is the
 * page's component, and activation and deactivation do nothing, so the page's behavior comes from
 * the superclass and the Parameters object it is given.
 */
package com.dalvavik.projectwizard.jbuilder;

import com.borland.primetime.wizard.WizardHost;
import com.borland.primetime.wizard.WizardPage;
import com.dalvavik.projectwizard.Parameters;
import com.dalvavik.projectwizard.ProjectSetupWizardPanel;

import javax.swing.JComponent;

/**
 * Wizard page for the project setup wizard in JBuilder.
 */
public class ProjectSetupWizardJbuilderPanel
    extends ProjectSetupWizardPanel
    implements WizardPage{

    //-----------------------------------------------------------------------------------
    public ProjectSetupWizardJbuilderPanel(Parameters a_dropletParameters) {
        // No other setup happens in this class, so the page's contents are whatever the superclass
        // builds from these parameters.
        super(a_dropletParameters);
    }
    //-----------------------------------------------------------------------------------
    /**
     * Stub.  Does nothing.
     */
    public void activated(WizardHost a_host) {
    }

    //-----------------------------------------------------------------------------------
    /**
     * Stub.  Does nothing.
     */
    public void deactivated() {}
    
    //-----------------------------------------------------------------------------------
    /**
     * Returns a reference to this class.
     */
    public JComponent getPageComponent(WizardHost a_host) {
        // Returning this means the host gets the same instance on every call, whatever WizardHost
        // is passed.
        return this;
    }
    
}
