/*
 * Wraps a native application handle: the int token stored at construction is read through getToken
 * and passed first to a native overload of the same name, followed by the public method's own
 * arguments. Methods that take a WindowBase also pass that window's token, read through the
 * window's own getToken. The constructor hands the object itself to native code as an Application
 * right after storing the token.
 */
package com.dalvavik.api.platform;

import com.dalvavik.api.Application;
import com.dalvavik.api.InvalidationEventSource;

public class ApplicationBase extends InvalidationEventSource {
	
	/**
	 * Native handle given at construction and never reassigned, so the same value goes with every
	 * native call made by this object.
	 */
	private int m_token;
	
	/**
	 * Runs ensureValid before returning the handle, so every forwarding method below performs that
	 * check before it reaches native code.
	 */
	int getToken()
	{
		ensureValid();
		return m_token;
	}
	
	/**
	 * The token must be stored before BaseSetAppReference, because that call reads it back through
	 * getToken; the cast succeeds only when the concrete object is an Application, otherwise a
	 * ClassCastException is thrown during construction.
	 */
	protected ApplicationBase(int token)
	{
		m_token = token;
		BaseSetAppReference((Application)this);
	}
	
	/**
	 * The window's getToken is evaluated as an argument before the native call; a null window
	 * throws NullPointerException there.
	 */
	public void BaseAddWindow(WindowBase window)
	{
		BaseAddWindow(getToken(), window.getToken());
	}
	
	public native void BaseAddWindow(int token, int window);

	/**
	 * Called from the constructor with this object; a later call sends the given Application with
	 * the same application token.
	 */
	public void BaseSetAppReference(Application application)
	{
		BaseSetAppReference(getToken(), application);
	}
	
	public native void BaseSetAppReference(int token, Application application);
	
	public void BaseMessageBox(String title, String message)
	{
		BaseMessageBox(getToken(), title, message);
	}
	
	public native void BaseMessageBox(int token, String title, String message);
	
	public void BaseShowErrorDialog(String message)
	{
		BaseShowErrorDialog(getToken(), message);
	}
	
	public native void BaseShowErrorDialog(int token, String message);
	
	public void BaseShowWorkingDialog(String title, String text, boolean canCancel)
	{
		BaseShowWorkingDialog(getToken(), title, text, canCancel);
	}
	
	public native void BaseShowWorkingDialog(int token, String title, String text, boolean canCancel);
	
	public void BaseCloseWorkingDialog()
	{
		BaseCloseWorkingDialog(getToken());
	}
	
	public native void BaseCloseWorkingDialog(int token);
	
	public void BaseExecuteDropletMenuItem(String command)
	{
		BaseExecuteDropletMenuItem(getToken(), command);
	}
	
	public native void BaseExecuteDropletMenuItem(int token, String command);
	
	public String BaseGetAuthenticatedUserName()
	{
		return BaseGetAuthenticatedUserName(getToken());
	}
	
	public native String BaseGetAuthenticatedUserName(int token);
	
	public void BaseReportServerError(String message)
	{
		BaseReportServerError(getToken(), message);
	}
	
	public native void BaseReportServerError(int token, String message);

	public void BaseSaveUrlToFile(String url, String path)
	{
		BaseSaveUrlToFile(getToken(), url, path);
	}
	
	public native void BaseSaveUrlToFile(int token, String url, String path);
	
	public String BaseGetVariableValue(String name, String defaultValue)
	{
		return BaseGetVariableValue(getToken(), name, defaultValue);
	}
	
	public native String BaseGetVariableValue(int token, String name, String defaultValue);
	
	public void BaseRequestAuthentication(String domain)
	{
		BaseRequestAuthentication(getToken(), domain);
	}
	
	public native void BaseRequestAuthentication(int token, String domain);
	
	public int BaseGetPollTime()
	{
		return BaseGetPollTime(getToken());
	}
	
	public native int BaseGetPollTime(int token);
	
	/**
	 * The value is forwarded as given, with no range check on the Java side.
	 */
	public void BaseSetPollTime(int minutes)
	{
		BaseSetPollTime(getToken(), minutes);
	}

	public native void BaseSetPollTime(int token, int minutes);

