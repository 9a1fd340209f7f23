package com.dalvavik.projectwizard;

import com.dalvavik.projectwizard.makers.ProjectMaker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *  ProjectSetupWizardPanel is an example of the UI that the project wizard uses
 *  to collect parameter information from the developer.
 *
 */
public class ProjectSetupWizardPanel extends WizardPanel implements ProjectDefaultsI
{

  /**
   * Text fields are kept so that updateParameters() can read them back. Only project, package,
   * factory and window have key listeners that drive the auto-fill.
   */
  private JTextField m_projectEdit;

  private JTextField m_packageEdit;

  private JTextField m_rootDirEdit;

  private JTextField m_srcDirEdit;

  private JTextField m_classesDirEdit;

  private JTextField m_libDirEdit;

  private JTextField m_factoryEdit;

  private JTextField m_windowEdit;

  /**
   * Stays true until the first key event in the factory field. While true, every key event in the
   * project name field overwrites the factory field.
   */
  private boolean m_autoUpdateFactoryEdit = true;

  private boolean m_autoUpdateWindowEdit = true;

  /**
   * Constructor for the ProjectSetupWizardPanel object
   *
   * @param p  parameter settings
   */
  public ProjectSetupWizardPanel(Parameters p)
  {
    super(p);

    // buildGui() reads getParameters(), so it must run after super(p) has stored them.
    buildGui();
  }

  /** Build the GUI for this panel. */
  private void buildGui()
  {
    Parameters parameters = getParameters();

    setLayout(new GridBagLayout());
    // Rows are handed out in order, and the final count sets how many rows the logo spans.
    int row = 0;

    // Add labels, etc
    m_gui.addComponent(this, new JLabel("Fill in following Droplet parameters"), 1, row++, 2, 1, 0, 0, GridBagConstraints.HORIZONTAL);

    m_projectEdit = addFormField("Project name:", row++);
    // All three key events are handled. keyPressed and keyTyped arrive before the text changes, so
    // only keyReleased sees the finished name.
    m_projectEdit.addKeyListener(new KeyListener()
    {
      public void keyPressed(KeyEvent e) { onProjectNameChange(); }
      public void keyReleased(KeyEvent e) { onProjectNameChange(); }
      public void keyTyped(KeyEvent e) { onProjectNameChange(); }
    });

    // The package field starts from the stored parameters, while the factory and window fields
    // start empty and are filled from the project name.
    m_packageEdit = addFormField("Package name:", parameters.getPackage(), row++);
    m_packageEdit.addKeyListener(new KeyListener()
    {
      public void keyPressed(KeyEvent e) { onPackageChange(); }
      public void keyReleased(KeyEvent e) { onPackageChange(); }
      public void keyTyped(KeyEvent e) { onPackageChange(); }
    });

    m_rootDirEdit = addFormField("Root directory:", parameters.getRootDirectory(), row++);

    m_srcDirEdit = addFormField("Source subdirectory:", parameters.getSourceSubDirectory(), row++);

    m_classesDirEdit = addFormField("Classes subdirectory:", parameters.getClassesSubDirectory(), row++);

    m_libDirEdit = addFormField("Library subdirectory:", parameters.getLibSubDirectory(), row++);

    m_factoryEdit = addFormField("Application factory name:", row++);
    m_factoryEdit.addKeyListener(new KeyListener()
    {
      public void keyPressed(KeyEvent e) { onFactoryChange(); }
      public void keyReleased(KeyEvent e) { onFactoryChange(); }
      public void keyTyped(KeyEvent e) { onFactoryChange(); }
    });

    m_windowEdit = addFormField("Main window name:", row++);
    m_windowEdit.addKeyListener(new KeyListener()
    {
      public void keyPressed(KeyEvent e) { onWindowChange(); }
      public void keyReleased(KeyEvent e) { onWindowChange(); }
      public void keyTyped(KeyEvent e) { onWindowChange(); }
    });

    // Add the error field
    m_gui.addComponent(this, m_errorField, 1, row++, 2, 1, 100, 0, GridBagConstraints.HORIZONTAL);

    // add dummy panel and logo
    m_gui.addComponent(this, new JPanel(), 1, row++, 2, 1, 100 , 100, GridBagConstraints.BOTH);
    // Added last because its height is the final row count. With eleven rows (header, eight
    // fields, error, filler) the logo fills column 0 from row 0 through row 10.
    m_gui.addComponent(this, new JLabel(m_gui.getIcon("/images/SetupWizard.gif")), 0, 0, 1, row, 0, 100, GridBagConstraints.VERTICAL);
  }

