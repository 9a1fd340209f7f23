/*
 * Base checked exception for the designer, plus static helpers that print non-fatal errors to
 * standard error and debug text to standard output. The instance warnUserOfError hands this
 * exception to the Throwable overloads, which pass through to the overload taking a class name,
 * where the report is formatted. Every printing method first checks the shared static
 * s_suppressPrinting flag and prints nothing while it is set, which lets the unit test throw and
 * recover without noise.
 */
package com.dalvavik.guidesigner.exceptions;

import com.dalvavik.guidesigner.CodeGeneration;

public class GuiBaseException extends Exception
{
    //=========================================================================
    // UNIT TESTING
    // When running the unit test, there are several cases where we throw
    // an exception but then resume later.  In those cases, we don't want
    // to print out the exception otherwise it makes it more difficult to
    // determine if the unit test failed or not.  This flag indicates that
    // we are within the unit test and should suppress any output.
    //=========================================================================
    public static boolean s_suppressPrinting = false;

    //=========================================================================
    // PUBLIC
    //=========================================================================
    public GuiBaseException() { }
    public GuiBaseException(String message) { super(message); }

    /**
     * Reports this exception without a stack trace, naming the runtime class of reportingSource.
     */
    public void warnUserOfError(Object reportingSource)
    {
        warnUserOfError(reportingSource, this);
    }

    //=========================================================================
    // STATIC
    //=========================================================================
    public static void warnUserOfError(Object reportingSource,
                                       String message)
    {
        if (s_suppressPrinting)
        {
            return;
        }

        // Prints "NON-FATAL ERROR -- <class> -- <message>"; reportingSource must not be null
        // because its class name is read.
        String outputMessage = "NON-FATAL ERROR -- " +
            reportingSource.getClass().getName() + " -- " + message;
        System.err.println(outputMessage);
    }

    public static void warnUserOfError(Object reportingSource,
                                       Throwable exception)
    {
        warnUserOfError(reportingSource, exception, false/*printTrace*/);
    }

    public static void warnUserOfError(Object reportingSource,
                                       Throwable exception,
                                       boolean printStackTrace)
    {
        warnUserOfError(reportingSource, exception, printStackTrace, null);
    }

    public static void warnUserOfError(Object reportingSource,
                                       Throwable exception,
                                       boolean printStackTrace,
                                       String extraMessage)
    {
        // Turns the source object into its runtime class name so every exception report goes
        // through the single formatter below.
        warnUserOfError(reportingSource.getClass().getName(),
                        exception, printStackTrace, extraMessage);
    }

    /**
     * Builds "EXCEPTION -- <exception class> in <className> -- <message>" followed by NEWLINE,
     * then an optional line "<className> -- <extraMessage>"; a null exception drops the class
     * part.
     */
    public static void warnUserOfError(String className,
                                       Throwable exception,
                                       boolean printStackTrace,
                                       String extraMessage)
    {
        if (s_suppressPrinting)
        {
            return;
        }

        StringBuffer message = new StringBuffer();
        message.append("EXCEPTION -- ");
        if (exception != null)
        {
            message.append(exception.getClass().getName());
            message.append(" in ");
        }
        message.append(className);
        message.append(" -- ");
        // Appending a null String to a StringBuffer writes the text "null", so a missing exception
        // still gives a complete line.
        message.append(exception != null ? exception.getMessage() : null);
        message.append(CodeGeneration.NEWLINE);

        if (extraMessage != null)
        {
            message.append(className);
            message.append(" -- ");
            message.append(extraMessage);
        }

        System.err.println(message.toString());
        if (printStackTrace)
        {
            // With no exception to trace, a throwaway Exception is created here so the caller's
            // current call stack is still printed.
            if (exception == null)
            {
                exception = new Exception(
                    "temp exception to get stack trace");
            }
            exception.printStackTrace(System.err);
        }
    }

    /**
     * Debug text goes to standard output, not standard error, as "DEBUG -- <class> -- <message>",
     * and the same flag silences it.
     */
    public static void printDebugMessage(Object reportingSource,
                                         String message)
    {
        printDebugMessage(reportingSource.getClass().getName(), message);
    }

    public static void printDebugMessage(String className,
                                         String message)
    {
        if (s_suppressPrinting)
        {
            return;
        }

        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append("DEBUG -- ");
        debugMessage.append(className);
        debugMessage.append(" -- ");
        debugMessage.append(message);
        System.out.println(debugMessage.toString());
    }
}
