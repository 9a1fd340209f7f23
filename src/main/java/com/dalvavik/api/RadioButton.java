/*
 * A button that joins a RadioButtonGroup under its label and keeps no selection state of its own:
 * it is selected when the group's value equals its label. The component argument is the group tag
 * and the label joined by a comma.
 */
package com.dalvavik.api;

/**
 * A two-state button which can be grouped. A single {@link RadioButtonGroup}
 * can contain only one selected button.
 */
public class RadioButton extends Component
{
    // ------------------------------------------------------------------------
    // Constructors.

    public RadioButton(LayoutPlacement placement, String label,
            RadioButtonGroup group, Window window)
    {
        super("O",placement,
            group.getTag() + "," + ((label == null) ? "" : label),
            window);
        // A null label is stored as "", so a group can hold at most one unlabelled button.
        m_label = (label == null) ? "" : label;
        m_group = group;
        try {
            group.addMember(this);
        } catch (DuplicateItemException die) {
            // A duplicate label means the group already holds a button with that label;
            // construction is marked failed and the error is rethrown unchecked.
            constructionFailed();
            throw new IllegalArgumentException(die.getMessage());
        }
    }

    // ------------------------------------------------------------------------
    // Public methods.

    public String getLabel()
    {
        return(m_label);
    }

    public RadioButtonGroup getGroup()
    {
        return(m_group);
    }

    public boolean isSelected()
    {
        // Buttons in a group are told apart by label alone, since selection is a string comparison
        // with the group's value.
        return(m_group.getValue().equals(m_label));
    }

    public void select()
    {
        // Goes through the group's setValue(String), which checks membership and passes fire as
        // true.
        m_group.setValue(m_label);
    }

    // ------------------------------------------------------------------------
    // Private data.

    private String m_label;
    private RadioButtonGroup m_group;
}
