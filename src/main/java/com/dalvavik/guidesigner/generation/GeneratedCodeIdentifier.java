/*
 * Identifies a piece of generated code by its whitespace-stripped text and can also keep the
 * readable original. Equality, hashing and toString use only the encoded form, so identifiers that
 * differ only in spacing are equal and land on the same map key. An identifier built from a
 * ParsedMethod has no readable text, and GeneratedCodeMap maps such identifiers back to a readable
 * one.
 */
package com.dalvavik.guidesigner.generation;

import com.dalvavik.guidesigner.properties.types.StringValue;

public class GeneratedCodeIdentifier
{
    //=========================================================================
    // INSTANCE MEMBERS
    //=========================================================================
    private String m_encoded;
    private String m_readable;

    //=========================================================================
    // PUBLIC
    //=========================================================================
    public GeneratedCodeIdentifier(String pythonCode)
    {
        this(null, pythonCode);
    }

    public GeneratedCodeIdentifier(String encoded, 
                                   String pythonCode)
    {
        m_encoded = encoded;
        m_readable = pythonCode;

        // The encoded form is derived from the readable text only when the caller supplies none.
        if (m_encoded == null)
        {
            m_encoded = StringValue.removeWhiteSpace(
                m_readable);
        }
    }

    public GeneratedCodeIdentifier(ParsedMethod eventHandler)
    {
        // The readable text stays null, so isReadable is false for identifiers taken from parsed
        // code.
        this(eventHandler.getEncodedPrototype(), null);
    }

    //=========================================================================
    // PROPERTIES
    //=========================================================================
    public final String getEncoded() { return m_encoded; }
    public final String getReadable() { return m_readable; }
    public final boolean isReadable() { return m_readable != null; }

    public final boolean equals(Object oTest)
    {
        if (oTest instanceof GeneratedCodeIdentifier)
        {
            GeneratedCodeIdentifier second = (GeneratedCodeIdentifier)oTest;
            return getEncoded().equals(second.getEncoded());
        }
        else
        {
            // This also compares equal to a String holding the same encoded text, though
            // String.equals never returns true in the reverse direction.
            return getEncoded().equals(oTest);
        }
    }

    public final String toString()
    {
        return getEncoded();
    }

    public final int hashCode()
    {
        return getEncoded().hashCode();
    }
}
