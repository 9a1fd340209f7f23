package com.dalvavik.api;

import com.dalvavik.api.event.ClickEvent;
import com.dalvavik.api.event.ClickListener;
import com.dalvavik.api.event.EventListenerList;
import com.dalvavik.api.event.ParseEditChoiceChangeEvent;
import com.dalvavik.api.event.ParseEditChoiceChangeListener;
import com.dalvavik.api.event.ValueChangeEvent;
import com.dalvavik.api.event.ValueChangeListener;
import com.dalvavik.api.util.ParseEntry;
import com.dalvavik.api.util.ParseTable;

/**
 * This class creates a subordinate window that contains a list of
 * ParseEntry objects in a selectable format.
 */
public class ParseEditChoice extends Window
{
    /**
     * the Parse Table.
     */
    private ParseTable m_parseTable = null;

    /**
     * Whether the list has been initialized - based on ParseTable - yet.
     */
    private boolean m_isInitialized = false;

    /**
     * The list from which a selection may be made.
     */
    private List m_choice = null;

    /**
     * OK button to confirm the selection.
     */
    private Button m_button = null;

    /**
     * The listeners for the selection.
     */
    private EventListenerList m_parseEditChangeListeners = new EventListenerList();

    /**
     * The Listener
     */
    private ParseEditChoiceListener m_listener = null;

    /**
     * The Listener
     */
    private ParseEditClickListener m_clickListener = null;

    /**
     * This constructor takes an application and ParseTable.
     */
    public ParseEditChoice(Application app, ParseTable pt)
    {
        super(app, false);
        m_parseTable = pt;
        m_listener = new ParseEditChoiceListener(app);
        m_clickListener = new ParseEditClickListener(app);
    }

    /**
     * This allows you to insert another ParseTable and refreshes the list.
     *
     * @param pt is the ParseTable!
     */
     public void updateParseTable(ParseTable pt)
     {
        m_parseTable = pt;

        // updateList fills m_choice, so this must only be called after addAllComponents has
        // created the list.
        updateList();
     }


    /**
     * This does the instantiation of components!<P>
     *
     * You must add the components in the order of insertion.
     */
     public void addAllComponents()
     {
        //-------main panel----------

        LayoutPlacement placement = new LayoutPlacement(0,0,1,1);

        m_choice = new List(placement, this);
        m_choice.setFill("B");
        // The list takes all vertical growth while the button row keeps weight 0, so resizing
        // stretches only the list.
        m_choice.setWeightY(100);
        m_choice.addValueChangeListener(m_listener);
        addComponent(m_choice);

        //-------button panel---------

        placement = placement.nextCellDown();


        m_button = new Button(placement, "OK", this);
        m_button.setFill("N");
        m_button.setInsets(new Insets(5,0,0,0));
        m_button.setWeightY(0);
        m_button.addClickListener(m_clickListener);
        addComponent(m_button);

        // Enter in the list acts like the OK button and so runs the click listener.
        m_choice.setEnterButton(m_button);

     }

     /**
      * With this method, we create items from ParseTable
      */
      private void updateList()
      {

        int i;
        // Items are the entries' pretty strings in table order. Listeners map a selection back to
        // its entry by matching this string, so entries with equal pretty strings resolve to the
        // first one.
        String[] items = new String[m_parseTable.size()];

        for (i=0; i<m_parseTable.size(); i++) {
            items[i] = m_parseTable.get(i).getPretty();
        }
        m_choice.setItems(items);
      }

    /**
     * Fills the list from the ParseTable the first time it is called.
     */
    private void initialize()
    {
        // Guarded so the list is filled from the table only on the first start. Later changes go
        // through updateParseTable.
        if (false == m_isInitialized) {
            updateList();
            m_isInitialized = true;
        }

    }

    /**
     * Just initialize.
     */
    protected void start()
    {
        initialize();
    } // EOF: protected void start()



    /**
     * To add a Listener.
     *
     * @param listener is the ParseEditChoiceChangeListener.
     */
    public void addParseEditChoiceChangeListener(ParseEditChoiceChangeListener listener)
    {
        // The listener class object is looked up by name once and cached in the static field. It
        // is stored with each listener as a pair.
        m_parseEditChangeListeners.add(parseEditChoiceChangeListenerClass == null ? (parseEditChoiceChangeListenerClass = classForName("com.dalvavik.api.event.ParseEditChoiceChangeListener")) : parseEditChoiceChangeListenerClass, listener);
    }

    /**
     * To remove a Listener.
     *
     * @param listener is the ParseEditChoiceChangeListener.
     */
    public void removeParseEditChangeListener(ParseEditChoiceChangeListener listener)
    {
        m_parseEditChangeListeners.remove(parseEditChoiceChangeListenerClass == null ? (parseEditChoiceChangeListenerClass = classForName("com.dalvavik.api.event.ParseEditChoiceChangeListener")) : parseEditChoiceChangeListenerClass, listener);
    }

    /**
     * This is called by the list and click listeners below.
     *
     * @param pe is the ParseEntry.
     */
    protected void fireParseEditChoiceChangeEvent(ParseEntry pe)
    {
        Object[] listeners = m_parseEditChangeListeners.getListenerList();

        // we go backwards b/c there are two entries in "listeners" //
        // per listener
        ParseEditChoiceChangeEvent event = new ParseEditChoiceChangeEvent(this, pe);

        // Reading the listener at i + 1 of each pair from the end notifies the most recently added
        // listener first.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
            ((ParseEditChoiceChangeListener) listeners[i + 1]).parseEditChoiceChanged(event);
    }

    /**
     * Class or interface / creating a ParseEditChoiceChangeListener
     */
    private class ParseEditChoiceListener implements ValueChangeListener
    {
        private Application FApp = null;

        public ParseEditChoiceListener(Application app)
        {
            FApp = app;
        }

        public void valueChanged(ValueChangeEvent vce)
        {
            int i;

            for (i=0; i<m_parseTable.size(); i++) {

                if (vce.getNewValue().equals(m_parseTable.get(i).getPretty())) {
                    // The window is closed before listeners hear of the choice. Only the first
                    // matching entry is reported, and a value with no match fires nothing.
                    close();
                    fireParseEditChoiceChangeEvent(m_parseTable.get(i));
                    break;
                }
            }
            return;
        }
    }

    /**
     * Class or interface / creating a ClickListener
     */
    private class ParseEditClickListener implements ClickListener
    {
        private Application FApp = null;

        public ParseEditClickListener(Application app)
        {
            FApp = app;
        }

        public void handleClick(ClickEvent cEvent)
        {
            int i;

            for (i=0; i<m_parseTable.size(); i++) {

                // Uses the list's current value rather than anything from the click event, so OK
                // reports whatever is selected at that moment.
                if (m_choice.getValue().equals(m_parseTable.get(i).getPretty())) {
                    close();
                    fireParseEditChoiceChangeEvent(m_parseTable.get(i));
                    break;
                }
            }
            return;
        }
    }

    static Class classForName(String s)
    {
        Class loadedClass;

        try
        {
            loadedClass = Class.forName(s);
        }
        catch(ClassNotFoundException e)
        {
            // A missing listener interface becomes an unchecked NoClassDefFoundError, so the add
            // and remove methods declare no checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return loadedClass;
    }

    // ------------------------------------------------------------------------
    // static fields for classes.
    static Class parseEditChoiceChangeListenerClass;

}
