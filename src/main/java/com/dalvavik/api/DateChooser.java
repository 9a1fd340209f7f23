/*
 * Builds a month calendar panel: a top row of previous and next month and year buttons around a
 * month choice and a year field, a row of weekday labels, and a six-by-seven grid of day buttons.
 * The shown month and year live in m_year and m_month, and each navigation click or field edit
 * updates them, then calls updateMonthAndYearFields to relabel the grid. Clicking a day stores
 * that date through setDate and then notifies the registered DateChooserListeners. m_oldDay tracks
 * the highlighted button so each redraw can reset it before highlighting again.
 */
package com.dalvavik.api;

import com.dalvavik.api.event.ClickEvent;
import com.dalvavik.api.event.ClickListener;
import com.dalvavik.api.event.DateChooserEvent;
import com.dalvavik.api.event.DateChooserListener;
import com.dalvavik.api.event.EventListenerList;
import com.dalvavik.api.event.ValueChangeEvent;
import com.dalvavik.api.event.ValueChangeListener;

import java.util.Calendar;

public class DateChooser extends Panel {
  private static String[] m_monthNames = "Jan Feb Mar Apr May Jun Jul Aug Sep Oct Nov Dec"
      .split(" ");
  private static String[] m_dayNames = { " Su ", " Mo ", " Tu ", " We ", " Th ", " Fr ", " Sa " };

  private static int m_daysInWeek = 7;
  private static int m_weeksInMonth = 6;
  /**
   * 42 cells cover any month: a 31-day month whose first day is a Saturday ends at index 36.
   */
  private static int m_maxDays = m_daysInWeek * m_weeksInMonth;

  private static Color kDayColor = Color.WHITE;
  private static Color kSelectedDayColor = Color.LIGHT_GRAY;

  private boolean m_isInitialized = false;

  private Choice m_monthField = null;
  private TextField m_yearField = null;
  private ImageButton[] m_dayButtons = null;
  /**
   * Index into m_dayButtons of the highlighted day, or -1 when no day is highlighted.
   */
  private int m_oldDay = -1;

  private LabelButton m_pm = null;
  private LabelButton m_nm = null;
  private LabelButton m_py = null;
  private LabelButton m_ny = null;

  private Borders m_btnUpBorders = null;
  private Borders m_btnDownBorders = null;
  private Borders m_btnOverBorders = null;

  private int m_year = 1;
  /**
   * Zero-based, as Calendar.MONTH returns it, and also used as an index into m_monthNames.
   */
  private int m_month = 1;
  private int m_day = 1;
  /**
   * Its month and year decide whether a redraw highlights m_day.
   */
  private Calendar m_lastChosenDate;

  private EventListenerList m_dateChooserListeners = null;
  private DayButtonClickListener m_dayClickListener = null;
  private NavButtonClickListener m_navClickListener = null;
  private CalWinChangeListener m_changeListener = null;

