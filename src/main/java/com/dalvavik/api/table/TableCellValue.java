package com.dalvavik.api.table;

import com.dalvavik.api.Color;
import com.dalvavik.api.Font;

import java.util.Map;

/*
 * Notes on cell formatting instructions:
 * ------------------------------------
 *
 * Within the lower level protocol, the formatting instructions are
 * always expressed using a compact notation where instructions are separated by
 * "/"'s and key-value pairs are separated by "-"'s.
 */
public class TableCellValue {
    /**
     * These are the int alignment codes used by cell values. TableColumn uses its own String
     * codes.
     */
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;

    /**
     * Shared default fonts. The strings in this class compare their style with 66 for bold.
     */
    public static Font DEFAULT_FONT = new Font("<table-font>", Font.PLAIN, -1);
    public static Font DEFAULT_BOLD_FONT = new Font("<table-font>", Font.BOLD, -1);

    /** Private members. */
    private TableCellStringValue m_textValue = null;
    /**
     * When this is set, the colors, edit id, text, alignment and font are all read from and
     * written to this inner value, and the fields below stay unused.
     */
    private Color m_fgColor = null;
    private Color m_bgColor = null;
    private String m_editId = null;

    /** Constant cell characteristic identifiers. */
    private static final String CV_BG_COLOR = "bgc";

    private static final String CV_FG_COLOR = "fgc";

    private static final String CV_EDIT_ID = "e";

    /**
     * Creates a value without text.
     */
    protected TableCellValue() {
        // Do nothing...this is for customized cell types
    }

    /** Create a value for a string (text) cell. */
    public TableCellValue(String stringValue) {
        // Subclasses use the protected constructor instead, so their own m_textValue is null and
        // the accessors use their own fields without recursion.
        m_textValue = new TableCellStringValue(stringValue);
    }

    /** Return a clone of this object; only text values can be cloned here. */
    public Object clone() {
        // Subclasses override clone(). On a base value with no text there is nothing to copy, so
        // it throws.
        if (m_textValue != null) {
            TableCellValue newInstance = new TableCellValue();

            newInstance.m_textValue =
                    (TableCellStringValue) m_textValue.clone();

            return newInstance;
        } else {
            throw new IllegalStateException("clone");
        }
    }

    /**
     * Get the identifier used to denote an edit ID, if any, for a table cell.
     */
    public String getEditId() {
        // Getters and setters for color and edit id accept null and send it to the inner text
        // value when one exists.
        if (m_textValue != null) {
            return m_textValue.getEditId();
        } else {
            return m_editId;
        }
    }

    /** Set the edit ID value.  null is acceptable. */
    public void setEditId(String value) {
        if (m_textValue != null) {
            m_textValue.setEditId(value);
        } else {
            m_editId = value;
        }
    }

    /** Get the identifier used to denote a foreground color, if any. */
    public Color getFgColor() {
        if (m_textValue != null) {
            return m_textValue.getFgColor();
        } else {
            return m_fgColor;
        }
    }

    /** Set the foreground color.  null is acceptable. */
    public void setFgColor(Color color) {
        if (m_textValue != null) {
            m_textValue.setFgColor(color);
        } else {
            m_fgColor = color;
        }
    }

    /** Get the identifier used to denote a background color, if any. */
    public Color getBgColor() {
        if (m_textValue != null) {
            return m_textValue.getBgColor();
        } else {
            return m_bgColor;
        }
    }

    /** Set the background color.  null is acceptable. */
    public void setBgColor(Color color) {
        if (m_textValue != null) {
            m_textValue.setBgColor(color);
        } else {
            m_bgColor = color;
        }
    }

    /** Set the text used to render the cell on screen. */
    public void setText(String newText) {
        // The text-only accessors throw IllegalStateException on a value built without a string.
        if (m_textValue != null) {
            m_textValue.setText(newText);
        } else {
            throw new IllegalStateException("setText");
        }
    }

    /**
     * Set the how the cell will be aligned. MUST be one of: ALIGN_LEFT
     * ALIGN_CENTER ALIGN_RIGHT.
     */
    public void setAlignment(int newAlignment) {
        if (m_textValue != null) {
            m_textValue.setAlignment(newAlignment);
        } else {
            throw new IllegalStateException("setAlignment");
        }
    }

