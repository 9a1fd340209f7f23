/*
 * Reads the Java standard output file, whose complete path is a single property value. The shared
 * instance is reopened whenever that path is set. A file check, with a warning that the server may
 * not have been started yet, validates candidate paths.
 */
package com.dalvavik.guidesigner.logs;

import com.dalvavik.utils.PropertiesReader;

import java.awt.Component;

public class SystemOut extends AbstractFileLog
  {
  //---------------------------------------------------------------------------
  // CONSTANTS
  //---------------------------------------------------------------------------
  
  public static final SystemOut LOG = new SystemOut();

  public static final String DISPLAY_NAME = "Java Output file";
  public static final String LOG_NAME = "Java System Out";
  public static final String OPENING_MSG =  "Opening Droplets java output log...";

  private static final String LOG_FILE_KEY = "StdOutLog";

  private static final String FILE_NOT_EXIST_WARNING = 
    "This might not be a problem.  If you have not yet run the\n" +
    "Droplets Server, the java output file will not exist.";

  private static final String LOG_NOT_FOUND_MSG = 
    "Unable to find the java output log.\n\n" +
    "Check in the Configuration Droplets menu to make sure that\n" +
    "you are pointing to the correct file for java output.\n\n" +
    "If the file is correct, the problem could be that you have\n" +
    "not run the Droplets Server yet so the log has not been\n" +
    "created.";


  //---------------------------------------------------------------------------
  // STATIC ACCESSORS
  //---------------------------------------------------------------------------

  public static String getLogFile()
    {
    return PropertiesReader.get().getProperty(LOG_FILE_KEY);
    }

  public static void setLogFile(String file)
    {
    PropertiesReader.get().setProperty(LOG_FILE_KEY, file);

    // The base open compares the new path with the recorded one, so reopening here closes the
    // reader on the old file when the path has changed.
    LOG.open();
    }


  public static boolean isValidLogFile(String logFile, Component parent)
    {
    // Checks the path alone; there is no directory or dated name, unlike the daily logs.
    return AbstractFileLog.isValidLogFile(logFile, parent, LOG_NAME,  
                                          FILE_NOT_EXIST_WARNING);
    }


  //---------------------------------------------------------------------------
  // CONSTRUCTORS
  //---------------------------------------------------------------------------

  protected SystemOut()
    {
    }


  //---------------------------------------------------------------------------
  // OVERRIDDEN PUBLIC METHODS
  //---------------------------------------------------------------------------

  public void open()
    {
    // Passing a null directory leaves the property value as the whole path for the base lookup.
    // Because the name is fixed, a later open with the path unchanged keeps the existing reader
    // once the file has been found.
    open(null, getLogFile());
    }

  protected String getLogNotFoundMessage()
    {
    return LOG_NOT_FOUND_MSG;
    }

  public String getOpeningMsg()
    {
    return OPENING_MSG;
    }
  }
