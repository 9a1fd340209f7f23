package com.dalvavik.api;

import java.util.Vector;

/** A Component that allows the user to select a value by moving the
  * knob along a horizontal or vertical track.  This is similar to
  * Scrollbar, but rather than scrolling a view window, it
  * allows the user to select a range.<p>
  */

public class Slider extends CustomComponent
{
   /**
    * Orientation codes stored under "dir"; getOrientation returns HORIZONTAL when none is set.
    */
   public static final String HORIZONTAL = "H";
   public static final String VERTICAL   = "V";
   public static final String DEFAULT_ORIENTATION = HORIZONTAL;

   /**
    * The getters return these fallbacks when the attribute was never set.
    */
   public static final int     DEFAULT_MINIMUM = 0;
   public static final int     DEFAULT_MAXIMUM = 100;
   public static final int     DEFAULT_VALUE = 50;
   public static final boolean DEFAULT_LIVE_UPDATE = false;

   public static final boolean     DEFAULT_SHOW_MAJOR_TICKS = false;
   public static final boolean     DEFAULT_SHOW_MINOR_TICKS = false;
   public static final int         DEFAULT_MAJOR_TICK_SPACING = 10;
   public static final int         DEFAULT_MINOR_TICK_SPACING = 5;
   public static final int         DEFAULT_MAJOR_TICK_SIZE = 5;
   public static final int         DEFAULT_MINOR_TICK_SIZE = 2;

   public static final int DEFAULT_KNOB_WIDTH  = 16;
   public static final int DEFAULT_KNOB_LENGTH = 8;
   public static final int DEFAULT_TRACK_WIDTH = 6;

   /**
    * Components whose value follows this slider. Every access synchronizes on this Vector so that
    * the contains check and the add happen as one step.
    */
   private Vector m_controlledComponents = new Vector();

   /**
    * Client-side archive and class name handed to CustomComponent.
    */
   private static final String CLIENT_JAR = "droplet-components.zip";
   private static final String CLIENT_CLASS = "com.dalvavik.client.components.DcSliderAdapter";

   /**
    * Attribute keys. Each getter and its setter must use the same key for a value to round-trip.
    */
   private static final String ATTR_ORIENTATION         = "dir";
   private static final String ATTR_MINIMUM             = "min";
   private static final String ATTR_MAXIMUM             = "max";
   private static final String ATTR_VALUE               = "value";
   private static final String ATTR_LIVE_UPDATE         = "live";
   private static final String ATTR_MAJOR_TICK_SPACING  = "majinc";
   private static final String ATTR_MINOR_TICK_SPACING  = "mininc";
   private static final String ATTR_SHOW_MAJOR_TICKS    = "majtick";
   private static final String ATTR_SHOW_MINOR_TICKS    = "mintick";
   private static final String ATTR_MAJOR_TICK_SIZE     = "majts";
   private static final String ATTR_MINOR_TICK_SIZE     = "mints";
   private static final String ATTR_KNOB_WIDTH          = "kw";
   private static final String ATTR_KNOB_LENGTH         = "kl";
   private static final String ATTR_TRACK_WIDTH         = "tw";
   private static final String ATTR_KNOB_COLOR          = "krgb";
   private static final String ATTR_HIGHLIGHT_COLOR     = "hirgb";
   private static final String ATTR_TICK_MARK_COLOR     = "tickrgb";


   /** Create a Slider with the client-side default settings.
     *
     * @param placement      Placement of slider in a {@link Panel}'s layout
     * @param window         The window the slider is added to
     */

   public Slider(LayoutPlacement placement, Window window)
   {
      super(placement, CLIENT_JAR, CLIENT_CLASS, ATTR_VALUE, window);
   }


   /** Create a Slider with min of minimum,
     * max of maximum, and initial value of value.
     *
     * @param placement      Placement of slider in a {@link Panel}'s layout
     * @param minimum        Slider's minimum value
     * @param maximum        Slider's maximum value
     * @param value          Slider's initial value
     * @param window         The window the slider is added to
     */

