package com.dalvavik.api.calendar;

import com.dalvavik.api.Borders;
import com.dalvavik.api.Choice;
import com.dalvavik.api.Color;
import com.dalvavik.api.Component;
import com.dalvavik.api.ImageButton;
import com.dalvavik.api.Insets;
import com.dalvavik.api.Label;
import com.dalvavik.api.LabelButton;
import com.dalvavik.api.LayoutPlacement;
import com.dalvavik.api.Panel;
import com.dalvavik.api.TextField;
import com.dalvavik.api.Window;
import com.dalvavik.api.event.CalendarChangeEvent;
import com.dalvavik.api.event.CalendarChangeListener;
import com.dalvavik.api.event.ClickEvent;
import com.dalvavik.api.event.ClickListener;
import com.dalvavik.api.event.EventListenerList;
import com.dalvavik.api.event.ValueChangeEvent;
import com.dalvavik.api.event.ValueChangeListener;

import java.util.Calendar;

/**
 * Panel for doing calendar calculations.
 * <p>
 * The window exists in order for
 * there to be a window to display this inside of.
 * @lodmb.suppress
 */
public class CalendarPanel extends Panel {

    /**
     * Array of the month names in English.
     */
    private static String[] m_monthNames = {"Jan", "Feb", "Mar",
            "Apr", "May", "Jun",
            "Jul", "Aug", "Sep",
            "Oct", "Nov", "Dec"};

    /**
     * Column order starts on Sunday, to match Calendar.DAY_OF_WEEK, where Sunday is 1. The grid
     * offset, DAY_OF_WEEK minus 2, depends on this order.
     */
    private static String[] m_dayNames = {" Su ", " Mo ", " Tu ",
        " We ", " Th ", " Fr ",
        " Sa "};
    /**
     * These statics are initialized in declaration order, so m_dayNames must stay above this line,
     * and both counts must stay above m_maxDays.
     */
    private static int m_daysInWeek =  m_dayNames.length;
    /**
     * Six rows is the most any month needs. A 31-day month whose first day is a Saturday fills
     * cells 6 to 36 of the 42.
     */
    private static int m_weeksInMonth = 6;
    private static int m_maxDays = m_daysInWeek * m_weeksInMonth;

    private static Color kDayColor = Color.WHITE;
    private static Color kSelectedDayColor = Color.LIGHT_GRAY;

    /**
     * Flag stating whether the main window panel
     * has been initialized already.
     */
    private boolean m_isInitialized = false;

    private Choice m_monthField = null;
    private TextField m_yearField = null;
    private ImageButton[] m_dayButtons = null;
    /**
     * Index into m_dayButtons of the highlighted cell, or -1 when no cell is highlighted. A new
     * highlight first restores this cell's colours.
     */
    private int m_oldDay = -1;

    private LabelButton m_pm = null;
    private LabelButton m_nm = null;
    private LabelButton m_py = null;
    private LabelButton m_ny = null;

    private Borders m_btnUpBorders = null;
    private Borders m_btnDownBorders = null;
    private Borders m_btnOverBorders = null;

    /**
     * Year for currently displayed month.
     */
    private int m_year = 1;

    /**
     * Month currently being displayed.
     */
    private int m_month = 1;

    /**
     * Numeric day contained in m_lastChosenDate.
     */
    private int m_day = 1;

    /**
     * Last date, if any, chosen from the calendar.
     */
    private Calendar m_lastChosenDate;

    /**
     * EventListenerList for calendar change events.
     */
    private EventListenerList m_calendarChangeListeners = null;
    /**
     * One instance of each listener is shared by every button or field it serves. The handlers
     * tell sources apart by comparing getSourceComponent with the fields.
     */
    private DayButtonClickListener m_dayClickListener = null;
    private NavButtonClickListener m_navClickListener = null;
    private CalWinChangeListener m_changeListener = null;

