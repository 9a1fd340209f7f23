package com.dalvavik.projectwizard;

import com.dalvavik.utils.GuiUtilities;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 *   WizardPanel is an abstract UI component used as a page in the wizard.
 *   It extends JPanel and concrete subclasses may add their own components to
 *   themselves before passing themselves along to the wizard container.
 *
 */
public abstract class WizardPanel extends JPanel
{

  /** The gui utilities used by the wizard panels */
  protected GuiUtilities m_gui = GuiUtilities.get();

  /** Reference to the error display field */
  protected JTextArea m_errorField = addErrorField();

  /** Reference to the parameters for which we are providing the values */
  private Parameters m_parameters;

  /** Flag to auto-update package name while the user has not edited it. */
  private boolean m_autoUpdatePackageEdit = true;

  /**
   * Constructor for the WizardPanel object
   *
   * Trying to pass in an invalid parameters block will generate a
   * <b>NullPointerException</b>.
   *
   * @param p  parameter settings
   */
  public WizardPanel(Parameters p)
  {
    // This rejects a missing block at once, so getParameters() never returns null.
    if (null == p)
      throw new NullPointerException("WizardPanels MUST have valid parameters!");

    m_parameters = p;
    // m_errorField already exists here, because field initializers run before the constructor
    // body. The panel therefore starts with the error area hidden.
    clearError();
  }

  /**
   * Provides access to the parameters.
   *
   * @return    the parameters
   */
  final protected Parameters getParameters()
  {
    // The same object is shared with the caller, so every set made by a panel changes the caller's
    // parameters.
    return m_parameters;
  }

  /**
   * Adds a labeled text box for an editable form field to a panel at a specific row.
   *
   * @return   handle to the edit field
   */
  protected JTextField addFormField(JPanel p, String labelText, String defaultText, int row)
  {
    // Place the field on this panel
    m_gui.addComponent(p, new JLabel(labelText), 1, row, 1, 1, 0, 0, GridBagConstraints.NONE);
    // The label sits in column 1 and the field in column 2. Only the field has horizontal weight,
    // so it takes up the extra width.
    JTextField r = new JTextField(defaultText);
    m_gui.addComponent(p, r, 2, row, 1, 1, 100, 0, GridBagConstraints.HORIZONTAL);
    return r;
  }

  /**
   * Adds a labeled text box for an editable form field to the panel at a specific row.
   *
   * @return   handle to the edit field
   */
  protected JTextField addFormField(String labelText, String defaultText, int row)
  {
    // Place the field on this panel
    m_gui.addComponent(this, new JLabel(labelText), 1, row, 1, 1, 0, 0, GridBagConstraints.NONE);
    JTextField r = new JTextField(defaultText);
    m_gui.addComponent(this, r, 2, row, 1, 1, 100, 0, GridBagConstraints.HORIZONTAL);
    return r;
  }

  /**
   * Adds an empty labeled form field to the panel at a specific row.
   *
   * @return   handle to the edit field
   */
  protected JTextField addFormField(String labelText, int row)
  {
    // Starts the field with empty text.
    return addFormField(labelText, "", row);
  }

  /**
   * Adds a radio button to the panel at a specific row.
   *
   * @return   handle to the radio button
   */
  protected JRadioButton addRadioButtonField(String labelText, int row)
  {
    // Place the field on this panel
    JRadioButton r = new JRadioButton(labelText);
    // Radio buttons go in the field column (2), while check boxes below go in the label column
    // (1).
    m_gui.addComponent(this, r, 2, row, 1, 1, 0, 0, GridBagConstraints.NONE);
    return r;
  }

  /**
   * Adds a checkbox to the panel at a specific row.
   *
   * @return   handle to the checkbox
   */
  protected JCheckBox addCheckField(String labelText, int row)
  {
    // Place the field on this panel
    JCheckBox r = new JCheckBox(labelText);
    m_gui.addComponent(this, r, 1, row, 1, 1, 0, 0, GridBagConstraints.NONE);
    return r;
  }

  /**
   * Creates the error field for the panel
   *
   * @return   handle to the error field
   */
  protected JTextArea addErrorField()
  {
    // The error area is read-only, wraps at word boundaries and is two rows tall. Where two
    // colours are set, the later call wins.
    JTextArea r =  new JTextArea();
    r.setForeground(Color.red);
    r.setForeground(Color.black);
    r.setBackground(UIManager.getColor("Panel.background"));
    r.setBackground(new Color(225,255,225));
    r.setFont(UIManager.getFont("TextField.font"));
    r.setLineWrap(true);
    r.setWrapStyleWord(true);
    r.setRows(2);
    r.setEditable(false);

    return r;
  }

