package com.dalvavik.util;

/**
 * Process-wide logging front end. All writes are forwarded to a native method.
 */
public class DropletLog
{
   /**
    * Used to write log messages that are for debugging purposes only.
    */
   public static final int DEBUG = 0;

   /**
    * Used to write log messages that are for error purposes only.
    */
   public static final int ERROR = 1;

   /**
    * Used to write log messages that are for informational purposes only.
    */
   public static final int INFO = 2;

   /**
    * Used to write log messages that are for warning purposes only.
    */
   public static final int WARNING = 3;

   /**
    * Get a handle to the Droplet Log object.
    * 
    * @return A handle to the Logging interface.
    */
   public static synchronized DropletLog get()
   {
      // The method is synchronized, so concurrent first calls still create exactly one instance.
      if (s_instance == null)
      {
         s_instance = new DropletLog();
      }

      return s_instance;
   }

   /**
    * Private constructor to ensure that the object is only created via get().
    */
   private DropletLog()
   {
      // empty
   }

   /**
    * Used to write a call to the native Droplet system logs.
    * 
    * @param priority The priority of the message. Used to sort messages. (DropletLog.DEBUG,
    * DropletLog.ERROR, DropletLog.INFO, DropletLog.WARNING)
    * @param tag The tag to label the message with.
    * @param message The message to log.
    */
   private native void NativeWriteToLog(int priority, String tag, String message);

   /**
    * Used to write a call to the native Droplet system logs. Uses the default tag "JavaDroplet".
    * 
    * @param priority The priority of the message. Used to sort messages. (DropletLog.DEBUG,
    * DropletLog.ERROR, DropletLog.INFO, DropletLog.WARNING)
    * @param message The message to log.
    */
   public void write(int priority, String message)
   {
      // Same as the three-argument form with the fixed tag "JavaDroplet".
      write(priority, "JavaDroplet", message);
   }

   /**
    * Used to write a call to the native Droplet system logs.
    * 
    * @param priority The priority of the message. Used to sort messages. (DropletLog.DEBUG,
    * DropletLog.ERROR, DropletLog.INFO, DropletLog.WARNING)
    * @param tag The tag to label the message with.
    * @param message The message to log.
    */
   public void write(int priority, String tag, String message)
   {
      // Priority, tag and message reach the native call unchanged. A priority outside 0 to 3 is
      // not rejected here.
      NativeWriteToLog(priority, tag, message);
   }

   /**
    * The singleton instance.
    */
   private static DropletLog s_instance = null;
}