    /**
     * A Calendar Window.
     * @param placement the LayoutPlacement of the calendar panel.
     * @param window The window of the panel.
     * @param calendar The calendar to be displayed.
     */
    public CalendarPanel(final LayoutPlacement placement,
                         final Window window,
                         final Calendar calendar) {
        super(placement, null, window);

        // Set before the up borders are built below, since they take this colour and so make an
        // idle text button blend into the panel.
        setBgColor(Color.LIGHT_GRAY);

        // Create our event listener list.
        m_calendarChangeListeners = new EventListenerList();

        // Create the highly-reusable button-click listenerl.
        m_dayClickListener = new DayButtonClickListener();
        m_navClickListener = new NavButtonClickListener();
        m_changeListener= new CalWinChangeListener();

        // Create and add the nav panel.
        // Panel for buttons and nav bar, mainPanel otherwise.
        LayoutPlacement nav = new LayoutPlacement(0, 0, 1, 1);
        Panel navPanel = new Panel(nav, window);
        navPanel.setInsets(new Insets(0, 0, 5, 0));
        navPanel.setAnchor("NW");
        navPanel.setWeightY(0);
        navPanel.setWeightX(100);
        navPanel.setFill("H");
        addComponent(navPanel);

        LayoutPlacement navLo = nav;

        // Borders used for the buttons.
        m_btnUpBorders = new Borders(1, getBgColor());
        // The down and over borders use the same two side groups with the light and dark colours
        // swapped.
        m_btnDownBorders = new Borders();
        m_btnDownBorders.setBorderSides(3, 1, Color.DARK_GRAY);
        m_btnDownBorders.setBorderSides(12,
                                        1, Color.WHITE);
        m_btnOverBorders = new Borders();
        m_btnOverBorders.setBorderSides(3, 1, Color.WHITE);
        m_btnOverBorders.setBorderSides(12,
                                        1, Color.DARK_GRAY);

        // Add month nav and menub.
        m_pm = new LabelButton(navLo, window);
        m_pm.addClickListener(m_navClickListener);
        setButtonImageOrText(m_pm, null, "<");
        // The arrow cells take the spare width while the fields have weight 0. Each arrow is
        // anchored toward its field, so arrow and field stay side by side.
        m_pm.setWeightX(100);
        m_pm.setAnchor("E");
        m_pm.setFill("V");
        m_pm.setToolTip("Previous Month");
        navPanel.addComponent(m_pm);

        navLo = navLo.nextCellRight();
        m_monthField = new Choice(navLo, window);
        m_monthField.setItems(m_monthNames);
        m_monthField.setWeightX(0);
        m_monthField.setAnchor("C");
        m_monthField.setFill("N");
        // Both fields share m_changeListener. A change in either one re-reads that field and
        // redraws the grid.
        m_monthField.addValueChangeListener(m_changeListener);
        navPanel.addComponent(m_monthField);

        navLo = navLo.nextCellRight();
        m_nm = new LabelButton(navLo, window);
        m_nm.addClickListener(m_navClickListener);
        setButtonImageOrText(m_nm, null, ">");
        m_nm.setAnchor("W");
        m_nm.setWeightX(100);
        // Only this button carries insets, which separates the month controls from the year
        // controls.
        m_nm.setInsets(new Insets(0, 0, 0, 5));
        m_nm.setFill("V");
        m_nm.setToolTip("Next Month");
        navPanel.addComponent(m_nm);

        // Add year nav and menu.
        navLo = navLo.nextCellRight();
        m_py = new LabelButton(navLo, window);
        m_py.addClickListener(m_navClickListener);
        setButtonImageOrText(m_py, null, "<");
        m_py.setAnchor("E");
        m_py.setWeightX(100);
        m_py.setFill("V");
        m_py.setToolTip("Previous Year");
        navPanel.addComponent(m_py);

        navLo = navLo.nextCellRight();
        m_yearField = new TextField(navLo, window);
        m_yearField.setWidth(40);
        m_yearField.setWeightX(0);
        m_yearField.setAnchor("C");
        m_yearField.setFill("N");
        m_yearField.addValueChangeListener(m_changeListener);
        navPanel.addComponent(m_yearField);

        navLo = navLo.nextCellRight();
        m_ny = new LabelButton(navLo, window);
        m_ny.addClickListener(m_navClickListener);
        setButtonImageOrText(m_ny, null, ">");
        m_ny.setAnchor("W");
        m_ny.setWeightX(100);
        m_ny.setFill("V");
        m_ny.setToolTip("Next Year");
        navPanel.addComponent(m_ny);

        // Add days names.
        final LayoutPlacement daysHeaderPlace = nav.nextCellDown();
        Panel daysHead = new Panel(daysHeaderPlace, window);
        daysHead.setAnchor("NW");
        daysHead.setWeightY(0);
        daysHead.setWeightX(100);
        daysHead.setFill("H");
        addComponent(daysHead);

        LayoutPlacement dayNames = daysHeaderPlace;
        for (int dayName = 0; dayName < m_dayNames.length; dayName++) {
            Label nameLabel = new Label(
                dayNames,
                m_dayNames[dayName],
                window);
            nameLabel.setAlignment("C");
            nameLabel.setFill("H");
            daysHead.addComponent(nameLabel);
            dayNames = dayNames.nextCellRight();
        }

        LayoutPlacement monthDaysPlace = daysHeaderPlace.nextCellDown();
        // borderFill and monthDays share one placement, with monthDays nested inside. Their frames
        // use swapped colour pairs to draw a two-line edge.
        Panel borderFill = new Panel(monthDaysPlace, window);
        borderFill.setWeightY(100);
        borderFill.setWeightX(100);
        borderFill.setBgColor(kDayColor);
        borderFill.setAnchor("NW");
        borderFill.setFill("B");

        Borders frameBorders = new Borders();
        frameBorders.setBorderSides(Borders.NORTH, 1, Color.GRAY);
        frameBorders.setBorderSides(Borders.WEST, 1, Color.GRAY);
        frameBorders.setBorderSides(Borders.EAST, 1, Color.WHITE);
        frameBorders.setBorderSides(Borders.SOUTH, 1, Color.WHITE);
        borderFill.setBorders(frameBorders);
        addComponent(borderFill);

        Panel monthDays = new Panel(monthDaysPlace, window);
        monthDays.setWeightY(100);
        monthDays.setWeightX(100);
        monthDays.setBgColor(kDayColor);
        monthDays.setAnchor("NW");
        monthDays.setFill("B");

        Borders innerBorders = new Borders();
        innerBorders.setBorderSides(Borders.NORTH, 1, Color.DARK_GRAY);
        innerBorders.setBorderSides(Borders.WEST, 1, Color.DARK_GRAY);
        innerBorders.setBorderSides(Borders.EAST, 1, Color.LIGHT_GRAY);
        innerBorders.setBorderSides(Borders.SOUTH, 1, Color.LIGHT_GRAY);
        monthDays.setBorders(innerBorders);
        borderFill.addComponent(monthDays);

        // Add square buttons for each day.
        LayoutPlacement dayLo = monthDaysPlace;
        // Cells are stored row by row, so index = week * 7 + column, and the column matches the
        // header labels above.
        m_dayButtons = new ImageButton[m_maxDays];

        for (int week = 0; week < m_weeksInMonth; week++) {
            for (int day = 0; day < m_daysInWeek; day++) {
                final int dayNum = (week * m_daysInWeek) + day;
                String gifSetName = null;
                ImageButton gif = new ImageButton(dayLo, null, window);
                gif.setFill("B");
                gif.setAnchor("C");
                gif.setBgColor(kDayColor);
                gif.addClickListener(m_dayClickListener);
                monthDays.addComponent(gif);
                m_dayButtons[dayNum] = gif;
                dayLo = dayLo.nextCellRight();
            }
            monthDaysPlace = monthDaysPlace.nextCellDown();
            dayLo = monthDaysPlace;
        }
        // Fills the grid for the given date, so every field and button must exist before this
        // call.
        setDate(calendar);
    }

