package com.dalvavik.api;

import java.util.Vector;

/**
 * A Choice component - the channel wise partner of java.awt.Choice.
 *
 */
public class Choice extends Component
                    implements ItemList
{
    private ItemListSupport m_menuSupport = new ItemListSupport( this );

    public Choice( LayoutPlacement lp, Window window )
    {
        // Starts with an empty value until items are set.
        super( "D", lp, "", window );
    }


    /**
     * Set the selection value - which ever item that the client selects
     *   from this Choice list is the one that is broadcast to the Component. 
     *   Thus, only the item in the choice list can be the value of this object.
     *
     * @param    value    the value to set for the super
     * @param    notifyListeners    true if all listeners of this object
     *                   should be notified
     *
     */
     public void setValue( String value, boolean notifyListeners )
     {
           // throw illegal arg exception if it is not in the list
           if( ! m_menuSupport.isInMenu( value ) )
           {
               // The check runs before the value is stored, so a rejected value leaves the
               // previous value in place.
               throw new IllegalArgumentException(
              "Attempted to select an item that was never added to the Choice component." );
           }

          super.setValue( value, notifyListeners );
      }

      public void setValue( String value )
      {
          // The one-argument form always notifies listeners.
          setValue( value, true );
      }


   /**
    * Get the items of this choice menu
    *
    * @return    an array of Strings
    *
    */
    public String[] getItems()
    {
        return m_menuSupport.getItems();
    }

    /**
     * Set the items for this choice menu.
     *
     * @param    items    an array of items to set the menu to
     *
     */
     public void setItems( String[] items )
     {
         // A non-empty array selects its first item and notifies listeners. A null or empty array
         // leaves the current value unchanged.
         m_menuSupport.setItems( items );
        //set the initial value of the choice to be the
        //  first item in the array
         if( items != null && items.length > 0 )
         {
             setValue( items[ 0 ] );
         }
     }

     /**
      * Return the number of items in the list
      *
      * @return    the number of items in the Choice
      */
     public int getItemCount()
     {
         return m_menuSupport.getItemCount();
     }

    /**
     * Get the items of this choice menu - returned as a vector
     *
     * @return    an Vector
     *
     */
     public Vector getItemsAsVector()
     {
         return m_menuSupport.getItemsAsVector();
     }

    /**
     * set the items of this choice menu - as a vector
     *
     * @param    items    the new set of items
     *
     */
     public void setItems( Vector items )
     {
         m_menuSupport.setItems( items );
         //set the initial value of the choice to be the
         //  first item in the vector
         if( items != null && items.size() > 0 )
         {
             // The first element's toString() becomes the value, so it must match what the item
             // list holds.
             setValue( items.elementAt( 0 ).toString() );
         }
     }

   /**
    * Get an item from the Choice Menu.
    *
    * @param    index    the index of the item to return
    * @return    the item at the index sent
    *
    */
    public java.lang.Object getItemAt( int index )
    {
        return m_menuSupport.getItemAt( index );
    }
}
