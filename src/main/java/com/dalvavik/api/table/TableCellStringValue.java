/*
 * Table cell value holding text with an alignment and a font, encoded for the table protocol. The
 * encoded form puts an alignment instruction and a text instruction after the color and edit ID
 * instructions from the superclass. The superclass's own text delegate stays unset in this type,
 * so its plain encoding is the one used. A bold or bold-italic font switches the text key from "s"
 * to "sb".
 */
package com.dalvavik.api.table;

import com.dalvavik.api.Font;

/**
 * The value of a table cell that contains a String.
 */
public class TableCellStringValue extends TableCellValue {
    /** Private members. */
    private String m_text = null;
    private int m_alignment = ALIGN_LEFT;
    private Font m_font = null;

    private static final String CV_STRING = "s";
    private static final String CV_BOLD_STRING = "sb";
    private static final String CV_ALIGNMENT = "a";

    public TableCellStringValue() {
        this("");
    }

    /**
     * Starts with the default plain font and left alignment; null text is allowed and leaves out
     * the text instruction when encoding.
     */
    public TableCellStringValue(String text) {
        m_text = text;
        m_font = DEFAULT_FONT;
        m_alignment = ALIGN_LEFT;
    }

    public Object clone() {
        TableCellStringValue newInstance = new TableCellStringValue(m_text);

        newInstance.setFont(m_font);
        newInstance.setFgColor(getFgColor());
        newInstance.setBgColor(getBgColor());
        newInstance.setAlignment(m_alignment);
        newInstance.setEditId(getEditId());

        return newInstance;
    }

    public void setText(String newText) {
        m_text = newText;
    }

    public void setString(String newString) {
        m_text = newString;
    }

    public void setAlignment(int newAlignment) {
        m_alignment = newAlignment;
    }

    /**
     * Null resets the font to the default, so getBold never reads a null font.
     */
    public void setFont(Font newFont) {
        if (newFont == null)
            m_font = DEFAULT_FONT;
        else
            m_font = newFont;
    }

    public String getString() {
        return m_text;
    }

    public String getText() {
        return m_text;
    }

    public int getAlignment() {
        return m_alignment;
    }

    // 66 and 79 are the bold and bold-italic font styles
    private boolean getBold() {
        return m_font.getStyle() == Font.BOLD
                || m_font.getStyle() == Font.BOLD_ITALIC;
    }

    public Font getFont() {
        return m_font;
    }

    //
    // Implement encode() methods for TableCellValue
    //

    public String encode() {
        StringBuffer sb = new StringBuffer(super.encode());

        // Left alignment is the default and is not encoded
        if (getAlignment() != ALIGN_LEFT) {
            // Only center and right are encoded; any other value besides the left default adds no
            // alignment instruction.
            switch (getAlignment()) {
            case ALIGN_CENTER:
                if (sb.length() > 0)
                    sb.append("/");
                sb.append(CV_ALIGNMENT).append("-").append("c");
                break;

            case ALIGN_RIGHT:
                if (sb.length() > 0)
                    sb.append("/");
                sb.append(CV_ALIGNMENT).append("-").append("r");
                break;
            }
        }

        if (getText() != null) {
            if (sb.length() > 0)
                sb.append("/");

            if (getBold())
                sb.append(CV_BOLD_STRING).append("-");
            else
                sb.append(CV_STRING).append("-");

            // For example, centered bold "Hi" with no colors or edit ID encodes as "a-c/sb-Hi".
            sb.append(getText());
        }

        return sb.toString();
    }
}
