/*
 * Describes one file to generate: a directory, a name, and a text template whose placeholder keys
 * are replaced by values from a table. performSubstitutions fills in the text once, and create
 * writes the result to a new file.
 */
package com.dalvavik.projectwizard;

import com.dalvavik.utils.FileSystemUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;

public class FileTemplate
{
	private String m_locationDir;
	private String m_filename;
	private String m_fileContentsTemplate;
	private String m_fileContents;
	private Hashtable m_substitutions;
	
	public FileTemplate(String locationDir, String filename, String fileContentsTemplate, Hashtable substitutions)
	{
		m_locationDir = locationDir;
		m_filename = filename;
		m_fileContentsTemplate = fileContentsTemplate;
		// A null table means no substitutions, so the template is written unchanged.
		if(substitutions == null)
			m_substitutions = new Hashtable();
		else
			m_substitutions = substitutions;
	}
	
	public void create() throws IOException,FileNotFoundException
	{
		String toMake = FileSystemUtilities.appendDirs(m_locationDir, m_filename);
        File f = new File(toMake);
		// Existing files are never overwritten; the IOException names the path instead.
		if(f.exists()){
        	throw new IOException("The file [" + toMake + "] exists, skipping creation.");
		}
        // Uses the platform default encoding, and the finally block closes the stream even if
        // writing fails.
        OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(f));
        try {
        	performSubstitutions();
	    	osw.write(m_fileContents, 0, m_fileContents.length());
        } finally {
	    	osw.close();
        }
	}
	
	public void performSubstitutions()
	{		
		// The text is computed only once; later calls reuse the cached result even if the table
		// changes.
		if(m_fileContents == null){
			m_fileContents = m_fileContentsTemplate;
			Enumeration replacementStrings = m_substitutions.keys();
			while(replacementStrings.hasMoreElements()){
				// Keys must be Strings for this cast to succeed.
				String curStr = (String)replacementStrings.nextElement();	
				int replaceIndex = 0;
				while(replaceIndex != -1)
				{
					// Each pass replaces the first remaining occurrence. For example, "a K b K"
					// with K mapped to "x" becomes "a x b x" after two passes, and the third pass
					// finds none.
					replaceIndex = m_fileContents.indexOf(curStr);
					if(replaceIndex != -1){
						Object replacementStr = m_substitutions.get(curStr);
						m_fileContents = m_fileContents.substring(0, replaceIndex) + replacementStr +
															m_fileContents.substring(replaceIndex + curStr.length());
					}
				}
			}
		}
	}
}
