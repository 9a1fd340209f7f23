/*
 * Non-gui boolean for password mode, generated as setPasswordMode and false by default.
 */
package com.dalvavik.guidesigner.properties;

public class PasswordModeProperty
    extends NonGuiBooleanProperty
{
    protected PasswordModeProperty()
    {
        super(
            Property.PASSWORD_MODE,
            "setPasswordMode",
            Boolean.FALSE);
    }
}
