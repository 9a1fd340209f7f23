/*
 * Declares the local-store boolean property, bound to setLocalStore, with false as its default.
 */
package com.dalvavik.guidesigner.properties;

public class LocalStoreProperty extends NonGuiBooleanProperty
{
    protected LocalStoreProperty()
    {
        super(Property.LOCAL_STORE,
                "setLocalStore",
                Boolean.FALSE);
    }
}
