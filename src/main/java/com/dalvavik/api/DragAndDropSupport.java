package com.dalvavik.api;

import com.dalvavik.api.event.DropEvent;
import com.dalvavik.api.event.DropListener;
import com.dalvavik.api.event.EventListenerList;
import com.dalvavik.api.util.Log;

import java.net.URLDecoder;

/**
 * Handles drag and drop for one component: drag-over colors, accepted drop targets, and the
 * incoming Drop and ExDrop actions.
 */
class DragAndDropSupport
{

	private static final String ATTR_ADD_ACCEPT_DROP 	= "addad";
	private static final String ATTR_REMOVE_ACCEPT_DROP 	= "remad";

    private static final String ATTR_DRAG_BG_COLOR = "dtbg";
    private static final String ATTR_DRAG_FG_COLOR = "dtfg";

	private static final String ACTION_DROP			= "Drop";
	private static final String ACTION_EXTERNALDROP			= "ExDrop";

	private Component	m_component;
	private EventListenerList m_dropListeners = new EventListenerList();

    public DragAndDropSupport(Component compo)
    {
        m_component = compo;
    }

    public Color getDragOverBgColor()
    {
		return m_component.getColorAttribute(ATTR_DRAG_BG_COLOR);
	}

	public Color getDragOverFgColor()
    {
    	return m_component.getColorAttribute(ATTR_DRAG_FG_COLOR);
    }

	public void setDragOverBgColor(Color c, String def)
    {
    	m_component.setColorAttribute(ATTR_DRAG_BG_COLOR, c, def);
    }

	public void setDragOverFgColor(Color c, String def)
    {
    	m_component.setColorAttribute(ATTR_DRAG_FG_COLOR, c, def);
    }



	/**
	*	Adds a DropListener to this component.
	*	@param h The DropListener to add.
	*/
	public void addDropListener(DropListener h)
	{
		m_dropListeners.add(DropListener.class, h);
	}


	/**
	*	Removes a DropListener from this component.
	*	@param h The DropListener to remove.
	*/
	public void removeDropListener(DropListener h)
	{
		m_dropListeners.remove(DropListener.class, h);
	}



	/**
	*	Indicates that a component is a legal drop target for this component.
	*	@param compo The Component representing another drop target.
	*/
	public void addAcceptDrop(Component compo)
	{
		// Sends the other component's tag, not its name, as the attribute value.
		m_component.sendCommandAttribute(ATTR_ADD_ACCEPT_DROP, compo.getTag());
	}


	/**
	*	Indicates that a component is no longer a legal drop target for this
	*	component.
	*	@param compo The Component representing another drop target.
	*/
	public void removeAcceptDrop(Component compo)
	{
		m_component.sendCommandAttribute(ATTR_REMOVE_ACCEPT_DROP, compo.getTag());
	}

	/**
	 * Returns true for Drop and ExDrop, even when no event could be built. Any other action
	 * returns false so the caller can handle it.
	 */
	boolean handleAction(String action, String data)
	{

		if (action.equals(ACTION_DROP))
		{
			/*
			 * The input string has a component name followed
			 * (optionally) by a tab character and the drop data.
			 * If no tab character exists, the whole string is the
			 * component name and the drop data is empty.
			 */

			String dropData = "";
			String componentName = data;

			int	 	pos;
			// Only the first tab splits the string. "list\tabc" gives component "list" and data
			// "abc". "list" alone keeps empty drop data, and any later tabs stay inside the data.
			pos = data.indexOf('\t');

			/**
			*   Split the string at the tab if there is one;
			*   otherwise everything stays in the component name.
			*/
			if (pos >= 0)
			{
				dropData = data.substring(pos + 1);
				componentName = data.substring(0, pos);
			}

			Component comp = m_component.getWindow().getComponentByName(componentName);

			DropEvent e = m_component.createDropEventObj(comp, dropData);

			// A null event means the component has no drag-and-drop support. The drop is logged
			// and discarded, and the action still counts as handled.
			if (e == null) {
				Log.error("DropletAppApiJava", "createDropEventObj returned null; this component does not support drag and drop.");
			} else
				notifyDropListeners(e);

			return true;

		} else if(action.equals(ACTION_EXTERNALDROP)) {
		
			// The data is URL-encoded; decode it before building the event.
			
			System.out.println("args: " + data);
			// The one-argument decode uses the platform default charset and turns '+' into a
			// space, so "a%20b+c" becomes "a b c".
			String urlDecoded = URLDecoder.decode(data);
			
			DropEvent e = new DropEvent(urlDecoded, m_component);
			
			// Listener failures on external drops are caught and logged so the action still
			// returns true. On the Drop path they are not caught and reach the caller.
			try
			{
				notifyDropListeners(e);
			} catch (Throwable t)
			{
				Log.error("DropletAppApiJava", "notifyDropListeners() threw in DragAndDropSupport.handleAction(): " + t.toString());
			}			
			
			return true;
		}
		return false;
	}

	private void notifyDropListeners(DropEvent e)
	{

		Object[]				olisteners = m_dropListeners.getListenerList();
		DropListener			clistener;

		// Listeners sit in the second slot of each pair and are notified newest first.
		for (int i = olisteners.length - 2; i >= 0; i -= 2)
		{
			clistener = (DropListener) olisteners[i+1];
			clistener.handleDrop(e);
		}

	}

};
