/*
 * Servlet output stream that collects every written byte in memory, to be read back as bytes or as
 * text.
 */
package com.dalvavik.apix.servlet;

import java.io.ByteArrayOutputStream;

import javax.servlet.ServletOutputStream;

public class DropletsServletOutputStream extends ServletOutputStream {
    private ByteArrayOutputStream m_out = new ByteArrayOutputStream();

    public void write(int b) {
        m_out.write(b);
    }    

    public String toString() {
        // Decodes using the platform default charset.
        return m_out.toString();
    }

    public byte[] toByteArray() {
        return m_out.toByteArray();
    }
}
