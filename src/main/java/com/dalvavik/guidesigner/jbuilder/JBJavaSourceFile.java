/*
 * Exposes a JBuilder Java file node to the designer as a readable and writable source file,
 * writing through the open editor buffer when there is one and through the node otherwise.
 */
package com.dalvavik.guidesigner.jbuilder;

import com.borland.jbuilder.node.JavaFileNode;
import com.borland.primetime.vfs.Buffer;
import com.dalvavik.guidesigner.DesignerRestorer;
import com.dalvavik.guidesigner.DropletsGuiDesigner;
import com.dalvavik.utils.JavaSourceFileI;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Java source file of a Droplets window.
 */
public class JBJavaSourceFile implements JavaSourceFileI
{
    private JavaFileNode m_javaFileNode;

    public JBJavaSourceFile(JavaFileNode javaFileNode)
    {
        m_javaFileNode = javaFileNode;
    }

    public String getFileDisplayName() throws IOException
    {
        return m_javaFileNode.getDisplayName();
    }

    public OutputStream getOutputStream() throws IOException
    {
        // Writing to the buffer puts generated code into the open editor; only without a buffer
        // does it go to the node's own stream.
        Buffer buffer = m_javaFileNode.getBuffer();
        if(buffer != null)
        {
            return buffer.getOutputStream();
        }
        else
        {
            return m_javaFileNode.getOutputStream();
        }
    }

    public InputStream getInputStream() throws IOException
    {
        return m_javaFileNode.getInputStream();
    }

    /**
     * The restorer reads this file into the designer that asks.
     */
    public DesignerRestorer createDesignerRestorer(DropletsGuiDesigner guiDesigner)
    {
        // The restorer is bound to this file's node so parsing reads this file rather than the
        // browser's active node.
        return new JBDesignerRestorer(guiDesigner, m_javaFileNode);
    }

    public void setModified(boolean ismodified) throws IOException
    {
        // Without a buffer the modified flag is left unchanged.
        Buffer buffer = m_javaFileNode.getBuffer();
        if(buffer != null)
        {
            buffer.setModified(ismodified);
        }
    }

    public void save() throws IOException
    {
        m_javaFileNode.save();
    }
}
