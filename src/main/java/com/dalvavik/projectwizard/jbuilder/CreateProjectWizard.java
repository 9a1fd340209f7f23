package com.dalvavik.projectwizard.jbuilder;

import com.borland.jbuilder.node.HTMLFileNode;
import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.node.JavaFileNode;
import com.borland.jbuilder.paths.PathSet;
import com.borland.jbuilder.paths.PathSetManager;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.wizard.BasicWizard;
import com.borland.primetime.wizard.WizardHost;
import com.borland.primetime.wizard.WizardPage;
import com.dalvavik.guidesigner.jbuilder.JBDropletsWindowNode;
import com.dalvavik.projectwizard.Parameters;
import com.dalvavik.utils.FileSystemUtilities;
import com.dalvavik.utils.HelpPanel;
import com.dalvavik.utils.ProjectInfo;

import java.io.File;

public class CreateProjectWizard
    extends BasicWizard
{

    private ProjectSetupWizardJbuilderPanel m_projectWizardPanel;
    private CreateWindowWizardJbuilderPanel m_windowWizardPanel;
    private Parameters m_parameters;
    private HTMLFileNode m_readmeNode = null;

    public CreateProjectWizard() {
	super();
	// One Parameters object is shared by both panels, so values entered on the project page are
	// visible to the window page and to finish().
	m_parameters = new Parameters(true);
	m_projectWizardPanel = new ProjectSetupWizardJbuilderPanel(m_parameters);
	m_windowWizardPanel = new CreateWindowWizardJbuilderPanel(m_parameters, true);
    }

    public void help(WizardPage page, WizardHost host) {
	// Both wizard pages share one help document; any other page falls back to the default help.
	if ((m_projectWizardPanel == page) || (m_windowWizardPanel == page)) {
	    HelpPanel.showHelpPanel(host.getDialogParent(),
		"/doc/WizardJBuilder.htm");
	} else {
	    super.help(page, host);
	}
    }

    public WizardPage invokeWizard(WizardHost host) {
	this.setWizardTitle("Droplets Project Setup Wizard");
	// Page order matters: project setup is index 0 and the window page is index 1.
	this.addWizardPage(0, m_projectWizardPanel);
	this.addWizardPage(1, m_windowWizardPanel);
	return super.invokeWizard(host);
    }

    /**
     * Overridden method - finish()
     *   Clean up the wizard page, do makeProject on each panel
     *   In JBuilder, we don't exit the Plugin, so installing the Api,
     *   and making the project happens here.
     */
    protected void finish() throws VetoException {
	// Any failure is shown on both panels and turned into a VetoException. Steps that already ran,
	// such as directories or files created, are not undone here.
	try {
	    // Check again for possible errors
	    checkPage(m_windowWizardPanel);
	    // Make Jbuilder Project Directory
	    File jbDir = new File(m_parameters.getJBuilderProjectPath());
	    // mkdirs() also returns false when the directory already exists, so finish fails if the
	    // JBuilder project directory is already there.
	    if ( !jbDir.mkdirs() ) {
		throw new Exception(
		    "Unable to create jbuilder project directory:  " +
			jbDir.getAbsolutePath() );
	    }
	    // Make Droplet Project Directory Structure
	    m_projectWizardPanel.makeProject();
	    // Make Main Window
	    m_windowWizardPanel.makeProject();
	    // Install Api
	    installDropletsApi();
	    // Make JB Project
	    makeJbuilderProject();
	    // Open readme file if there is one
	    if (m_readmeNode != null) {
		Browser myBrowser = Browser.getActiveBrowser();
		myBrowser.openNodes(new Node[] { m_readmeNode }, m_readmeNode);
	    }
	} catch (Throwable t) {
	    m_projectWizardPanel.showError("Error: " + t.getMessage());
	    m_windowWizardPanel.showError("Error: " + t.getMessage());
	    throw new VetoException( t.getMessage() );
	}
    }

    /**
     * installDropletsApi()
     *
     * Sets the class path and source path of the Droplets API library
     * and saves it. Only invoked from finish().
     */
    private void installDropletsApi()  throws Throwable {
	// The library is looked up by name. The same name is written to the project's "Libraries"
	// property below, so it is set up before the project is made.
	PathSet ps = PathSetManager.getLibrary( m_parameters.getJBuilderPathSetName() );
	ps.setClassPath( new Url [] { new Url( ProjectInfo.getDropletsApiJar() ) } );
	ps.setSourcePath( new Url [] { new Url( ProjectInfo.getDropletsApiSrc() ) } );
	ps.save();
    }

    /**
     * makeJbuilderProject()
     *    Creates a new JB Project, and sets the requested options
     */
    private void makeJbuilderProject() throws Throwable {
	Parameters prm = m_parameters; 
	File jPrjFile = prm.getJBuilderProjectFile();
	//
	Project prj = Project.getProject( new Url( jPrjFile ) );
	// The project is saved once before any properties are set.
	prj.save();
	if ( prj instanceof JBProject ) {
	    JBProject jbProjectNode = (JBProject) prj;

	    String strRelPath = null;
	    
	    // BackupPath
	    strRelPath = getJbProjectRelativePath( prm.getJBuilderBakPath(), jbProjectNode );
	    jbProjectNode.setProperty("BackupPath", strRelPath );

	    //  DefaultPath
	    strRelPath = getJbProjectRelativePath( prm.getSourceDirectory(), jbProjectNode );
	    jbProjectNode.setProperty("DefaultPath", strRelPath );

	    //  DocPath
	    strRelPath = getJbProjectRelativePath( prm.getJBuilderDocPath(), jbProjectNode );
	    jbProjectNode.setProperty("DocPath", strRelPath );

	    //  Libraries
	    jbProjectNode.setProperty("Libraries", m_parameters.getJBuilderPathSetName() );

	    //  OutPath
	    strRelPath = getJbProjectRelativePath( prm.getClassesDirectory(), jbProjectNode );
	    jbProjectNode.setProperty("OutPath", strRelPath );

	    //  SourcePath
	    strRelPath = getJbProjectRelativePath( prm.getSourceDirectory(), jbProjectNode );
	    jbProjectNode.setProperty("SourcePath", strRelPath );
	    
	    //  TestPath [same as the source path]
	    strRelPath = getJbProjectRelativePath( prm.getSourceDirectory(), jbProjectNode );
	    jbProjectNode.setProperty("TestPath", strRelPath );
	    
	    //  WorkingDirectory
	    strRelPath = getJbProjectRelativePath( prm.getJBuilderProjectPath(), jbProjectNode );
	    jbProjectNode.setProperty("WorkingDirectory", strRelPath );

	    // signal jbuilder that the project has changed
	    prj.check();
	    prj.save();
	    prj.revert();
	    // Add the nodes
	    new JBDropletsWindowNode(
		prj, prj, new Url( new File( prm.getWindowClassPath() ) ) );

	    new JavaFileNode(
		prj, prj, new Url( new File( prm.getAppFactoryClassPath() ) ) );

	    // Kept in a field so that finish() can open the readme after the project is built.
	    m_readmeNode = new HTMLFileNode(
		prj, prj, new Url( new File( prm.getConfigDirectory() + "/readme.html" ) ) );

	    prj.save();
	    prj.revert();

	    Browser.getActiveBrowser().setActiveProject(prj);
	} else {
	    // This should never happen
	    throw new Throwable("Unknown error creating project");
	}
    }

    /**
     * Converts a path so it is relative to the project's directory. If the project has no path
     * yet, the input path is returned unchanged.
     */
    protected String getJbProjectRelativePath(String strPath, Project jbProjectNode) {
	Url urlProjectPath = jbProjectNode.getProjectPath();
	if (urlProjectPath == null) {
	    return strPath;
	}
	File fileProjectPath = urlProjectPath.getFileObject();
	String strRel = FileSystemUtilities.getRelativePath(
	    new File(strPath), fileProjectPath);
	return strRel;
    }

    /**
     * checkPage()
     * either checks both pages or does nothing
     * used when the jbuilder wizard is used to create either
     * a project or a window in an existing project
     */
    protected void checkPage(WizardPage p) throws VetoException {
	// Pages other than the two panels are not checked. The project page is checked first, so only
	// its error shows when both pages fail.
	if ((p != m_projectWizardPanel) &&
	    (p != m_windowWizardPanel)) {
	    return;
	}
	String projError = m_projectWizardPanel.checkPage();
	if ( projError != null) {
	    m_projectWizardPanel.showError("Error: " + projError);
	    throw new VetoException( projError );
	}
	String winError = m_windowWizardPanel.checkPage();
	if ( winError != null) {
	    m_windowWizardPanel.showError("Error: " + winError);
	    throw new VetoException( winError );
	}
    }

}
