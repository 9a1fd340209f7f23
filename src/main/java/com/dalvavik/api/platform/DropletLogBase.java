/*
 * Declares one native method taking a level, type and message to write a log entry.
 */
package com.dalvavik.api.platform;

public class DropletLogBase {

	public native void NativeWriteToLog(int level, String type, String message);
}
