package com.dalvavik.api;

/**
 * The ApplicationFactory interface defines methods for instantiating
 * application objects.
 */
public interface ApplicationFactory {
    /**
     * Gets the name of the application.
     */
    String getApplicationName();

    /**
     * Creates an Application object.
     */
    Application createApplication(int token);

    /**
     * Gets a flag indicating whether or not the factory requires the user
     * to be authenticated when starting up the application.
     * 
     * @return
     *  true if the user must authenticate on application instantiation.
     */
    boolean getRequiresImmediateAuthentication();

    /**
     * Gets the minimum client protocol version that is supported by the application.
     */
    int getMinSupportedProtocol();

    /**
     * Gets the preferred client protocol version for this application.
     */
    int getPreferredProtocol();

    /**
     * Indicates whether or not a working dialog should be shown during application
     * startup.
     * 
     * @return
     *  A true if a working dialog should be shown during application startup.
     */
    boolean getShowStartupWorkingDialog();

    /**
     * Gets the working dialog that should be shown during application startup.
     * 
     * @return
     *  the working dialog that should be shown.
     */
    WorkingDialog getStartupWorkingDialog();
}
