package com.dalvavik.api;

import com.dalvavik.api.event.ActionEvent;
import com.dalvavik.api.event.ActionListener;
import com.dalvavik.api.event.ItemEvent;
import com.dalvavik.api.event.ItemListener;
import com.dalvavik.api.util.Log;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A simple class for managing
 * a group of CheckboxMenuItems that should
 * be treated as radio buttons.
 *
 **/
public class CheckboxMenuItemGroup implements ItemSelectable
{
    /**
     * Holds at most one item, the checked one, or null when nothing in the group is selected.
     */
    private CheckboxMenuItem m_currentSelection = null;

    // A vector of ItemListeners
    private java.util.Vector m_itemListeners = new java.util.Vector();

    public CheckboxMenuItemGroup()
    {
        super();
    }

   /**
    * This is like MutEx -- if source is selected, then be sure
    * no other item in the group is selected. This routine
    * is called when one of the menuItems managed by
    * by the receiver is selected.
    *
    * @param    evt    the action event whose source is the checkbox
    *                  that was just selected
    *
    */
    private void actionPerformed( ActionEvent evt )
    {
        // A click on the current item has just toggled it off when it is client-managed, so it is
        // forced back on and no item event is sent.
        if( evt.getSource() == m_currentSelection )
        {
            m_currentSelection.setState( true );
        }
        else
        {
           // uncheck the current selection, if any
           if( m_currentSelection != null )
           {
               m_currentSelection.setState( false );

               CheckboxMenuItem previousSelection = m_currentSelection;
               // Cleared before notifying, so listeners handling the deselect event see no
               // selection.
               m_currentSelection = null;
               notifyItemListeners( previousSelection );
           }

           // select the new one as current
           m_currentSelection = ( CheckboxMenuItem )evt.getSource();
           m_currentSelection.setState( true );
           notifyItemListeners( m_currentSelection );
        }
    }


   /**
    * Add a menu item to this group.
    **/
    public void add( CheckboxMenuItem item )
    {
        // The group listens through an anonymous action listener. Nothing in this group removes it
        // again.
        item.addActionListener(
            new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        CheckboxMenuItemGroup.this.actionPerformed( evt );
                    }
                }
            );

        // Only the first item added in checked state becomes the selection. Every other item is
        // forced unchecked.
        if (m_currentSelection == null && item.getState() )
        {
            m_currentSelection = item;
        }
        else // unset the items state
        {
            item.setState( false );
        }
    }

    /**
     * Add an ItemListener.
     *
     * @param    l    the listener to be added
     *
     **/
    public void addItemListener( ItemListener l )
    {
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

    /**
     * Returns an array containing the CheckboxMenuItem selected in this 
     * group, or null if no item in this group is selected.
     *
     * @return    the CheckboxMenuItem that has been selected.
     *
     **/
    public Object[] getSelectedObjects()
    {
        // Unlike CheckboxMenuItem, the array holds the item itself, not its label.
        return ( m_currentSelection == null )
                   ? null                                           // no selection
                   : new Object[]{ (Object)m_currentSelection };    // return current selection
    }

   /**
    * Notify all item listeners of the current state of
    * the specified CheckboxMenuItem.
    *
    */
    void notifyItemListeners( CheckboxMenuItem chk )
    {
        Enumeration listeners = null;
        String verb = "";
        ItemEvent event = null;

        // Notify the event through all item listeners
        listeners = m_itemListeners.elements();
        while( listeners.hasMoreElements() )
        {
            if( event == null )
            {
                // The source is the group and the item is the menu item. The code is 1 when the
                // item is checked and 2 otherwise.
                event = new ItemEvent( this, chk,
                      ( chk.getState() )
                        ? ItemEvent.SELECTED
                        : ItemEvent.DESELECTED );
            }

            ItemListener l = ( ItemListener)listeners.nextElement();
            // A listener that throws is logged and does not stop the rest from being notified.
            try
            {
                // do the actual notification
                l.itemStateChanged( event );
            }
            catch( Throwable t )
            {
                // log the error
                Log.error( "CheckboxMenuItemGroup.notifyItemListeners() - "
                    + "Listener " + l + " threw an exception while being notified:"
                    + t );
            }
        }
    }

    /**
     * Remove an ItemListener.
     *
     * @param    l    the listener to be removed
     *
     **/
    public void removeItemListener( ItemListener l )
    {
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

}
