/*
 * Builds the wizard page that collects settings for generating a window class, and generates that
 * window from them. The constructor lays out the form once. When the page is for the main window,
 * only the width and height fields appear; otherwise project, directory, package, class name,
 * window style and title fields are added above them. updateParameters copies the form into the
 * shared Parameters object. validateParameters and makeProject both read that object through
 * WindowMaker, so updateParameters must run first for edits to take effect.
 */
package com.dalvavik.projectwizard;

import com.dalvavik.projectwizard.makers.WindowMaker;
import com.dalvavik.utils.BrowserUtilities;
import com.dalvavik.utils.GuiUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The <code>CreateWindowWizardPanel</code> class is where the user fills out the
 * form fields for creating a droplet window.
 */
public class CreateWindowWizardPanel extends WizardPanel implements ProjectDefaultsI
{
	/**
	 * Null when the page is built for the main window. The same holds for the other project
	 * fields, the radio group and the title field below, which is why updateParameters checks each
	 * one before reading it.
	 */
	private JTextField m_projectEdit = null;
	private JTextField m_rootDirEdit = null;
	private JTextField m_srcDirEdit = null;
	private JTextField m_packageEdit = null;
	private JTextField m_classNameEdit = null;
	private boolean m_autoUpdateWinTitleEdit = true;
	private WizardPanel.RadioGroupListener m_radioGroupListener = null;
	private JTextField m_winTitle = null;
	private JTextField m_winSizeWidth = null;
	private JTextField m_winSizeHeight = null;
	private GuiUtilities m_gui = GuiUtilities.get();
	/**
	 * Set only by the constructor; it decides which fields buildGui creates and forces the window
	 * type to Frame in updateParameters.
	 */
	private boolean m_isMainWindow = true;
	
    /**
     * Action commands that tell the side-bar buttons apart in the listener set up by
     * setConstraints.
     */
    private static final String ACTION_LOGO = "logo";
    private static final String ACTION_SIMPLE = "s";
    private static final String ACTION_EMPOWER = "e";
    private static final String ACTION_INTEGRATE = "i";
    private static final String ACTION_FILL = "f";

	public CreateWindowWizardPanel(Parameters parameters, boolean isMainWindow)
	{
		super(parameters);
		m_isMainWindow = isMainWindow;
		// Must follow the field assignment, since buildGui reads m_isMainWindow to choose the
		// fields.
		buildGui();
	}
	
	private void buildGui()
	{
		Parameters parameters = getParameters();
		// Each form row takes the next value, so at the end it equals the number of rows used,
		// which sizes the side image. For the main window it ends at 4 (heading, dimensions,
		// error, filler); otherwise it ends at 11.
		int currentRow = 0;
		
		// set the layout of the wizard panel
		setLayout(new GridBagLayout());

		// put text at top of window
		JLabel logo = new JLabel("Please fill in the following Droplet Window parameters");
		m_gui.addComponent(this,logo,1,currentRow++,2,1,0,0,GridBagConstraints.HORIZONTAL);
		if (!m_isMainWindow){
			// populate the project name field
			m_projectEdit = addFormField("Project name:",parameters.getProjectName(), currentRow++);
			// Fires on every insert, removal or attribute change, so the package field can follow
			// the project name as it is typed.
			m_projectEdit.getDocument().addDocumentListener(
 				new DocumentListener()
				{
					public void insertUpdate(DocumentEvent event)
					{
						onProjectNameChange();
					}
			
					public void removeUpdate(DocumentEvent event)
					{
						onProjectNameChange();
					}
			
					public void changedUpdate(DocumentEvent event)
					{
						onProjectNameChange();               
					}
				}
			);
	
			// populate the root directory field
			m_rootDirEdit = addFormField("Root directory:", parameters.getRootDirectory(), currentRow++);
	
			// populate the source subdirectory field
			m_srcDirEdit = addFormField("Source subdirectory:", parameters.getSourceSubDirectory(), currentRow++);
	
			// populate package name field
			m_packageEdit = addFormField("Package name:",parameters.getPackage(), currentRow++);
			         
			// A single keystroke raises pressed, typed and released events, so onPackageChange can
			// run three times per key and must tolerate repeated calls.
			m_packageEdit.addKeyListener(
				new KeyListener()
				{
					public void keyPressed(KeyEvent event)
					{
						onPackageChange();
					}
		
					public void keyReleased(KeyEvent event)
					{
						onPackageChange();
					}
		
					public void keyTyped(KeyEvent event)
					{
						onPackageChange();                            
					}
				}
			);
	
			// populate the class name field
			m_classNameEdit = addFormField("Class name:",parameters.getWindowClassName(), currentRow++);
	
			// create the Window type button group.
			m_radioGroupListener = addRadioButtonGroup("What kind of window style would you like?",
													   new String[] {"Frame","Dialog"},
													   new String[] {"Window has ability to maximize and minimize independent of all windows.",
																	 "Window is chained to its parent."},
													   currentRow++);
	
			// populate the Window title field
			m_winTitle = addFormField("Window title",parameters.getWindowTitle(), currentRow++);
		}
		// add the width and height fields
		JPanel winSizePanel = new JPanel();
		String winSizePanelTitle = "Dimensions";
		// Width and height go into their own nested grid with a titled border, and its rows are
		// counted separately from the outer form.
		winSizePanel.setLayout(new GridBagLayout());
		winSizePanel.setBorder(BorderFactory.createTitledBorder(winSizePanelTitle));
		m_gui.addComponent(this,winSizePanel,1,currentRow++,2,1,100,0,GridBagConstraints.HORIZONTAL);

		// fields inside the dimensions panel
		int currentRowTemp = 0;
		m_winSizeWidth = addFormField(winSizePanel,"Width",parameters.getWindowWidth(),currentRowTemp++);
		m_winSizeHeight = addFormField(winSizePanel,"Height",parameters.getWindowHeight(),currentRowTemp++);
				
		// error field
		m_gui.addComponent(this,m_errorField,1,currentRow++,2,1,100,0,GridBagConstraints.HORIZONTAL);

        // filler panel takes up the remaining space
	    JPanel fillerPanel = new JPanel();
	    // The only row with vertical weight, so it soaks up spare height and keeps the form rows
	    // packed at the top.
	    m_gui.addComponent(this,fillerPanel,1,currentRow++,2,1,100,100,GridBagConstraints.BOTH);

        // side bar image
        logo = new JLabel(m_gui.getIcon("/images/SetupWizard.gif"));
        // Placed at row 0 with currentRow as its height, so it spans every row added above. This
        // call must stay last for that count to be complete.
        m_gui.addComponent(this,logo,0,0,1,currentRow,0,100,GridBagConstraints.VERTICAL);
	}
    
