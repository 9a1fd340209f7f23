package com.dalvavik.api;

/**
 * A Checkbox component - a channel wise extension of the java.awt
 * checkbox. Although it is of the java.awt.Checkbox is implemented as
 * a Component, in channels the state of this object is always false or
 * true, no other states are supported.
 *       
 */
public class Checkbox extends Component
{
    public Checkbox( LayoutPlacement lp, String value, Window window )
    {
        super( "C", lp, value, window );
    }

    public boolean isChecked()
    {
        // Only the exact string "1" reads as checked. Any other value reads as unchecked.
        return getValue().equals( "1" );
    }

    public void setChecked( boolean checked )
    {
        setValue( checked ? "1" : "0" );
    }
}
