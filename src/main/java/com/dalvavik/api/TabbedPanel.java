package com.dalvavik.api;

import com.dalvavik.api.event.ItemEvent;
import com.dalvavik.api.event.ItemListener;
import com.dalvavik.api.event.ValueChangeEvent;
import com.dalvavik.api.event.ValueChangeListener;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <code>Panel</code> based component that has tabs and binder pages already placed.
 * This component is responsible for properly placing the tabs and binder pages.
 * The selected tab determines the active binder page.
 */
public class TabbedPanel extends Panel implements ItemSelectable {
    public final static String TOP = Tabs.TOP;
    public final static String BOTTOM = Tabs.BOTTOM;

    private Tabs m_tabs;
    private BinderPanel m_binder;

    /**
     * ItemListeners of this panel. They get events re-sourced by MyListener, not the raw events
     * from m_tabs.
     */
    private Vector m_listeners;
    /**
     * Maps each BinderPage to the TabItem that brought it in. Filled by setTabItems and read by
     * getTabForPage.
     */
    private Hashtable m_pagesToTabs;

    /**
     * Null until setBorders runs. adjustBorders does nothing while it is null.
     */
    private Borders m_borders;


    /**
     * Constructor that places the tabs on top of the binder panel.
     *
     * @param lp the <code>LayoutPlacement</code>
     * @param w the <code>Window</code>
     *
     */
    public TabbedPanel(LayoutPlacement lp, Window w) {
        this(lp, TOP, w);
    }


    /**
     * Constructor that places the tabs according to the given orientation.
     *
     * @param lp the <code>LayoutPlacement</code>
     * @param orientation the <code>String</code> placement of the tabs -- <code>Tabs.TOP</code> or <code>Tabs.BOTTOM</code>
     * @param w the <code>Window</code>
     *
     */
    public TabbedPanel(LayoutPlacement lp, String orientation, Window w) {
        super(lp, w);

        m_tabs = new Tabs(new LayoutPlacement(0, BOTTOM.equals(orientation) ? 1 : 0, 1, 1), w);
        m_tabs.setOrientation(orientation);
        // Weight 0 keeps the tab strip at its own height, so the binder takes the vertical slack.
        m_tabs.setWeightY(0);
        m_tabs.setFill("B");
        addComponent(m_tabs);
        
        m_binder = new BinderPanel(new LayoutPlacement(0, BOTTOM.equals(orientation) ? 0 : 1, 1, 1), this, w);
        // Weight 100 in both directions lets the binder take all space the tab strip leaves.
        m_binder.setWeightX(100);
        m_binder.setWeightY(100);
        m_binder.setFill("B");
        addComponent(m_binder);

        // Add a black line around the tabs/binder panel.
        Borders borders = new Borders();
        // 15 combines the side flags 1, 2, 4 and 8, so all four sides get a one pixel black line.
        borders.setBorderSides(15, 1, Color.BLACK);
        // Called after m_tabs and m_binder exist, because setBorders forwards to both through
        // adjustBorders.
        setBorders(borders);

        m_listeners = new Vector();
        // One inner listener relays both selection and value changes from the tab strip to this
        // panel's listeners.
        MyListener l = new MyListener();
        m_tabs.addItemListener(l);
        m_tabs.addValueChangeListener(l);

        m_pagesToTabs = new Hashtable();
    }


    /**
     * Returns the number of <code>TabItem</code>s in the array of tab items.
     *
     * @return <code>int</code>
     *
     */
    public int getTabCount() {
        return m_tabs.getTabCount();
    }


    /**
     * Returns a copy of the array of <code>TabItem</code>s.
     * 
     * @return the <code>TabItem[]</code>
     * 
     */
    public TabItem[] getTabItems() {
        return m_tabs.getTabItems();
    }


    /**
     * Returns the <code>TabItem</code> at the specified value of the index.
     *
     * @param index the position of the item as an <code>int</code>
     * @return <code>TabItem</code>
     *
     */
    public TabItem getTabItemAt(int index) {
        return m_tabs.getTabItemAt(index);
    }


    /**
     * Returns the corresponding associated tab for a binder page if any.
     * 
     * @param p the <code>BinderPage</code>
     * @return the <code>TabItem</code> or null if not found
     * 
     */
    public TabItem getTabForPage(BinderPage p) {
        return (TabItem)m_pagesToTabs.get(p);
    }


