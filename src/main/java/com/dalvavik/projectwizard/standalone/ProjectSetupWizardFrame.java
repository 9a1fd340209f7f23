package com.dalvavik.projectwizard.standalone;

import com.dalvavik.projectwizard.CreateWindowWizardPanel;
import com.dalvavik.projectwizard.Parameters;
import com.dalvavik.projectwizard.ProjectSetupWizardPanel;
import com.dalvavik.utils.GuiUtilities;
import com.dalvavik.utils.HelpPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This is the class that invokes the wizard.  It contains both the
 * ProjectSetupWizardPanel and the CreateWindowWizardPanel.
 */
public class ProjectSetupWizardFrame extends JFrame implements ActionListener {

    private GuiUtilities m_gui = GuiUtilities.get();
    private Parameters m_parameters;
    private ProjectSetupWizardPanel m_projectWizardPanel;
    private CreateWindowWizardPanel m_windowWizardPanel;

    // buttons for the first page
    private JPanel m_buttonPanelPg1;
    private JButton m_cancelButtonPg1;
    private JButton m_nextButton;
    private JButton m_helpButtonPg1;

    // buttons for the second page
    private JPanel m_buttonPanelPg2;
    private JButton m_cancelButtonPg2;
    private JButton m_backButton;
    private JButton m_finishButton;
    private JButton m_helpButtonPg2;

/**
 * Construct a ProjectSetupWizardFrame object
 */
public ProjectSetupWizardFrame() {

	// Closing only disposes the frame. ProjectWizard adds the windowClosed listener that exits the
	// JVM.
	this.addWindowListener(new WindowAdapter() {
		@Override
		public void windowClosing(WindowEvent e) {
			dispose();
		}
	});
	
	// Both panels share one Parameters object, so values entered on page 1 are visible to the page
	// 2 panel. The panels must exist before createWizardButtons, which sets their borders.
	m_parameters = new Parameters(false);
	m_projectWizardPanel = new ProjectSetupWizardPanel(m_parameters);
	m_windowWizardPanel = new CreateWindowWizardPanel(m_parameters, true);
}

/**
 * Invoke the wizard
 */
public void invokeWizard() {

	// createWizardButtons must run before setupFirstPane, because the first pane adds the button
	// panel it builds.
	getContentPane().setLayout(new GridBagLayout());
    
    // create all of the wizard buttons
	createWizardButtons();

    // setup the panel to display the first wizard page
	setupFirstPane();
    
	// setup the top level JFrame stuff
	configureFrameIcon();
	setSize(560, 495);
	centerOnScreen();
	show();
	
}

/**
 * Place the ProjectSetupWizardFrame at the center of the screen
 */ 
private void centerOnScreen() {

	Dimension paneSize    = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension windowSize = this.getSize();
	setLocation((int)(paneSize.getWidth() - windowSize.getWidth()) / 2,
			(int)(paneSize.getHeight() - windowSize.getHeight()) / 2);
	
}

/**
 * Configure the icon for the JFrame
 */
private void configureFrameIcon() {
    try {
        setIconImage(m_gui.getIcon("/images/DropletsCircleIcon.gif").getImage());
    } catch (Throwable t) {
        // tried, but no luck ... failed to set the icon
    }
}

/**
 * Create the buttons for each of the two pages
 */
private void createWizardButtons() {

	m_finishButton = new JButton("Finish");
	m_finishButton.addActionListener(this);
	m_finishButton.setMnemonic(KeyEvent.VK_F);

 	m_nextButton = new JButton("Next >");
	m_nextButton.addActionListener(this);
	m_nextButton.setMnemonic(KeyEvent.VK_N);
	m_backButton = new JButton("< Back");
	m_backButton.addActionListener(this);
	m_backButton.setMnemonic(KeyEvent.VK_B);

	m_cancelButtonPg1 = new JButton("Cancel");
	m_cancelButtonPg1.addActionListener(this);
	m_cancelButtonPg1.setMnemonic(KeyEvent.VK_C);
	// Each page gets its own Cancel and Help buttons because a Swing component can sit in only one
	// container, and both button panels are kept between page switches.
	m_cancelButtonPg2 = new JButton("Cancel");
	m_cancelButtonPg2.addActionListener(this);
	m_cancelButtonPg2.setMnemonic(KeyEvent.VK_C);
 	
 	m_helpButtonPg1 = new JButton("Help");
	m_helpButtonPg1.addActionListener(this);
	m_helpButtonPg1.setMnemonic(KeyEvent.VK_H);
 	m_helpButtonPg2 = new JButton("Help");
	m_helpButtonPg2.addActionListener(this);
	m_helpButtonPg2.setMnemonic(KeyEvent.VK_H);

	// draw a line above the wizard buttons for the wizard panels
	m_projectWizardPanel.setBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.gray));
	m_windowWizardPanel.setBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.gray));
	
	// add all of the buttons
	// first pane's buttons
	m_buttonPanelPg1 = new JPanel();
	m_buttonPanelPg2 = new JPanel();
	// Page 1 holds Next, Cancel, Help. Page 2 holds Back, Finish, Cancel, Help in columns 0 to 3.
	m_gui.addComponent(m_buttonPanelPg1, m_nextButton,         0,0,1,1, 0,0, GridBagConstraints.NONE);
	m_gui.addComponent(m_buttonPanelPg1, m_cancelButtonPg1,    1,0,1,1, 0,0, GridBagConstraints.NONE);
	m_gui.addComponent(m_buttonPanelPg1, m_helpButtonPg1,      2,0,1,1, 0,0, GridBagConstraints.NONE);
	m_gui.addComponent(m_buttonPanelPg2, m_backButton,         0,0,1,1, 0,0, GridBagConstraints.NONE);
	m_gui.addComponent(m_buttonPanelPg2, m_finishButton,       1,0,1,1, 0,0, GridBagConstraints.NONE);
	m_gui.addComponent(m_buttonPanelPg2, m_cancelButtonPg2,    2,0,1,1, 0,0, GridBagConstraints.NONE);
	m_gui.addComponent(m_buttonPanelPg2, m_helpButtonPg2,      3,0,1,1, 0,0, GridBagConstraints.NONE);
}