    /**
     * Prepares one side-bar image button. It strips the border, keeps the button from becoming the
     * default, maps its action command to a web page opened in the browser, and places it in the
     * given row anchored to the north.
     */
    private void setConstraints(JPanel panel, JButton button, String actionCommand, int currentRow, GridBagLayout layout)
    {
        GridBagConstraints c;
	    button.setBorder(BorderFactory.createEmptyBorder());
    	button.setDefaultCapable(false);
    	button.setActionCommand(actionCommand);
    	button.addActionListener(
    		new ActionListener()
    		{
    			public void actionPerformed(ActionEvent event)
    			{
    				String url = "www.vendor.example";
    				// Commands are matched against the constants above. The fill command, and any
    				// unknown command, keep the initial page.
    				if (event.getActionCommand().equals(ACTION_LOGO)){
    					url = "www.vendor.example";
    				}
    				else if (event.getActionCommand().equals(ACTION_SIMPLE)){
    					url = "www.vendor.example/platform";
    				}
    				else if (event.getActionCommand().equals(ACTION_EMPOWER)){
    					url = "www.vendor.example/platform/architecture.asp";
    				}
    				else if (event.getActionCommand().equals(ACTION_INTEGRATE)){
    					url = "www.vendor.example/platform/integration.asp";
    				}
    				else if (event.getActionCommand().equals(ACTION_FILL)){
    					// the filler keeps the default url
    				}
                    if (url!=null){
                        BrowserUtilities.displayURL(url);
                    }
    			}
    		}
    		);

    	m_gui.addComponent(panel,button,1,currentRow,1,1,100,0,GridBagConstraints.NONE,GridBagConstraints.NORTH);
    	// kill the padding
        c = layout.getConstraints(button);
        c.ipady = 0;
        c.insets = new Insets(0,0,0,0);
        layout.setConstraints(button,c);
    }
    
	/**
	 * Stacks the five side-bar buttons in rows 0 to 4 of a new panel, then places that panel in
	 * column 0 of this page spanning height rows.
	 */
	private void createNavigableSideBarArea(int height)
	{
		JPanel creationSideBar = new JPanel();
		GridBagLayout creationSideBarLayout = new GridBagLayout();
		creationSideBar.setLayout(creationSideBarLayout);
		int currentRow = 0;
		setConstraints(creationSideBar, new JButton(null,m_gui.getIcon("/images/SideBarLogo.gif")), ACTION_LOGO, currentRow++, creationSideBarLayout);
		setConstraints(creationSideBar, new JButton(null,m_gui.getIcon("/images/SideBarSimplify.gif")), ACTION_SIMPLE, currentRow++, creationSideBarLayout);
		setConstraints(creationSideBar, new JButton(null,m_gui.getIcon("/images/SideBarEmpower.gif")), ACTION_EMPOWER, currentRow++, creationSideBarLayout);
		setConstraints(creationSideBar, new JButton(null,m_gui.getIcon("/images/SideBarIntegrate.gif")), ACTION_INTEGRATE, currentRow++, creationSideBarLayout);
		JButton fillButton = new JButton(null,m_gui.getIcon("/images/SideBarFill.gif"));
	    setConstraints(creationSideBar, fillButton, ACTION_FILL, currentRow++, creationSideBarLayout);
	    GridBagConstraints c = creationSideBarLayout.getConstraints(fillButton);
	    // Giving the last button all the vertical weight lets it stretch into spare space, which
	    // holds the other four buttons at the top.
	    c.weighty = 100;
	    creationSideBarLayout.setConstraints(fillButton,c);
	    m_gui.addComponent(this, creationSideBar, 0, 0, 1, height, 0, 100, GridBagConstraints.VERTICAL);
    }

