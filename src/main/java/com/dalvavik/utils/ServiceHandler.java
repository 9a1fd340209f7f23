package com.dalvavik.utils;

import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.properties.types.StringValue;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Utilities for starting and stopping the services.
 */
public class ServiceHandler
{
  /** Display name for service */
  public static final String DISPLAY_NAME = "Droplets Service exe";

  /** maximum number of retries for startService or stopService */
  protected static final int MAX_TRIES_TO_START_STOP = 10;

  /** # millis between retries for startService or stopService */
  protected static final int MILLIS_TO_SLEEP = 500;

  /** Property key in <code>PropertiesReader</code> */
  private static final String KEY_FOR_SERVER = "ServerExe";

  /** Help in error messages */
  private static final String CONFIG_INFO =
    "\n\nPlease verify that your configuration is correct.  " +
    "Go to the Droplets\nconfiguration menu and make sure the " +
    "Droplets Server exe is pointing to\nthe correct location.";
  private static final String CANNOT_FIND_DROPLET_SERVER_MSG =
    "Your request could not be completed because the Droplets "
    + "Server was not found." + CONFIG_INFO;

  /** Command-line options */
  private static final String START_OPTION = " -start";
  /**
   * The options start with a space because they are appended directly to the quoted exe path to
   * form the command line shown in errors; the command runs with the exe and the trimmed option.
   */
  private static final String STOP_OPTION = " -stop";
  private static final String STATE_OPTION = " -state";

  /** Return codes that indicate started and stopped */
  private static final String START_RC = "<4>";
  /**
   * These markers are matched anywhere in the joined output of the state command, not as the whole
   * output.
   */
  private static final String STOP_RC = "<1>";

  /** Status codes */
  protected static final int STATUS_INDETERMINATE = 0;
  /**
   * These share their digit with START_RC and STOP_RC. checkDone stores one of them once the
   * matching marker is seen.
   */
  protected static final int STATUS_RUNNING = 4;
  protected static final int STATUS_STOPPED = 1;

  /** Status messages for use by a client */
  protected static final String MSG_START = "Starting Droplets Service...";
  protected static final String MSG_STOP = "Stopping Droplets Service...";
  protected static final String MSG_STATUS = "Querying Droplets Service status...";

  /** Error messages */
  private static final String ERR_DIALOG_TITLE = "Droplets Service";
  private static final String ERR_STARTING =
    "Unable to start Droplets Service." + CONFIG_INFO;
  private static final String ERR_STOPPING =
    "Unable to stop Droplets Service." + CONFIG_INFO;
  private static final String ERR_PROCESS_STATUS =
    "Error waiting for status on process.\n";
  private static final String ERR_READING_STREAM =
    "Error while reading the input stream.\n";

  /** Executable for the Droplet Service */
  private String m_dropletExe = null;

  /** One of the STATUS_ constants */
  private int m_status = STATUS_INDETERMINATE;

  /** Process for executing start, stop, or state */
  private Process m_process = null;

  /**
   * Gets the server exe and quotes the filename.
   * Puts result in private var m_dropletExe.
   * @return false if the server exe is invalid, true otherwise
   */
  private boolean getServerExe()
  {
    m_dropletExe = getServiceExe();
    // The check runs on the raw path and quoting happens only afterwards. m_dropletExe is left
    // null when the file fails the check.
    if (!FileSystemUtilities.verifyFile(m_dropletExe))
    {
      m_dropletExe = null;
      return false;
    }
    
    m_dropletExe = StringValue.quoteString(m_dropletExe);

    return true;
  }

  /**
   * Call this to start the droplet service.
   * @return the messages describing the outcome of the operation.
   */
  public String serviceStart()
  {
    StringBuffer sb = new StringBuffer();
    // The start command's own process is not waited on. checkDone judges success by polling with
    // separate state commands.
    Process process = serviceCmd(sb, START_OPTION, MSG_START);
    if (process != null)
      checkDone(sb, START_RC, STATUS_RUNNING, ERR_STARTING);
    else
      sb.append(ERR_STARTING);
    
    return sb.toString();
  }

  /**
   * Call this to stop the droplet service.
   * @return the messages describing the outcome of the operation.
   */
  public String serviceStop()
  {
    StringBuffer sb = new StringBuffer();
    Process process = serviceCmd(sb, STOP_OPTION, MSG_STOP);
    if (process != null)
      checkDone(sb, STOP_RC, STATUS_STOPPED, ERR_STOPPING);
    else
      sb.append(ERR_STOPPING);

    return sb.toString();
  }

  /**
   * Call this to query the droplet service state.  This returns
   * the raw result on success, <code>null</code> on failure.
   * A "started" return code is <i>&lt;4&gt;</i>, and a "stopped"
   * return code is <i>&lt;1&gt;</i>.
   * @return the result of the query command,
   * <strong>null</strong> if the query fails.
   */
  private String serviceState(StringBuffer sb)
  {
    Process process = serviceCmd(sb, STATE_OPTION, null);
    if (process == null)
    {
      sb.append(ERR_PROCESS_STATUS);
      return null;
    }

    try
    {
      // Wait for the query to finish before reading its output. If interrupted, the error is noted
      // but the output is still read.
      process.waitFor();
    }
    catch (InterruptedException ie)
    {
      sb.append(ERR_PROCESS_STATUS);
      sb.append(ie.getMessage() + "\n");
    }

    // An empty string, not null, comes back when the command prints nothing, and isStarted and
    // isStopped then return false. Null means only that the command could not be launched.
    String state = readStreamLine(sb, process.getInputStream());
    FileSystemUtilities.safeCloseStream(process.getOutputStream());
    FileSystemUtilities.safeCloseStream(process.getErrorStream());

    writeDebugMessage(state);

    return state;
  }

