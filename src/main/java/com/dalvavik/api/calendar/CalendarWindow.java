package com.dalvavik.api.calendar;

import com.dalvavik.api.Application;
import com.dalvavik.api.Insets;
import com.dalvavik.api.LayoutPlacement;
import com.dalvavik.api.Window;
import com.dalvavik.api.event.CalendarChangeListener;

import java.util.Calendar;

/**
 * A window that lets you choose a date.
 * <p>
 * The window used for creating a calendar.
 * @lodmb.suppress
 */
public class CalendarWindow extends Window {

    /**
     * Flag stating whether the main window panel
     * has been initialized already.
     */
    private boolean m_isInitialized = false;

    /**
     * Built in the constructor, but placed in the main panel only by addAllComponents.
     */
    private CalendarPanel m_calendarPanel = null;

    /**
     * The Calendar instance.
     */
    private Calendar m_initialDate = null;

    /**
     * A Calendar Window.
     * @param app The application for the window.
     * @param calendar The calendar to be displayed.
     */
    public CalendarWindow(final Application app, final Calendar calendar) {
        super(app, false);

        // Kept so that the first start can show this date.
        m_initialDate = calendar;

        // Create the CalendarPanel inside the main panel.
        LayoutPlacement calLo = new LayoutPlacement(0, 0, 1, 1);
        m_calendarPanel = new CalendarPanel(calLo, this, m_initialDate);
    }

    /**
     * Set the default date to be displayed.
     * @param calendar The default date.
     */
    public void setDate(final Calendar calendar) {
        m_initialDate = calendar;
        m_calendarPanel.setDate(calendar);
    }

    /**
     * Add all the components to the window.
     */
    protected void addAllComponents() {
        m_calendarPanel.setFill("B");
        // Hidden until initialize has set the date and made it visible.
        m_calendarPanel.setVisible(false);
        getMainPanel().addComponent(m_calendarPanel);
    }

    /**
     * Adds a calendar change listener to this component.
     * @param listener the listener to add
     */
    public void addCalendarChangeListener(final CalendarChangeListener
                                          listener) {
        m_calendarPanel.addCalendarChangeListener(listener);
    }

    /**
     * Removes a calendar change listener from this component.
     * @param listener the listener to remove
     */
    public void removeCalendarChangeListener(final CalendarChangeListener
                                             listener) {
        m_calendarPanel.removeCalendarChangeListener(listener);
    }

    /**
     * Initialize the window.
     */
    private void initialize() {
        // Runs only once. The first start re-applies the latest date given to the constructor
        // or to setDate.
        if (false == m_isInitialized) {
            m_calendarPanel.setDate(m_initialDate);
            m_calendarPanel.setVisible(true);
            m_isInitialized = true;
        }
    }

    /**
     * Starts the calendar window.
     */
    protected void start() {
        // Initializes before the main panel is shown, so the calendar appears with its date
        // already set.
        initialize();
        getMainPanel().setInsets(new Insets(0, 0, 0, 0));
        getMainPanel().setVisible(true);
    }

    /**
     * This method makes this window use images in stead of buttons
     * for the navigation.
     * @param pmString The imageset name without the "_+/-.gif" suffix for
     *                 previous month and previous year buttons.
     * @param nmString The imageset name without the "_+/-.gif" suffix for
     *                 next month and next year buttons.
     */
    public void useImagesForNavigation(final String pmString,
                                       final String nmString) {
        m_calendarPanel.useImagesForNavigation(pmString, nmString);
    }
}