    /**
     * Sets the array of tab items and replaces the existing array.
     * If a tab is removed, its associated binder page will be removed
     * from the internal binder panel.
     * If a tab is added that is associated with a binder page, the
     * binder page will be added to the internal binder panel.
     *
     * @param tabItems the <code>TabItem[]</code> to use when displaying tabs
     *
     */
    public void setTabItems(TabItem[] tabItems) {
        // Captured before m_tabs is replaced. getTabItems returns a fresh array, so it still holds
        // the old list.
        TabItem[] oldTabItems = getTabItems();
        HashSet newTabPages = new HashSet();
        // The tab strip is updated first and binder pages are reconciled after it. A null array or
        // a null element throws NullPointerException.
        m_tabs.setTabItems(tabItems);
        for (int i=0; i<tabItems.length; i++) {
            BinderPage page = tabItems[i].getBinderPage();
            if (page != null && !newTabPages.contains(page)) {
                m_pagesToTabs.put(page, tabItems[i]);
                // A page already owned by an old tab stays in the binder and is not added a second
                // time.
                if (!hasPage(oldTabItems, page)) {
                    m_binder.addPage(page);
                }
                // Recorded so the removal pass below keeps this page.
                newTabPages.add(page);
            }
        }
        
        // Remove all pages in the old set that are no longer needed
        for (int i=0; i<oldTabItems.length; i++) {
            // The HashSet lookup uses equals. A page carried by both an old tab and a new tab
            // survives.
            if (!newTabPages.contains(oldTabItems[i].getBinderPage())) {
                m_binder.removePage(oldTabItems[i].getBinderPage());
                if (oldTabItems[i].getBinderPage() != null) {
                    m_pagesToTabs.remove(oldTabItems[i].getBinderPage());
                }
            }
        }
    }


    /**
     * Checks if the passed in tab items array has a tab item with the specified page.
     * 
     * @param tabItems the <code>TabItem[]</code> to search
     * @param page the <code>BinderPage</code> to search for
     * 
     * @return <code>boolean</code>
     */
    private boolean hasPage(TabItem[] tabItems, BinderPage page) {
        for (int i=0; i<tabItems.length; i++) {
            // Identity comparison, not equals.
            if (tabItems[i].getBinderPage() == page) {
                return true;
            }
        }
        return false;
    }


    /**
     * Gets the selected tab.
     *
     * @return <code>TabItem</code> that is selected
     *
     */
    public TabItem getSelectedTab() {
        return m_tabs.getSelectedTab();
    }


    /**
     * Sets the selected tab. When set it will activate the associated
     * binder page of the selected tab.
     *
     * @param selectedTab the <code>TabItem</code> to be selected
     *
     */
    public void setSelectedTab(TabItem selectedTab) {
        m_tabs.setSelectedTab(selectedTab);
    }


    /**
     * Returns the orientation of the tabs if set, otherwise defaults to TOP.
     *
     * @return <code>String</code> Either TabbedPanel.TOP or TabbedPanel.BOTTOM.
     *
     */
    public String getOrientation() {
        return m_tabs.getOrientation();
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
        boolean topOrientation = false;

        // Only TOP and BOTTOM are accepted. Any other value returns with nothing changed, and null
        // throws NullPointerException.
        if (orientation.equals(TOP)) {
            topOrientation = true;
        } else if (!orientation.equals(BOTTOM)) {
            return;
        }

        m_tabs.setOrientation(orientation, subId);
        
        // Grid rows are swapped so the tab strip sits above or below the binder.
        if (topOrientation) {
            m_tabs.setGridY(0);
            m_binder.setGridY(1);
        } else {
            m_tabs.setGridY(1);
            m_binder.setGridY(0);
        }

        // Binder borders depend on orientation, so they are recomputed after every change.
        adjustBorders(subId);
    }


    /**
     * Gets the color of the tab's text.
     *
     * @return <code>Color</code> used to display the text on the tab
     *
     */
    public Color getTabColor() {
        return m_tabs.getTabColor();
    }


    /**
     * Sets the color of the tab's text.
     *
     * @param color the <code>Color</code> used to display the text on the tab
     *
     */
    public void setTabColor(Color color) {
        m_tabs.setTabColor(color);
    }


    /**
     * Sets the color of the tab's text.
     *
     * @param color the <code>Color</code> used to display the text on the tab
     * @param subId optional subcomponent id
     *
     */
    public void setTabColor(Color color, String subId) {
        m_tabs.setTabColor(color, subId);
    }


    /**
     * Gets the color of the selected tab's text.
     *
     * @return <code>Color</code> used to display the text on the selected tab
     *
     */
    public Color getSelectedTabColor() {
        return m_tabs.getSelectedTabColor();
    }


    /**
     * Sets the color of the selected tab's text.
     *
     * @param color the <code>Color</code> used to display the text on the selected tab
     *
     */
    public void setSelectedTabColor(Color color) {
        m_tabs.setSelectedTabColor(color);
    }


