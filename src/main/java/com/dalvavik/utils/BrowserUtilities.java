package com.dalvavik.utils;

import com.dalvavik.guidesigner.exceptions.GuiBaseException;

import java.io.IOException;

/**
 * Opens a URL in the system's web browser.
 */
public class BrowserUtilities {

	/**
	 * Hands the URL to the command shell, which opens it with the associated browser; the
	 * process is started and not waited for.
	 */
	public static void displayURL(String url) {
		try {
			Runtime.getRuntime().exec("cmd /c \"" + url + "\"");
		} catch (IOException e) {
			GuiBaseException.warnUserOfError(BrowserUtilities.class.getName(), e, false, "Unable to display " + url);
		}
	}
}
