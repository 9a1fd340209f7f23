package com.dalvavik.api;

import com.dalvavik.api.event.ItemEvent;
import com.dalvavik.api.event.ItemListener;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <code>Component</code> that represents tabs.
 */
public class Tabs extends CustomComponent implements ItemSelectable {
    /**
     * Orientation codes stored in the "dir" attribute. TabbedPanel reuses them as its own TOP and
     * BOTTOM.
     */
    public final static String TOP = "T";
    public final static String BOTTOM = "B";

    private Vector m_items;
    private Vector m_listeners;
    private String m_selectedName;
    /**
     * m_selectedTab and m_selectedName together track the selection; null and "" mean none.
     */
    private TabItem m_selectedTab;
    private Borders m_borders;
    /**
     * Whether tab records may carry a row field. Set once, from the window's protocol version.
     */
    private boolean m_clientSupportsRows = true;
    
    private final static String CLIENT_JAR = "droplet-components.zip";
    private final static String CLIENT_CLASS = "com.dalvavik.client.components.DcTabsAdapter";
    private final static String ATTR_ORIENTATION = "dir";
    private final static String ATTR_SELECTION = "sel";
    private final static String ATTR_BORDERS = "borders";
    private final static String ATTR_TAB_COLOR = "tabrgb";
    private final static String ATTR_SELECTED_COLOR = "selrgb";

    private final static String ACTION_INIT_TABS = "init";
    private final static String ACTION_CREATE_TAB = "tab";
    private final static String ACTION_UPDATE_TABS = "update";


    /**
     * Creates the tabs component.
     *
     * @param lp the <code>LayoutPlacement</code>
     * @param w the <code>Window</code>
     *
     */
    public Tabs(LayoutPlacement lp, Window w) {
        super(lp, CLIENT_JAR, CLIENT_CLASS, w);
        m_items = new Vector();
        m_listeners = new Vector();
        m_selectedName = "";
        m_selectedTab = null;
        // Clients at protocol version 138240 or later accept the four-field tab record with a row
        // number.
        m_clientSupportsRows = w.getProtocolVersion() >= 138240;
    }


    /**
     * Returns the number of <code>TabItem</code>s in the array of tab items.
     *
     * @return <code>int</code>
     *
     */
    public int getTabCount() {
        return m_items.size();
    }


    /**
     * Returns a copy of the array of <code>TabItem</code>s.
     * 
     * @return the <code>TabItem[]</code>
     * 
     */
    public TabItem[] getTabItems() {
        TabItem[] items = new TabItem[m_items.size()];
        m_items.copyInto(items);
        return items;
    }


    /**
     * Returns the <code>TabItem</code> at the specified value of the index.
     *
     * @param index the position of the item as an <code>int</code>
     * @return <code>TabItem</code>
     *
     */
    public TabItem getTabItemAt(int index) {
        return (TabItem) m_items.elementAt(index);
    }


    /**
     * Sets the array of tab items and replaces the existing array.
     *
     * @param tabItems the <code>TabItem[]</code> to use when displaying tabs
     *
     */
    public void setTabItems(TabItem[] tabItems) {
        // A new Vector is built from the array, so later changes to the caller's array do not
        // reach the list.
        m_items = new Vector(tabItems.length);
        for (int i=0; i<tabItems.length; i++) {
            m_items.addElement(tabItems[i]);
        }
        // The whole tab list is resent to the client on every change.
        updateItemList();
    }


    /**
     * Gets the selected tab.
     *
     * @return <code>TabItem</code> that is selected
     *
     */
    public TabItem getSelectedTab() {
        return m_selectedTab;
    }


