package com.dalvavik.projectwizard.standalone;

import com.dalvavik.projectwizard.CreateWindowWizardPanel;
import com.dalvavik.projectwizard.Parameters;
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
 * Standalone frame that hosts the CreateWindowWizardPanel.
 */
public class CreateWindowWizardFrame extends JFrame implements ActionListener {

    private GuiUtilities m_gui = GuiUtilities.get();
    private Parameters m_parameters;
    private CreateWindowWizardPanel m_windowWizardPanel;

    // buttons
    private JButton m_cancelButton;
    private JButton m_finishButton;
    private JButton m_helpButton;

/**
 * Construct a CreateWindowWizardFrame object
 */
public CreateWindowWizardFrame() {

	// Closing the frame only disposes it. Deciding whether to exit is left to a windowClosed
	// listener; WindowWizard adds one that ends the JVM.
	this.addWindowListener(new WindowAdapter() {
		@Override
		public void windowClosing(WindowEvent e) {
			dispose();
		}
	});
	
}

/**
 * Invoke the Wizard
 */
public void invokeWizard() {

	// The parameters and panel are created fresh on every call. The false flag marks this panel as
	// standalone, whereas the project setup frame passes true.
	m_parameters = new Parameters(false);
	m_windowWizardPanel = new CreateWindowWizardPanel(m_parameters, false);

	getContentPane().setLayout(new GridBagLayout());
	    
	// draw a line above the wizard buttons
	m_windowWizardPanel.setBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.gray));

	// add the wizard panel to the JFrame
	m_gui.addComponent(getContentPane(), m_windowWizardPanel, 0, 0, 1, 1,
			100, 100, GridBagConstraints.BOTH);
	
	// add the buttons
	addWizardButtons();
	
	// setup the top level JFrame stuff
	setTitle("Droplets Window Wizard");
	configureFrameIcon();
	// The size must be set before centering, because centerOnScreen reads getSize(); in the other
	// order the frame would be centered as if it had zero size.
	setSize(560, 495);
	centerOnScreen();
	show();
	
}

/**
 * Place the CreateWindowWizardFrame at the center of the screen
 */ 
private void centerOnScreen() {

	// Example: a 1920x1080 screen with a 560x495 frame gives a location of (680, 292). A frame
	// larger than the screen gets a negative offset.
	Dimension paneSize    = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension windowSize = this.getSize();
	setLocation((int)(paneSize.getWidth() - windowSize.getWidth()) / 2,
			(int)(paneSize.getHeight() - windowSize.getHeight()) / 2);
	
}

/**
 * Configure the icon for the JFrame
 */
private void configureFrameIcon() {
    // Any Throwable is swallowed, so a missing icon resource leaves the platform default icon
    // rather than stopping the wizard.
    try {
        setIconImage(m_gui.getIcon("/images/DropletsCircleIcon.gif").getImage());
    } catch (Throwable t) {
        // tried, but no luck ... failed to set the icon
    }
}

/*
 * Add all of the buttons to the CreateWindowWizardFrame
 */
private void addWizardButtons() {
	JPanel buttonPanel = new JPanel();
	// Zero weights with EAST anchoring keep the buttons right-aligned in row 1, while the wizard
	// panel in row 0 takes all extra space.
	m_gui.addComponent(getContentPane(), buttonPanel, 0, 1, 1, 1,
			0, 0, GridBagConstraints.NONE,
			GridBagConstraints.EAST);

	m_finishButton = new JButton("Finish");
    m_finishButton.addActionListener(this);
    m_finishButton.setMnemonic(KeyEvent.VK_F);
 	m_gui.addComponent(buttonPanel, m_finishButton,  0,0,1,1,
			0, 0, GridBagConstraints.NONE);

	m_cancelButton = new JButton("Cancel");
	m_cancelButton.addActionListener(this);
	m_cancelButton.setMnemonic(KeyEvent.VK_C);
	m_gui.addComponent(buttonPanel, m_cancelButton,   1,0,1,1,
			0, 0, GridBagConstraints.NONE);

	m_helpButton = new JButton("Help");
	m_helpButton.addActionListener(this);
	m_helpButton.setMnemonic(KeyEvent.VK_H);
	m_gui.addComponent(buttonPanel, m_helpButton,   2,0,1,1,
			0, 0, GridBagConstraints.NONE);
}

/**
 * Handles any button presses within the CreateWindowWizardFrame window
 *
 * @param e    the action event that the listener is notified of
 */
public void actionPerformed(ActionEvent e) {

	// The frame closes only when finish() succeeds; on failure it stays open with the error shown.
	if (e.getSource() == m_finishButton) {
		if (finish()) {
			dispose();
		}
	} else if (e.getSource() == m_cancelButton) {
		dispose();
	} else if (e.getSource() == m_helpButton) {
        String status = HelpPanel.showHelpPanel(this, "/doc/WinWizStandalone.htm");
        // A non-empty string from the help panel is treated as an error message. Null or empty
        // means there is nothing to report.
        if (status != null && status.length() > 0) {
            m_windowWizardPanel.showError(status);
        }
	}

}

/**
 * Event handler for the Finish button
 */
protected boolean finish() {
	boolean retVal = false;
	try {
		// makeProject runs only after the page check passes. Any Throwable from either call is
		// shown on the panel and makes Finish return false.
		if ( checkPage() ) {
			m_windowWizardPanel.makeProject();
			retVal = true;
		}
	} catch (Throwable ex) {
		m_windowWizardPanel.showError(ex.getMessage());
		retVal = false;
	}
	
	return retVal;
}

/**
 * Make sure all of the entries on the Window Wizard page are ok
 * @return true if everything on the Window Wizard page is ok
 */
protected boolean checkPage() {
	String errorMsg = m_windowWizardPanel.checkPage();
	// Only null counts as valid; any other string, even an empty one, is shown as an error.
	if ( errorMsg == null ) { return true;	}
	m_windowWizardPanel.showError(errorMsg);
	return false;
}
}
