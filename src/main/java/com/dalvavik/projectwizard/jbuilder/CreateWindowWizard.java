package com.dalvavik.projectwizard.jbuilder;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.node.Project;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.wizard.BasicWizard;
import com.borland.primetime.wizard.WizardHost;
import com.borland.primetime.wizard.WizardPage;
import com.dalvavik.guidesigner.jbuilder.JBDropletsWindowNode;
import com.dalvavik.projectwizard.Parameters;
import com.dalvavik.utils.HelpPanel;
import com.dalvavik.utils.ProjectInfo;

import java.io.File;

/**
 * Window Wizard for JBuilder.
 *
 * The jbuilder wizard to create the window has the information about
 * the project set from the information in the active Jbuilder Project.
 */
public class CreateWindowWizard
    extends BasicWizard
{

    CreateWindowWizardJbuilderPanel m_windowWizardPanel = null;
    private Parameters m_parameters;

    public WizardPage invokeWizard(WizardHost host) {
	this.setWizardTitle("Create Droplets Window Wizard");
	//
	// Fill in the parameters
	//
	m_parameters = new Parameters(false);
	ProjectInfo pi =
	    JBProjectInfo.create( Browser.getActiveBrowser().getActiveProject() );
	m_parameters.setProjectName( pi.getProjectName() );
	m_parameters.setRootDirectory( pi.getRootPathStr() );
	m_parameters.setSourceSubDirectory( pi.getSrcSubDirectory() );
	m_parameters.setPackage( pi.getPackage() );
	//
	// Construct the wizard
	//
	m_windowWizardPanel = new CreateWindowWizardJbuilderPanel(m_parameters, false);
	this.addWizardPage(m_windowWizardPanel);
	return super.invokeWizard(host);
    }

    /**
     * finish() is overridden to create the Droplet window
     */
    protected void finish() throws VetoException {
	try {
	    checkPage(m_windowWizardPanel);
	    m_windowWizardPanel.makeProject();
	    // The active project is read again here. This is the project that receives the new window
	    // node.
	    Project projectNode = Browser.getActiveBrowser().getActiveProject();
	    //
	    // Explicitly create the window node in the project
	    //
	    File packageDir = new File(m_parameters.getSourceDirectory(),
				       m_parameters.getPackageSubDirectory());
	    File wndFile = new File(packageDir.getAbsolutePath(),
				    m_parameters.getWindowClassName() + ".java");
	    new JBDropletsWindowNode(
			    projectNode, projectNode, new Url( wndFile ) );
	    projectNode.save();
	} catch (Throwable th) {
	    m_windowWizardPanel.showError("Error: " + th.getMessage());
	    throw new VetoException( th.getMessage() );
	}
    }

    /**
     * This method does the validation to ensure all values are acceptable, if not
     * a veto exception is thrown.
     */
    protected void checkPage(WizardPage pPage) throws VetoException {
	// Only the window page is validated. Other pages pass without checks.
	if (pPage == m_windowWizardPanel) {
	    String winError = m_windowWizardPanel.checkPage();
	    if ( winError != null) {
		m_windowWizardPanel.showError("Error: " + winError);
		throw new VetoException( winError );
	    }
	}
    }

    /**
     * This wizard uses its own help document, separate from the one used by the project wizard.
     */
    public void help(WizardPage page, WizardHost host) {
	if (m_windowWizardPanel == page) {
	    HelpPanel.showHelpPanel(host.getDialogParent(),
		"/doc/WinWizJBuilder.htm");
	} else {
	    super.help(page, host);
	}
    }
}
