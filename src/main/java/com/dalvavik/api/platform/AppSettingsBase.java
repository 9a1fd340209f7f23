/*
 * Holds only a native method returning a String for a setting, group, failure flag and port.
 */
package com.dalvavik.api.platform;

public class AppSettingsBase {
	
	public native String BaseGetSetting(String setting, String group, boolean throwOnFailure, String port);
}
