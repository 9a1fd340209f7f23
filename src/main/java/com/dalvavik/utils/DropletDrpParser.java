package com.dalvavik.utils;

import com.dalvavik.guidesigner.CodeGeneration;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Reads and writes a .drp file as pairs of lines: a key line, then its value line. Keys are held
 * lower-cased in a Hashtable.
 */
public class DropletDrpParser implements com.dalvavik.utils.DropletDrpParamsI
{
    private String m_drpFile;
    private Hashtable m_contents;

    // PUBLIC METHODS

    /**
     * Constructor
     */
    public DropletDrpParser() {
	init();
    }

    /**
     * Constructor
     */
    public DropletDrpParser(String drpFile) throws java.io.FileNotFoundException {
	init();
	setDrpFile(drpFile);
    }

    /**
     * Init
     */
    private void init() {
	m_contents = new Hashtable();
    }


    /**
     * Set the File to use
     * @param drpFile  the fully-qualified path to a *.drp file
     */
    public void setDrpFile(String drpFile) throws java.io.FileNotFoundException {
	m_drpFile = drpFile;
	// Opened only so that a missing file throws FileNotFoundException here. parseDrpFile reports
	// errors to the user instead of throwing.
	FileReader check = new FileReader(drpFile); // check to make sure exists
	try { check.close(); } catch (IOException e) { }
	parseDrpFile();
    }

    /**
     * Splits the path at the last backslash or slash. Creates missing parent directories and an empty
     * file, then uses that path for later writes. Nothing is parsed.
     */
    public void createDrpFile(String drpFile) throws java.io.IOException {
        String fileName="";
        String dirNameStr="";
        int index;

        index=Math.max(drpFile.lastIndexOf('\\'), drpFile.lastIndexOf('/'));
        if (index!=-1)
        {
            dirNameStr=drpFile.substring(0,index);
            fileName=drpFile.substring(index + 1);
        }
        else
        {
           fileName=drpFile;
        }
        File dirFile = new File(dirNameStr); // Makes a new File named from the string argument
        if (dirNameStr.length() > 0 && !(dirFile.exists())) // Does it exist?
        {
            if (!dirFile.mkdirs())
                GuiBaseException.warnUserOfError(this," create dir FAILED!!!!!!!! on " + dirNameStr);
        }
        File drpFileObj = index != -1 ? new File(dirNameStr,fileName) : new File(fileName); // Makes a new File named from the string argument
        drpFileObj.createNewFile();
        m_drpFile = drpFile;
    }


    private void tokDrpFile()
    {
    }


    /**
     * Parse a *.drp file and dump into our Hashtable
     */
    public void parseDrpFile() {
	// Each setting consists of two lines: Name followed by value
	// Store pairs with Name in down case
	BufferedReader br=null;

    String key = "";
    String value = "";

	try
	{
	    br = new BufferedReader(new FileReader(m_drpFile));
	    // Entries are added to the existing table, which is never cleared, so parsing a second
	    // file merges into the first.
	    while ( br.ready()) {
		key = br.readLine();
		if ( key == null ) // Don't bother writing; no such thing as null in a droplet spec
		    break;
		else
		    value = br.readLine();
		// Keys are lower-cased so that getDrpArg and the typed getters match regardless of case in
		// the file.
		if ( value != null )
		    m_contents.put(key.toLowerCase(),value);
	    } // end while
	    br.close();
	} // catch errors
	catch (java.io.FileNotFoundException e)
	{
		// Read errors are shown to the user, not thrown. Pairs read before the failure stay in the
		// table.
		GuiBaseException.warnUserOfError(this,e,false,new StringBuffer().append("File ").append(m_drpFile).append(" not found.").toString());
	}
	catch (java.io.IOException e)
	{
		GuiBaseException.warnUserOfError(this,e,false,new StringBuffer().append("Unable to read from ").append(m_drpFile).append(".").toString());
	}
    }

    /**
     * Dump new values back into a *.drp file
     */
    public void writeDrpFile() {
	FileWriter fw;
	BufferedWriter bw=null;

	try
	{
        int index;
        String dirStrVal;

        // The parent directory is the text before the last backslash or slash. It is created if missing
        // before the file is opened.
        index=Math.max(m_drpFile.lastIndexOf('\\'), m_drpFile.lastIndexOf('/'));
        dirStrVal = index == -1 ? null : m_drpFile.substring(0,index);

        if (dirStrVal != null && !FileSystemUtilities.isExistingDirectory(dirStrVal))
        {
            FileSystemUtilities.makeDirectory(dirStrVal);
        }
        fw = new FileWriter(m_drpFile);

	    Enumeration e;
	    String key;
	    String value;
	    
	    bw = new BufferedWriter(fw);
	    // Hashtable gives no fixed key order, so pairs are written in no particular order. The
	    // two-line pairs do not depend on order.
	    e = m_contents.keys();

	    while ( e.hasMoreElements() ) {
		key = (String) e.nextElement();
		value = (String) m_contents.get(key);
		bw.write(key);
		bw.write(CodeGeneration.NEWLINE);
		bw.write(value);
		bw.write(CodeGeneration.NEWLINE);
	    } // end while
	bw.close();
	}
    catch (java.io.FileNotFoundException e)
    {
         GuiBaseException.warnUserOfError(this,e,false,new StringBuffer().append("File ").append(m_drpFile).append(" not found.").toString());
    }
	catch (java.io.IOException e) 
	{
	    GuiBaseException.warnUserOfError(this,e,false,new StringBuffer().append("Unable to write to ").append(m_drpFile).append(".").toString());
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

    /**
     * Lower-cased to match how keys are stored. A null key throws NullPointerException.
     */
    public String getDrpArg(String key) { 
	return (String) m_contents.get(key.toLowerCase()); 
    }

    /**
     * Set new value for a droplets argument
     * @param arg  The argument to set, will be lower case
     * @param newValue  The new value to set
     */
    public void setDrpArg(String arg, String newValue) {
	m_contents.put(arg.toLowerCase(), newValue);
    }

}