   public Slider(LayoutPlacement placement, int minimum, int maximum, int value, Window window)
   {
      // Minimum and maximum are set before the value. Callers must keep minimum <= value <=
      // maximum, because nothing here checks it.
      this(placement, window);
      setMinimum(minimum);
      setMaximum(maximum);
      setValue(value);
   }

   
   /** Returns this Slider's value.
     * @return the slider's current value as an int, or 0 if it is not a number.
     */

   public int getIntValue()
   {
      // A null or non-integer value such as "", "12.5" or "abc" yields 0, which cannot be told
      // apart from a real 0.
      try {
         return Integer.parseInt(getValue());
      }
      catch(NumberFormatException exc) {
         return 0;
      }
   }

   
   /** Sets the Slider's value.
     * @param value Slider's current value
     */

   public void setValue(int value)
   {
      // For example, 42 is stored as "42", which getIntValue parses back.
      setValue(String.valueOf(value));
   }


   /** Gets the orientation of this Slider. 
     * @return <code>HORIZONTAL</code> "H" <code>VERTICAL</code> "V"
     * @see #setOrientation
     */

   public String getOrientation()
   {
      return getStringCustomAttribute(ATTR_ORIENTATION, DEFAULT_ORIENTATION);
   }


   /** Sets the orientation of this Slider to <code>orient</code>.
     * It can be <code>HORIZONTAL</code> "H" or <code>VERTICAL</code> "V"
     *
     * @param orient set a string orientation
     * @see #getOrientation
     */

   public void setOrientation(String orient)
   {
      setOrientation(orient, "");
   }


   /** Sets the orientation of this Slider to <code>orient</code>.
     * It can be <code>HORIZONTAL</code> "H" or <code>VERTICAL</code> "V"
     *
     * @param orient set a string orientation
     * @param condition condition for conditional set
     * @see #getOrientation
     */

   public void setOrientation(String orient, String condition)
   {
      // orient is passed through unchecked; HORIZONTAL and VERTICAL are the only documented
      // values.
      setStringCustomAttribute(ATTR_ORIENTATION, orient, condition);
   }


   /** Gets Slider's minimum value. Default minimum is
     * {@link #DEFAULT_MINIMUM}
     * @return minimum value of this Slider
     * @see #setMinimum
     */

   public int getMinimum()
   {
      return getIntCustomAttribute(ATTR_MINIMUM, DEFAULT_MINIMUM);
   }


   /** Sets this Slider's minimum value. Default is
     * {@link #DEFAULT_MINIMUM}.
     * @param min Minimum value of this slider
     * @see #getMinimum
     */

   public void setMinimum(int min)
   {
      setMinimum(min, "");
   }


   /** Sets this Slider's minimum value. Default is
     * {@link #DEFAULT_MINIMUM}.
     * @param min Minimum value of this slider
     * @param cond set a condition for conditional set
     * @see #getMinimum
     */

   public void setMinimum(int min, String cond)
   {
      setIntCustomAttribute(ATTR_MINIMUM, min, cond);
   }


   /** Gets Slider's maximum value. Default maximum is
     * {@link #DEFAULT_MAXIMUM}
     * @return maximum value of this Slider
     * @see #setMaximum
     */

   public int getMaximum()
   {
      return getIntCustomAttribute(ATTR_MAXIMUM, DEFAULT_MAXIMUM);
   }


   /** Sets this slider's maximum value. Default is
     * {@link #DEFAULT_MAXIMUM}.
     * @param max Maximum value of this slider
     * @see #getMaximum
     */

   public void setMaximum(int max)
   {
      setMaximum(max, "");
   }


   /** Sets this Slider's maximum value.
     * @param max Maximum value of this slider
     * @param cond set a condition for conditional set
     * @see #getMaximum
     */

   public void setMaximum(int max, String cond)
   {
      setIntCustomAttribute(ATTR_MAXIMUM, max, cond);
   }


   /** Gets Slider's live update mode. 
     * @return <code>true</code> for live update on; <code>false</code> for live update off
     * @see #setLiveUpdate
     */

   public boolean isLiveUpdate()
   {
      return getBoolCustomAttribute(ATTR_LIVE_UPDATE, DEFAULT_LIVE_UPDATE);
   }


