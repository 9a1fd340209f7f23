/*
 * Pairs an event handler's old and new stub names with the event value that generates their method
 * declarations, so the handler that existed can be compared with the one that should exist.
 * Prototypes are built lazily through generateStubDefinition and cached in fields. An empty name
 * means no handler. The mark is one-way: once set, nothing in this class clears it.
 */
package com.dalvavik.guidesigner.generation;

import com.dalvavik.guidesigner.BaseProperty;
import com.dalvavik.guidesigner.eventproperties.EventPropertyValue;
import com.dalvavik.guidesigner.properties.types.StringValue;

public class EventHandlerStub
{
    private String m_oldName;
    private String m_oldEncodedPrototype = null;
    private String m_oldPrototype = null;

    private String m_newName;
    private String m_newPrototype = null;

    private BaseProperty m_stubType;
    private EventPropertyValue m_generator;
    private boolean m_mark = false;

    public EventHandlerStub(String oldName, 
                            String newName, 
                            EventPropertyValue generator)
    {    	
        // All three arguments are required because equals, hashCode and the lazy getters
        // dereference them without checks.
        if (oldName == null)
        {
            throw new NullPointerException("oldValue must not be null!");
        }
        if (newName == null)
        {
            throw new NullPointerException("newValue must not be null!");
        }
        if (generator == null)
        {
            throw new NullPointerException("generator must not be null!"); 
        }

        m_oldName = oldName;
        m_newName = newName;
        m_generator = generator;
        m_stubType = m_generator.getBaseProperty();
    }

    /**
     * An empty name, never null after construction, means there is no handler.
     */
    public boolean shouldHaveHandler() { return m_newName.length() > 0; }
    public boolean hadHandler()        { return m_oldName.length() > 0; }

    public String getEncodedOldPrototype()
    {
        if (m_oldEncodedPrototype == null)
        {
            // Computed once with the same whitespace stripping that ParsedMethod applies, so the
            // two encoded prototypes can be compared as strings.
            m_oldEncodedPrototype = StringValue.removeWhiteSpace(getOldPrototype());
        }
        return m_oldEncodedPrototype;
    }

    public String getOldPrototype()
    {
        if (m_oldPrototype == null)
        {
            // Only a non-null result is cached; a generator returning null would be called again
            // on each request.
            m_oldPrototype = m_generator.generateStubDefinition(m_oldName);
        }
        return m_oldPrototype;
    }

    public String getNewPrototype()
    {
        if (m_newPrototype == null)
        {
            m_newPrototype = m_generator.generateStubDefinition(m_newName);
        }
        return m_newPrototype;
    }

    public boolean isMarked()
    {
        return m_mark;
    }

    public void setMark()
    {
        m_mark = true;
    }

    public boolean equals(Object toTest)
    {
        if (!(toTest instanceof EventHandlerStub))
        {
            return false;
        }

        EventHandlerStub oTest = (EventHandlerStub)toTest;
        // The generator is compared by reference, so two stubs with equal names but different
        // generator instances are not equal.
        return m_oldName.equals(oTest.m_oldName) &&
            m_newName.equals(oTest.m_newName) &&
            m_generator == oTest.m_generator;
    }

    public int hashCode()
    {
        // Combines both name hashes with the generator's identity hash, which matches the
        // reference comparison in equals.
        int result = m_oldName.hashCode();
        result = 31 * result + m_newName.hashCode();
        result = 31 * result + System.identityHashCode(m_generator);
        return result;
    }
}
