/*
 * Records a method found in parsed source by its whitespace-stripped prototype and by the start
 * and end offsets of its code region. isMethod searches the stripped prototype for a substring, so
 * a search term that still contains whitespace the stripping removes will not match.
 */
package com.dalvavik.guidesigner.generation;

import com.dalvavik.guidesigner.properties.types.StringValue;

public class ParsedMethod
{
    private String m_encodedPrototype;
    private int m_regionStart;
    private int m_regionEnd;

    public ParsedMethod(String methodPrototype, int start, int end)
    {
        if (methodPrototype == null)
        {
            throw new NullPointerException("methodPrototype cannot be null!");
        }
        if (methodPrototype.length() == 0)
        {
            throw new IllegalArgumentException("methodPrototype cannot be blank!");
        }
        // Requires 0 <= start < end, so an empty region such as start 5 and end 5 is rejected.
        if (start < 0 || start >= end)
        {
            throw new IllegalArgumentException(
                "Invalid code region specified, start(" + start +
                "), end(" + end + ")!");
        }

        m_encodedPrototype = StringValue.removeWhiteSpace(methodPrototype);
        m_regionStart = start;
        m_regionEnd = end;
    }

    public boolean isMethod(String searchTerm)
    {
        return m_encodedPrototype.indexOf(searchTerm) != -1;
    }
    public String getEncodedPrototype()
    {
        return m_encodedPrototype;
    }

    public int getStart() { return m_regionStart; }
    public int getEnd() { return m_regionEnd; }
}
