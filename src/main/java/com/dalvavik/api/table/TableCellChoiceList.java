package com.dalvavik.api.table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A list of items that may be used interchangeably by multiple cells.
 * Once added, items may not be changed or removed.  There are implications
 * for cacheability which are not enforced in either direction, that is
 * a list should not be cacheable if items within it may or will change.
 */
public class TableCellChoiceList {
    /** Prefixes for encoding */
    private static String UNNAMED_LIST = "cl-";

    /**
     * "cd-" defines a named list on first use, "cn-" reuses that name later, and "cl-" sends the
     * items inline.
     */
    private static String DEFINE_NAMED_LIST = "cd-";

    private static String REUSE_NAMED_LIST = "cn-";

    /** The items in the list */
    private List m_items = new ArrayList(); // of String

    /** True if the list is cacheable */
    private boolean m_isCacheable;

    /** The cached spec */
    private String m_spec;

    /** The constant cache list name */
    private static final String CACHED_LIST_NAME = "cln";

    /** Create a cacheable, empty list */
    public TableCellChoiceList() {
        // Builds an empty list with no items to add.
        this(null, true);
    }

    /** Create a cacheable list filled with the given items */
    public TableCellChoiceList(String[] items) {
        this(items, true);
    }

    /**
     * Create a list and either make it cacheable or not, and fill it with the
     * given items
     */
    public TableCellChoiceList(String[] items, boolean isCacheable) {
        // The flag is set before the items are added. A null array gives an empty list.
        m_isCacheable = isCacheable;

        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                addItem(items[i]);
            }
        }
    }

    /** Get a List of the items added */
    public List getItems() {
        //make a copy and return it so no one can change it!

        List items = new ArrayList();
        // Returns a new list, so changes by the caller do not reach m_items.
        items.addAll(m_items);
        return items;
    }

    /** Get a value indicating whether the list is cacheable */
    public boolean isCacheable() {
        return m_isCacheable;
    }

    /** Set a value indicating whether the list is cacheable */
    public void setCacheable(boolean isCacheable) {
        //
        // This call will not enforce the statement that items should
        // never be added after the cacheable flag has been set...
        //

        m_isCacheable = isCacheable;
    }

    /** Add an item to the list. */
    public void addItem(String itemLabel) {
        // Any change to the items makes the cached spec out of date.
        m_items.add(itemLabel);
        m_spec = null;
    }

    /**
     * Get the specification for the list.  This may end up being either
     * just a stream of items or a name with an optional list definition
     * if this is the first time the list has been encoded.
     */
    String getSpec(Map nameTable) {
        // A cached spec is returned unchanged on later calls, whatever name table is passed.
        if (m_spec != null) {
            return m_spec;
        } else {
            String encodedList = encodeList();

            if (isCacheable()) {
                // The key uses the encoded content. Two cacheable lists with the same items,
                // encoded against one table, share one name.
                String nameTableKey =
                        new StringBuffer().append("cl").append(".")
                        .append(encodedList).toString();
                String listName = (String) nameTable.get(nameTableKey);

                if (listName != null) {
                    //this has already been added to the name table so only
                    // emit a reuse name ("cn-")

                    m_spec = new StringBuffer().append(REUSE_NAMED_LIST)
                            .append(listName).toString();
                    return m_spec;
                } else {
                    //Add to the name table and define the list explicitly
                    // ("cd-")

                    listName = generateCachedListName(nameTable);
                    // Records the name so later lists with the same content in this table get
                    // "cn-".
                    nameTable.put(nameTableKey, listName);
                    // Only the first encoding carries the definition. For items "a" and "b/c" and
                    // an empty table this call returns "cd-0,a,b@sc", and later calls return
                    // "cn-0".
                    m_spec = new StringBuffer().append(REUSE_NAMED_LIST)
                            .append(listName).toString();

                    // The returned definition is not cached, so it is emitted only once.
                    return new StringBuffer().append(DEFINE_NAMED_LIST)
                            .append(listName).append(",").append(encodedList)
                            .toString();
                }
            } else {
                //return the list only and don't update the name table
                // ("cl-")

                m_spec = new StringBuffer().append(UNNAMED_LIST)
                        .append(encodedList).toString();

                return m_spec;
            }
        }
    }

    /** Encode the list in a comma-delimited format */
    private String encodeList() {
        // Items are escaped first, so a comma inside an item cannot be read as the delimiter.
        // "x,y" and "z" give "x@cy,z".
        StringBuffer sb = new StringBuffer();
        String encodedItem;
        Iterator i = m_items.iterator();

        while (i.hasNext()) {
            encodedItem = encodeItem((String) i.next());
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(encodedItem);
        }

        return sb.toString();
    }

    /** Encode a single list item */
    private static String encodeItem(String item) {
        return TableCellValue.encodeEditId(item);
    }

    private static String generateCachedListName(Map nameTable) {
        // The next free name number is kept in the same table under "cln". List keys always begin
        // with "cl.", so the two kinds of key cannot collide.
        Integer nextName = (Integer) nameTable.get(CACHED_LIST_NAME);

        // The first name handed out in a table is "0", then "1", and so on.
        if (nextName == null)
            nextName = new Integer(0);

        // Update the table

        nameTable.put(CACHED_LIST_NAME, new Integer(nextName.intValue() + 1));

        return nextName.toString();
    }
}