   /** Sets Slider's live update mode with the given condition <code>c</code>.
     * Live update makes the Slider's knob to update as the mouse
     * dragging. <code>true</code> turns on live update, if <code>false</code> it
     * will update when the knob is released.
     * @param c    condition for live update mode
     * @see #isLiveUpdate
     */

   public void setLiveUpdate(boolean c)
   {
      setLiveUpdate(c, "");
   }


   /** Sets Slider's live update mode with the given condition <code>c</code>.
     * Live update makes the Slider's knob to update as the mouse
     * dragging. <code>true</code> turns on live update, if <code>false</code> it
     * will update when the knob is released.
     * @param c    condition for live update mode
     * @param cond set a condition for conditional set
     * @see #isLiveUpdate
     */

   public void setLiveUpdate(boolean c, String cond)
   {
      setBoolCustomAttribute(ATTR_LIVE_UPDATE, c, cond);
   }


   /** Gets Slider's major tick mark display mode. 
     * @return <code>true</code> for major tick display on; <code>false</code> for major tick display off
     * @see #setShowMajorTickMarks
     */

   public boolean getShowMajorTickMarks()
   {
      return getBoolCustomAttribute(ATTR_SHOW_MAJOR_TICKS, DEFAULT_SHOW_MAJOR_TICKS);
   }


   /** Sets Slider's major tick display mode. Default is
     * {@link #DEFAULT_SHOW_MAJOR_TICKS}
     * @param c    if <code>true</code> major ticks are shown; otherwise, major ticks are hidden
     * @see #getShowMajorTickMarks
     */

   public void setShowMajorTickMarks(boolean c)
   {
      setShowMajorTickMarks(c, "");
   }


   /** Sets Slider's major tick display mode. Default is
     * {@link #DEFAULT_SHOW_MAJOR_TICKS}
     * @param c    if <code>true</code> major ticks are shown; otherwise, major ticks are hidden
     * @param cond set a condition for conditional set
     * @see #getShowMajorTickMarks
     */

   public void setShowMajorTickMarks(boolean c, String cond)
   {
      setBoolCustomAttribute(ATTR_SHOW_MAJOR_TICKS, c, cond);
   }


   /** Gets Slider's minor tick mark display mode. 
     * @return <code>true</code> for minor tick display on; <code>false</code> for minor tick display off
     * @see #setShowMinorTickMarks
     */

   public boolean getShowMinorTickMarks()
   {
      return getBoolCustomAttribute(ATTR_SHOW_MINOR_TICKS, DEFAULT_SHOW_MINOR_TICKS);
   }


   /** Sets Slider's minor tick display mode. Default is
     * {@link #DEFAULT_SHOW_MINOR_TICKS}
     * @param c    if <code>true</code> minor ticks are shown; otherwise, minor ticks are hidden
     * @see #getShowMinorTickMarks
     */

   public void setShowMinorTickMarks(boolean c)
   {
      setShowMinorTickMarks(c, "");
   }


   /** Sets Slider's minor tick display mode. Default is
     * {@link #DEFAULT_SHOW_MINOR_TICKS}
     * @param c    if <code>true</code> minor ticks are shown; otherwise, minor ticks are hidden
     * @param cond set a condition for conditional set
     * @see #getShowMinorTickMarks
     */

   public void setShowMinorTickMarks(boolean c, String cond)
   {
      setBoolCustomAttribute(ATTR_SHOW_MINOR_TICKS, c, cond);
   }


   /** Gets Slider's major ticks spacing value. 
     * @return value between major ticks of this Slider
     * @see #setMajorTickSpacing
     */

   public int getMajorTickSpacing()
   {
      return getIntCustomAttribute(ATTR_MAJOR_TICK_SPACING, DEFAULT_MAJOR_TICK_SPACING);
   }


   /** Sets Slider's major tick mark spacing value, default is
     * {@link #DEFAULT_MAJOR_TICK_SPACING}
     * @param spacing number of units between major tick marks
     * @see #getMajorTickSpacing
     */

   public void setMajorTickSpacing(int spacing)
   {
      setMajorTickSpacing(spacing, "");
   }


