package com.dalvavik.api.util;

/**
 * Get settings from the application settings.
 *
 */
public class AppSettings {

	/*************************************************************************/
	/**
	 * Disallow instances.
	 */
	private AppSettings()
	{
		// lets have no public constructor; just static access to the methods
	}

	/**
	 * Implemented in native code; the Java side only declares the signature.
	 */
	public static native String getSetting(String prefix,
										   String section,
										   boolean client_specific,
										   String def_val);

}
