/*
 * Holds only a native method returning a String for a setting lookup with five arguments.
 */
package com.dalvavik.api.platform;

public class UserManagerSettingsBase
{

	public native String BaseGetSetting(String setting, String hint,
			String group, boolean throwOnFailure, String unknown1);

}
