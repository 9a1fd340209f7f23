package com.dalvavik.api;

/**
 * The ApplicationFactory2 interface defines methods for supporting login
 * contexts of applications.
 */
public interface ApplicationFactory2 {
    /**
     * Inspects the variable map to determine if a login context is required.
     */
    boolean hasLoginContext(VariableMap variableMap);

    /**
     * Simply retrieves the name of the login context.
     */
    String getLoginContextName(VariableMap variableMap);
    
    /**
     * Simply retrieves the id of the login context.
     */
    String getLoginContext(VariableMap variableMap);
}
