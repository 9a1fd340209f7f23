package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;

/**
 * Represents the <b>focusColor</b> property.  This property is
 * used to set the focus color of the component.
 */


public class FocusColorProperty extends NonGuiColorProperty
    {
    // Constructor for the internal object
    protected FocusColorProperty()
        {
        // The focus color never inherits from the parent, and default checking is turned on for
        // it.
        super( Property.FOCUS_COLOR, "setFocusColor" );
        setCheckForDefaultValues( true );
        }


    /**
     * Returns true if the given component inherits its color from its parent.
     */
    protected boolean getComponentInheritsColor( ComponentDesigner designer )
        { return false; }
    }