  /**
   * Adds a set of radio buttons to the panel.
   *
   * The method takes an array of strings representing the button labels
   * and a matching array of tooltips. The tooltip array may be null or shorter
   * than the label array; buttons without a matching entry get no tooltip.
   *
   * The first button in the array is selected by default.
   *
   * @return   the listener tracking the selected button
   */
  protected RadioGroupListener addRadioButtonGroup(String borderText, String[] labels, String[] tooltips, int row)
  {
    ButtonGroup bg = new ButtonGroup();
    JPanel bp = new JPanel();
    // Zero rows lets GridLayout grow to one row per button in a single column.
    bp.setLayout(new GridLayout(0, 1));
    bp.setBorder(BorderFactory.createTitledBorder(borderText));
    RadioGroupListener l = new RadioGroupListener();

    // If labels is empty, no button is added and the selected text keeps its initial empty value.
    for (int i = 0; i < labels.length; i++)
    {
      JRadioButton b = new JRadioButton(labels[i]);
      // The label doubles as the action command, so getSelectedText() returns the label of the
      // chosen button.
      b.setActionCommand(labels[i]);
      b.addActionListener(l);

      // Add the tooltip if valid
      if (tooltips != null && tooltips.length > i)
        b.setToolTipText(tooltips[i]);

      if (0 == i)
      {
        // setSelected() fires no ActionEvent, so the listener is told directly; otherwise it would
        // report nothing until the user clicks.
        b.setSelected(true);
        l.setSelectedText(b.getActionCommand());
      }

      // Adding to the ButtonGroup makes the buttons mutually exclusive. Adding to bp is what makes
      // them visible.
      bg.add(b);
      bp.add(b);
    }

    // Place the button group on this panel
    m_gui.addComponent(this, bp, 1, row, 2, 1, 100, 0, GridBagConstraints.HORIZONTAL);
    return l;
  }

  /**
   * Shows an error message on the panel.
   *
   * @param msg     error message to display
   */
  public void showError(String msg)
  {
    // The area is shown before the text is set, undoing clearError(), which hides it.
    m_errorField.setVisible(true);
    m_errorField.setText(msg);
  }

  /**
   * Clears the error field on the panel.
   */
  public void clearError()
  {
    m_errorField.setVisible(false);
    m_errorField.setText("");
  }

  //-----------------------------------------------------------------------
  // Inner class to handle radiobuttons
  //-----------------------------------------------------------------------
  public class RadioGroupListener implements ActionListener
  {
    private String m_action = new String("");

    public void actionPerformed(ActionEvent e) {
      // This holds the action command of the button clicked most recently.
      m_action = e.getActionCommand();
    }

    public void setSelectedText(String text) {
      m_action = text;
    }

    public String getSelectedText() {
      return m_action;
    }
  }

  /**
   * Copies the values from the panel into the parameters.
   *
   * @return    a error string if the panel fails, else <b>null</b>
   */
  abstract public String updateParameters();

  abstract public String validateParameters();

  /**
   * Makes whatever changes are necessary to reflect the user's choices on
   * the panel. By the time control is given to this method, the validation of
   * parameters is assumed complete via the validateParameters() method.
   *
   * @exception IOException  thrown if a filesystem operation failed
   */
  abstract public void makeProject() throws IOException;

  /**
   *  Called to check the user's selections.
   *  If there is no problem, returns a <b>null</b> reference. Otherwise, it
   *  returns a message describing the problem on the page.
   *
   * @return   Error information
   */
  public String checkPage()
  {
    // Start with a clean error field
    clearError();

    // First, update the parameters, then check parameter validity
    String error = updateParameters();
    // Validation reads the Parameters, so it is skipped when copying from the form failed;
    // otherwise stale values would be checked.
    if (null != error)
    {
      System.out.println("Error WizPanel checkPage: " + error);
      return error;
    }

    // null here means the page is accepted.
    return validateParameters();
  }

  /** Clear the flag for package auto update. */
  protected void onPackageChange()
  {
    // Once cleared, this flag is never set again, so later project name changes leave the package
    // field alone.
    m_autoUpdatePackageEdit = false;
  }

  /**
   * Updates the package name field from the project edit field if the package
   * field has not been edited by the user.
   *
   * @param projectField
   * @param packageField
   */
  protected void updatePackageOnProjectNameChange(JTextField projectField, JTextField packageField)
  {
    if (m_autoUpdatePackageEdit)
    {
      // This reads the stored package, not the current field text. Example: stored
      // "com.example.demo" and project "Foo" give "com.example.foo".
      String name = getParameters().getPackage();

      // Keep only the parent package, up to and including the last dot
      if (!name.endsWith("."))
        name = name.substring(0, name.lastIndexOf(".") + 1);

      // The project part is lowercased, matching the lowercasing of the package in
      // updateParameters().
      packageField.setText(name + projectField.getText().toLowerCase().trim());
    }
  }

} //-- END class WizardPanel --------------------------------------------------
