/*
 * Immutable description of a table column: a header label, a relative weight and a one-letter
 * header alignment that the constructor checks.
 */
package com.dalvavik.api.table;

/**
 * The description of a table column.
 */
public class TableColumn {
    public static final String ALIGN_LEFT = "L";
    public static final String ALIGN_CENTER = "C";
    public static final String ALIGN_RIGHT = "R";

    private String m_label; // header label
    private String m_alignment; // column alignment (TableColumn.ALIGN_*)
    private int m_weight; // column weight

    /**
     * Uses left as the default alignment.
     */
    public TableColumn(String label, int weight) {
        this(label, weight, ALIGN_LEFT);
    }

    /**
     * Rejects any alignment other than the three ALIGN_* strings with IllegalArgumentException; a
     * null alignment fails sooner, with NullPointerException from the equals call.
     */
    public TableColumn(String label, int weight, String alignment) {
        if (!(alignment.equals(ALIGN_LEFT)) && !(alignment.equals(ALIGN_CENTER))
                && !(alignment.equals(ALIGN_RIGHT))) {
            throw new IllegalArgumentException("Bad alignment");
        }

        m_label = label;
        m_weight = weight;
        m_alignment = alignment;
    }

    public String getHeaderLabel() {
        return m_label;
    }

    public String getHeaderAlignment() {
        return m_alignment;
    }

    public int getWeight() {
        return m_weight;
    }
}
