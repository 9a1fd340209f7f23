package com.dalvavik.guidesigner.properties;

/**
 * Represents the <b>forceUseRedirector</b> property.
 */


public class ForceUseRedirectorProperty extends NonGuiBooleanProperty
    {
    // Constructor for the internal object
    protected ForceUseRedirectorProperty()
        { super( Property.FORCE_USE_REDIRECTOR, "setForceUseRedirector", PropertyValueConstants.FORCE_USE_REDIRECTOR_DEFAULT ); }
    }
