package com.dalvavik.api;

import com.dalvavik.api.event.ActionEvent;
import com.dalvavik.api.event.ActionListener;

/**
*	Edit Paste item for an edit menu.
*
*/
public class EditPasteMenuItem extends MenuItem implements ActionListener
{

	/**
	 * Default constructor for EditPasteMenuItem.
	 */
	public EditPasteMenuItem()
	{
		this("Paste");
	}

	/**
	 * Constructor for EditPasteMenuItem with a label string.
	 * @param label The item string.
	 */
	public EditPasteMenuItem(String label)
	{
		super(label);

		// The item is its own action listener, so a click triggers paste without caller wiring.
		setBehaveLike("edit-paste");
		addActionListener(this);
	}

	/**
	 * Queries the current status of the Edit Menu Item.
	 */
	public boolean isEnabled()
	{
		return super.isEnabled();
	}


	/**
	 * The enabled digit is read at call time, so a description built later reflects the current
	 * enabled state. Lines are the header plus tag, the label, and "edit-paste".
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
        	// Paste only runs once the item is attached to a menu bar with a component. Otherwise
        	// the click has no effect.
        	MenuBar mb = this.getMenuBar();
        	if(null != mb) {
        		MenuBarComponent mbc = mb.getMenuBarComponent();
        		if(null != mbc) {
				Window w = mbc.getWindow();
        			Application a = w.getApplication();
        			a.executeDropletMenuItem("PasteFromClipboard");
        		}
        	}
    	}

};
