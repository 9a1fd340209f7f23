/*
 * Keeps a native token, registers this object with native code when constructed, and reads named
 * values through that token, passing along a caller-supplied default.
 */
package com.dalvavik.api;

/*
 *	Wraps a native variable map identified by a token.
 */
public class VariableMap extends InvalidationEventSource
	{
	public VariableMap(int nToken) {
		m_token = nToken;
		BaseSetVarReference(nToken, this);
	}

	public String getValue(String strName, String strDefaultValue)
	{
		return BaseGetValue(getToken(), strName, strDefaultValue);
	}

	private native String BaseGetValue(int nToken, String strName, String strDefaultValue);
	private native void BaseSetVarReference(int nToken, VariableMap map);

	/**
	 * getValue obtains its token here, so ensureValid runs before every native lookup.
	 */
	int getToken()
		{
		ensureValid();
		return m_token;
		}

	private int
		m_token;
	}
