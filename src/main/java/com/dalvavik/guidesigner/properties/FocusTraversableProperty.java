package com.dalvavik.guidesigner.properties;

/**
 * Represents the <b>focusTraversable</b> property.    This property
 * indicates whether or not the focus can be transfered to this object,
 * or, more precisely, whether or not the component can receive focus
 * when using the Tab key to traverse gui objects on the screen.
 */


public class FocusTraversableProperty extends NonGuiBooleanProperty
    {
    // Constructor for the internal object
    protected FocusTraversableProperty()
        { super( Property.FOCUSTRAVERSABLE, "setFocusTraversable", Boolean.TRUE ); }
    }
