/*
 * Static helpers forward log messages to the shared DropletLog instance, tagging each with a fixed
 * integer entry type per level; the two-argument overloads also pass an entry string along
 * unchanged.
 */
package com.dalvavik.api.util;

import com.dalvavik.util.DropletLog;

/**
 * Provides access to an application log file.
 */
public class Log
{
    private Log()
    {
	// private constructor prevents direct instantiation
    }

    // entry types passed to DropletLog: 0 debug, 1 error, 2 info, 3 warning

    public static void debug( String message )
    {
	// The instance is looked up on every call rather than held in a field.
	DropletLog.get().write( 0, message );
    }

    public static void debug( String entry, String message )
    {
	DropletLog.get().write( 0, entry, message );
    }

    public static void error( String message )
    {
	DropletLog.get().write( 1, message );
    }

    public static void error( String entry, String message )
    {
	DropletLog.get().write( 1, entry, message );
    }

    public static void info( String message )
    {
	DropletLog.get().write( 2, message );
    }

    public static void info( String entry, String message )
    {
	DropletLog.get().write( 2, entry, message );
    }

    public static void warning( String message )
    {
	DropletLog.get().write( 3, message );
    }

    /**
     * Type 3 here matches the warning code in the list above.
     */
    public static void warning( String entry, String message )
    {
	DropletLog.get().write( 3, entry, message );
    }
}
