/*
 * Wraps a native component handle created from a type, bounds, title and parent window token. Each
 * public non-native method passes the token from getToken plus its arguments to the native
 * overload of the same name. Validity is tracked locally in m_valid rather than inherited; once
 * invalidate is called, every forwarding method throws IllegalStateException.
 */
package com.dalvavik.api.platform;

public class ComponentBase 
{
	/**
	 * Handle returned by BaseCreateComponent and passed unchanged with every later native call.
	 */
	private int m_token;
	/**
	 * Starts true; only invalidate changes it, and nothing in this class sets it back to true.
	 */
	private boolean m_valid = true;
	
	int getToken()
	{
		ensureValid();
		return m_token;
	}
	
	/**
	 * The parent window's getToken runs while the arguments are evaluated, so its validity check
	 * happens before any native component is created.
	 */
	protected ComponentBase(String type, int x, int y, int width, int height, String title, WindowBase window)
	{
		m_token = BaseCreateComponent(type, x, y, width, height, title, window.getToken());
	}
	
	public native int BaseCreateComponent(String type, int x, int y, int width, int height, String title, int window);
	
	public String BaseGetSpecification()
	{
		return BaseGetSpecification(getToken());
	}
	
	public native String BaseGetSpecification(int tokenId);
	
	public boolean BaseSetAttribute(String attribute, String val, String defaultVal)
	{
		return BaseSetAttribute(getToken(), attribute, val, defaultVal);
	}
	
	public native boolean BaseSetAttribute(int tokenId, String attribute, String val, String defaultVal); 

	public String BaseGetAttribute(String attribute, String val)
	{
		return BaseGetAttribute(getToken(), attribute, val);
	}
	
	public native String BaseGetAttribute(int tokenId, String attribute, String val);

	public void BaseReset()
	{
		BaseReset(getToken());
	}
	
	public native void BaseReset(int tokenId);
	
	public String BaseGetValue()
	{
		return BaseGetValue(getToken());
	}
	
	public native String BaseGetValue(int tokenId);
	
	public boolean BaseSetValue(String v, boolean notifyChange)
	{
		return BaseSetValue(getToken(), v, notifyChange);
	}
	
	public native boolean BaseSetValue(int tokenId, String v, boolean notifyChange);
	
	public void BaseResetValue(String value)
	{
		BaseResetValue(getToken(), value);
	}
	
	public native void BaseResetValue(int tokenId, String value);
	
	public void BaseSetScriptingName(String name)
	{
		BaseSetScriptingName(getToken(), name);
	}
	
	public native void BaseSetScriptingName(int token, String name);
	
	public String BaseGetTag()
	{
		return BaseGetTag(getToken());
	}
	
	public native String BaseGetTag(int token);
	
	public void BaseSetTag(String tag)
	{
		BaseSetTag(getToken(), tag);
	}
	
	public native void BaseSetTag(int token, String tag);
	
	public void BaseSetArg(String arg)
	{
		BaseSetArg(getToken(), arg);
	}
	
	public native void BaseSetArg(int token, String arg);
	
	public void BaseDelete()
	{
		BaseDelete(getToken());
	}
	
	public native void BaseDelete(int token);
	
	public void BaseSendCommandAttribute(String label, String command)
	{
		BaseSendCommandAttribute(getToken(), label, command);
	}
	
	public native void BaseSendCommandAttribute(int token, String label, String command);

	public void BaseSetItemListAttribute(String label, String[] list)
	{
		BaseSetItemListAttribute(getToken(), label, list);
	}
	
	public native void BaseSetItemListAttribute(int token, String label, String[] list);
	
	public boolean BaseStoreAttribute(String label, String attribute, String value)
	{
		return BaseStoreAttribute(getToken(), label, attribute, value);
	}
	
	public native boolean BaseStoreAttribute(int token, String label, String attribute, String value);

	/**
	 * Only flips the flag and makes no native call.
	 */
	public void invalidate()
	{
		m_valid = false;
	}
	
	public boolean isValid()
	{
		return m_valid;
	}
	
	/**
	 * Called by getToken, so every forwarding method fails here once invalidate has run.
	 */
	protected void ensureValid()
	{
		if (!isValid())
			throw new IllegalStateException("Window method invoked after destruction");
	}
}
