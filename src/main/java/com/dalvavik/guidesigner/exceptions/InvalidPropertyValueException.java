/*
 * Thrown when a property value fails validation. Along with a message, usually one of the ERR_
 * texts, it carries a default value that the catching code can read back through getDefaultValue.
 * The validators in SimpleEventValue pass an empty string as that default.
 */
package com.dalvavik.guidesigner.exceptions;

public class InvalidPropertyValueException extends GuiBaseException
{
    //=========================================================================
    // CONSTANTS
    //=========================================================================
    public static final String ERR_OBJECT_SHOULD_BE_CONSTANT =
        "A new object was set where a constant was expected.";
    public static final String ERR_CONSTANT_SHOULD_BE_OBJECT =
        "A constant was set where a new object was expected.";
    public static final String ERR_INVALID_CONSTANT =
        "An invalid constant value was received.";
    public static final String ERR_INVALID_OBJECT_TYPE =
        "Invalid object type was received.";
    public static final String ERR_NO_SET_COMMAND =
        "This property does not have a command to be set.";
    public static final String ERR_SHOULD_NOT_BE_CALLED_IN_UNIT_TEST =
        "THIS FEATURE IS NOT BEING USED IN THE UNIT TEST!";
    public static final String ERR_DONT_KNOW_HOW_TO_VALIDATE =
        "Unable to validate this property does.";

    //=========================================================================
    // PRIVATE MEMBERS
    //=========================================================================
    private String m_defaultValue;

    //=========================================================================
    // PUBLIC
    //=========================================================================
    public InvalidPropertyValueException(String message, String defaultValue)
    {
        super(message);
        // Kept as given, including null, and returned unchanged by getDefaultValue.
        m_defaultValue = defaultValue;
    }

    public String getDefaultValue() { return m_defaultValue; }
}
