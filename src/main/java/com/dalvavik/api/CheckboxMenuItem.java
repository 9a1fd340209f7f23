package com.dalvavik.api;

import com.dalvavik.api.event.ItemEvent;
import com.dalvavik.api.event.ItemListener;
import com.dalvavik.api.util.Log;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A CheckboxMenuItem component - the channel wise partner of
 * java.awt.CheckboxMenuItem.
 *
 */
public class CheckboxMenuItem 
            extends MenuItem
            implements ItemSelectable
{
    private Vector m_itemListeners = new Vector();
    private boolean m_state = false;
    /**
     * The strategy is stored unvalidated, so any int is accepted. Only the client-managed value
     * makes clicks toggle state and fire item events.
     */
    private int m_stateChangeStrategy = STATE_MANAGED_BY_CLIENT;

    /**
    * This flag is used in the CheckboxMenuItem constructor s
    *  to indicate that the component managing state for this
    *    CheckboxMenuItem will be The Client
    */
    public static final int STATE_MANAGED_BY_CLIENT = 1;

    /**
    * This flag is used in the CheckboxMenuItem constructor s
    *  to indicate that the component managing state for this
    *    CheckboxMenuItem will be This Application
    */
    public static final int STATE_MANAGED_BY_APPLICATION = 0;

    private static final boolean DEFAULT_STATE = false;

    /**
     * Create a CheckboxMenuItem with the specified label.
     * The state of this item, by default is false.
     */
    public CheckboxMenuItem( String label )
    {
        // All constructors funnel into the four-argument one, so the defaults are unchecked and
        // client-managed.
        this( label, null, DEFAULT_STATE );
    }     

    /**
     * Create a CheckboxMenuItem with the specified label and tag.
     * The state of this item, by default is false.
     */
    public CheckboxMenuItem( String label, String tag )
    {
        this( label, tag, DEFAULT_STATE );
    }


    /**
     * Create a checkbox menu item with the specified label,
     * tag, and state.
     */
    public CheckboxMenuItem( String label, 
                             String tag, 
                             boolean state )
    {
        this( label, tag, state, STATE_MANAGED_BY_CLIENT );
    }


    /**
     * Create a checkbox menu item with the specified label,
     * tag, and state.
     *
     * @param strategy - indicate who lays claim to the state
     */
    public CheckboxMenuItem( String label, 
                             String tag, 
                             boolean state,
                             int strategy )
    {
        super( label, tag );
        m_state = state;
        m_stateChangeStrategy = strategy;
    }

    /**
    * Add a listener for this to listen for value changes.
    *
    */
    public void addItemListener( ItemListener l )
    {
        // A null listener and a listener that is already registered are both rejected, so each
        // listener is notified at most once.
        if( l == null )
        {
            throw new IllegalArgumentException( 
                "Expecting valid ItemListener" );
        }

        // throw an exception if the listener is already in the list
        if( m_itemListeners.contains( l ) )
        {
            throw new IllegalStateException( 
                "Item listener is already listening." );
        }

        // add the listener to the list
        m_itemListeners.add( l );
    }

   /*********************************************************************/
   /* Send protocol
   /*  Component - "C1"
   /*********************************************************************/
   String getProtocolDescription()
   {
       // Protocol text: "C1", then the enabled flag, the state flag, the strategy as a decimal
       // int, the tag, a newline, the label and a newline. For example, an enabled, checked,
       // client-managed item with tag "t" and label "Bold" gives "C1111t\nBold\n".
       StringBuffer b = new StringBuffer();
       b.append( "C1" );
       b.append( ( isEnabled() ) ? "1" : "0" );
       b.append( ( getState() ) ? "1" : "0" );
       b.append( m_stateChangeStrategy );
       b.append( getTag() ); b.append( "\n" );
       b.append( getLabel() ); b.append( "\n" );

       return b.toString();
   }

    /****************************************************************/
    /* ItemSelectable interface implementation
    /****************************************************************/

    /**
     * @return null if the item is not checked; an array 
     * containing the CheckboxMenuItem's label if it is
     * checked.
     **/
    public Object[] getSelectedObjects()
    {
      // The array holds the label, not the item itself.
      return ( getState() )
                ? new Object[]{ getLabel() }
                : null;
    }

    /**
    * Get the state of this CheckBoxMenuItem.
    *
    * @return true if this item is checked; false otherwise
    */
    public boolean getState()
    {
        return m_state;
    }

    /**
    * Generate an item state changed event and an action
    *  event
    *
    * Notify all registered ActionListeners of the command
    * . This method is called every time the CheckBoxMenuItem
    *  is clicked. This method is overridden from the
    *  parent in order to notify all ItemListeners.
    *
    *  @param command the command that will be the ActionEvent
    *    command string
    */
    void notifyActionListeners( String command )
    {


        // set the new state if managing state 
         // ourselves
        if( m_stateChangeStrategy == STATE_MANAGED_BY_CLIENT )
        {
            // State flips before any listener runs, so both action and item listeners see the new
            // state. Under application management, clicks never change state here.
            m_state = ! m_state;
        }

        // fire the action event
        super.notifyActionListeners( command );

         // only fire the item event if client claims responsibility
         // for state changes
         if( m_stateChangeStrategy == STATE_MANAGED_BY_CLIENT  )
         {
             Enumeration listeners = null;
             String verb = "";
             ItemEvent event = null;
 
             // Notify the event through all item listeners
             listeners = m_itemListeners.elements();
             while( listeners.hasMoreElements() )
             {
 
                 // only create the event if there is someone
                 // to receive it.
                 if( event == null )
                 {
                      // The event is built once, only when a listener exists, and is shared by all
                      // listeners. The code is 1 when checked and 2 otherwise.
                      event = new ItemEvent(
                                       this,
                                       getLabel(),
                                      ( m_state )
                                          ? ItemEvent.SELECTED
                                          : ItemEvent.DESELECTED );
                 }
 
                 ItemListener l = ( ItemListener )listeners.nextElement();
                 // A listener that throws is logged and does not stop the remaining listeners.
                 try
                 {
                     // do the actual notification
                     l.itemStateChanged( event );
                 }
                 catch( Throwable t )
                 {
                     // log the error
                     Log.error("CheckboxMenuItem.notifyActionListeners() - "
                         + "Listener " + l + " threw an exception while " 
                         + "being notified:" + t );
                 }
             }
         }
    }

    /**
    * Remove an Item listener.
    *
    */
    public void removeItemListener( ItemListener l )
    {
        // A null listener and a listener that is not registered both throw.
        if( l == null )
        {
            throw new IllegalArgumentException(
                "Expecting valid ActionListener" );
        }

        // throw an exception if the listener is not in the list
        if( ! m_itemListeners.contains( l ) )
        {
            throw new IllegalStateException( "ActionListener is not listening." );
        }

        // remove the listener to the list
        m_itemListeners.remove( l );
    }

    /**
    * Set the state of this CheckboxMenuItem. A peer method which
    *  updates the peer object should possibly be called as well.
    *
    * @param    state    true if the item should be checked; false otherwise
    */
    public void setState( boolean state )
    {
        // Do we need to tell the menu to update the state - does the 
        // state change?
        if( m_state != state )
        {
            // Setting the same state is a no-op. A change fires no item event, and it is pushed to
            // the menu bar component only when the item is attached to one.
            m_state = state;
    
            // Tell the menu bar component, if there is one, to
            // update our state.
            MenuBar mb = this.getMenuBar();
            if( mb != null && mb.getMenuBarComponent() != null )
            {
                mb.getMenuBarComponent().tellFrameToUpdateCheckboxMenuItemState( this );
            }
        }
    }
}