  /** Reads all lines of the stream into one string */
  private String readStreamLine(StringBuffer sb, InputStream is)
  {
    StringBuffer result = new StringBuffer();
    try
    {
      BufferedReader bufIn = new BufferedReader(new InputStreamReader(is));
      // Line breaks are dropped, so "a" and "b" on two lines become "ab". On an IOException the
      // lines read so far are still returned.
      String line = bufIn.readLine();
      while (line != null)
      {
        result.append(line);
        line = bufIn.readLine();
      }
    }
    catch (IOException ioe)
    {
      GuiBaseException.warnUserOfError(this, ioe, false, ERR_READING_STREAM);
    }
    finally
    {
      FileSystemUtilities.safeCloseStream(is);
    }
    return result.toString();
  }

  /**
   * Use this to determine if the service has been started.
   * @param sb <code>StringBuffer</code> for passing one or more messages back to the caller.
   * Allows the user to see the error messages.
   * @return <strong>true</strong> if the service is started,
   * <strong>false</strong> if not.
   */
  public boolean isStarted(StringBuffer sb)
  {
    String state = serviceState(sb);
    if (state == null)
      return false;
    return (state.indexOf(START_RC) != -1);
  }

  /**
   * Use this to determine if the service has been stopped.
   * @param sb <code>StringBuffer</code> for passing one or more messages back to the caller.
   * Allows the user to see the error messages.
   * @return <strong>true</strong> if the service is stopped,
   * <strong>false</strong> if not.
   */
  public boolean isStopped(StringBuffer sb)
  {
    String state = serviceState(sb);
    if (state == null)
      return false;
    return (state.indexOf(STOP_RC) != -1);
  }

  /** Call this after starting or stopping to see if we're ready */
  private void checkDone(StringBuffer sb, String compareTo, int expectedStatus, String errorMess)
  {
    boolean error = false;

    // One query, then up to nine more, each after a 500 ms sleep: about 4.5 s of sleeping before
    // giving up. A query that cannot be launched ends the wait at once.
    String state = serviceState(sb);

    if (state == null)
    {
      error = true;
    } else
    {
      int tries = 0;
      while (state.indexOf(compareTo) == -1)
      {
        tries++;
        if (tries >= MAX_TRIES_TO_START_STOP)
        {
          error = true;
          break;
        }
        
        sleep(MILLIS_TO_SLEEP);
        state = serviceState(sb);
        if (state == null)
        {
          error = true;
          break;
        }
      }
    }

    // On success the caller gets the raw state output. On failure it gets only the error text,
    // after any messages serviceState already appended.
    if (error)
    {
      sb.append(errorMess);
      m_status = STATUS_INDETERMINATE;
    }
    else
    {
      sb.append(state);
      m_status = expectedStatus;
    }
  }

  /** Common code for calling Droplet Server */
  private Process serviceCmd(StringBuffer sb, String command, String displayMessage)
  {
    // Null is returned when the exe is missing or exec fails, and callers treat that as failure.
    Process showServerChildProcess = null;

    // alert the user if we can't make the call
    if (!getServerExe())
    {
      sb.append(CANNOT_FIND_DROPLET_SERVER_MSG);
      m_process = null;
    }
    else
    {
      String dropletService = m_dropletExe + command;

      try
      {
        showServerChildProcess = Runtime.getRuntime().exec(
          new String[] {StringValue.unQuoteString(m_dropletExe), command.trim()});
        // m_process holds the most recently launched process, or null after a failed launch.
        m_process = showServerChildProcess;

        // State queries pass null, so polling adds no repeated status text.
        if (displayMessage != null)
          sb.append(displayMessage);

      }
      catch (IOException ex)
      {
        m_process = null;
        GuiBaseException.warnUserOfError(this, ex, false, dropletService);
      }
    }
    return showServerChildProcess;
  }

  /** Just a wrapper to sleeping */
  public static boolean sleep(int time)
  {
    try
    {
      // An interrupt ends the sleep early and returns false. Thread.sleep clears the thread's
      // interrupted status when it throws.
      Thread.sleep(time);
      return true;
    } catch (InterruptedException ie)
    {
      return false;
    }
  }

  /** Allows the calling method to get the current status of the service */
  protected int getStatus()
  {
    // m_status changes only in checkDone. It reflects the last start or stop, not isStarted or
    // isStopped queries.
    return m_status;
  }

  /**
   * Gets the service exe.
   * @return <strong>String</strong> path to DropletsServer.
   */
  public static String getServiceExe()
  {
    return PropertiesReader.get().getProperty(KEY_FOR_SERVER);
  }

  /**
   * Sets the service exe.
   * @param path <code>String</code> path to set.
   */
  public static void setServiceExe(String path)
  {
    PropertiesReader.get().setProperty(KEY_FOR_SERVER, path);
  }

  /**
   * Returns true if argument is an existing exe.  If not, informs
   * user with a dialog.
   * @param dropletsService The exe to verify
   * @param owner The parent component
   * @return true if the exe exists
   */
  public static boolean isValidServiceExe(
    String dropletsService,
    Component owner)
  {
    return FileSystemUtilities.isValidFile(
      dropletsService,
      true, /* is an exe */
      owner,
      ERR_DIALOG_TITLE,
      null);
  }

  /** Writes a debug message if enabled */
  private void writeDebugMessage(String message)
  {
    if (ProjectInfo.isServiceHandlerDebugMessageEnabled())
      GuiBaseException.printDebugMessage(this, message);
  }

}