   /** Sets Slider's major tick mark spacing value, default is
     * {@link #DEFAULT_MAJOR_TICK_SPACING}
     * @param spacing number of units between major tick marks
     * @param cond set a condition for conditional set
     * @see #getMajorTickSpacing
     */

   public void setMajorTickSpacing(int spacing, String cond)
   {
      setIntCustomAttribute(ATTR_MAJOR_TICK_SPACING, spacing, cond);
   }


   /** Gets Slider's minor ticks spacing value. 
     * @return value between minor ticks of this Slider
     * @see #setMinorTickSpacing
     */

   public int getMinorTickSpacing()
   {
      return getIntCustomAttribute(ATTR_MINOR_TICK_SPACING, DEFAULT_MINOR_TICK_SPACING);
   }


   /** Sets Slider's minor tick mark spacing value, default is
     * {@link #DEFAULT_MINOR_TICK_SPACING}
     * @param spacing number of units between minor tick marks
     * @see #getMinorTickSpacing
     */

   public void setMinorTickSpacing(int spacing)
   {
      setMinorTickSpacing(spacing, "");
   }


   /** Sets Slider's minor tick mark spacing value, default is
     * {@link #DEFAULT_MINOR_TICK_SPACING}
     * @param spacing number of units between minor tick marks
     * @param cond set a condition for conditional set
     * @see #getMinorTickSpacing
     */

   public void setMinorTickSpacing(int spacing, String cond)
   {
      setIntCustomAttribute(ATTR_MINOR_TICK_SPACING, spacing, cond);
   }


   /** Gets Slider's major tick mark size value. 
     * @return major tick mark size value of this Slider
     * @see #setMajorTickMarkSize
     */

   public int getMajorTickMarkSize()
   {
      return getIntCustomAttribute(ATTR_MAJOR_TICK_SIZE, DEFAULT_MAJOR_TICK_SIZE);
   }


   /** Sets Slider's major tick mark size, default is
     * {@link #DEFAULT_MAJOR_TICK_SIZE}
     * @param size pixels of major tick marks
     * @see #getMajorTickMarkSize
     */

   public void setMajorTickMarkSize(int size)
   {
      setMajorTickMarkSize(size, "");
   }


   /** Sets Slider's major tick mark size, default is
     * {@link #DEFAULT_MAJOR_TICK_SIZE}
     * @param size pixels of major tick marks
     * @param cond set a condition for conditional set
     * @see #getMajorTickMarkSize
     */

   public void setMajorTickMarkSize(int size, String cond)
   {
      setIntCustomAttribute(ATTR_MAJOR_TICK_SIZE, size, cond);
   }


   /** Gets Slider's minor tick mark size value. 
     * @return minor tick mark size value of this Slider
     * @see #setMinorTickMarkSize
     */

   public int getMinorTickMarkSize()
   {
      return getIntCustomAttribute(ATTR_MINOR_TICK_SIZE, DEFAULT_MINOR_TICK_SIZE);
   }


   /** Sets Slider's minor tick mark size, default is
     * {@link #DEFAULT_MINOR_TICK_SIZE}
     * @param size pixels of minor tick marks
     * @see #getMinorTickMarkSize
     */

   public void setMinorTickMarkSize(int size)
   {
      setMinorTickMarkSize(size, "");
   }


   /** Sets Slider's minor tick mark size, default is
     * {@link #DEFAULT_MINOR_TICK_SIZE}
     * @param size pixels of minor tick marks
     * @param cond set a condition for conditional set
     * @see #getMinorTickMarkSize
     */

   public void setMinorTickMarkSize(int size, String cond)
   {
      setIntCustomAttribute(ATTR_MINOR_TICK_SIZE, size, cond);
   }


   /** Gets Slider's knob width to display knob focus visually. 
     * @return knob width of this Slider
     * @see #setKnobWidth
     */

   public int getKnobWidth()
   {
      return getIntCustomAttribute(ATTR_KNOB_WIDTH, DEFAULT_KNOB_WIDTH);
   }


   /** Sets Slider's knob width to visually display knob focus. 
     * Default is {@link #DEFAULT_KNOB_WIDTH}.
     * @param width width of this Slider's knob
     * @see #getKnobWidth
     */

