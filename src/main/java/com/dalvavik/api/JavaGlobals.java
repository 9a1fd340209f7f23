/*
 * Static helpers that share one process-wide Properties object, s_configInfo, which starts empty
 * and is replaced by initialize. initialize parses the configuration string into that object,
 * passes its "jvm-options" value to MemoryMonitor, and then redirects stdout and stderr to the
 * files named by "stdout-file" and "stderr-file". It must run before those parameters are read, or
 * the lookups see the empty initial properties. checkMemory asks MemoryMonitor to clear memory
 * when it is low, and getJVMInfo builds a troubleshooting string from system properties.
 */
package com.dalvavik.api;

import com.dalvavik.util.Utilities;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Properties;

/**
 *
 * Utility methods and variables.
 *
 */

class JavaGlobals {
    /**
     * Constants for redirectOutput -> redirectErr/stdout
     */
    private static final int STDOUT = 1;
    /**
     * STDOUT and STDERR are separate bits (1 and 2), so redirectOutput can OR them into one
     * failure mask; if both streams fail, the mask is 3.
     */
    private static final int STDERR = 2;
    

    /**
     * Answer JVM information.  Helpful information in troubleshooting
     * when used together with displayed memory information.
     *
     * @see #checkMemory
     * 
     */
    static String getJVMInfo() {
        // This stays "" if reading the properties throws, for example a SecurityException from
        // System.getProperty.
        String result = "";
        
        try {
            StringBuffer buf = new StringBuffer();
            // A property that is absent appends the text "null", because StringBuffer.append does
            // so for a null String.
            buf.append(System.getProperty("java.vm.name"));
            buf.append(" -- ");
            buf.append(System.getProperty("java.vm.version"));
            buf.append(" -- ");
            buf.append(System.getProperty("java.vm.vendor"));
            
            result = buf.toString();
        }
        catch ( Throwable th ) {
            // do nothing
        }        
        
        return result;
    }

    /**
     * Check whether there's enough memory to keep Droplets going
     * and release memory (held caches) if necessary.
     *
     * @return whether there's still enough memory after release
     */
    static boolean checkMemory() {
        if (MemoryMonitor.isLowMemory()) {
            MemoryMonitor.clearMemory();
            // Returns false only when memory is still low after clearing.
            return !MemoryMonitor.isLowMemory();
        }
        else {
            return true;
        }
    }

    /**
     * Initialize the application using the provided configuration string
     * (jvm options and err/out redirection)
     */
    static void initialize(String configData) throws InitializationException {
        // Configuration is stored first because the next two steps read parameters from it.
        setConfigInfo(configData);
        MemoryMonitor.readJVMOptions(getConfigParameter("jvm-options"));
        // false means the current streams are replaced without being closed.
        redirectOutput(false);
    }

    /**
     * Get a configuration parameter
     *
     * @return the corresponding parameter value or null
     */
     static String getConfigParameter(String key) {
        // A null key or missing properties returns null, so getProperty is never called with a
        // null key.
        if(key == null || getConfigInfo() == null) {
            return null;
        }
        return getConfigInfo().getProperty(key);
    }

    /**
     * Set or alter a configuration parameter
     */
    static void setConfigParameter(String key, String val) {
        // A null key is ignored silently.
        if(key == null) {
            return;
        }
        getConfigInfo().setProperty(key,val);
    }
    
    static void redirectOutput(boolean closeFirst)
    throws InitializationException
    {
        // Despite its name, this is a bit mask of the streams that failed, not a count.
        int failCount = 0;
    	try {
        	redirectStdout(closeFirst);
    	}
    	catch (IOException ioe) {
    		failCount = failCount | STDOUT;
    	}
    	
    	// stderr is attempted even when stdout failed, so both failures can be reported together.
    	try {
        	redirectStderr(closeFirst);
    	}
    	catch (IOException ioe) {
    		failCount = failCount | STDERR;
    	}

        // With both bits set, the message reads "...redirected: stdout, to file A; stderr, to file
        // B".
        if (failCount > 0) {
            StringBuffer result = new StringBuffer();
            result.append("The following output streams could not ");
            result.append("be redirected: ");
            if ((failCount & STDOUT) > 0) {
                result.append("stdout, to file ");
                result.append(getStdoutFilename());
                result.append("; ");
            }
            if ((failCount & STDERR) > 0) {
                result.append("stderr, to file ");
                result.append(getStderrFilename());
            }
            throw new InitializationException(result.toString());
        }
    }

    private static String getStdoutFilename()
    {
        return getConfigParameter("stdout-file");
    }

    private static String getStderrFilename()
    {
        return getConfigParameter("stderr-file");
    }
    
    private static void redirectStdout(boolean closeFirst)
        throws IOException
    {
        // Redirects only when a non-empty file name is configured; otherwise System.out is left as
        // it is.
        if (getStdoutFilename() != null && 
            ! getStdoutFilename().equals("")) {
            if (closeFirst)  {
                // Close errors are swallowed, so redirection proceeds anyway.
                silentCloseStream(System.out);
            }
            
            // The file is opened in append mode so earlier output is kept, and the PrintStream
            // flushes automatically.
            System.setOut(new PrintStream(new FileOutputStream(
                getStdoutFilename(), true), true));
        }
    }
    
    private static void redirectStderr(boolean closeFirst)
        throws IOException
    {
        // Same rule as stdout: a null or empty "stderr-file" leaves System.err unchanged.
        if (getStderrFilename() != null &&
            ! getStderrFilename().equals("")) {
            if (closeFirst) {
                silentCloseStream(System.err);
            }
            
            // Appends to the file with automatic flushing, as for stdout.
            System.setErr(new PrintStream(new FileOutputStream(
                getStderrFilename(), true), true));
        }
    }

    /**
     * Answers the configuration information property list.
     */
    private static Properties getConfigInfo() {
        return s_configInfo;
    }

    private static void setConfigInfo(Properties props) {
        // Replaces the whole property set; earlier parameters, including those from
        // setConfigParameter, are discarded.
        s_configInfo = props;
    }

    private static void setConfigInfo(String configData) {
        setConfigInfo(Utilities.stringToProperties(configData));
    }
    
    private static void silentCloseStream(OutputStream stream) {
        // Any Throwable from close is ignored so callers never fail on it.
        try {
            stream.close();
        }
        catch (Throwable th) {
            // do nothing
        }
    }

    /** The process configuration information */
    private static Properties s_configInfo = new Properties();    
}
