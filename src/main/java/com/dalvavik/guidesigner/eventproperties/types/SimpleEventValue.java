/*
 * Describes an event property value whose handler is a single named stub method, and turns a stub
 * name into code through CodeGeneration. It keeps the listener name, listener method and event
 * type given to the constructor. generateStubDefinition builds the handler declaration from a name
 * passed in, while generateAnonymousClass reads the designer's current stub name through get and
 * wraps it in an anonymous listener class stub. In both, a null or empty name gives an empty
 * string, so callers can append the result without checking. Values parsed back from code must be
 * valid Java names; object expressions are always rejected.
 */
package com.dalvavik.guidesigner.eventproperties.types;

import com.dalvavik.guidesigner.CodeGeneration;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.eventproperties.EventProperty;
import com.dalvavik.guidesigner.eventproperties.EventPropertyValue;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.properties.NameProperty;

public abstract class SimpleEventValue extends EventPropertyValue
{
    /**
     * These three strings are set once by the constructor and only read afterwards;
     * m_listenerEvent is used by both generators, while the other two are used only for the
     * anonymous class stub.
     */
    private String m_listenerName;
    private String m_listenerMethod;
    private String m_listenerEvent;

    //=========================================================================
    // OVERRIDES FROM EventPropertyValue
    //=========================================================================
    public String generateStubDefinition(String value)
    {
        String code = "";

        // Null and empty both mean no handler is assigned, so the empty string is returned instead
        // of a declaration.
        if (value == null ||
            value.length() <= 0)
        {
            // no event to handle
        }
        else
        {
            code = CodeGeneration.generateEventStubDeclaration(
                value, m_listenerEvent);
        }

        return code;
    }

    //=========================================================================
    // OVERRIDES FROM EventPropertyValue
    //=========================================================================

    public String generateAnonymousClass(ComponentDesigner designer)
    {
        String code = "";

        String stubName = get(designer);
        if (stubName == null ||
            stubName.length() <= 0)
        {
            // no event to handle
        }
        else
        {
            code = CodeGeneration.generateAnonymousClassStub(
                m_listenerName, m_listenerMethod, m_listenerEvent,
                stubName);
        }

        return code;
    }

    /**
     * An object built in code is never acceptable here because the stub is referred to by name, so
     * this always throws ERR_OBJECT_SHOULD_BE_CONSTANT with an empty default value.
     */
    public String validateObjectFromCode(String stubName, String[] stubParams)
        throws InvalidPropertyValueException
    {
        throw new InvalidPropertyValueException(
            InvalidPropertyValueException.ERR_OBJECT_SHOULD_BE_CONSTANT, "");
    }

    /**
     * Returns the name unchanged when NameProperty accepts it as a Java name; otherwise throws
     * ERR_INVALID_CONSTANT with an empty default value.
     */
    public String validateStringFromCode(String stubName)
        throws InvalidPropertyValueException
    {
        // make sure the value is a valid Java name
        if (NameProperty.isValidJavaName(stubName))
        {
            return stubName;
        }
        throw new InvalidPropertyValueException(
            InvalidPropertyValueException.ERR_INVALID_CONSTANT, "");
    }

    //=========================================================================
    // PROTECTED
    //=========================================================================
    protected SimpleEventValue(EventProperty ownerProperty,
                               String listenerName,
                               String eventName,
                               String methodName,
                               String listenerEvent,
                               String defaultStubName)
    {
        // The event name and default stub name go to the base class; the listener details stay
        // here because only the code generators in this class read them.
        super(ownerProperty, eventName, defaultStubName);

        m_listenerName = listenerName;
        m_listenerMethod = methodName;
        m_listenerEvent = listenerEvent;
    }
}
