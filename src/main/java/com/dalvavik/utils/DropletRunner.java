/*
 * Launches the external droplet client on a project's .drp file. The constructor settles the file
 * path once, asking the user to pick a file when the project has none; start then reads the client
 * executable path from the shared properties each time, and on failure appends a message to the
 * caller's buffer and warns the user instead of throwing.
 */
package com.dalvavik.utils;

import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.properties.types.StringValue;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

public class DropletRunner 	{
	public static final String DISPLAY_NAME = "Droplet Client exe";
	private static final String ERR_DIALOG_TITLE = "Droplet Runner";
	private static final String KEY_FOR_CLIENT = "DropletClientExe";
	private static final String DRP_FILE_DIALOG_TITLE = "Please help us locate the Droplet file";

	private String m_drp;
	private String m_dropletClient;

	public static String getClientExe() {
		return PropertiesReader.get().getProperty(KEY_FOR_CLIENT);
	}

	public static void setClientExe(String dropletClientExe) {
		PropertiesReader.get().setProperty(KEY_FOR_CLIENT, dropletClientExe);
	}

	public static boolean isValidClientExe(String absolutePath, Component parent) {
		return FileSystemUtilities.isValidFile(absolutePath, true, parent, ERR_DIALOG_TITLE, null);
	}

	public DropletRunner(ProjectInfo projectInfo, Component parent) {
		File drp = projectInfo.getDrp();
		// The chooser is shown only when a parent component exists to host it; without one the
		// file stays unresolved.
		if (drp == null || !drp.exists()) {
			if (parent != null) {
				drp = FileSystemUtilities.chooseFileOrDirectory(parent, DRP_FILE_DIALOG_TITLE, new SimpleFileFilter(".drp", "droplet files (*.drp)"), true, false, null);
			} else {
				drp = null;
			}
		}
		// A cancelled or unavailable choice leaves an empty path, which start still passes as an
		// argument.
		if (drp == null) {
			// canceled, not saved
			this.m_drp = "";
		} else {
			this.m_drp = drp.getPath();
		}
	}

	/**
	 * Re-reading the configured path on every start lets a changed setting take effect without a
	 * new runner. The quoted form is kept in the field and shown in the failure warning.
	 */
	private void getDropletClient() {
		String dropletClientExe = getClientExe();
		if (FileSystemUtilities.verifyFile(dropletClientExe)) {
			this.m_dropletClient = StringValue.quoteString(dropletClientExe);
		} else {
			m_dropletClient = null;
		}
	}

	public void start(StringBuffer failureBuf) {
		this.getDropletClient();
		if (this.m_dropletClient == null) {
			failureBuf.append("Failed to start droplet:  ");
			failureBuf.append(this.m_drp);
			failureBuf.append("\nPlease make sure the Droplet Client exe in the Configure Droplets screen is correct.");
			GuiBaseException.warnUserOfError(this, "Failed to start droplet, droplet client exe is unknown.");
			return;
		}
		try	{
			// Client and file are separate array elements, so a path containing spaces stays one
			// argument without the quotes.
			Runtime.getRuntime().exec(new String[] {StringValue.unQuoteString(this.m_dropletClient), this.m_drp});
		} catch (IOException ioe) {
			failureBuf.append("Failed to start droplet:  ");
			failureBuf.append(this.m_drp);
			failureBuf.append("\nPlease make sure the Droplet Client exe in the Configure Droplets screen is correct.");
			GuiBaseException.warnUserOfError(this, ioe, false, "Failed to start droplet (" + this.m_drp + "), client (" + this.m_dropletClient + ").");
		}
	}
}
