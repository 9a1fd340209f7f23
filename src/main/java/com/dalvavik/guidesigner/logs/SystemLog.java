/*
 * Reads the system log, kept as one file per day named system plus the date and .log, in a
 * directory taken from the properties. Its single shared instance is reopened whenever the
 * directory changes. The static check validates a directory against the file expected for today.
 */
package com.dalvavik.guidesigner.logs;

import com.dalvavik.utils.PropertiesReader;

import java.awt.Component;

public class SystemLog extends AbstractFileLog
  {
  //---------------------------------------------------------------------------
  // CONSTANTS
  //---------------------------------------------------------------------------
  
  public static final SystemLog LOG = new SystemLog();

  public static final String DISPLAY_NAME = "System Log directory";
  public static final String LOG_NAME = "System Log";
  public static final String OPENING_MSG =  "Opening Droplets system log...";

  private static final String LOG_DIR_KEY = "SystemLogDir";

  private static final String LOG_PREFIX = "system";

  private static final String DIR_NOT_EXIST_WARNING = 
    "This might not be a problem.  If you have not yet run the\n" +
    "Droplets Server, the system log directory will not exist.";

  private static final String FILE_NOT_EXIST_WARNING = 
    "This might not be a problem.  If you have not yet run\n" +
    "the Droplets Server today, the system log directory will\n" +
    "not have a log for today.";

  private static final String LOG_NOT_FOUND_MSG = 
    "Unable to find the current system log.\n\n" +
    "Check in the Configuration Droplets menu to make sure that\n" +
    "you are pointing to the correct directory where the system logs\n" +
    "can be found.\n\n" +
    "If the directory is correct, the problem could be that you have not\n" +
    "run the Droplets Server today so the log has not been created yet.";


  //---------------------------------------------------------------------------
  // STATIC ACCESSORS
  //---------------------------------------------------------------------------

  public static String getLogDir()
    {
    return PropertiesReader.get().getProperty(LOG_DIR_KEY);
    }

  public static void setLogDir(String dir)
    {
    PropertiesReader.get().setProperty(LOG_DIR_KEY, dir);

    // Storing first and then reopening lets open read the new directory back from the properties
    // and replace the cached reader.
    LOG.open();
    }


  public static boolean isValidLogDir(String logDir, Component parent)
    {
    // Built from the current date at the moment of the check, matching what open would look for
    // now.
    String fileName = formatLogFilename(LOG_PREFIX, LOG_EXT);

    return AbstractFileLog.isValidLogDir(logDir, parent, LOG_NAME, 
                                         DIR_NOT_EXIST_WARNING, fileName, 
                                         FILE_NOT_EXIST_WARNING);
    }


  //---------------------------------------------------------------------------
  // CONSTRUCTORS
  //---------------------------------------------------------------------------

  protected SystemLog()
    {
    }


  //---------------------------------------------------------------------------
  // OVERRIDDEN PUBLIC METHODS
  //---------------------------------------------------------------------------

  public void open()
    {
    // Recomputing the dated name on each open is what moves the log to the next day's file; an
    // unchanged name and directory keep the current reader.
    open(getLogDir(), formatLogFilename(LOG_PREFIX, LOG_EXT));
    }

  protected String getLogNotFoundMessage()
    {
    // Shown in place of file content when no file for today is found.
    return LOG_NOT_FOUND_MSG;
    }

  public String getOpeningMsg()
    {
    return OPENING_MSG;
    }
  }
