/*
 * Table cell value holding one boolean, which is encoded after the inherited color and edit ID
 * instructions.
 */
package com.dalvavik.api.table;

/**
 * The value of a table cell that contains a boolean.
 */
public class TableCellBooleanValue extends TableCellValue {
    /** Private members. */
    private boolean m_value;

    public TableCellBooleanValue() {
        this(false);
    }

    public TableCellBooleanValue(boolean value) {
        m_value = value;
    }

    /**
     * Builds a fresh instance and copies the colors, the boolean and the edit ID into it through
     * the accessors.
     */
    public Object clone() {
        TableCellBooleanValue newInstance = new TableCellBooleanValue();

        newInstance.setFgColor(getFgColor());
        newInstance.setBgColor(getBgColor());
        newInstance.setBoolean(getBoolean());
        newInstance.setEditId(getEditId());

        return newInstance;
    }

    public boolean getBoolean() {
        return m_value;
    }

    public void setBoolean(boolean newValue) {
        m_value = newValue;
    }

    /**
     * For example, a true cell with only a background color encodes as that color instruction,
     * then "/", then "b-1"; with nothing else set it is just "b-1".
     */
    public String encode() {
        StringBuffer sb = new StringBuffer(super.encode());

        // "b-1" encodes true, "b-0" encodes false

        if (sb.length() > 0)
            sb.append("/");

        if (getBoolean())
            sb.append("b-1");
        else
            sb.append("b-0");

        return sb.toString();
    }
}
