package com.dalvavik.api;

import com.dalvavik.api.event.DriplineInvokeEvent;
import com.dalvavik.api.event.DriplineInvokeListener;
import com.dalvavik.api.event.DriplineTokenChangeEvent;
import com.dalvavik.api.event.DriplineTokenChangeListener;
import com.dalvavik.api.event.EventListenerList;

import java.util.HashMap;
import java.util.Vector;

/**
*	Convenience class for communicating with the Dripline including registering a channel,
*	rendering stuff in the Dripline, and managing tokens.
*/
public class Dripline
{
	private Application m_application;
	/**
	 * Maps a token id to that token's listener list. An entry exists only while the token has at
	 * least one listener.
	 */
	private HashMap m_tokenChangeListeners;
	private EventListenerList m_driplineInvokeListeners;
	
	/**
	 * Returns the live map, so package code that changes it changes this object's listeners.
	 */
	HashMap getTokenChangeListeners() { return m_tokenChangeListeners; }
	
	/**
	 * Only package code creates a Dripline, always bound to its owning application, and every
	 * channel and alert call is delegated to that application.
	 */
	Dripline(Application parent)
	{
		m_tokenChangeListeners = new HashMap();
		m_driplineInvokeListeners = new EventListenerList();
		m_application = parent;
	}
	
	/**
	*	Registers a Dripline channel.  All channels must be registered
	*	before they can be used.
	*	@param axisName The name of the application.
	*	@param description The textual description for this channel.
	*	@param iconUrl Location to an image that will be used to represent this channel.
	*	@param smallIcon If true, the Dripline will treat the iconUrl as a small icon.
	*/
	public void registerChannel(String axisName, String description, String iconUrl, String homePageUrl, String title, 
		boolean smallIcon)
	{
		m_application.registerDriplineChannel(axisName, description, iconUrl, homePageUrl, title, smallIcon);
	}
		
	/**
	*	Pops an alert on to the Dripline window.
	*	@param message The body of the message.
	*	@param title The title of the message.
	*	@param iconUrl Location to an image that will be used to represent the alert
	*		in the Dripline window.
	*	@param soundUrl Location to an audio file that will be used as the sound for the alert.
	*	@param user_data User data passed to the DriplineInvokeListener when 
	*		the alert is clicked.
 	*/
	public void alertWithIcon(String title, String message, String iconUrl, String soundUrl, String user_data)
	{
		m_application.alertWithIcon(title, message, iconUrl, soundUrl, user_data);
	}
	
	/**
	*	Pops an alert onto the Dripline window.  The icon for this alert is
	*	animated using the specified urls, which are sent as a tab-delimited list.
	*	@param title The body of the message.
	*	@param urls A Vector of urls containing icons that will be animated.
	*	@param rate The speed of the animation.
	*	@param soundUrl Location to an audio file that will be used as the sound for the alert.
	*	@param tokenId The token identifier to associate with this alert.
	*	@param user_data User data passed to the DriplineInvokeListener when 
	*		the alert is clicked.
 	*/
	public void alertWithAnimatedIcons(String title, Vector urls, int rate, String soundUrl, String tokenId, String user_data)
	{
		StringBuffer buf = new StringBuffer();
		// URLs are joined with tabs and no trailing tab: ["a.gif","b.gif"] becomes "a.gif\tb.gif",
		// and an empty Vector gives "". Any element that is not a String throws
		// ClassCastException.
		for (int i=0; i<urls.size(); ++i)
		{
			if (i>0) buf.append('\t');
			buf.append((String)urls.elementAt(i));
		}
			
		m_application.alertWithAnimatedIcons(title, buf.toString(), rate, soundUrl, tokenId, user_data);
	}
	
	/**
	*	Pops an alert onto the Dripline window.  The icon for this alert is
	*	animated using the specified icons.
	*	@param title The body of the message.
	*	@param urlList A tab-delimited list of urls containing icons that will be animated.
	*	@param rate The speed of the animation.
	*	@param soundUrl Location to an audio file that will be used as the sound for the alert.
	*	@param tokenId The token identifier to associate with this alert.
	*	@param user_data User data passed to the DriplineInvokeListener when 
	*		the alert is clicked.
 	*/
	public void alertWithAnimatedIcons(String title, String urlList, int rate, String soundUrl, String tokenId, String user_data)
	{
		m_application.alertWithAnimatedIcons(title, urlList, rate, soundUrl, tokenId, user_data);
	}
	
