/*
 * Provides the shared machinery for reading a log file that may not exist yet. A subclass's open
 * supplies a directory and file name, which are only recorded at that point. The file itself is
 * located lazily by getFilename or getBufferedReader, which poll for it for a while and then hand
 * out one cached reader. close discards the reader and the located file but keeps the recorded
 * names, so the next read locates the file again. When no file is found, the reader yields the
 * subclass's not-found message instead of file content.
 */
package com.dalvavik.guidesigner.logs;

import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.properties.types.StringValue;
import com.dalvavik.utils.FileSystemUtilities;
import com.dalvavik.utils.ServiceHandler;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AbstractFileLog implements AbstractLog
  {
  //---------------------------------------------------------------------------
  // CONSTANTS & ATTRIBUTES
  //---------------------------------------------------------------------------

  protected static final int MAX_TRIES_FOR_LOG_FILE = 10;
  /**
   * The lookup waits at most MAX_TRIES_FOR_LOG_FILE times this interval, here 10 × 500, before
   * giving up on a missing file.
   */
  protected static final int TIME_BETWEEN_TRIES = 500;

  protected static final String LOG_EXT = ".log";
  protected static final String TXT_EXT = ".txt";

  /**
   * Shared by every caller of getBufferedReader until close resets it, so callers share one read
   * position rather than each getting a fresh stream.
   */
  private BufferedReader  m_reader    = null;
  private File            m_logFile   = null;

  /**
   * Set only by open and kept across close; getLogFile builds the file from these two.
   */
  private String          m_initDir   = null;
  private String          m_initName  = null;


  //---------------------------------------------------------------------------
  // ABSTRACT METHODS
  //---------------------------------------------------------------------------

  protected abstract String getLogNotFoundMessage();


  //---------------------------------------------------------------------------
  // PUBLIC METHODS
  //---------------------------------------------------------------------------

  protected synchronized void open(String dir, String name)
    {
    // A non-null m_logFile means the file was already found for these same names, so the current
    // reader and its position are kept. If the file was never found, the same names still fall
    // through and drop the not-found reader, so the next read looks again.
    if ((m_logFile != null) &&
        StringValue.areEqual(m_initDir, dir) &&
        StringValue.areEqual(m_initName, name))
      {
      return;
      }

    // Must run before the new names are stored, so the old reader is closed and m_logFile is
    // cleared, forcing getLogFile to build the file from the new names.
    close();

    m_initDir = dir;
    m_initName = name;
    }

  private synchronized void getLogFile()
    {
    // A file already found is reused only while it still exists; if it was deleted, it is looked
    // up again.
    if ((m_logFile != null) && m_logFile.exists())
      {
      return;
      }

    // With a null directory, java.io.File treats the name as the whole path, which is how the
    // single-file logs are located.
    m_logFile = (m_initName == null) ? null : new File(m_initDir, m_initName);
    if (m_logFile == null)
      {
      return;
      }

    int tries = 0;
    // Polls for a file that may be created shortly, waiting once per failed check, so an absent
    // file blocks this synchronized call for up to ten waits.
    while (!m_logFile.exists() && tries < MAX_TRIES_FOR_LOG_FILE)
      {
      ServiceHandler.sleep(TIME_BETWEEN_TRIES);
      tries++;
      }

    if (!m_logFile.exists())
      {
      // Null tells callers that nothing was found; the next call starts a new round of polling.
      m_logFile = null;
      }
    }


  public String getFilename()
    {
    // Runs the same lookup and wait as reading, so the path reflects the file found now; m_logFile
    // may still be null here when nothing was found.
    getLogFile();
    return FileSystemUtilities.getSafeCanonicalPath(m_logFile);
    }


  public synchronized BufferedReader getBufferedReader()
    {
    // Once a reader exists, whether on the file or on the message, it is returned as is until
    // close or an open with different names. A message reader is not replaced by the file if the
    // file appears later.
    if (m_reader == null)
      {
      getLogFile();

      if (m_logFile != null)
        {
        try
          {
          m_reader = new BufferedReader(new FileReader(m_logFile));
          }
        catch (FileNotFoundException e)
          {
          // The failure is reported and m_reader stays null, which falls through to the message
          // reader below.
          GuiBaseException.warnUserOfError(this, e, false, 
                                  "Log file could not be opened for reading.");
          }
        }

      // Guarantees a non-null result: when the file is missing or unreadable, the caller reads the
      // subclass's explanation instead of file content.
      if (m_reader == null)
        {
        m_reader = new BufferedReader(new StringReader(
                                          getLogNotFoundMessage()));
        }
      }

    return m_reader;
    }


  protected synchronized void close()
    {
    if (m_reader != null)
      {
      try
        {
        m_reader.close();
        }
      catch (IOException e)
        {
        // A failed close is only reported; the fields are still cleared below, so the next read
        // starts over.
        GuiBaseException.warnUserOfError(this, e, false, 
                                  "Could not close log file reader!");
        }
      }

    // m_initDir and m_initName are left alone, so a later read rebuilds the same file.
    m_logFile = null;
    m_reader = null;
    }


  protected void finalize()
    throws Throwable
    {
    // Releases the file reader if this log is garbage collected while still open.
    close();
    super.finalize();
    }


  //---------------------------------------------------------------------------
  // INTERNAL METHODS
  //---------------------------------------------------------------------------

  protected static String formatLogFilename(String prefix, String extension)
    {
    // format: <prefix>yyyyMMdd<extension>
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
    // Uses the current day in the default time zone, so the name changes at local midnight. For
    // prefix access and .log, the result is access, then eight date digits, then .log.
    String currentDate = dateFormatter.format(new Date());

    StringBuffer logFilenameBuf = new StringBuffer();
    logFilenameBuf.append(prefix).append(currentDate).append(extension);
    return logFilenameBuf.toString();
    }


  public static boolean isValidLogDir(String logDir, Component parent,
                                      String logName, String dirWarning,
                                      String fileName, String fileWarning)
    {
    // Passes the arguments straight through; the two false flags and the warning texts are
    // interpreted by FileSystemUtilities.
    return FileSystemUtilities.isValidDir(logDir, false, fileName, false,
                                          parent, logName, dirWarning,
                                          fileWarning);
    }


  public static boolean isValidLogFile(String logFile, Component parent,
                                       String logName, String fileWarning)
    {
    // Same pass-through as isValidLogDir, but for a single file path rather than a directory plus
    // an expected file name.
    return FileSystemUtilities.isValidFile(logFile, false, parent, logName,
                                           fileWarning);
    }
  }
