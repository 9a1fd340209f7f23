package com.dalvavik.api;

import java.util.Vector;

/**
 * All Droplets item lists support this interface for getting and setting of items.
 */

public interface ItemList
{
    /**
     * Get the items contained in this listing.
     */
    String[] getItems();

    void setItems(String[] items);

    /**
     * ItemListSupport returns a clone here, so changing the result leaves the list alone.
     */
    Vector getItemsAsVector();

    void setItems(Vector items);

    /**
     * Get the number of items in this listing.
     */
    int getItemCount();

    /**
     * Get the Object at specified place in the list.
     */
    Object getItemAt(int index);
}