    /**
     * Hands both fields to the base-class helper, which updates the package from the project name.
     * Both fields are created together, so neither is null when this runs.
     */
    private void onProjectNameChange()
    {
        updatePackageOnProjectNameChange(m_projectEdit, m_packageEdit);
    }

    /**
    * The updateParameters assigns the contents of the form fields to the 
    * Parameters object. It fails when the project name is invalid.
    * @return String is either null if no errors occurred or contains the error
    * message to be displayed attached to the form field.
    */
	    public String updateParameters()
	    {
	    	String errorMsg = null;
	    	Parameters parameters = getParameters();
	    	// The project name is checked before anything is written, so a bad name returns its
	    	// message and leaves Parameters untouched.
	    	if (m_projectEdit!=null){
		    	WindowMaker dropletMaker = new WindowMaker();
		    	try{
		    		dropletMaker.validateProjectNameOnly(m_projectEdit.getText().trim());
		    	}
		    	catch(Throwable error){
		    		// Any error from the check, checked or unchecked, becomes the message returned
		    		// to the caller.
		    		errorMsg = error.getMessage();
		    	}
		    	if (errorMsg != null){
		    		return errorMsg;
		    	}    	
	    		parameters.setProjectName(m_projectEdit.getText().trim());
	    	}
	    	if (m_packageEdit!=null){
	    		// Stored in lowercase, so "Com.Acme" becomes "com.acme".
	    		parameters.setPackage(m_packageEdit.getText().trim().toLowerCase());
	    	}
	    	if (m_classNameEdit!=null){
	    		parameters.setClassName(m_classNameEdit.getText().trim());
	    	}
	    	if (m_rootDirEdit!=null){
	    		parameters.setRootDirectory(m_rootDirEdit.getText().trim());
	    	}
	    	if (m_srcDirEdit!=null){
	    		parameters.setSourceSubDirectory(m_srcDirEdit.getText().trim());
	    	}
	    	if (m_winTitle!=null){
	    		parameters.setWindowTitle(m_winTitle.getText().trim());
	    	}
	        // The width and height fields always exist, so they are stored unconditionally as
	        // trimmed text; no number parsing happens here.
	        parameters.setWindowWidth(m_winSizeWidth.getText().trim());
			parameters.setWindowHeight(m_winSizeHeight.getText().trim());
			parameters.setIsMainWindow(m_isMainWindow);
	        // A main window is always a Frame; otherwise the selected radio label, "Frame" or
	        // "Dialog", is stored.
	        if (m_isMainWindow){
	        	parameters.setWindowType("Frame");
	        }else if (m_radioGroupListener!=null){
				parameters.setWindowType(m_radioGroupListener.getSelectedText().trim());
	        }
	    	return null;
		}
	    
		public void setProjectName(String projectName)
		{
			// Usable only on a page built with isMainWindow false, because otherwise the field is
			// null; the same holds for the two setters below.
			m_projectEdit.setText(projectName);
		}
		
		public void setRootDirectory(String rootDirectory)
		{
			m_rootDirEdit.setText(rootDirectory);
		}
		
		public void setSourceDirectory(String sourceDirectory)
		{
			m_srcDirEdit.setText(sourceDirectory);
		}

       	/**
    	* Validates the user inputed parameters for the window
    	* @return the error message, or null if the parameters are valid.
    	*/
		public String validateParameters()
		{
	    	String errorMsg = null;
			WindowMaker windowMaker = new WindowMaker();
			try{
				// prepCheck reports a problem by throwing, and its message becomes the return
				// value; a normal return yields null.
				windowMaker.prepCheck(getParameters());
			}
			catch(Throwable thrown){
				errorMsg = thrown.getMessage();
			}
			return errorMsg;
		}
           
	/**
	 * Generates the window from the current parameters.
	 */
	public void makeProject() throws java.io.IOException
	{
		WindowMaker windowMaker = new WindowMaker();
		// Reads the same Parameters object that updateParameters fills, and passes any IOException
		// from writing files to the caller.
		windowMaker.makeWindow(getParameters(), null);
	}

}