    /**
     * Sets the color of the selected tab's text.
     *
     * @param color the <code>Color</code> used to display the text on the selected tab
     * @param subId optional subcomponent id
     *
     */
    public void setSelectedTabColor(Color color, String subId) {
        m_tabs.setSelectedTabColor(color, subId);
    }


    /**
     * Returns the <code>Tabs</code> object.
     *
     * @return <code>Tabs</code> object
     *
     */
    public Tabs getTabsComponent() {
        return m_tabs;
    }


    /**
     * Returns the <code>BinderPanel</code> object.
     *
     * @return the <code>BinderPanel</code> object in case someone wants to insert a new page
     *
     */
    public BinderPanel getBinderPanel() {
        return m_binder;
    }


    /**
     * Gets the key for the currently selected tab if any. The selected tab is
     * specified via the setValue() method.
     * 
     * @return the key or an empty string if no tab is selected.
     * 
     */
    public String getValue() {
        return m_tabs.getValue();
    }


    /**
     * Set the selected tab by specifying the key or unique identifier for the tab.
     * An empty string results in no selected tab.
     * 
     * @param key the unique identifier
     * 
     */
    public void setValue(String key) {
        m_tabs.setValue(key);
    }


    /**
     * Gets the <code>Borders</code> used by the Tabs.
     * The default borders used by this TabbedPanel are black lines one pixel thick.
     *
     * @return the <code>Borders</code> used by the Tabs
     *
     */
    public Borders getBorders() {
        return m_borders;
    }


    /**
     * Sets the borders for the Tabs. The tab borders
     * will be copied to the binder panel's borders to match.
     *
     * @param borders the borders for the Tabs
     *
     */
    public void setBorders(Borders borders) {
        setBorders(borders, "");
    }


    /**
     * Sets the borders for the Tabs. The tab borders
     * will be copied to the binder panel's borders to match.
     *
     * @param borders the borders for the Tabs
     * @param subId optional subcomponent id
     *
     */
    public void setBorders(Borders borders, String subId) {
      // Stored first because adjustBorders reads m_borders.
      m_borders = borders;
      // An empty subId uses the plain setters. Otherwise the tab strip gets subId plus "Tabs" and
      // the binder gets subId plus "Content".
      if (subId.equals("")) {
          m_tabs.setBorders(borders);
      } else {
          m_tabs.setBorders(borders, subId + "Tabs");
      }
      adjustBorders(subId);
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
        // Duplicates by equals are ignored, so each listener is called once per event.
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
        return m_tabs.getSelectedObjects();
    }


    /**
     * Adjusts the borders for the binder panel.
     *
     * @param subId optional subcomponent id
     *
     */
    private void adjustBorders(String subId) {
      // Nothing to copy until setBorders has been called.
      if (m_borders == null) {
          return;
      }
      Borders b = new Borders();
      // Sides 2 and 8 are always copied. Side 1 is copied only with BOTTOM tabs and side 4 only
      // with TOP tabs, so the remaining side gets no line in b.
      if (m_tabs.getOrientation().equals(BOTTOM)) copyBorders(m_borders, b, 1);
      if (m_tabs.getOrientation().equals(TOP)) copyBorders(m_borders, b, 4);
      copyBorders(m_borders, b, 2);
      copyBorders(m_borders, b, 8);
      if (subId.equals("")) {
          m_binder.setBorders(b);
      } else {
          m_binder.setBorders(b, subId + "Content");
      }
    }


    /**
     * Copies the border attributes from one set of borders to another.
     *
     * @param source the source <code>Borders</code>
     * @param target the target <code>Borders</code>
     * @param side the side of the border to copy
     *
     */
    private void copyBorders(Borders source, Borders target, int side) {
      // Copies thickness and color for one side flag only. Other sides of target are left as they
      // are.
      target.setBorderSides(side, source.getThickness(side), source.getColor(side));
    }


    /**
     * Relays events from m_tabs with this panel as the source, so outside listeners never see the
     * inner Tabs.
     */
    private class MyListener implements ItemListener, ValueChangeListener {

        public void itemStateChanged(ItemEvent e) {
            // The item and the state change are kept; only the source changes.
            ItemEvent event = new ItemEvent(TabbedPanel.this, e.getItem(),
                                            e.getStateChange());

            for (int i=0; i<m_listeners.size(); i++) {
                ((ItemListener)m_listeners.elementAt(i)).itemStateChanged(event);
            }
        }

        public void valueChanged(ValueChangeEvent e) {
            // Only the new value is forwarded. The old value of the inner event is dropped.
            fireValueChangeEvent(e.getNewValue());
        }
    }
}
