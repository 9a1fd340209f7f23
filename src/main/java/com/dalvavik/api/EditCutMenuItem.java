package com.dalvavik.api;

import com.dalvavik.api.event.ActionEvent;
import com.dalvavik.api.event.ActionListener;

/**
*	Edit Cut item for an edit menu.
*
*/
public class EditCutMenuItem extends MenuItem implements ActionListener
{

	/**
	 * Default constructor for EditCutMenuItem.
	 */
	public EditCutMenuItem()
	{
		this("Cut");
	}

	/**
	 * Constructor for EditCutMenuItem with a label string.
	 * @param label The item string.
	 */
	public EditCutMenuItem(String label)
	{
		super(label);

		// Registering itself as listener makes a click send the cut command with no extra setup.
		setBehaveLike("edit-cut");
		addActionListener(this);
	}

	/**
	 * Check the status of the Edit menu item.
	 */
	public boolean isEnabled()
	{
		return super.isEnabled();
	}


	/**
	 * Same layout as the other edit items: "B2", the enabled digit with the tag after it, then the
	 * label and "edit-cut", each ending in a newline.
	 */
	String getProtocolDescription()
	{
		StringBuffer	d = new StringBuffer();

		d.append("B2");
		d.append((isEnabled() ? "1" : "0"));
		d.append(getTag());
		d.append("\n");
		d.append(getLabel());
		d.append("\n");
		d.append(getBehaveLike());
		d.append("\n");

		return d.toString();
	}

	/**
	 * Implement: public void actionPerformed(ActionEvent e)
	 * @see ActionListener#actionPerformed(ActionEvent e)
	 **/
	public void actionPerformed(ActionEvent e) {
        	// With no menu bar or no menu bar component the click is silently ignored. Past that
        	// point the window and application must exist.
        	MenuBar mb = this.getMenuBar();
        	if(null != mb) {
        		MenuBarComponent mbc = mb.getMenuBarComponent();
        		if(null != mbc) {
				Window w = mbc.getWindow();
        			Application a = w.getApplication();
        			a.executeDropletMenuItem("CutToClipboard");
        		}
        	}
    	}

};
