package com.dalvavik.utils;

import com.dalvavik.guidesigner.CodeGeneration;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This is a singleton over the wizard properties. The writable file's path comes from the
 * "PropertiesFile" entry of a properties resource bundled with the application.
 */
public class PropertiesReader
{
  /**
   * The instance is created eagerly, so the file is loaded the first time the class is used.
   */
  private static PropertiesReader m_propertiesReader = new PropertiesReader();

  /**
   * Accessor function to get the singleton of this class.
   * @return the singleton of this class.
   */
  public static PropertiesReader get()
  {
    return m_propertiesReader;
  }

  private static final String INTERNAL_PROPERTIES_FILE = "/DropletProjectWizard.properties";

  private static final String INTERNAL_PROPERTIES_FILE_ENTRY = "PropertiesFile";

  private static final String m_header = "Droplets Wizard Properties File";

  private Properties m_properties = null;

  private String m_propertiesFileName = null;

  /**
   * Default constructor.
   */
  private PropertiesReader()
  {
    // A missing or empty file name falls through to blank, in-memory-only properties.
    m_propertiesFileName = findPropertiesFile(INTERNAL_PROPERTIES_FILE);

    if ((m_propertiesFileName != null) && (m_propertiesFileName.length() != 0))
    {
      FileInputStream propertiesInput = null;
      try
      {
        propertiesInput = new FileInputStream(m_propertiesFileName);
        m_properties = loadProperties(propertiesInput, m_propertiesFileName);
      }
      catch (FileNotFoundException fnfe)
      {
        GuiBaseException.warnUserOfError(this, fnfe, false, "File " + m_propertiesFileName + " not found!");
      }
      FileSystemUtilities.safeCloseStream(propertiesInput);
    }
    else
    {
      GuiBaseException.warnUserOfError(this, "Unable to load properties file, using blank properties.");
      m_propertiesFileName = null;
      m_properties = null;
    }

    // After this point neither field is null. An empty file name marks "no file", and store then
    // refuses to write.
    if ((m_propertiesFileName == null) || (m_properties == null))
    {
      m_propertiesFileName = "";
      m_properties = new Properties();
    }
  }

  /**
   * Look in the main jar file for a properties file name.
   * @return properties file name.
   */
  private String findPropertiesFile(String propertiesFile)
  {
    URL mainPropsFile = null;
    try
    {
      mainPropsFile = GuiUtilities.get().getDocument(propertiesFile);
    }
    catch (MalformedURLException murle)
    {
      GuiBaseException.warnUserOfError(this, murle, false, "Unable to read from " + propertiesFile + " from the jar file.");
      return null;
    }

    if (mainPropsFile == null)
    {
      GuiBaseException.warnUserOfError(this, "Could not find " + propertiesFile + " in the jar file.");
      return null;
    }

    InputStream propsInput = null;
    String theProps = null;
    try
    {
      propsInput = mainPropsFile.openStream();
      Properties props = loadProperties(propsInput, mainPropsFile.toString());
      // Only the value read here is trimmed. Surrounding spaces in the path are dropped.
      theProps = props.getProperty(INTERNAL_PROPERTIES_FILE_ENTRY).trim();
    }
    catch (IOException ioe)
    {
      GuiBaseException.warnUserOfError(this, ioe, false, "Unable to read from " + propertiesFile + ".");
    }
    FileSystemUtilities.safeCloseStream(propsInput);
    return theProps;
  }

  /**
   * Create a properties object using a InputStream.
   * @param input file from which to read properties.
   * @param source info used for error display.
   */
  private static Properties loadProperties(InputStream input, String source)
  {
    Properties props = new Properties();

    try
    {
      props.load(input);
    }
    catch (IOException ioe)
    {
      GuiBaseException.warnUserOfError(PropertiesReader.class.getName(), ioe, false, "Cannot read from " + source + ".");
    }
    return props;
  }

  /**
   * Store the properties into the current file.
   */
  public void store()
  {
    // With no file loaded, setProperty still changes the in-memory values but nothing is saved.
    if (m_propertiesFileName.length() == 0)
    {
      GuiBaseException.warnUserOfError(this, "Cannot store properties file, none loaded!");
      return;
    }

    FileOutputStream propertiesOutput = null;
    try
    {
      propertiesOutput = new FileOutputStream(m_propertiesFileName);

      // Each entry is written as a key=value line whose backslashes are doubled, so that load reads
      // a path such as C:\dir back unchanged. getBytes uses the platform default charset.
      Enumeration names = m_properties.propertyNames();
      String keyValSep = "=";
      String newLine = CodeGeneration.NEWLINE;

      while (names.hasMoreElements())
      {
        String key = (String)names.nextElement();
        String value = m_properties.getProperty(key);
        if (value != null)
        {
          propertiesOutput.write(key.getBytes());
          propertiesOutput.write(keyValSep.getBytes());
          propertiesOutput.write(value.replace("\\", "\\\\").getBytes());
          propertiesOutput.write(newLine.getBytes());
        }
      }
    }
    catch (FileNotFoundException fnfe)
    {
      GuiBaseException.warnUserOfError(this, fnfe, true, "File " + m_propertiesFileName + " not found?");
    }
    catch (IOException ioe)
    {
      GuiBaseException.warnUserOfError(this, ioe, false, "Unable to write to " + m_propertiesFileName + ".");
    }

    FileSystemUtilities.safeCloseStream(propertiesOutput);
  }

  /**
   * Get a property from the properties file.
   * @param key property to retrieve.
   * @return corresponding property, or null if not found.
   */
  public String getProperty(String key)
  {
    return m_properties.getProperty(key);
  }

  /**
   * Get a property from the properties file.
   * @param key property to retrieve.
   * @param defaultValue property to use if it does not already exist in this file (then it is written)
   * @return corresponding property, or defaultValue if not found.
   */
  public String getProperty(String key, String defaultValue)
  {
    // A missing key stores the default and rewrites the whole file, so a read can cause a write. A
    // null default makes Properties.setProperty throw.
    String rval = m_properties.getProperty(key);
    if (rval == null)
    {
      setProperty(key, defaultValue);
      return defaultValue;
    }

    return rval;
  }

  /**
   * Set a properties entry, then store the entire file.
   * @param key key of the entry to update.
   * @param value new value of the entry.
   */
  public void setProperty(String key, String value)
  {
    // Every change rewrites the whole file.
    m_properties.setProperty(key, value);
    store();
  }
}
