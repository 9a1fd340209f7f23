package com.dalvavik.api;

import com.dalvavik.api.event.ClickListener;

/**
 * A Button component - the channel wise partner of java.awt.button.
 *
 */
public class Button extends Component implements Clickable
{
    private String m_actionCommand;
    private ClickableSupport m_clickSupport = new ClickableSupport( this );

    public Button( LayoutPlacement lp, String label, Window window )
    {
        super( "B", lp, label, window );
    }

    /**
     * Click and DoubleClick actions go to click listeners first, then an action event is fired
     * with the command and the event type. Any other type returns false so the caller can handle
     * it.
     */
    protected boolean actionHook( String type, String arg )
    {
        if( m_clickSupport.handleAction( type, arg ) )
        {
            fireActionEvent( getActionCommand(), type );
            return true; // we handled it
        }
        return false;
    }

    public void setActionCommand( String command )
    {
        m_actionCommand = command;
    }

    /**
     * Return the action command string used  when doing notifications
     *  This provides convenient way of distinguishing between
     * multiple buttons sharing a common ActionListener
     *
     * @return  the action command
     **/
    public String getActionCommand()
    {
        // With no command set, the current label is used, so the command follows later label
        // changes.
        return( m_actionCommand != null ) ? m_actionCommand : getValue();
    }

    public void setLabel( String label )
    {
        setValue( label );
    }

    public String getLabel()
    {
        return getValue();
    }

    /****************************************************************/
    /* Clickable interface implementation
    /****************************************************************/
  
    public void addClickListener( ClickListener l )
    {
        m_clickSupport.addClickListener( l );
    }  
    
    public void removeClickListener( ClickListener l )
    {
        m_clickSupport.removeClickListener( l );
    }  
    
}