    /**
     * Set the default date to be displayed.
     * @param calendar The default date.
     */
    public void setDate(final Calendar calendar) {
        // The caller's instance is kept, not copied, so later changes to it change what the
        // highlight check reads. A null calendar fails on the next line with NullPointerException.
        m_lastChosenDate = calendar;
        m_year = m_lastChosenDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), which is also the index into m_monthNames.
        m_month = m_lastChosenDate.get(Calendar.MONTH);
        m_day = m_lastChosenDate.get(Calendar.DAY_OF_MONTH);
        updateMonthYearDayFields();
    }

    /**
     * Ensure month and year fields are set to the current month and year.
     */
    private void updateMonthAndYearFields() {
        final int numMonths = m_monthNames.length;
        // Brings m_month into 0..11 before it indexes m_monthNames: 13 becomes 1 and -1 becomes
        // 11. The year is not adjusted here, so navigation must carry the year itself.
        if (m_month >= numMonths) {
            m_month = m_month % numMonths;
        }

        while (m_month < 0) {
            m_month += numMonths;
        }

        m_monthField.setValue(m_monthNames[m_month]);
        m_yearField.setValue(Integer.toString(m_year));

        // The old highlight is cleared before the cells are refilled, since the chosen day may not
        // be shown in the new month.
        if (m_oldDay > -1) {
            m_dayButtons[m_oldDay].setBgColor(kDayColor);
            m_dayButtons[m_oldDay].setFgColor(Color.BLACK);
            m_oldDay = -1;
        }

        // Get the number of days in this month.
        // Get first day of the month.
        Calendar cal = Calendar.getInstance();
        // Only the weekday of the first is read, so the time fields left over from getInstance do
        // not matter. Default time zone and locale apply.
        cal.set(m_year, m_month, 1);
        int firstDay = cal.get(Calendar.DAY_OF_WEEK);
        // firstDay is the grid index just before day 1. Sunday (1) gives -1, so day 1 lands in
        // cell 0. Saturday (7) gives 5, so day 1 lands in cell 6. Day d always sits at cell d +
        // firstDay.
        firstDay -= 2;
        // Get max day in the month.
        int maxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Set the day numbers.
        for (int dayCount = 0; dayCount < m_maxDays; dayCount++) {
            String dayNumber = new String("");
            boolean enabled = false;
            // Example: a 30-day month starting on Tuesday (DAY_OF_WEEK 3) gives firstDay 1, so
            // cells 2 to 31 show 1 to 30. All other cells get an empty label and are disabled.
            if (dayCount >  firstDay && dayCount <= maxDays + firstDay) {
                dayNumber = Integer.toString(dayCount - firstDay);
                enabled = true;
            }
            m_dayButtons[dayCount].setValue(dayNumber);
            m_dayButtons[dayCount].setEnabled(enabled);
        }
        // The highlight is drawn only when the displayed month and year are those of the last
        // chosen date.
        if (m_lastChosenDate.get(Calendar.MONTH) == m_month
                    && m_lastChosenDate.get(Calendar.YEAR) == m_year) {
            highlightCurrentDay();
        }
    }

    /**
     * Adds a calendar change listener to this component.
     * @param listener the listener to add
     */
    public void addCalendarChangeListener(final CalendarChangeListener
                                          listener) {
        m_calendarChangeListeners.add(CalendarChangeListener.class, listener);
    }

    /**
     * Removes a calendar change listener from this component.
     * @param listener the listener to remove
     */
    public void removeCalendarChangeListener(final CalendarChangeListener
                                             listener) {
        m_calendarChangeListeners.remove(CalendarChangeListener.class,
                                         listener);
    }

    /**
     * Fires off an event, when an existing calendar is changed,
     * for all listeners that implement the CalendarChangeListener interface.
     * @param calendar The <code>Calendar</code> instance containing the
     *                 date and time being passed to listeners.
     */
    protected void fireCalendarChangeEvent(final Calendar calendar) {
        // Entries are read in pairs, with the listener in the second slot. One event object is
        // built and shared by all listeners.
        Object[] listeners = m_calendarChangeListeners.getListenerList();
        CalendarChangeEvent event = new CalendarChangeEvent(this, calendar);

        // The list is processed in reverse order to ensure
        // that event listeners are called in the reverse order
        // that they were added.
        for (int idx = listeners.length - 2; idx >= 0; idx -= 2) {
            ((CalendarChangeListener) listeners[idx + 1])
                    .calendarChanged(event);
        }
    }

    /**
     * Updates all the current fields according to the current
     * month, year, and day.
     */
    private void updateMonthYearDayFields() {
        updateMonthAndYearFields();
    }

    /**
     * Highlight the currently chosen day.
     */
    private void highlightCurrentDay() {
        Calendar cal = Calendar.getInstance();
        cal.set(m_year, m_month, 1);
        // Same offset as in updateMonthAndYearFields. The two must agree, or the highlight lands
        // on the wrong cell. m_day lies within the displayed month only because the caller first
        // matches month and year.
        long firstDay = cal.get(Calendar.DAY_OF_WEEK);
        firstDay -= 2;
        m_dayButtons[m_day + (int) firstDay].setBgColor(kSelectedDayColor);
        m_dayButtons[m_day + (int) firstDay].setFgColor(Color.WHITE);
        m_oldDay = m_day + (int) firstDay;
    }

    /**
     * @param button The button to show.
     * @param gifName The gif to try to show on the button.
     * @param text Text to use if no gif was found.
     */
    private void setButtonImageOrText(final LabelButton button,
                                      final String gifName,
                                      final String text) {
        // A null or empty name selects text mode with the shared button borders. Any other name
        // shows that image set with no borders.
        if (gifName == null || gifName.equals("")) {
            button.setImageSetName("");
            button.setValue(text);
            button.setIPadX(4);
            button.setTextDisplacement(1, 1);
            button.setUpBorders(m_btnUpBorders);
            button.setDownBorders(m_btnDownBorders);
            button.setOverBorders(m_btnOverBorders);
        } else {
            button.setImageSetName(gifName);
            button.setValue("");
            button.setIPadX(0);
            // One borderless instance serves all three button states.
            Borders noBorders = new Borders();
            button.setUpBorders(noBorders);
            button.setDownBorders(noBorders);
            button.setOverBorders(noBorders);
        }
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
        // Previous month and previous year share pmString, and next month and next year share
        // nmString. Passing null or "" restores the text arrows.
        setButtonImageOrText(m_pm, pmString, "<");
        setButtonImageOrText(m_nm, nmString, ">");
        setButtonImageOrText(m_py, pmString, "<");
        setButtonImageOrText(m_ny, nmString, ">");
    }

    /**
     * Handle the action events from changes in the month or in the year field.
     */
    private class CalWinChangeListener implements ValueChangeListener {
        /**
         * Method to respond to change of the month or year field contents.
         * @param event The <code>ValueChangeEvent</code> stating which field
         *              was changed, and which value it was changed to.
         */
        public void valueChanged(final ValueChangeEvent event) {
            Component src = event.getSourceComponent();

            // If the text is not a number, m_year keeps its value, and the update below writes
            // that year back into the field.
            if (src == m_yearField) {
                try {
                    m_year = Integer.parseInt(m_yearField.getValue());
                } catch (Throwable e) {
                    // Ignore weird changes.
                }
            } else if (src == m_monthField) {
                // A value that matches no month name leaves m_month unchanged.
                for (int month = 0; month < m_monthNames.length; month++) {
                    if (m_monthNames[month].equals(event.getNewValue())) {
                        m_month = month;
                        break;
                    }
                }
            }
            updateMonthAndYearFields();
        }
    }

    /**
     * This will handle clicks on the navigation buttons
     * in the calendar window, such that
     * our calendar view changes to the correct
     * year and month set in a new instance of the calendar.
     */
    private class NavButtonClickListener implements ClickListener {
        /**
         * Method to respond to mouse clicks.
         * @param e the <code>ClickEvent</code> which extends the notion of
         *          <code>MouseEvent</code>.
         */
        public void handleClick(final ClickEvent e) {
            Component src = e.getSourceComponent();

            final int numMonths = m_monthNames.length;

            if (src == m_pm) {
                // Stepping past January or December wraps the month and moves the year, so the
                // later normalization never has to fix the year.
                m_month--;
                if (m_month < 0) {
                    m_month += numMonths;
                    m_year--;
                }
            } else if (src == m_nm) {
                m_month++;
                if (m_month >= numMonths) {
                    m_month -= numMonths;
                    m_year++;
                }
            } else if (src == m_py) {
                // The year buttons keep the month and only move the year.
                m_year--;
            } else if (src == m_ny) {
                m_year++;
            }

            updateMonthAndYearFields();
        }
    }

    /**
     * This will handle clicks on the day buttons in the calendar window,
     * such that our calendar is updated with the correct date,
     * according to the day of the clicked button, the month, and the year.
     */
    private class DayButtonClickListener implements ClickListener {
        /**
         * Method to respond to mouse clicks.
         * @param e the <code>ClickEvent</code> which extends the notion of
         *          <code>MouseEvent</code>.
         */
        public void handleClick(final ClickEvent e) {
            Component src = e.getSourceComponent();
            int day;
            int month;
            int year;
            // The loop finds the clicked button's index. The variable day is then reused for the
            // day of month, so the break must follow directly after.
            loop:
                for (day = 0; day < m_maxDays; day++) {
                    if (m_dayButtons[day] != src) {
                        continue;
                    }

                    // Restores the previously highlighted cell before marking the clicked one.
                    if (m_oldDay > -1) {
                        m_dayButtons[m_oldDay].setBgColor(kDayColor);
                        m_dayButtons[m_oldDay].setFgColor(Color.BLACK);
                    }

                    m_dayButtons[day].setBgColor(kSelectedDayColor);
                    m_dayButtons[day].setFgColor(Color.WHITE);
                    m_oldDay = day;

                    Calendar cal = Calendar.getInstance();
                    cal.set(m_year, m_month, 1);
                    long firstDay = cal.get(Calendar.DAY_OF_WEEK);
                    firstDay -= 2;
                    month = m_month; // day month number starts at 0.
                    // Example: cell 9 in a month starting on Tuesday (firstDay 1) is day 8.
                    day = day - (int) firstDay; // remove offset.
                    year = m_year;

                    // The same instance goes to setDate and to the listeners, so it becomes
                    // m_lastChosenDate. A listener that changes it changes the panel's chosen
                    // date.
                    Calendar chosenDate = cal;
                    chosenDate.set(year, month, day);
                    // setDate runs before the event, so listeners see the panel already showing
                    // the new date. It also redraws the grid and re-highlights the same cell.
                    setDate(chosenDate);
                    fireCalendarChangeEvent(chosenDate);

                    break loop;
                }
        }
    }
}
