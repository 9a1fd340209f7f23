/*
 * Describes a region of source text bounded by start and stop marker strings, and writes each
 * component's generated code into an output stream. isStart and isStop test a line for a marker by
 * substring search. generate(OutputStream, ...) walks the component list and calls the
 * per-component generate, which subclasses can override; this version returns an empty string, so
 * nothing is written.
 */
package com.dalvavik.guidesigner.generation;

import com.dalvavik.guidesigner.ComponentsList;
import com.dalvavik.guidesigner.DesignComponentI;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

public class CodeGenerationRegion
{
    //=========================================================================
    // PRIVATE MEMBER VARIABLES
    //=========================================================================
    private String m_startMarker;
    private String m_stopMarker;

    //=========================================================================
    // PUBLIC INTERFACE
    //=========================================================================
    public CodeGenerationRegion(String startMarker, String stopMarker)
    {
        m_startMarker = startMarker;
        m_stopMarker = stopMarker;
    }

    /**
     * This is a substring match, so a marker anywhere in the line counts; a null line throws
     * NullPointerException.
     */
    public boolean isStart(String code) { return code.indexOf(m_startMarker) != -1; }
    public boolean isStop(String code) { return code.indexOf(m_stopMarker) != -1; }
    public String getStopMarker() { return m_stopMarker; }

    public void generate(OutputStream out, ComponentsList componentsList)
        throws IOException
    {
        // loop through all the components generating the code
        for (Iterator it = componentsList.iterator(); it.hasNext();)
        {
            DesignComponentI component = (DesignComponentI)it.next();
            String componentCode = generate(component);
            // Null and empty results are skipped, so components without code add nothing to the
            // stream.
            if (componentCode != null &&
                componentCode.length() > 0)
            {
                // getBytes encodes with the platform default charset.
                out.write(componentCode.getBytes());
            }
        }
    }

    public String generate(DesignComponentI component)
        throws IOException
    {
        return "";
    }
}