	/**
	*	Removes an icon from the Dripline window.
	*	@param tokenId The token identifier of the icon to hide.
	*/
	public void hideIcon(String tokenId)
	{
		m_application.hideIcon(tokenId);
	}
	
		
	/**
	*	Pops an alert onto the Dripline window.
	*	@param title The body of message.
	*	@param iconUrl Location to an image that will be used to represent the alert
	*		in the Dripline window.
	*	@param soundUrl Location to an audio file that will be used as the sound for the alert.
	*	@param rate	The speed at which the alert will be slid.
	*	@param user_data	User data passed to the DriplineInvokeListener when 
	*		the alert is clicked.
	*/
	public void alertWithPopup(String title, String iconUrl, String soundUrl, String message, int rate, String position, String user_data)
	{
		m_application.alertWithPopup(title, iconUrl, soundUrl, message, rate, position, user_data);
	}
	/**
	*	Pops an alert and brings this droplet into view.
	*	@param title		The body of the message.
	*	@param user_data	User data passed to the DriplineInvokeListener when 
	*		the alert is clicked.
	*/
	public void alertWithBringToFront(String title, String user_data)
	{
		m_application.alertWithBringToFront(title, user_data);
	}
	
	/**
	*	Shows an icon in the Dripline window.
	*	@param iconFile		The image file to be displayed.
	*	@param message		The body of the message.
	*	@param soundFile	Location to an audio file that will be used as the sound for the alert.
	*	@param user_data	User data passed to the DriplineInvokeListener.
	*/
	public void showIcon(String iconFile, String message, String soundFile, String user_data)
	{
		m_application.showIcon(iconFile, message, soundFile, user_data);
	}
	
	/**
	*	Sets a token value and notifies the listeners registered for that token.
	*/
	public void setChannelToken(String protocolBase, String value)
	{
		// The application is told first, then local listeners get the same value. Listeners fire
		// on every call, even when the value has not changed.
		m_application.setDriplineChannelToken(protocolBase, value);
		notifyTokenChange(protocolBase, value);
	}
	
	/**
	*	Adds a DriplineTokenChangeListener to the list of listeners
	*	that will be notified when the specified token changes value.
	*/
	public void addTokenChangeListener(String tokenId, DriplineTokenChangeListener listener)
	{
		// The first listener for a token creates that token's list.
		EventListenerList lst = (EventListenerList)m_tokenChangeListeners.get(tokenId);
		if (lst == null) {
			lst = new EventListenerList();
			m_tokenChangeListeners.put(tokenId, lst);
		}
		lst.add(DriplineTokenChangeListener.class, listener);
	}
		
	/**
	*	Removes a DriplineTokenChangeListener from the list of
	*	listeners that are notified when the specified token changes value.
	*/
	public void removeTokenChangeListener(String tokenId, DriplineTokenChangeListener listener)
	{
		EventListenerList lst = (EventListenerList)m_tokenChangeListeners.get(tokenId);
		if (lst != null)
		{
			lst.remove(DriplineTokenChangeListener.class, listener);
			// Empty lists are dropped so the map only holds tokens that still have listeners. A
			// later add recreates the entry.
			if (lst.getListenerCount() == 0) m_tokenChangeListeners.remove(tokenId);
		}
	}
	
	/**
	 * Tokens without listeners are a no-op. All listeners share one event and are notified newest
	 * first, and an exception from one stops the rest.
	 */
	void notifyTokenChange(String tokenId, String value)
	{
		EventListenerList lst = (EventListenerList)m_tokenChangeListeners.get(tokenId);
		if (lst == null) return;
		Object[] olisteners = lst.getListenerList();
		DriplineTokenChangeEvent e = new DriplineTokenChangeEvent(tokenId, value);
		for (int i=olisteners.length-2; i>=0; i-=2)
		{
			((DriplineTokenChangeListener)olisteners[i+1]).handleTokenChange(e);
		}
	}
	
	/**
	 * Invoke listeners receive every invoke for any token, unlike token-change listeners, which
	 * are keyed by token id.
	 */
	public void addDriplineInvokeListener(DriplineInvokeListener listener) {
		m_driplineInvokeListeners.add(DriplineInvokeListener.class, listener);
	}


	public void removeDriplineInvokeListener(DriplineInvokeListener listener) {
		m_driplineInvokeListeners.remove(DriplineInvokeListener.class, listener);
	}


	/**
	 * Every registered invoke listener gets the same event, newest first. A listener that throws
	 * prevents the remaining ones from running.
	 */
	void notifyDriplineInvoke(String tokenId, String param)
	{
		Object[] olisteners = m_driplineInvokeListeners.getListenerList();
		DriplineInvokeEvent e = new DriplineInvokeEvent(tokenId, param);
		for (int i=olisteners.length-2; i>=0; i-=2)
		{
			((DriplineInvokeListener)olisteners[i+1]).handleDriplineInvoke(e);
		}
	}	
		
	
};
