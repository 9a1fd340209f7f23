package com.dalvavik.api.event;

/**
 * This is the SWING-compatible Listener for the ItemEvent class. Supports only
 * the itemStateChanged method.
 */
public interface ItemListener {

    /**
     * The state of the item has changed.
     * 
     * @param e
     *            the ItemEvent to process
     */
    public void itemStateChanged(ItemEvent e);

}