    /** Set the font used to render the cell. */
    public void setFont(Font newFont) {
        if (m_textValue != null) {
            m_textValue.setFont(newFont);
        } else {
            throw new IllegalStateException("setFont");
        }
    }

    /** Get the text used to render the cell on screen. */
    public String getText() {
        if (m_textValue != null) {
            return m_textValue.getText();
        } else {
            throw new IllegalStateException("getText");
        }
    }

    /** Get how the cell will be aligned. **/
    public int getAlignment() {
        if (m_textValue != null) {
            return m_textValue.getAlignment();
        } else {
            throw new IllegalStateException("getAlignment");
        }
    }

    /** Get the font used to render the cell. * */
    public Font getFont() {
        if (m_textValue != null) {
            return m_textValue.getFont();
        } else {
            throw new IllegalStateException("getFont");
        }
    }

    //
    // Implement encode() methods for TableCellValue
    //

    /**
     * Encode a TableCellValue.  Default behavior is to call the other
     * version of encode().
     */
    public String encode(Map nameTable) {
        // Ignores the name table. Only values that refer to shared lists need it.
        return encode();
    }

    /**
     * Encode the object as a String.  Text values delegate to their string
     * value; otherwise the format is:
     * [background color code]/[foreground color code]/[edit id code]
     *
     * @return the encoded table cell
     */
    public String encode() {
        // A text value uses the string encoding, which includes colors and edit id through its own
        // base fields.
        if (m_textValue != null) {
            return m_textValue.encode();
        } else {
            // The fields appear in the order background, foreground, edit id, with "/" only
            // between fields that are present. With nothing set the result is "".
            StringBuffer sb = new StringBuffer();
            Color value;

            value = getBgColor();
            if (value != null) {
                if (sb.length() > 0)
                    sb.append("/");
                sb.append(CV_BG_COLOR);
                sb.append("-");
                sb.append(value.getSpec());
            }

            value = getFgColor();
            if (value != null) {
                if (sb.length() > 0)
                    sb.append("/");
                sb.append(CV_FG_COLOR);
                sb.append("-");
                sb.append(value.getSpec());
            }

            String idValue = getEditId();

            // Both null and an empty edit id are left out.
            if (idValue != null && idValue.length() > 0) {
                if (sb.length() > 0)
                    sb.append("/");

                // An edit id "row/1" with no colors gives "e-row@s1".
                sb.append(CV_EDIT_ID).append("-").append(encodeEditId(idValue));
            }

            return sb.toString();
        }
    }

    /** Encode an ID string value, escaping '/', ',' and '@'. */
    public static String encodeEditId(String id) {
        // '@' is escaped too, so that a literal "@s" in the input comes out as "@@s" and is not
        // read back as "/". For example, "a/b,c@d" gives "a@sb@cc@@d".
        StringBuffer buffer = new StringBuffer();
        int len = id.length();
        char curchar;

        for (int i = 0; i < len; i++) {
            curchar = id.charAt(i);
            switch (curchar) {
            case '/':
                buffer.append("@s");
                break;

            case ',':
                buffer.append("@c");
                break;

            case '@':
                buffer.append("@@");
                break;

            default:
                buffer.append(curchar);
                break;
            }
        }

        return buffer.toString();
    }

    /** Decode an ID string value produced by encodeEditId. */
    public static String decodeEditId(String id) {
        StringBuffer buffer = new StringBuffer();
        int len = id.length();
        char curchar;
        char nextchar;

        // The index moves by 2 past each "@x" pair and by 1 otherwise.
        for (int i = 0; i < len; ) {
            curchar = id.charAt(i);

            if (curchar == '@') {
                if ((i + 1) < len) {
                    nextchar = id.charAt(i + 1);

                    // An '@' followed by any other character consumes both characters and adds
                    // nothing.
                    switch (nextchar) {
                    case 's':
                        buffer.append("/");
                        break;
                    case 'c':
                        buffer.append(",");
                        break;
                    case '@':
                        buffer.append("@");
                        break;
                    }

                    i += 2;
                } else {
                    // A lone '@' at the end is dropped.
                    i++;
                }
            } else {
                buffer.append(curchar);
                i++;
            }
        }

        return buffer.toString();
    }
}
