package com.dalvavik.api;

import com.dalvavik.api.event.ClickEvent;
import com.dalvavik.api.event.ClickListener;
import com.dalvavik.api.event.EventListenerList;

/**
 *
 * This class handles all the click event notification
 * for the Clickable interface. The ClickableSupport class
 * is provided here to keep the Component class small.
 *
 */
class ClickableSupport implements Clickable
{

    private static final String ATTR_CLICK = "Click";
    private static final String ATTR_DOUBLE_CLICK = "DoubleClick";

    private Component m_component;
    private EventListenerList m_clickListeners = new EventListenerList();
    /**
     * Replaced on every dispatch, so it always holds the most recent event.
     */
    private ClickEvent m_clickEvent;  // this is a dummy object, except the click and source

    public ClickableSupport( Component component )
    {
    m_component = component;
    m_clickEvent = new ClickEvent( m_component );
    }

    /**
     * Add a ClickListener for this object.  A ClickListener
     * will receive ClickEvents whenever a click is made on this
     * component.
     *
     * @param    l    the listener
     *
     */
    public void addClickListener( ClickListener l )
    {
        // The ClickListener Class is loaded by name on first use and cached in a static field. Add
        // and remove must use the same Class key.
        m_clickListeners.add( 
        clickListenerClass == null 
        ? ( clickListenerClass = loadClass( "com.dalvavik.api.event.ClickListener" ) )
        : clickListenerClass, 
        l );
    }

    public void removeClickListener( ClickListener l )
    {
        m_clickListeners.remove( 
        clickListenerClass == null
        ? ( clickListenerClass = loadClass( "com.dalvavik.api.event.ClickListener" ) )
        : clickListenerClass, 
        l );
    }


    /****************************************************************/
    /* These routines determine and dispatch incoming click events.
    /* The event type is one of:
    /*    ("DoubleClick"|"Click")
    /****************************************************************/

    /**
     * Determine whether an event type represents a Mouse Click event.
     *
     * @param    eventType    the event type that should be tested.
     *
     * @return    true if this is a click event; false otherwise
     */
    public boolean isClickEvent( String eventType )
    {
    // The match is exact and case-sensitive. A null eventType throws NullPointerException.
    if( eventType.equals( ATTR_CLICK ) )
        {
            return true;
        }

    return false;
    }


    /**
     * Determine whether an event type represents a Double Mouse Click event.
     *
     * @param    eventType    the event type that should be tested.
     *
     * @return    true if this is a double click event; false otherwise
     */
    public boolean isDoubleClickEvent( String eventType )
    {
    if( eventType.equals( ATTR_DOUBLE_CLICK ) )
        {
            return true;
        }

    return false;
    }


    /**
     * Process an incoming click
     *
     * @param    evt    the click event
     */
    public void processClickEvent( ClickEvent evt )
    {

        // use the given event for notifying listeners
        m_clickEvent = evt;

        // fire the event
        fireClickEvent();
    }

    /**
    * Called when an action of type DoubleClick or Click has been
    * received. Distribute the event to any and all subscribers.
    */
    boolean handleAction( String type, String arg )
    {
        if( type.equals( ATTR_CLICK ) )
        {
            // A fresh event per click means a listener that keeps an earlier event never sees it
            // change.
            m_clickEvent = new ClickEvent( m_component );
            fireClickEvent();
            return true; // we took care of it
        }
        else if( type.equals( ATTR_DOUBLE_CLICK ) )
        {
            m_clickEvent = new ClickEvent( m_component, true );
            fireClickEvent();
            return true; // we took care of it
        }
        return false;  // we didn't take care of it
    }

    /****************************************************************/
    /* Helper methods
    /****************************************************************/

    /**
     * Notifies all listeners of the current ClickEvent.
     */
    protected void fireClickEvent()
    {
        // Only notify all listeners if there is at 
        // least one listener
        Object listeners[] = m_clickListeners.getListenerList();
        // The list holds (class, listener) pairs, so each listener sits at the odd index. Pairs
        // are walked from last to first, and an empty list skips the loop.
        for( int i = listeners.length - 2; i >= 0; i -= 2 )
        {
            ( ( ClickListener )listeners[ i + 1 ] ).handleClick( m_clickEvent );
        }
    } 


    // Return the Class corresponding to the argument.
    static Class loadClass( String name )
    {
    try
        {
            return Class.forName( name );

        }
        catch( ClassNotFoundException e )
        {
            // Turns the checked exception into an Error, so callers of add and remove need not
            // handle it.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

    /****************************************************************/

    static Class clickListenerClass;
}
