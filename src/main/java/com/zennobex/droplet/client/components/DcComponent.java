package com.zennobex.droplet.client.components;

import com.zennobex.droplet.client.DcSingletonManager;
import com.zennobex.droplet.client.protocol.DcProtocolWriter;

import java.awt.Component;

/**
 * Base of the client's components: a named component of a type ("Graph", "LineGraph", ...) that
 * the server drives through SetAttribute and that sends its actions back through the protocol
 * writer.
 */
public abstract class DcComponent
{
    private DcSingletonManager FSingletonManager;
    private DcProtocolWriter FProtocolWriter;
    private String FType;
    private String FName;
    private boolean FTabStop = true;
    private boolean FIsEncrypted = false;

    public DcComponent(DcSingletonManager xSingletonManager, DcProtocolWriter xProtocolWriter, String xType, String xName)
    {
        FSingletonManager = xSingletonManager;
        FProtocolWriter = xProtocolWriter;
        FType = xType;
        FName = xName;
    }

    public abstract Component GetAwtComponent();

    public abstract String GetValue();

    public abstract void SetValue(String xValue);

    public abstract void Output();

    /**
     * Returns false for an attribute the component does not know.
     */
    public abstract boolean SetAttribute(String xAttribute, String xValue);

    public String GetName()
    {
        return FName;
    }

    public DcProtocolWriter GetProtocolWriter()
    {
        return FProtocolWriter;
    }

    public boolean IsEncrypted()
    {
        return FIsEncrypted;
    }

    public void SetTabStop(boolean xTabStop)
    {
        FTabStop = xTabStop;
    }
}
