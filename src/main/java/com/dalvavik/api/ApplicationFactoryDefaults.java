package com.dalvavik.api;

/**
 * ApplicationFactoryDefaults provides default implementations for some of the methods
 * of the ApplicationFactory, ApplicationFactory2 and ApplicationFactory3 interfaces.
 */
public abstract class ApplicationFactoryDefaults implements ApplicationFactory, ApplicationFactory2, ApplicationFactory3 {
    /**
     * Gets a flag indicating whether or not the factory requires the user
     * to be authenticated when starting up the application.
     * 
     * @return
     *  true if the user must authenticate on application instantiation.
     */
    public boolean getRequiresImmediateAuthentication() {
        // Name, creation and protocol methods stay abstract. Everything here returns a neutral
        // default for subclasses to override.
        return false;
    }

    /**
     * Indicates whether or not a working dialog should be shown during application startup.
     */
    public boolean getShowStartupWorkingDialog() {
        return false;
    }

    /**
     * Gets the working dialog that should be shown during application startup.
     */
    public WorkingDialog getStartupWorkingDialog() {
        return null;
    }

    /**
     * Inspects the variable map to determine if a login context is required.
     */
    public boolean hasLoginContext(VariableMap variableMap) {
        // With no login context, the name and id getters return empty strings.
        return false;
    }

    /**
     * Simply retrieves the name of the login context.
     */
    public String getLoginContextName(VariableMap variableMap) {
        return "";
    }
    
    /**
     * Simply retrieves the id of the login context.
     */
    public String getLoginContext(VariableMap variableMap) {
        return "";
    }

    /**
     * Simply retrieves the version of the droplet;
     * can include html.
     */
    public String getVersionText(){
        // Unlike the other text getters, the version text defaults to "unknown" rather than an
        // empty string.
        return "unknown";
    }
    
    /**
     * Simply retrieves the copyright text; can include
     * HTML.
     */
    public String getCopyrightText(){
        return "";
    }
    
    /**
     * Simply retrieves the about text; can include
     * HTML.
     */
    public String getAboutText(){
        return "";
    }

    /**
     * Gets a flag indicating whether or not the factory requires a secure connection.
     * 
     * @return
     *  true if the resource must be run only over a secure connection.
     */
    public boolean getRequiresSecureConnection(){
        // Not declared by ApplicationFactory, ApplicationFactory2 or ApplicationFactory3, so only
        // code that knows this class can call it.
        return(false);
    }    
}