    /**
     * Sets the selected tab. When set it will activate the associated
     * binder page of the selected tab.
     *
     * @param selectedTab the <code>TabItem</code> to be selected
     *
     */
    public void setSelectedTab(TabItem selectedTab) {
        // Reselecting the same tab, by identity, sends nothing. A tab not in the list, including
        // null, clears the selection and sends index -1.
        if (selectedTab != m_selectedTab) {
            int index;
            for (index=0; index<m_items.size(); ++index) {
                if (m_items.elementAt(index) == selectedTab) {
                    m_selectedTab = selectedTab;
                    m_selectedName = m_selectedTab.getName();
                    break;
                }
            }
            if (index >= m_items.size()) {
                index = -1;
                m_selectedTab = null;
                m_selectedName = "";
            }
            // This path sends the index to the client and activates the page but fires no
            // ItemEvent or value change. Those come only from onCustomAttributeChanged.
            setIntCustomAttribute(ATTR_SELECTION, index, "");
            activateSelectedPage();
        }
    }


    /**
     * Adds an <code>ItemListener</code> to receive
     * <code>ItemEvent</code>s when a tab is selected
     * or deselected.
     *
     * @param l the <code>ItemListener</code> to add
     *
     */
    public void addItemListener(ItemListener l) {
        if (!m_listeners.contains(l)) {
            m_listeners.addElement(l);
        }
    }


    /**
     * Removes an <code>ItemListener</code>.
     *
     * @param l the <code>ItemListener</code> to remove
     *
     */
    public void removeItemListener(ItemListener l) {
        m_listeners.removeElement(l);
    }


    /**
     * Retrieves an array of objects that were selected. An
     * empty array indicates that no tab is selected.
     *
     * @return an array of selected objects (TabItems)
     *
     */
    public Object[] getSelectedObjects() {
        if (m_selectedTab == null) {
            return new Object[0];
        } else {
            Object[] items = new Object[1];
            items[0] = m_selectedTab;
            return items;
        }
    }


    /**
     * Returns the orientation of the tabs if set, otherwise defaults to TOP.
     *
     * @return <code>String</code> Either TabbedPanel.TOP or TabbedPanel.BOTTOM.
     * 
     */
    public String getOrientation() {
        return getStringCustomAttribute(ATTR_ORIENTATION, TOP);
    }


    /**
     * Sets a string declaring the orientation of the tabs.
     *
     * @param orientation a <code>String</code> declaring the orientation of the tabs: <code>Tabs.TOP</code>, <code>Tabs.BOTTOM</code>
     *
     */
    public void setOrientation(String orientation) {
        setOrientation(orientation, "");
    }


    /**
     * Sets a string declaring the orientation of the tabs.
     *
     * @param orientation a <code>String</code> declaring the orientation of the tabs: <code>Tabs.TOP</code>, <code>Tabs.BOTTOM</code>
     * @param subId optional subcomponent id
     *
     */
    public void setOrientation(String orientation, String subId) {
        setStringCustomAttribute(ATTR_ORIENTATION, orientation, subId);
    }


    /**
     * Gets the <code>Borders</code> used by the Tabs.
     * The default borders are one pixel lines in the foreground color.
     *
     * @return the <code>Borders</code> used by the Tabs
     *
     */
    public Borders getBorders() {
        if (m_borders == null) {
            m_borders = new Borders();
            // The default is created on first call and takes the foreground color current at that
            // time.
            m_borders.setBorderSides(Borders.ALL_SIDES, 1, getFgColor());
        }
        return m_borders;
    }


    /**
     * Sets the borders for the Tabs.
     *
     * @param borders the borders for the Tabs
     *
     */
    public void setBorders(Borders borders) {
      setBorders(borders, "");
    }


    /**
     * Sets the borders for the Tabs.
     *
     * @param borders the borders for the Tabs
     * @param subId optional subcomponent id
     * 
     */
    public void setBorders(Borders borders, String subId) {
        // Colors go out in side order 2, 1, 8, 4. Thickness is not sent.
        Color[] colors = new Color[4];
        colors[0] = borders.getColor(2);
        colors[1] = borders.getColor(1);
        colors[2] = borders.getColor(8);
        colors[3] = borders.getColor(4);

        StringBuffer buf = new StringBuffer(64);
        // Each side becomes "r,g,b" and sides are joined by '|'. A null color leaves its field
        // empty. All-black sides give "0,0,0|0,0,0|0,0,0|0,0,0".
        for (int i=0; i<colors.length; i++) {
            if (i > 0) {
                buf.append('|');
            }
            Color color = colors[i];
            if (color != null) {
                buf.append(color.getRed()).append(",");
                buf.append(color.getGreen()).append(",");
                buf.append(color.getBlue());
            }
        }
        setStringCustomAttribute(ATTR_BORDERS, buf.toString(), subId);
    }


