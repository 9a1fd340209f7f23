package com.dalvavik.api;

import com.dalvavik.util.Utilities;

import java.util.Vector;

/**
 * Support for Droplets listing-based components
 *
 */

class ItemListSupport
	implements ItemList
{
	/**
	 * The parent component
	 */
	private Component m_component;
    
	/**
	 * The current item list
	 */
	private Vector m_items = new Vector();
    
	/**
     * Construct an item list support.
     * @param component The parent component
     */
	public ItemListSupport(Component component)
	{
		m_component = component;
	}
    
    /**
     * Gets a copy of the items in this listing.
     */
    public String[] getItems() {
        String[] result = new String[m_items.size()];
        // Copies into a fresh array, so callers cannot alter the stored items.
        m_items.copyInto(result);
        return result;
    }
    
    public void setItems(String[] items) {
        // The component attribute is set before the local list is replaced, so if that call
        // throws, the list keeps its old items.
        m_component.setItemListAttribute("items", items);
        m_items = Utilities.arrayToVector(items);
    }

    public Vector getItemsAsVector() {
        return (Vector) m_items.clone();
    }
    
    public void setItems(Vector items) {
        String[] itemStrings = Utilities.vectorToStringArray(items);
        m_component.setItemListAttribute("items", itemStrings);
        // Shallow clone: later changes to the caller's Vector do not reach this list, but the
        // elements themselves are shared.
        m_items = (Vector) items.clone();
    }
    
	/**
     * Gets the number of items in this listing.
	 * @see #getItems
	 */
	public int getItemCount()
	{
		return m_items.size();
	}
    
    /**
     * Get the object at specified index
     */
    public Object getItemAt(int index) {
        // An index outside 0 to size-1 throws ArrayIndexOutOfBoundsException.
        return m_items.elementAt(index);
    }
    
    /**
     * Answers whether the listing contains the provided value.
     * When the listing is empty, only a null or empty string
     * is regarded as in the menu.
     */
    boolean isInMenu(String item) {
    	if (m_items.isEmpty()) {
            // when no items, we can only pass on null or empty
            // strings, which both mean no selection was made
            return item == null || item.equals("");
    	}
        else if (item == null) {
            return false;
        }
        else {
            int i;
            int max = m_items.size();
            for (i = 0; i < max; i++) {
                // Matches on each element's toString, case-sensitively.
                if (m_items.elementAt(i).toString().equals(item))
                    return true;
            }    // end for loop
            
            // If we get to this point, the value we were provided with
            // was not a member of the menu!
            return false;
        }
    }
}
