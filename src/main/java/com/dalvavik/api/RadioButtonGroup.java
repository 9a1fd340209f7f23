/*
 * A component whose value is the label of the selected RadioButton, holding its buttons in a
 * Hashtable keyed by label. Buttons register through addMember from their own constructor, and
 * setValue accepts only labels that are already registered.
 */
package com.dalvavik.api;

import java.util.Hashtable;

/**
 * A {@link Component} that holds a group of {@link RadioButton}s, keyed by
 * their labels.
 */
public class RadioButtonGroup extends Component
{
    // ------------------------------------------------------------------------
    // Constructors.

    public RadioButtonGroup(Window window)
    {
        super("P", new LayoutPlacement(),"", window);
    }

    // ------------------------------------------------------------------------
    // Public methods.

    public RadioButton getMemberByLabel(String value)
    {
        // Hashtable.get throws NullPointerException on a null key, so null is answered here with
        // null.
        if (value == null) {
            return(null);
        }
        return((RadioButton)m_members.get(value));
    }

    public void setValue(String v, boolean fire)
    {
        // Validation uses the same Hashtable lookup, so an unknown label is rejected with
        // IllegalArgumentException, while a null one fails with NullPointerException from the
        // Hashtable.
        if (false == isValidValue(v)) {
            throw new IllegalArgumentException(
                "Tried to select a radio button that is not a member of the group.");
        }
        super.setValue(v, fire);
    }

    public void setValue(String v)
    {
        setValue(v, true);
    }

    void addMember(RadioButton m) throws DuplicateItemException
    {
        // Labels must be unique within a group, since the map keeps one button per label and a
        // second put would overwrite the first.
        if (m_members.containsKey(m.getLabel())) {
            throw new DuplicateItemException(
                "Tried to add more than one button with the same label to a radio group");
        }
        m_members.put(m.getLabel(), m);
    }

    private boolean isValidValue(String testValue)
    {
        if (m_members.get(testValue) != null) {
            return(true);
        }
        return(false);
    }

    // ------------------------------------------------------------------------
    // Private data.

    private Hashtable m_members = new Hashtable();

}
