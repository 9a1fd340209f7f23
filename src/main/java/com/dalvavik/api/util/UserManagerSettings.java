package com.dalvavik.api.util;

/**
 * Get settings from the user manager settings.
 *
 */
public class UserManagerSettings {

	/*************************************************************************/
	/**
	 * Disallow instances.
	 */
	private UserManagerSettings()
	{
		// lets have no public constructor; just static access to the methods
	}

	/**
	 * Implemented in native code; like AppSettings.getSetting, but with configuration_name first.
	 */
	public static native String getSetting(String configuration_name,
											String prefix,
											String section,
											boolean client_specific,
											String def_val);

}
