/*
 * Checked exception for failures while rebuilding a component from constructor arguments read back
 * from code; the ERR_ constants are message texts that callers pass in. Both constructors put the
 * class name first in the message, and the second also reports an expected and a received
 * component type.
 */
package com.dalvavik.guidesigner.exceptions;

import com.dalvavik.guidesigner.ComponentType;

public class ArgumentParsingException extends GuiBaseException
{
    //=========================================================================
    // CONSTANTS
    //=========================================================================
    public static final String ERR_RESTORING_STATE =
        "Cannot restore state from a different component type.";

    public static final String ERR_LAYOUTPLACEMENT_NOT_SUPPORTED =
        "This component does not take a LayoutPlacement object.";
    public static final String ERR_BAD_LAYOUTPLACEMENT =
        "Constructor expects a LayoutPlacement object.";
    public static final String ERR_BAD_LAYOUTPLACEMENT_ARGS =
        "Invalid LayoutPlacement arguments.";
    public static final String ERR_RESTORING_VALUE_PROP =
        "Constructor expects a string value but received a new object.";
    public static final String ERR_RESTORING_PARENT_WINDOW =
        "Constructor expects a pointer to the parent window but received a new object.";
    public static final String ERR_MAINPANEL =
        "The main panel does not get constructed in code.";
    public static final String ERR_UNIT_TEST =
        "Running in unit test, this method should not have been called.";
    public static final String ERR_INVALID_CONSTRUCTOR_ARGS =
        "The arguments passed into the constructor are invalid.";

    public static final String ERR_RESTORING_PROP =
        "Constructor expects a property that was not set.";

    //=========================================================================
    // PUBLIC
    //=========================================================================
    public ArgumentParsingException(ComponentType type, String message)
    {
        // The type is concatenated through its string conversion: type T with message m gives
        // "ArgumentParsingException -- T -- m".
        super("ArgumentParsingException -- " + type + " -- " + message);
    }

    /**
     * Used when the restored component type does not match the original; both types have getName
     * called on them, so a null argument throws NullPointerException before the message is built.
     */
    public ArgumentParsingException(ComponentType originalType,
                                    ComponentType restoredType,
                                    String message)
    {
        super("ArgumentParsingException -- Invalid component type " +
            "(expected=" + originalType.getName() +
            ", received=" + restoredType.getName() + ").  " + message);
    }
}