  public DateChooser(LayoutPlacement cell, Calendar today, Window parent) {
    super(cell, null, parent);
    // Set before m_btnUpBorders is built below, because those borders take this.getBgColor().
    this.setBgColor(Color.LIGHT_GRAY);
    m_dateChooserListeners = new EventListenerList();
    m_dayClickListener = new DayButtonClickListener();
    m_navClickListener = new NavButtonClickListener();
    m_changeListener = new CalWinChangeListener();

    // The incoming cell only places this panel; child placements start again from the first cell.
    cell = new LayoutPlacement(0, 0, 1, 1);
    Panel controlPanel = new Panel(cell, parent);
    controlPanel.setInsets(new Insets(0, 0, 5, 0));
    controlPanel.setAnchor("NW");
    controlPanel.setWeightY(0);
    controlPanel.setWeightX(100);
    controlPanel.setFill("H");
    this.addComponent(controlPanel);

    LayoutPlacement ctrlCell = cell;

    m_btnUpBorders = new Borders(1, this.getBgColor());
    m_btnDownBorders = new Borders();
    m_btnDownBorders.setBorderSides(3, 1, Color.DARK_GRAY);
    m_btnDownBorders.setBorderSides(12, 1, Color.WHITE);
    m_btnOverBorders = new Borders();
    m_btnOverBorders.setBorderSides(3, 1, Color.WHITE);
    m_btnOverBorders.setBorderSides(12, 1, Color.DARK_GRAY);

    /* Previous Month btn */
    m_pm = new LabelButton(ctrlCell, parent);
    m_pm.addClickListener(m_navClickListener);
    setButtonImageOrText(m_pm, null, "<");
    m_pm.setWeightX(100);
    m_pm.setAnchor("E");
    m_pm.setFill("V");
    m_pm.setToolTip("Previous Month");
    controlPanel.addComponent(m_pm);

    ctrlCell = ctrlCell.nextCellRight();
    m_monthField = new Choice(ctrlCell, parent);
    m_monthField.setItems(m_monthNames);
    m_monthField.setWeightX(0);
    m_monthField.setAnchor("C");
    m_monthField.setFill("N");
    m_monthField.addValueChangeListener(m_changeListener);
    controlPanel.addComponent(m_monthField);

    /* Next Month btn */
    ctrlCell = ctrlCell.nextCellRight();
    m_nm = new LabelButton(ctrlCell, parent);
    m_nm.addClickListener(m_navClickListener);
    setButtonImageOrText(m_nm, null, ">");
    m_nm.setAnchor("W");
    m_nm.setWeightX(100);
    m_nm.setInsets(new Insets(0, 0, 0, 5));
    m_nm.setFill("V");
    m_nm.setToolTip("Next Month");
    controlPanel.addComponent(m_nm);

    /* Previous Year btn */
    ctrlCell = ctrlCell.nextCellRight();
    m_py = new LabelButton(ctrlCell, parent);
    m_py.addClickListener(m_navClickListener);
    setButtonImageOrText(m_py, null, "<");
    m_py.setAnchor("E");
    m_py.setWeightX(100);
    m_py.setFill("V");
    m_py.setToolTip("Previous Year");
    controlPanel.addComponent(m_py);

    ctrlCell = ctrlCell.nextCellRight();
    m_yearField = new TextField(ctrlCell, parent);
    m_yearField.setWidth(40);
    m_yearField.setWeightX(0);
    m_yearField.setAnchor("C");
    m_yearField.setFill("N");
    m_yearField.addValueChangeListener(m_changeListener);
    controlPanel.addComponent(m_yearField);

    ctrlCell = ctrlCell.nextCellRight();
    m_ny = new LabelButton(ctrlCell, parent);
    m_ny.addClickListener(m_navClickListener);
    setButtonImageOrText(m_ny, null, ">");
    m_ny.setAnchor("W");
    m_ny.setWeightX(100);
    m_ny.setFill("V");
    m_ny.setToolTip("Next Year");
    controlPanel.addComponent(m_ny);

    cell = cell.nextCellDown();
    Panel daysPanel = new Panel(cell, parent);
    daysPanel.setAnchor("NW");
    daysPanel.setWeightY(0);
    daysPanel.setWeightX(100);
    daysPanel.setFill("H");
    this.addComponent(daysPanel);

    LayoutPlacement c = cell;
    for (int i = 0; i < m_dayNames.length; ++i) {
      Label l = new Label(c, m_dayNames[i], parent);
      l.setAlignment("C");
      l.setFill("H");
      daysPanel.addComponent(l);

      c = c.nextCellRight();
    }

    cell = cell.nextCellDown();
    Panel calTableBorderPanel = new Panel(cell, parent);
    calTableBorderPanel.setWeightY(100);
    calTableBorderPanel.setWeightX(100);
    calTableBorderPanel.setBgColor(kDayColor);
    calTableBorderPanel.setAnchor("NW");
    calTableBorderPanel.setFill("B");
    Borders tmpBorders = new Borders();
    tmpBorders.setBorderSides(Borders.NORTH, 1, Color.GRAY);
    tmpBorders.setBorderSides(Borders.WEST, 1, Color.GRAY);
    tmpBorders.setBorderSides(Borders.EAST, 1, Color.WHITE);
    tmpBorders.setBorderSides(Borders.SOUTH, 1, Color.WHITE);
    calTableBorderPanel.setBorders(tmpBorders);
    this.addComponent(calTableBorderPanel);
    // Uses the same placement as the outer panel but is added inside it, so the two border sets
    // are layered.
    Panel calTablePanel = new Panel(cell, parent);
    calTablePanel.setWeightY(100);
    calTablePanel.setWeightX(100);
    calTablePanel.setBgColor(kDayColor);
    calTablePanel.setAnchor("NW");
    calTablePanel.setFill("B");
    tmpBorders = new Borders();
    tmpBorders.setBorderSides(Borders.NORTH, 1, Color.DARK_GRAY);
    tmpBorders.setBorderSides(Borders.WEST, 1, Color.DARK_GRAY);
    tmpBorders.setBorderSides(Borders.EAST, 1, Color.LIGHT_GRAY);
    tmpBorders.setBorderSides(Borders.SOUTH, 1, Color.LIGHT_GRAY);
    calTablePanel.setBorders(tmpBorders);
    calTableBorderPanel.addComponent(calTablePanel);

    c = cell;
    m_dayButtons = new ImageButton[m_maxDays];
    for (int i = 0; i < m_weeksInMonth; ++i) {
      for (int j = 0; j < m_daysInWeek; ++j) {
        // Buttons are stored row-major, so week i, weekday j is at i * 7 + j; for example, the
        // second week's Tuesday is index 9.
        int index = i * m_daysInWeek + j;
        String text = null;
        ImageButton b = new ImageButton(c, text, parent);
        b.setFill("B");
        b.setAnchor("C");
        b.setBgColor(kDayColor);
        b.addClickListener(m_dayClickListener);
        calTablePanel.addComponent(b);
        m_dayButtons[index] = b;

        c = c.nextCellRight();
      }

      cell = cell.nextCellDown();
      c = cell;
    }

    // Runs last because the redraw it triggers uses the month field, year field and day buttons
    // created above.
    this.setDate(today);
  }