  private void onProjectNameChange()
  {
    // For the project name "Foo" this gives "FooAppFactory" and "FooMainWindow".
    String name = m_projectEdit.getText().trim();
    if (m_autoUpdateFactoryEdit)
      m_factoryEdit.setText(name + "AppFactory");

    if (m_autoUpdateWindowEdit)
      m_windowEdit.setText(name + "MainWindow");

    updatePackageOnProjectNameChange(m_projectEdit, m_packageEdit);
  }

  private void onFactoryChange()
  {
    // setText() fires no key event, so only typing in this field turns off auto-fill. Any key
    // counts, even one that leaves the text unchanged.
    m_autoUpdateFactoryEdit = false;
  }

  private void onWindowChange()
  {
    m_autoUpdateWindowEdit = false;
  }

  /**
   * Updates the <b>Parameters</b> object with values from the form.
   *
   * @return    an error message if there is a problem, else null
   */
  public String updateParameters()
  {
    Parameters parameters = getParameters();
    String error = null;

    // Validate the project name
    ProjectMaker projectMaker = new ProjectMaker();
    try
    {
      // The name is checked before any parameter is written, so a bad name returns early and
      // leaves Parameters untouched.
      projectMaker.validateProjectNameOnly( m_projectEdit.getText().trim() );
    }
    catch (Throwable e)
    {
      error = e.getMessage();
    }

    if (null != error)
      return error;

    // Every field is trimmed, and the package name is also lowercased.
    parameters.setProjectName(m_projectEdit.getText().trim());

    // Set parameters
    parameters.setPackage(m_packageEdit.getText().trim().toLowerCase());
    parameters.setRootDirectory(m_rootDirEdit.getText().trim());
    parameters.setSourceSubDirectory(m_srcDirEdit.getText().trim());
    parameters.setClassesSubDirectory(m_classesDirEdit.getText().trim());
    parameters.setLibSubDirectory(m_libDirEdit.getText().trim());
    parameters.setAppFactoryClassName(m_factoryEdit.getText().trim());
    // Project creation is always forced from this panel.
    parameters.setWindowClassName(m_windowEdit.getText().trim());

    // Force the project creation
    parameters.setForceProjectCreation(true);

    // Certain, all is well
    return null;
  }

  /**
   * Validates the <b>Parameters</b> object against the current form.
   *
   * @return    an error message if there is a problem, else null
   */
  public String validateParameters()
  {
    // Create a project maker (will never actually make the project)
    String error = null;
    ProjectMaker projectMaker = new ProjectMaker();
    // prepCheck() only checks the parameters already copied in by updateParameters(). Its progress
    // output is discarded.
    try
    {
      // Prepare the project maker (will throw if there is a problem)
      projectMaker.prepCheck(getParameters(), new ProgressReporter() { public void reportProgress(String text) { } } );
    }
    catch (Throwable e)
    {
      error = e.getMessage();
    }

    return error;
  }

  /**
   * Makes a new Droplet project using the parameters in the <b>Parameters</b>
   * object and the values from the form.
   *
   * @throws IOException
   */
  public void makeProject() throws IOException
  {
    ProjectMaker projectMaker = new ProjectMaker();
    // No progress reporter is passed here.
    projectMaker.makeProject(getParameters(), null);
  }

} //-- END class ProjectSetupWizardPanel --------------------------------------
