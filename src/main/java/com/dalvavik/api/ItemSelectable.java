package com.dalvavik.api;

import com.dalvavik.api.event.ItemListener;

/**
 * Components that allow selection of items from a list and can report
 * the selected items, e.g. a choice or a list, implement this interface.
 *
 */
public interface ItemSelectable {
    /**
     * Adds an item listener.
     * The event listener object is specified by <b>l</b>
     */
    void addItemListener(ItemListener l);

    /**
     * Gets an array of objects in the selection state.
     */
    Object[] getSelectedObjects();

    /**
     * Removes an item listener.
     * The listener object to be removed is specified by <b>l</b>
     */
    void removeItemListener(ItemListener l);
}