    /**
     * Gets the color of the tab's text.
     *
     * @return <code>Color</code> used to display the text on the tab
     *
     */
    public Color getTabColor() {
        return getColorCustomAttribute(ATTR_TAB_COLOR);
    }


    /**
     * Sets the color of the tab's text.
     *
     * @param color the <code>Color</code> used to display the text on the tab
     *
     */
    public void setTabColor(Color color) {
        setTabColor(color, "");
    }


    /**
     * Sets the color of the tab's text.
     *
     * @param color the <code>Color</code> used to display the text on the tab
     * @param subId optional subcomponent id
     *
     */
    public void setTabColor(Color color, String subId) {
        setColorCustomAttribute(ATTR_TAB_COLOR, color, subId);
    }


    /**
     * Gets the color of the selected tab's text.
     *
     * @return <code>Color</code> used to display the text on the selected tab
     * 
     */
    public Color getSelectedTabColor() {
        return getColorCustomAttribute(ATTR_SELECTED_COLOR);
    }


    /**
     * Sets the color of the selected tab's text.
     *
     * @param color the <code>Color</code> used to display the text on the selected tab
     *
     */
    public void setSelectedTabColor(Color color) {
        setSelectedTabColor(color, "");
    }


    /**
     * Sets the color of the selected tab's text.
     *
     * @param color the <code>Color</code> used to display the text on the selected tab
     * @param subId optional subcomponent id
     * 
     */
    public void setSelectedTabColor(Color color, String subId) {
        setColorCustomAttribute(ATTR_SELECTED_COLOR, color, subId);
    }


    /**
     * Gets the key for the currently selected tab if any. The selected tab is
     * specified via the setValue() method.
     * 
     * @return the key or an empty string if no tab is selected.
     * 
     */
    public String getValue() {
        return m_selectedName;
    }


    /**
     * Set the selected tab by specifying the key or unique identifier for the tab.
     * An empty string results in no selected tab.
     * 
     * @param key the unique identifier
     * 
     */
    public void setValue(String key) {
        // Null is treated like the empty string, which matches no tab unless a tab has an empty
        // name.
        if (key == null) key = "";
        
        int index;
        TabItem tab = null;
        for (index=0; index<m_items.size(); ++index) {
            TabItem ti = (TabItem)m_items.elementAt(index);
            if (key.equals(ti.getName())) {
                tab = ti;
                break;
            }
        }
        
        // The key is stored even when no tab matches it, so getValue returns it while
        // m_selectedTab is null.
        m_selectedName = key;
        // If the matched tab is already selected nothing is sent. Otherwise index is the matched
        // position, or -1 when nothing matched.
        if (m_selectedTab != tab) {
            m_selectedTab = tab;
            if (m_selectedTab == null) {
                index = -1;
            }
            setIntCustomAttribute(ATTR_SELECTION, index, "");
            activateSelectedPage();
        }
    }


    /**
     * Processes a custom attribute and fires an <code>ItemEvent</code>
     * if the selected tab has changed.
     *
     * @param name the <code>String</code> name of the attribute changed
     * @param value the <code>String</code> value of the attribute changed
     *
     */
    protected void onCustomAttributeChanged(String name, String value) {
        // Selection changes made on the client arrive here as an index string.
        if (name.equals(ATTR_SELECTION)) {
            int index = -1;
            try {
                index = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // A value that is not an integer is ignored.
                return;
            }

            if (index >= m_items.size()) {
                // Index out of range
                return;
            }

            TabItem ti;
            String selectedName;
            // Any negative index means no selection.
            if (index < 0) {
                ti = null;
                selectedName = "";
            } else {
                ti = (TabItem) m_items.elementAt(index);
                selectedName = ti.getName();
            }

            // Listeners hear of the old tab's deselection before the new selection. m_selectedTab
            // is already updated when the select event fires. A negative index still fires a
            // select event, with a null tab and an empty name.
            if (ti != m_selectedTab) {
                if (m_selectedTab != null) {
                    notifyListeners(m_selectedTab, false, null);
                }
                m_selectedTab = ti;
                m_selectedName = selectedName;
                notifyListeners(m_selectedTab, true, selectedName);
                activateSelectedPage();
            }
        }
    }