  /**
   * Keeps the given Calendar object as m_lastChosenDate and copies its year, month and day into
   * the fields before redrawing.
   */
  public void setDate(Calendar today) {
    m_lastChosenDate = today;

    m_year = today.get(Calendar.YEAR);
    m_month = today.get(Calendar.MONTH);
    m_day = today.get(Calendar.DAY_OF_MONTH);

    this.updateMonthYearDayFields();
  }

  private void updateMonthAndYearFields() {
    int numMonths = m_monthNames.length;

    // Brings m_month into 0..11 without changing the year, so 13 becomes 1 and -1 becomes 11.
    if (m_month >= numMonths)
      m_month %= numMonths;

    while (m_month < 0)
      m_month += numMonths;

    m_monthField.setValue(m_monthNames[m_month]);
    m_yearField.setValue(Integer.toString(m_year));

    // Clears the previous highlight; highlightCurrentDay may set one again at the end.
    if (m_oldDay > -1) {
      m_dayButtons[m_oldDay].setBgColor(kDayColor);
      m_dayButtons[m_oldDay].setFgColor(Color.BLACK);
      m_oldDay = -1;
    }

    Calendar c = Calendar.getInstance();
    c.set(m_year, m_month, 1);

    // DAY_OF_WEEK counts Sunday as 1, so day d sits at index d + days_before. Example: a 30-day
    // month starting on Wednesday gives 4 - 2 = 2, so buttons 3 to 32 show 1 to 30, and the rest
    // are blank and disabled.
    int days_before = c.get(Calendar.DAY_OF_WEEK) - 2;
    int days_in_month = c.getActualMaximum(Calendar.DAY_OF_MONTH);

    for (int i = 0; i < m_maxDays; i++) {
      String buttonName = new String("");
      boolean enabled = false;

      if ((i > days_before) && (i <= (days_in_month + days_before))) {
        buttonName = Integer.toString(i - days_before);
        enabled = true;
      }

      m_dayButtons[i].setValue(buttonName);
      m_dayButtons[i].setEnabled(enabled);
    }

    // Highlights m_day only when the shown month and year match the last chosen date.
    if (m_lastChosenDate.get(Calendar.MONTH) == (m_month)
        && m_lastChosenDate.get(Calendar.YEAR) == (m_year))
      this.highlightCurrentDay();
  }

  private class CalWinChangeListener implements ValueChangeListener {

    public void valueChanged(ValueChangeEvent event) {
      Component c = event.getSourceComponent();

      if (c == m_yearField) {
        // A year that fails to parse leaves m_year as it was, and the grid is still redrawn.
        try {
          m_year = Integer.parseInt(m_yearField.getValue());
        } catch (Throwable ex) {
          // unparsable year input is ignored
        }
      } else if (c == m_monthField) {
        // Maps the chosen name back to its index; a name that matches nothing leaves m_month
        // unchanged.
        for (int i = 0; i < m_monthNames.length; i++) {
          if (m_monthNames[i].equals(event.getNewValue())) {
            m_month = i;
            break;
          }
        }
      }

      updateMonthAndYearFields();
    }
  }

  private class DayButtonClickListener implements ClickListener {

    public void handleClick(ClickEvent event) {
      Component c = event.getSourceComponent();

      // Finds the clicked button by identity; a source outside the grid does nothing.
      for (int i = 0; i < m_maxDays; ++i) {
        if (m_dayButtons[i] == c) {
          if (m_oldDay > -1) {
            m_dayButtons[m_oldDay].setBgColor(kDayColor);
            m_dayButtons[m_oldDay].setFgColor(Color.BLACK);
          }

          m_dayButtons[i].setBgColor(kSelectedDayColor);
          m_dayButtons[i].setFgColor(Color.WHITE);
          m_oldDay = i;

          Calendar cal = Calendar.getInstance();
          cal.set(m_year, m_month, 1);

          // Turns the grid index back into a day of the month: with days_before 2, index 10
          // becomes day 8.
          int days_before = cal.get(Calendar.DAY_OF_WEEK) - 2;
          cal.set(m_year, m_month, i - days_before); // Day

          // For a day inside the shown month, setDate redraws the grid and re-highlights the same
          // button through highlightCurrentDay before listeners are told.
          setDate(cal);

          fireDateChooserEvent(cal);
          break;
        }
      }
    }
  }

