package com.dalvavik.api;

import com.dalvavik.api.event.EventListenerList;
import com.dalvavik.api.event.MenuSelectionEvent;
import com.dalvavik.api.event.MenuSelectionListener;
import com.dalvavik.util.Utilities;

/**
*	A menu whose items are determined at creation time.
*	Selections are reported to the registered MenuSelectionListeners.
*/
public class DeprecatedMenu extends Component
{
	private EventListenerList m_menuListeners = new EventListenerList();
	private String m_name;
	
	/**
	*	Constructor for a menu whose items are predetermined
	*	at creation time.
	*	@param name The unique name for the menu.
	*	@param menuItems A String array containing the names to give to the menu items.
	*	@param parent The Window to which the menu is associated.
	*/
	public DeprecatedMenu(String name, String[] menuItems, Window parent) {
	
		super("M", "", parent);
		// The menu name and all item names travel to the component as one comma-joined argument
		// string.
		setArg(Utilities.joinItems(Utilities.merge(name, menuItems), ','));
		m_name = name;

	}
	
	/**
	 * Every action that reaches this menu is treated as a selection. The action string becomes the
	 * item name, the data is ignored, and true marks the action as handled.
	 */
	protected boolean actionHook(String action, String data) {
		fireMenuSelectionEvent(action);
		return true;
	}
	
	/**
	*	Adds a MenuSelectionListener to this component.
	*	@param h The MenuSelectionListener to add.
	*/
	public void addMenuSelectionListener(MenuSelectionListener h) {
		m_menuListeners.add(MenuSelectionListener.class, h);
	}

	protected void fireMenuSelectionEvent(String menuItemName) {
	
		EventListenerList listeners;
		MenuSelectionListener colistener;
		MenuSelectionEvent e;
		Object[] olisteners;
		int i;
		
		listeners = m_menuListeners;
		olisteners = listeners.getListenerList();
		e = new MenuSelectionEvent(this, menuItemName);
		// The array holds pairs with the listener in the second slot of each. Walking from the end
		// notifies the most recently added listener first.
		for (i = olisteners.length - 2; i >= 0; i -= 2) {
			colistener = (MenuSelectionListener) olisteners[i + 1];
			colistener.handleSelection(e);
		}
		
		
	}
	
	/**
	*	Returns the name of the menu.
	*	@return the name of the menu.
	*/
	public String getName() { return m_name; }
	
	/**
	*	Removes a menu selection listener from the menu.
	*	@param h A MenuSelectionListener to be removed from the menu.
	*/
	public void removeMenuSelectionListener(MenuSelectionListener h) {
		m_menuListeners.remove(MenuSelectionListener.class, h);
	}
	
	

};