    /**
     * Activates the current selected tab's binder page if any.
     *
     */
    private void activateSelectedPage() {
        if (m_selectedTab != null && m_selectedTab.getBinderPage() != null) {
            m_selectedTab.getBinderPage().activate();
        }
    }


    /**
     * Notifies the listeners that the selected tab has changed.
     *
     * @param tab the <code>TabItem</code> selected or deselected
     * @param select <code>boolean</code> true to select the passed in tab, false to deselect
     * @param name the name of the selected tab, used for the value change event
     * 
     */
    void notifyListeners(TabItem tab, boolean select, String name) {
        ItemEvent e = null;
        for (int i=0; i<m_listeners.size(); i++) {
            // The event is built only when there is a listener, and one instance is shared by all
            // of them.
            if (e == null) {
                // State change 1 marks a selection and 2 a deselection.
                e = new ItemEvent(this, tab, select ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
            }
            ((ItemListener)m_listeners.elementAt(i)).itemStateChanged(e);
        }
        // The value change follows only selections that carry a name, and it fires even when no
        // ItemListener is registered.
        if (select && name != null) {
            fireValueChangeEvent(name);
        }
    }


    /**
     * Updates the list of tab items.
     *
     */
    private void updateItemList() {
        // Protocol order: init with the tab count, then one tab record per item, then update.
        // Record indexes are 1-based.
        sendCustomAction(ACTION_INIT_TABS, String.valueOf(m_items.size()));
        for (int i=0; i<m_items.size(); i++) {
            Object item = m_items.elementAt(i);
            String label;
            String imageUrl;
            int row = 0;
            // Elements that are not TabItems are shown by toString, with no image and row 0.
            if (item instanceof TabItem) {
                TabItem ti = (TabItem)item;
                label = ti.getName();
                imageUrl = ti.getImageName();
                row = ti.getRow();
            } else {
                label = item.toString();
                imageUrl = "";
            }
            // The row field is sent only when it is nonzero and the client supports rows. For
            // example, the second tab named Home with no image in row 2 becomes "2|Home||2".
            if (row != 0 && m_clientSupportsRows) {
                sendCustomAction(ACTION_CREATE_TAB, new StringBuffer().append(i + 1).append("|").append(label).append("|").append(imageUrl).append("|").append(Integer.toString(row)).toString());
            } else {
                sendCustomAction(ACTION_CREATE_TAB, new StringBuffer().append(i + 1).append("|").append(label).append("|").append(imageUrl).toString());
            }
        }
        sendCustomAction(ACTION_UPDATE_TABS, "");
    }
    

    /**
     * Gets a color from the custom attribute (if it can be parsed correctly).
     * 
     * @param attributeName the attribute name
     * @return the color components if found, null otherwise.
     */
    private Color getColorCustomAttribute(String attributeName) {
        // Expects exactly three comma-separated integers such as "255,0,0". Anything else yields
        // null.
        String data = getStringCustomAttribute(attributeName, "");
        if (data.equals("")) {
            return null;
        }
        StringTokenizer stok = new StringTokenizer(data, ",");
        if (stok.countTokens() != 3) {
            return null;
        }
        try {
            int r = Integer.parseInt(stok.nextToken());
            int g = Integer.parseInt(stok.nextToken());
            int b = Integer.parseInt(stok.nextToken());
            return new Color(r, g, b);
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