   public void setKnobWidth(int width)
   {
      setKnobWidth(width, "");
   }


   /** Sets Slider's knob width to visually display knob focus. 
     * Default is {@link #DEFAULT_KNOB_WIDTH}.
     * @param width width of this Slider's knob
     * @param cond set a condition for conditional set
     * @see #getKnobWidth
     */

   public void setKnobWidth(int width, String cond)
   {
      setIntCustomAttribute(ATTR_KNOB_WIDTH, width, cond);
   }


   /** Gets length of Slider's knob to display knob focus visually. 
     * @return knob length of this Slider
     * @see #setKnobLength
     */

   public int getKnobLength()
   {
      return getIntCustomAttribute(ATTR_KNOB_LENGTH, DEFAULT_KNOB_LENGTH);
   }


   /** Sets length of Slider's knob to visually display knob focus. Default is
     * {@link #DEFAULT_KNOB_LENGTH}
     * @param length length of this Slider's knob
     * @see #getKnobLength
     */

   public void setKnobLength(int length)
   {
      setKnobLength(length, "");
   }


   /** Sets length of Slider's knob to visually display knob focus. Default is
     * {@link #DEFAULT_KNOB_LENGTH}
     * @param length length of this Slider's knob
     * @param cond set a condition for conditional set
     * @see #getKnobLength
     */

   public void setKnobLength(int length, String cond)
   {
      setIntCustomAttribute(ATTR_KNOB_LENGTH, length, cond);
   }


   /** Gets Slider's track width to highlight setting range. 
     * @return track width of this Slider
     * @see #setTrackWidth
     */

   public int getTrackWidth()
   {
      return getIntCustomAttribute(ATTR_TRACK_WIDTH, DEFAULT_TRACK_WIDTH);
   }


   /** Sets Slider's track width to highlight setting range. Default is
     * {@link #DEFAULT_TRACK_WIDTH}
     * @param width width of this Slider's track
     * @see #getTrackWidth
     */

   public void setTrackWidth(int width)
   {
      setTrackWidth(width, "");
   }


   /** Sets Slider's track width to highlight setting range. Default is
     * {@link #DEFAULT_TRACK_WIDTH}
     * @param width width of this Slider's track
     * @param cond set a condition for conditional set
     * @see #getTrackWidth
     */

   public void setTrackWidth(int width, String cond)
   {
      setIntCustomAttribute(ATTR_TRACK_WIDTH, width, cond);
   }


   /** Gets Slider's knob color. If it is not explicitly set, null is
     * returned and color depends on the client.
     * @return current color of this Slider's knob
     * @see #setKnobColor
     */

   public Color getKnobColor()
   {
      // Null when the attribute is unset or not in "r,g,b" form; see getColorCustomAttribute.
      return getColorCustomAttribute(ATTR_KNOB_COLOR);
   }


   /** Sets Slider's knob color.
     * @param color Color to set on this Slider's knob
     * @see #getKnobColor
     */

   public void setKnobColor(Color color)
   {
      setKnobColor(color, "");
   }


   /** Sets Slider's knob color.
     * @param color Color to set on this Slider's knob
     * @param cond set a condition for conditional set
     * @see #getKnobColor
     */

   public void setKnobColor(Color color, String cond)
   {
      setColorCustomAttribute(ATTR_KNOB_COLOR, color, cond);
   }


   /** Gets Slider's color for setting range highlight.
     * If it is not explicitly set, null is returned and color depends
     * on the client.
     * @return current color of this Slider's range highlight
     * @see #setHighlightColor
     */

   public Color getHighlightColor()
   {
      return getColorCustomAttribute(ATTR_HIGHLIGHT_COLOR);
   }


   /** Sets Slider's color for highlighting setting range. 
     * @param color Color to set on this Slider's range highlight
     * @see #getHighlightColor
     */

   public void setHighlightColor(Color color)
   {
      setHighlightColor(color, "");
   }


   /** Sets Slider's color for highlighting setting range. 
     * @param color Color to set on this Slider's range highlight
     * @param cond set a condition for conditional set
     * @see #getHighlightColor
     */

