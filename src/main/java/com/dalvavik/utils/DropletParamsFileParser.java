package com.dalvavik.utils;

import com.dalvavik.guidesigner.exceptions.GuiBaseException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The same parameter set, stored in a java.util.Properties file instead of the two-line drp
 * layout.
 */
public class DropletParamsFileParser implements com.dalvavik.utils.DropletDrpParamsI
{
    private String m_paramsFile;
    /**
     * Created at declaration because the no-argument constructor and init set nothing up.
     */
    private Properties m_contents = new Properties();

    // PUBLIC METHODS

    /**
     * Constructor
     */
    public DropletParamsFileParser() {
    }

    /**
     * Constructor
     */
    public DropletParamsFileParser(String paramsFile) throws java.io.FileNotFoundException {
	init();
	setParamsFile(paramsFile);
    }

    /**
     * Init
     */
    private void init() {
    }

    /**
     * Set the File to use
     * @param paramsFile  the fully-qualified path to a *.properties file
     */
    public void setParamsFile(String paramsFile) throws java.io.FileNotFoundException {
	// load adds to any entries already present. Keys keep the case they have in the file, so the
	// lower-casing getters find only keys written in lower case.
	m_paramsFile = paramsFile;
	FileInputStream in = null;
	try {
	    in = new FileInputStream(m_paramsFile); 
	    m_contents.load(in);
	} // catch errors
	catch (java.io.FileNotFoundException e) {
	    GuiBaseException.warnUserOfError(this,e,false,new StringBuffer().append("File ").append(m_paramsFile).append(" not found.").toString());
	    // A missing file is both reported and rethrown. Other read errors are only reported.
	    throw e;
	} catch (java.io.IOException e) {
	    GuiBaseException.warnUserOfError(this,e,false,new StringBuffer().append("Unable to read from ").append(m_paramsFile).append(".").toString());
	} finally {
	    // The stream is closed on every path, and a failure to close is ignored.
	    try {
		if (in != null) {
		    in.close();
		}
	    } catch( IOException ex ) {
	    }
	}
    }

    /**
     * Dump new values back into a *.properties file
     */
    public void writeParamsFile() {
	FileOutputStream out = null;

	try {
	    int index;
	    String dirStrVal;
	    
	    // The parent directory is the text before the last backslash or slash. It is created if missing.
	    index=Math.max(m_paramsFile.lastIndexOf('\\'), m_paramsFile.lastIndexOf('/'));
	    dirStrVal = index == -1 ? null : m_paramsFile.substring(0,index);
	    
	    if (dirStrVal != null && !FileSystemUtilities.isExistingDirectory(dirStrVal)) {
		FileSystemUtilities.makeDirectory(dirStrVal);
	    }
	    out = new FileOutputStream(m_paramsFile);
	    // Properties.store writes a comment line and a date line before the entries.
	    m_contents.store(out, "");
	}
	catch (java.io.FileNotFoundException e)
	    {
		GuiBaseException.warnUserOfError(this,e,false,new StringBuffer().append("File ").append(m_paramsFile).append(" not found.").toString());
	    }
	catch (java.io.IOException e) 
	    {
		GuiBaseException.warnUserOfError(this,e,false,new StringBuffer().append("Unable to write to ").append(m_paramsFile).append(".").toString());
	    } finally {
		try {
		    if (out != null) {
			out.close();
		    }
		} catch( IOException ex ) {
		}
	    }
    }
    
    /**
     * width
     */
    public String getWidth() {return (String) m_contents.get(PARAM_WIDTH); }
    
    /**
     * height
     */
    public String getHeight() {return (String) m_contents.get(PARAM_HEIGHT); }
    
    /**
     * address
     */
    public String getAddress() {return (String) m_contents.get(PARAM_ADDRESS); }
    
    /**
     * calc
     */
    public String getCalc() {return (String) m_contents.get(PARAM_CALC); }
    
    /**
     * imagedir
     */
    public String getImagedir() {return (String) m_contents.get(PARAM_IMAGEDIR); }
    
    /**
     * imagejar
     */
    public String getImagejar() {return (String) m_contents.get(PARAM_IMAGEJAR); }
    
    /**
     * icondata
     */
    public String getIcondata() {return (String) m_contents.get(PARAM_ICONDATA); }
    
    /**
     * port
     */
    public String getPort() {return (String) m_contents.get(PARAM_PORT); }
    
    public String getDrpArg(String key) { 
	return (String) m_contents.get(key.toLowerCase()); 
    }
    
    /**
     * Set new value for a droplets argument
     * @param arg  The argument to set, will be lower case
     * @param newValue  The new value to set
     */
    public void setDrpArg(String arg, String newValue) {
	// Lower-cased so that values set here are found by getDrpArg and by the typed getters.
	m_contents.put(arg.toLowerCase(), newValue);
    }

}
