/*
 * Adapts the shared CreateWindowWizardPanel to the IDE's wizard page contract: the panel itself is
 * the page component, and its activation hooks do nothing.
 */
package com.dalvavik.projectwizard.jbuilder;

import com.borland.primetime.wizard.WizardHost;
import com.borland.primetime.wizard.WizardPage;
import com.dalvavik.projectwizard.CreateWindowWizardPanel;
import com.dalvavik.projectwizard.Parameters;

import javax.swing.JComponent;

public class CreateWindowWizardJbuilderPanel extends CreateWindowWizardPanel implements WizardPage {

    public CreateWindowWizardJbuilderPanel(Parameters parameters, boolean forSpringFramework){
        super(parameters, forSpringFramework);
    }

    public void deactivated() {
    }

    public void activated(WizardHost wizardHost) {
    }

    /**
     * The same panel instance is returned for any host, so the page keeps its entered values
     * between visits.
     */
    public JComponent getPageComponent(WizardHost wizardHost) {
        return this;
    }
}
