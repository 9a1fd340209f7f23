package com.dalvavik.api.event;

import com.dalvavik.api.ItemSelectable;

import java.util.EventObject;

/**
 * This event is sent whenever an object is selected or deselected. SWING
 * compatible.
 * 
 * This event is sent to listeners that registered by ItemSelectable objects.
 */
public class ItemEvent extends EventObject {

    /**
     * An Item's state has changed to selected.
     */
    public final static int SELECTED = 1;

    /**
     * An Item's state has changed to deselected.
     */
    public final static int DESELECTED = 2;

    /**
     * The object affected by this event.
     */
    private Object m_item;

    /**
     * The ItemSelectable associated with this event.
     */
    private ItemSelectable m_itemSelectable;

    /**
     * The type of state change that occurred for the item.
     */
    private int m_stateChange;

    /**
     * Constructs a new ItemEvent object
     * 
     * @param source
     *            the ItemSelectable object that originated the event (must not
     *            be null)
     * @param item
     *            the object affected by the event (must not be null)
     * @param stateChange
     *            an integer indicating the change in state (either SELECTED or
     *            DESELECTED flags)
     * 
     * @throws IllegalArgumentException
     *             if any of the arguments are null or invalid
     */
    public ItemEvent(ItemSelectable source, Object item, int stateChange) {

        // Java requires the super call first, so EventObject's own null check runs before the
        // checks below and reports a null source itself.
        super(source);

        if (source == null) {
            throw new IllegalArgumentException("Expecting a valid source.");
        }

        if (item == null) {
            throw new IllegalArgumentException("Expecting a valid item.");
        }

        // Only 1 (SELECTED) and 2 (DESELECTED) are accepted; any other value, such as 0 or 3,
        // throws.
        if (stateChange != DESELECTED && stateChange != SELECTED) {
            throw new IllegalArgumentException(
                    "Expecting a valid state change flag.");
        }

        // This is the same object as getSource(), kept typed so no cast is needed.
        m_itemSelectable = source;
        m_item = item;
        m_stateChange = stateChange;

    }

    /**
     * Returns the Item affected by the event
     * 
     * @return an Object
     */
    public Object getItem() {
        // Never null, because the constructor rejects a null item.
        return m_item;
    }

    /**
     * Returns the ItemSelectable object that originated the event This method
     * is functionally synonymous with ItemSelectable.getSource( ). This method
     * is provided purely for convenience... it is not part of Java's
     * specification for the ItemEvent class.
     * 
     * @return an ItemSelectable object
     */
    public ItemSelectable getItemSelectable() {
        return m_itemSelectable;
    }

    /**
     * Indicates whether an item was selected or deselected.
     * 
     * @return an integer which is either ItemEvent.SELECTED or
     *         ItemEvent.DESELECTED
     */
    public int getStateChange() {
        // Always SELECTED or DESELECTED, because the constructor rejects every other value.
        return m_stateChange;
    }
}
