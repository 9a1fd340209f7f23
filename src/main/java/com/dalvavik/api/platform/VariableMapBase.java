/*
 * Wraps a native variable map handle and registers the object with native code as a VariableMap
 * when it is constructed. The public BaseGetValue reads the token through getToken and returns the
 * String from the native overload.
 */
package com.dalvavik.api.platform;

import com.dalvavik.api.InvalidationEventSource;
import com.dalvavik.api.VariableMap;

public abstract class VariableMapBase extends InvalidationEventSource {

    private int m_token;

    int getToken() {
        ensureValid();
        return m_token;
    }

    /**
     * Uses the raw token rather than getToken, so registration skips ensureValid; the cast
     * requires the concrete subclass to be a VariableMap.
     */
    protected VariableMapBase(int token) {
        m_token = token;
        BaseSetVarReference(token, (VariableMap) this);
    }

    public native String BaseGetValue(int token, String front, String back);

    public String BaseGetValue(String front, String back) {
        return BaseGetValue(getToken(), front, back);
    }

    public native void BaseSetVarReference(int token, VariableMap variableMap);

    public void BaseSetVarReference(VariableMap variableMap) {
        BaseSetVarReference(getToken(), variableMap);
    }
}