/**
 * Setup the first page
 */
private void setupFirstPane() {
	// This expects an empty content pane: it is empty on the first call, and actionPerformed calls
	// removeAll before every switch.
	setTitle("Droplets Project Setup Wizard - Step 1 of 2");
	
	// add the wizard panel to the top of the JFrame
	m_gui.addComponent(getContentPane(), m_projectWizardPanel,  0, 0, 1, 1,
			100, 100, GridBagConstraints.BOTH);

	// add the buttons at the bottom of the JFrame
	m_gui.addComponent(getContentPane(), m_buttonPanelPg1,      0, 1, 2, 1,
			0, 0, GridBagConstraints.NONE, GridBagConstraints.EAST);
}

/**
 * Setup the second page
 */
private void setupSecondPane() {
	// Uses the same two grid rows as the first page, so the layout keeps its shape when pages
	// swap.
	setTitle("Droplets Project Setup Wizard - Step 2 of 2");

	// add the wizard panel to the top of the JFrame
	m_gui.addComponent(getContentPane(), m_windowWizardPanel, 0, 0, 1, 1,
			100, 100, GridBagConstraints.BOTH);

	// add the buttons at the bottom of the JFrame
	m_gui.addComponent(getContentPane(), m_buttonPanelPg2,      0, 1, 2, 1,
			0, 0, GridBagConstraints.NONE, GridBagConstraints.EAST);
}

/**
 * Revalidate the JFrame so that the panels get updated
 */
private void showIt() {
	// After children are removed and added on a visible frame, validate lays out the new page, and
	// repaint clears what the old page left behind.
	getContentPane().invalidate();
	getContentPane().validate();
	getContentPane().repaint();
}

