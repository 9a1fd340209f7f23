/*
 * Hosts a DateChooser in a dialog. The constructor builds the chooser with the initial date, and
 * addAllComponents adds it to the main panel hidden. The first start call sets the initial date
 * again and shows the chooser. Listener registration, setDate and navigation images pass straight
 * to the chooser.
 */
package com.dalvavik.api;

import com.dalvavik.api.event.DateChooserListener;

import java.util.Calendar;

public class DateChooserWindow extends Dialog {
  private boolean m_isInitialized = false;

  private DateChooser m_dateChooser = null;
  private Calendar m_initialDate = null;

  public DateChooserWindow(Application parent, Calendar initialDate) {
    super(parent);
    m_initialDate = initialDate;
    m_dateChooser = new DateChooser(new LayoutPlacement(0, 0, 1, 1),
        m_initialDate, this);
  }

  public void setDate(Calendar date) {
    m_dateChooser.setDate(date);
  }

  protected void addAllComponents() {
    m_dateChooser.setFill("B");
    m_dateChooser.setVisible(false);
    this.getMainPanel().addComponent(m_dateChooser);
  }

  public void addDateChooserListener(DateChooserListener listener) {
    m_dateChooser.addDateChooserListener(listener);
  }

  public void removeDateChooserListener(DateChooserListener listener) {
    m_dateChooser.removeDateChooserListener(listener);
  }

  /**
   * The body runs only once, so a date set through setDate before the first start is replaced here
   * by the initial date.
   */
  private void initialize() {
    if (false == m_isInitialized) {
      m_dateChooser.setDate(m_initialDate);
      m_dateChooser.setVisible(true);
      m_isInitialized = true;
    }
  }

  protected void start() {
    this.initialize();
    this.getMainPanel().setInsets(new Insets(0, 0, 0, 0));
    this.getMainPanel().setVisible(true);
  }

  public void useImagesForNavigation(String previousMonthImgs,
      String nextMonthImgs) {
    m_dateChooser.useImagesForNavigation(previousMonthImgs, nextMonthImgs);
  }
}
