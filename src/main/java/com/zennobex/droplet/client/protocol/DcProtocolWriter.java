package com.zennobex.droplet.client.protocol;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Writes what the client sends to the server, one message a line. An action is "A", the
 * encryption flag (1 or 0), the component name, the action name and the value, tab separated; the
 * value is the last field and keeps its own tabs, and newlines and backslashes in it are escaped
 * as DcProtocolReader.Escape does.
 */
public class DcProtocolWriter
{
    private PrintStream FOut;

    public DcProtocolWriter()
    {
        this(System.out);
    }

    public DcProtocolWriter(OutputStream out)
    {
        FOut = (out instanceof PrintStream) ? (PrintStream)out : new PrintStream(out, true);
    }

    /**
     * Example: ("plot1","DP","3\t10.0\t4.5",false) writes "A\t0\tplot1\tDP\t3\t10.0\t4.5".
     */
    public void SendAction(String name, String action, String value, boolean encrypted)
    {
        FOut.println("A\t" + (encrypted ? "1" : "0") + "\t" + name + "\t" + action + "\t" + DcProtocolReader.Escape(value, false));
        FOut.flush();
    }
}