/**
 * Handles any button presses within the ProjectSetupWizardFrame window
 *
 * @param e    the action event that the listener is notified of
 */
public void actionPerformed(ActionEvent e) {

	if (e.getSource() == m_finishButton) {
		if (finish()) {
			dispose();
		}
	} else if (e.getSource() == m_nextButton) {
		// Next checks only page 1 before switching.
		if ( checkPage(true) ) {
			getContentPane().removeAll();
			setupSecondPane();
			showIt();
		}
	} else if (e.getSource() == m_backButton) {
		// Back also validates page 2, so invalid entries there keep the user from returning to
		// page 1.
		if ( checkPage(false) ) {
			getContentPane().removeAll();
			setupFirstPane();
			showIt();
		}
	} else if (e.getSource() == m_cancelButtonPg1 || e.getSource() == m_cancelButtonPg2) {
		dispose();
	} else if (e.getSource() == m_helpButtonPg1 || e.getSource() == m_helpButtonPg2) {
        String status = HelpPanel.showHelpPanel(this, "/doc/WizardStandalone.htm");
        if (status != null && status.length() > 0) {
            // Help errors go to the panel of the page on which Help was pressed.
            if (e.getSource() == m_helpButtonPg2) {
                m_windowWizardPanel.showError(status);
            } else {
                m_projectWizardPanel.showError(status);
            }
        }
	}

}

/**
 * Event handler for the Finish button
 */
protected boolean finish() {

	boolean retVal = false;
	
	try {
		m_projectWizardPanel.clearError();
		m_windowWizardPanel.clearError();
		// Both pages are checked again, so an error on either stops both makers.
		if ( checkPage(true) && checkPage(false) ) {
			
    		// create the project
    		// - pass the wizard parameters to the maker, which will do all of the work
            m_projectWizardPanel.makeProject();
            // Runs only after the project maker returns; an exception from the first maker skips
            // this step.
            m_windowWizardPanel.makeProject();

            // if ok, launch the readme.html file
            String cmdLine = "cmd /c \""+m_parameters.getConfigDirectory()+"/readme.html\"";
            // With a configuration directory of c:/project/demo, the command is: cmd /c
            // "c:/project/demo/readme.html". An exception from exec is ignored here, because both
            // makers have already run.
            try {
                Runtime.getRuntime().exec(cmdLine);
            } catch (Throwable launchEx) {
                // the projects are made; failing to open the readme is not fatal
            }

            // if get here, then good
            retVal = true;
    	}
	} catch (Throwable ex) {
		// The error goes to both panels so it is visible whichever page is showing.
		m_projectWizardPanel.showError(ex.getMessage());
		m_windowWizardPanel.showError(ex.getMessage());
		retVal = false;
	}
	
	return retVal;
	
}

/**
 * Make sure all of the entries on the page are ok
 * @param movingForward true to check the first page, false to check the second page
 */
protected boolean checkPage(boolean movingForward) {
	String errorMsg = null;

	// clear the messages
	m_projectWizardPanel.clearError();
	m_windowWizardPanel.clearError();
	
	// update all of the parameters in case
	// there is still an edit field active
	m_projectWizardPanel.updateParameters();
	m_windowWizardPanel.updateParameters();
	
	if (movingForward) {
		errorMsg = m_projectWizardPanel.validateParameters();
		if ( errorMsg != null) {
			// Written to both panels; the same holds for the page 2 branch below.
			m_projectWizardPanel.showError("Error: "+errorMsg);
			m_windowWizardPanel.showError("Error: "+errorMsg);
			return false;
		}
	} else {
		errorMsg = m_windowWizardPanel.validateParameters();
		if ( errorMsg != null) {
			m_projectWizardPanel.showError("Error: "+errorMsg);
			m_windowWizardPanel.showError("Error: "+errorMsg);
			return false;
		}
	}
	
	return true;
}
}
