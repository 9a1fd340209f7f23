/*
 * Wraps a native window handle, created either as a window of an application or as a page window
 * tied to a parent window and a component. Each public non-native method passes the token from
 * getToken and its own arguments to the native overload of the same name. Subclasses supply the
 * main panel, and getMainPanelToken exposes that panel's component token to this package.
 */
package com.dalvavik.api.platform;

import com.dalvavik.api.Component;
import com.dalvavik.api.InvalidationEventSource;
import com.dalvavik.api.MainPanel;
import com.dalvavik.api.Window;

public abstract class WindowBase extends InvalidationEventSource
{
	private int m_token;
	
	int getToken()
	{
		ensureValid();
		return m_token;
	}
	
	/**
	 * The application's getToken runs before the native call, and the returned handle becomes this
	 * window's token.
	 */
	protected WindowBase(ApplicationBase application, boolean firstFlag, boolean secondFlag)
	{
		m_token = BaseCreateWindow(application.getToken(), firstFlag, secondFlag);
	}

	/**
	 * The parent must be a Window whose getApplication result is an ApplicationBase, or the casts
	 * throw ClassCastException; tokens are read left to right: application, then parent window,
	 * then component.
	 */
	protected WindowBase(WindowBase window, ComponentBase component, String title)
	{
		m_token = BaseCreatePageWindow(((ApplicationBase)((Window)window).getApplication()).getToken(), title, window.getToken(), component.getToken());
	}

	public abstract MainPanel getMainPanel();
	
	/**
	 * Requires getMainPanel to return a ComponentBase, else ClassCastException; the panel's own
	 * validity check runs through its getToken.
	 */
	int getMainPanelToken()
	{
		return ((ComponentBase)getMainPanel()).getToken();
	}
	
	public native int BaseCreateWindow(int applicationToken, boolean firstFlag, boolean secondFlag);
	public native int BaseCreatePageWindow(int applicationToken, String title, int windowToken, int componentToken);
	
	public void BaseAddComponent(ComponentBase component)
	{
		BaseAddComponent(getToken(), component.getToken());
	}
	
	public native void BaseAddComponent(int token, int componentToken);

	/**
	 * Sends this window's token, then the component's, then the panel's; both components must
	 * still be valid.
	 */
	public void BaseAddComponentToPanel(ComponentBase component, ComponentBase panel)
	{
		BaseAddComponentToPanel(getToken(), component.getToken(), panel.getToken());
	}
	
	public native void BaseAddComponentToPanel(int token, int componentToken, int panelToken);
	
	public void BaseRelease()
	{
		BaseRelease(getToken());
	}
	
	public native void BaseRelease(int token);
	
	public void BaseClose()
	{
		BaseClose(getToken());
	}
	
	public native void BaseClose(int token);
	
	public void BaseFlush()
	{
		BaseFlush(getToken());
	}
	
	public native void BaseFlush(int token);
	
	public void BaseReset()
	{
		BaseReset(getToken());
	}
	
	public native void BaseReset(int token);
	
	public void BaseLocate(int x, int y, int width, int height)
	{
		BaseLocate(getToken(), x, y, width, height);
	}
	
	public native void BaseLocate(int token, int x, int y, int width, int height);
	
	public void BaseSetTitle(String title)
	{
		BaseSetTitle(getToken(), title);
	}
	
	public native void BaseSetTitle(int token, String title);
	
	public String BaseGetTitle()
	{
		return BaseGetTitle(getToken());
	}
	
	public native String BaseGetTitle(int token);
	
	/**
	 * The native call returns a Component object directly rather than a token.
	 */
	public Component BaseGetComponentByName(String name)
	{
		return BaseGetComponentByName(getToken(), name);
	}
	
	public native Component BaseGetComponentByName(int token, String name);
	
	public int BaseGetProtocolVersion()
	{
		return BaseGetProtocolVersion(getToken());
	}
	
	public native int BaseGetProtocolVersion(int token);
	
	public String BaseGetSpec()
	{
		return BaseGetSpec(getToken());
	}
	
	public native String BaseGetSpec(int token);
	
	public void BasePrint(String text)
	{
		BasePrint(getToken(), text);
	}
	
	public native void BasePrint(int token, String text);
	
	
}
