/*
 * Declares the keys-enabled boolean property, bound to setKeysEnabled, with false as its default.
 */
package com.dalvavik.guidesigner.properties;

public class KeysEnabledProperty extends NonGuiBooleanProperty
{
    protected KeysEnabledProperty()
    {
        super(Property.KEYS_ENABLED,
                "setKeysEnabled",
                Boolean.FALSE);
    }
}
