package com.dalvavik.api;

import com.dalvavik.api.event.ActionEvent;
import com.dalvavik.api.event.ActionListener;

/**
*	Edit Copy item for an edit menu.
*
*/
public class EditCopyMenuItem extends MenuItem implements ActionListener
{

	/**
	 * Default constructor for EditCopyMenuItem.
	 */
	public EditCopyMenuItem()
	{
		this("Copy");
	}

	/**
	 * Constructor for EditCopyMenuItem with a label string.
	 * @param label The item string.
	 */
	public EditCopyMenuItem(String label)
	{
		super(label);

		// The item listens to itself, so a click runs the copy command without any wiring by the
		// caller.
		setBehaveLike("edit-copy");
		addActionListener(this);
	}

	/**
	 * Check the application-wide status of the Edit menu item.
	 */
	public boolean isEnabled()
	{
		return super.isEnabled();
	}


	/**
	 * Produces "B2", then the enabled flag (1 or 0) with the tag directly after it, then one line
	 * each for the label and the behaviour, e.g. "B21<tag>\nCopy\nedit-copy\n".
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
        	// Clicks do nothing until the item sits in a menu bar that has a component. The window
        	// and application are then assumed present.
        	MenuBar mb = this.getMenuBar();
        	if(null != mb) {
        		MenuBarComponent mbc = mb.getMenuBarComponent();
        		if(null != mbc) {
				Window w = mbc.getWindow();
        			Application a = w.getApplication();
        			a.executeDropletMenuItem("CopyToClipboard");
        		}
        	}
    	}
};
