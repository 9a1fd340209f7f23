package com.dalvavik.api.table;

import java.util.Map;

/**
 * The value of a table cell that contains a choice from a list.
 * A default selected choice of 0 is assumed.
 */
public class TableCellChoiceValue extends TableCellValue {
    /** Private members. */
    private TableCellChoiceList m_list = null;
    /**
     * The choice index is not checked against the number of items in the list.
     */
    private int m_selectedChoice = 0;

    public int getSelectedChoice() {
        return m_selectedChoice;
    }

    public void setSelectedChoice(int newChoice) {
        m_selectedChoice = newChoice;
    }

    public TableCellChoiceList getList() {
        return m_list;
    }

    public void setList(TableCellChoiceList newList) {
        m_list = newList;
    }

    /**
     * Only this overload writes the list. The inherited encode() without a table writes just the
     * colors and the edit id. setList must have been called first.
     */
    public String encode(Map nameTable) {
        StringBuffer sb = new StringBuffer();
        sb.append(super.encode());

        // "cs-" carries the index of the selected choice

        if (sb.length() > 0)
            sb.append("/");

        // With items "a" and "b" that are not cacheable and choice 1, the full output is
        // "cl-a,b/cs-1".
        sb.append(m_list.getSpec(nameTable));
        sb.append("/cs-");
        sb.append(Integer.toString(m_selectedChoice));

        return sb.toString();
    }
}