  private class NavButtonClickListener implements ClickListener {

    public void handleClick(ClickEvent event) {
      Component c = event.getSourceComponent();
      int numMonths = m_monthNames.length;

      // Month buttons wrap across years: previous from month 0 gives month 11 of the year before,
      // and next from 11 gives 0 of the year after. Year buttons change only m_year.
      if (c == m_pm) {
        m_month--;

        if (m_month < 0) {
          m_month += numMonths;
          m_year--;
        }
      } else if (c == m_nm) {
        m_month++;

        if (m_month >= numMonths) {
          m_month -= numMonths;
          m_year++;
        }
      } else if (c == m_py) {
        m_year--;
      } else if (c == m_ny) {
        m_year++;
      }

      updateMonthAndYearFields();
    }
  }

  /**
   * The listener list is keyed by the DateChooserListener Class object, which is resolved once
   * through classForName and cached in the static field.
   */
  public void addDateChooserListener(DateChooserListener listener) {
    m_dateChooserListeners.add((dateChooserListenerClass == null ? (dateChooserListenerClass = classForName("com.dalvavik.api.event.DateChooserListener"))
        : dateChooserListenerClass), listener);
  }

  public void removeDateChooserListener(DateChooserListener listener) {
    m_dateChooserListeners.remove((dateChooserListenerClass == null ? (dateChooserListenerClass = classForName("com.dalvavik.api.event.DateChooserListener"))
        : dateChooserListenerClass), listener);
  }

  protected void fireDateChooserEvent(Calendar chosenDate) {
    Object[] listeners = m_dateChooserListeners.getListenerList();

    DateChooserEvent event = new DateChooserEvent(this, chosenDate);

    // The list holds class and listener pairs, so the loop steps by two from the last pair to the
    // first and calls the listener in each odd slot.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      ((DateChooserListener) listeners[i + 1]).dateChooserChanged(event);
    }
  }

  private void updateMonthYearDayFields() {
    this.updateMonthAndYearFields();
  }

  /**
   * Uses the same days_before as the redraw: day 8 with days_before 2 colors index 10. Storing
   * that index in m_oldDay lets the next redraw or click clear it.
   */
  private void highlightCurrentDay() {
    Calendar c = Calendar.getInstance();
    c.set(m_year, m_month, 1);
    int days_before = c.get(Calendar.DAY_OF_WEEK) - 2;

    m_dayButtons[m_day + days_before].setBgColor(kSelectedDayColor);
    m_dayButtons[m_day + days_before].setFgColor(Color.WHITE);
    m_oldDay = (m_day + days_before);
  }

  private void setButtonImageOrText(LabelButton button, String buttonImages,
      String buttonText) {
    // A null or empty image set name gives a text button with the shared up, down and over
    // borders; any other name shows that image set with no text and empty borders.
    if (buttonImages == null || buttonImages.equals("")) {
      button.setImageSetName("");
      button.setValue(buttonText);
      button.setIPadX(4);
      button.setTextDisplacement(1, 1);

      button.setUpBorders(m_btnUpBorders);
      button.setDownBorders(m_btnDownBorders);
      button.setOverBorders(m_btnOverBorders);
    } else {
      button.setImageSetName(buttonImages);
      button.setValue(""); // No text since using image
      button.setIPadX(0);
      Borders noBorders = new Borders();
      button.setUpBorders(noBorders);
      button.setDownBorders(noBorders);
      button.setOverBorders(noBorders);
    }
  }

  /**
   * The year buttons get the same image sets as the month buttons.
   */
  public void useImagesForNavigation(String previousMonthImgs,
      String nextMonthImgs) {
    this.setButtonImageOrText(m_pm, previousMonthImgs, "<");
    this.setButtonImageOrText(m_nm, nextMonthImgs, ">");

    this.setButtonImageOrText(m_py, previousMonthImgs, "<");
    this.setButtonImageOrText(m_ny, nextMonthImgs, ">");
  }

  static Class dateChooserListenerClass;

  /**
   * Turns a missing class into NoClassDefFoundError, so callers need not handle the checked
   * exception.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