   public void setHighlightColor(Color color, String cond)
   {
      setColorCustomAttribute(ATTR_HIGHLIGHT_COLOR, color, cond);
   }


   /** Gets this Slider's tick mark color. If it is not explicitly set,
     * null is returned and color depends on the client.
     * @return current color of this Slider's tick mark
     * @see #setTickMarkColor
     */

   public Color getTickMarkColor()
   {
      return getColorCustomAttribute(ATTR_TICK_MARK_COLOR);
   }


   /** Sets Slider's tick mark color. 
     * @param color Color to set to tick mark.
     * @see #getTickMarkColor
     */

   public void setTickMarkColor(Color color)
   {
      setTickMarkColor(color, "");
   }


   /** Sets Slider's tick mark color.
     * @param color Color to set for tick mark.
     * @param cond set a condition for conditional set
     * @see #getTickMarkColor
     */

   public void setTickMarkColor(Color color, String cond)
   {
      setColorCustomAttribute(ATTR_TICK_MARK_COLOR, color, cond);
   }


   /** Adds a component as the component controlled component for this Slider.
     * Every time this Slider's value changes, the controlled
     * component will update its value with this Slider's value.
     * @param c The component controlled with this Slider.
     * @see #removeControlledComponent
     */

   public void addControlledComponent(Component c)
   {
      synchronized(m_controlledComponents) {
         // contains uses equals, so adding the same component twice keeps one entry, and that
         // component is updated once per change.
         if (!m_controlledComponents.contains(c))
            m_controlledComponents.addElement(c);
      }
   }


   /** Removes a component from the controlled component for this Slider.
     * Every time this Slider's value changes, the controlled
     * component will not get updated as a consequence of the
     * update in value of this Slider anymore.
     * @param c The component controlled with this Slider.
     * @see #addControlledComponent
     */

   public void removeControlledComponent(Component c)
   {
      synchronized(m_controlledComponents) {
         // Removes only the first match. Removing a component that was never added does nothing.
         m_controlledComponents.removeElement(c);
      }
   }


   /** (INTERNAL USE ONLY)
     */

   protected void fireValueChangeEvent(String value)
   {
      //Call this to trigger listeners.
      super.fireValueChangeEvent(value);

      //Copy the controlled components into an array.
      Component[] components = null;
      // The copy lets a setValue call below add or remove controlled components without disturbing
      // the array being walked. Such changes take effect from the next event.
      synchronized(m_controlledComponents) {
         // No array is built when nothing is controlled, and the loop below is skipped.
         if (m_controlledComponents.size() > 0) {
            components = new Component[m_controlledComponents.size()];
            m_controlledComponents.copyInto(components);
         }
      }

      //Update the controlled components outside of the synchronization block.
      if (components != null) {
         for (int i=0; i<components.length; i++) {
            // Each controlled component receives the same string the listeners were just given.
            components[i].setValue(value);
         }
      }
   }


   //Return null if color unknown.
   private Color getColorCustomAttribute(String attrName)
   {
      // An unset color reads back as the empty default and maps to null.
      String strValue = getStringCustomAttribute(attrName, "");
      if (strValue.equals(""))
         return null;

      // Expects exactly "r,g,b". Example: "255,128,0" gives comma1 = 3 and comma2 = 7, so r = 255,
      // g = 128 and b = 0.
      int comma1 = strValue.indexOf(",");
      int comma2 = strValue.lastIndexOf(",");
      // Fewer than two commas returns null. With more than two, the middle part fails to parse,
      // for example "2,3" from "1,2,3,4", so that also returns null.
      if ((comma1 < 0) || (comma2 == comma1))
         return null;

      try {
         // Spaces are not trimmed, so "255, 128, 0" also returns null.
         int r = Integer.parseInt(strValue.substring(0,comma1));
         int g = Integer.parseInt(strValue.substring(comma1+1,comma2));
         int b = Integer.parseInt(strValue.substring(comma2+1));
         return new Color(r,g,b);
      }
      catch(NumberFormatException exc) {
         return null;
      }
   }

}