	/**
	 * Hands the Runnable object itself to native code; nothing in this class runs it.
	 */
	public void BasePostEvent(Runnable run)
	{
		BasePostEvent(getToken(), run);
	}
	
	public native void BasePostEvent(int token, Runnable run);
	
	public void BaseShowDocument(String url, String target)
	{
		BaseShowDocument(getToken(), url, target);
	}
	
	public native void BaseShowDocument(int token, String url, String target);
	
	public int BaseGetProtocolVersion()
	{
		return BaseGetProtocolVersion(getToken());
	}
	
	public native int BaseGetProtocolVersion(int token);
	
	public void BaseRegisterDriplineChannel(String url, String device, String folder, String resourceName, String session, boolean useCurrentUser)
	{
		BaseRegisterDriplineChannel(getToken(), url, device, folder, resourceName, session, useCurrentUser);
	}
	
	public native void BaseRegisterDriplineChannel(int token, String url, String device, String folder, String resourceName, String session, boolean useCurrentUser);

	public void BaseAlertWithIcon(String message, String icon, String title, String pushCategory, String command)
	{
		BaseAlertWithIcon(getToken(), message, icon, title, pushCategory, command);
	}
	
	public native void BaseAlertWithIcon(int token, String message, String icon, String title, String pushCategory, String command);
	
	public void BaseAlertWithAnimatedIcons(String message, String icon, int animationFrames, String title, String pushCategory, String command)
	{
		BaseAlertWithAnimatedIcons(getToken(), message, icon, animationFrames, title, pushCategory, command);
	}
	
	public native void BaseAlertWithAnimatedIcons(int token, String message, String icon, int animationFrames, String title, String pushCategory, String command);
	
	public void BaseHideIcon(String icon)
	{
		BaseHideIcon(getToken(), icon);
	}
	
	public native void BaseHideIcon(int token, String icon);
	
	public void BaseAlertWithPopup(String message, String iconUrl, String sound, String title, int onButton, String defaultCommand, String actionLabel)
	{
		BaseAlertWithPopup(getToken(), message, iconUrl, sound, title, onButton, defaultCommand, actionLabel);
	}
	
	public native void BaseAlertWithPopup(int token, String message, String iconUrl, String sound, String title, int onButton, String defaultCommand, String actionLabel);
	
	public void BaseAlertWithBringToFront(String sound, String filename)
	{
		BaseAlertWithBringToFront(getToken(), sound, filename);
	}
	
	public native void BaseAlertWithBringToFront(int token, String sound, String filename);
	
	public void BaseShowIcon(String message, String imgUrl, String sound, String filename)
	{
		BaseShowIcon(getToken(), message, imgUrl, sound, filename);
	}
	
	public native void BaseShowIcon(int token, String message, String imgUrl, String sound, String filename);
	
	public void BaseSetDriplineChannelToken(String url, String session)
	{
		BaseSetDriplineChannelToken(getToken(), url, session);
	}
	
	public native void BaseSetDriplineChannelToken(int token, String url, String session);
	
	public void BaseStartDroplet(String filename, int monitor, String filter, String caption, String firstParam, String lastParam)
	{
		BaseStartDroplet(getToken(), filename, monitor, filter, caption, firstParam, lastParam);
	}
	
	public native void BaseStartDroplet(int token, String filename, int monitor, String filter, String caption, String firstParam, String lastParam);

	/**
	 * Like BaseAddWindow, sends the application token first and the window token second.
	 */
	public void BaseShowOpenDialog(WindowBase window)
	{
		BaseShowOpenDialog(getToken(), window.getToken());
	}
	
	public native void BaseShowOpenDialog(int token, int window);
	
	/**
	 * filesize is an int, so sizes above Integer.MAX_VALUE cannot be passed through this call.
	 */
	public void BaseSendFile(WindowBase window, String filename, int filesize, String headers)
	{
		BaseSendFile(getToken(), window.getToken(), filename, filesize, headers);
	}
	
	public native void BaseSendFile(int token, int window, String filename, int filesize, String headers);
	
	public void BasePrintPdf(String filename)
	{
		BasePrintPdf(getToken(), filename);
	}
	
	public native void BasePrintPdf(int token, String filename);
}
