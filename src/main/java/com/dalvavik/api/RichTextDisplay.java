package com.dalvavik.api;

import java.util.Iterator;
import java.util.Vector;

/** A widget that displays formatted text. The text display can be set up
  * for scrolling or not, and automatic formatting or not.<p>
  *
  * Realtime text display with scrollable history.
  */

public class RichTextDisplay extends Component
{
   /**
    * Values accepted by setScrollbarDisplayMode; any other int makes it throw
    * IllegalArgumentException.
    */
   public static final int SCROLLBAR_DISPLAY_ALWAYS = 1;
   public static final int SCROLLBAR_DISPLAY_AUTO   = 2;
   public static final int SCROLLBAR_DISPLAY_NEVER  = 3;

   /**
    * Attribute names sent to the client. Only append, textfont and textrgb are recorded in the
    * content history; clear and the selection commands are sent without being recorded.
    */
   private static final String ATTR_APPEND           = "append";
   private static final String ATTR_TEXT_FONT        = "textfont";
   private static final String ATTR_TEXT_COLOR       = "textrgb";
   private static final String ATTR_AUTOSCROLL       = "autoscroll";
   private static final String ATTR_AUTOFMT          = "autofmt";
   private static final String ATTR_CLEAR            = "clear";
   private static final String ATTR_SCROLLBAR_SHOW    = "showbar";

   /**
    * The last font and color sent or assumed; setFont and setColor compare against these so they
    * can skip sending an unchanged value.
    */
   private Font   m_currentFont;
   private Color  m_currentColor;
   /**
    * Ordered CommandAttributeHolder entries that reset resends. It grows with every append and
    * every font or color change until clear empties it.
    */
   private Vector m_contentsHistory;
   /**
    * Only start changes this, and only from true to false.
    */
   private boolean m_allowRTScrollbarProtocol = true;

   /**
    * Name/value pair recorded in the content history so reset can resend it exactly as first sent.
    */
   final class CommandAttributeHolder
   {
      String m_name;
      String m_value;

      CommandAttributeHolder(String name, String value)
      {
         m_name = name;
         m_value = value;
      }

      String getName()
      {
         return m_name;
      }

      String getValue()
      {
         return m_value;
      }
   }


   /** Create a RichTextDisplay
     */

   public RichTextDisplay(LayoutPlacement placement, Window w)
   {
      super("RT", placement, "", w);
      // The defaults below are assigned directly rather than through setFont and setColor, so
      // nothing is sent or recorded. A later setFont with an equal font sends nothing either.
      m_contentsHistory = new Vector();
      m_currentFont = new Font("Dialog", Font.PLAIN, 10);
      m_currentColor = Color.BLACK;
   }


   /** (INTERNAL USE ONLY)
     * Disables the scrollbar protocol for clients older than the
     * required protocol version.
     */

   public void start()
   {
      // Clients reporting a version below 0x21700 lose the scrollbar protocol; nothing in this
      // class turns it back on.
      if(getWindow().getProtocolVersion() < 0x21700)
         m_allowRTScrollbarProtocol = false;
   }


   /** Append a string to the text display. If it is scrolling mode and in
     * Autoscroll mode, the contents are automatically scrolled to show the
     * lastmost text.
     *
     * Backslashes and newlines (\n) are escaped before sending, and
     * carriage returns (\r) are dropped.
     *
     * @param text   text to append to contents
     */

   public void append(String text)
   {
      // Null or empty text sends nothing and adds no history entry. Text made only of carriage
      // returns still sends and records an empty append.
      if(text == null || text.length() <= 0)
              return;

      String tmpText = text;
      StringBuffer realBuffer = new StringBuffer();

      // Example: a, backslash, b, CR, LF becomes a, backslash, backslash, b, backslash, n.
      // Doubling each backslash keeps a literal backslash followed by n distinct from an escaped
      // newline.
      for (int i = 0 ; i < tmpText.length() ; i++) {
         if (tmpText.charAt(i) == '\\') {
            realBuffer.append('\\');
            realBuffer.append(tmpText.charAt(i));
         } else if (tmpText.charAt(i) == '\n') {
            realBuffer.append("\\n");
         } else if (tmpText.charAt(i) == '\r') {
            /* skip this */
         } else {
            realBuffer.append(tmpText.charAt(i));
         }
      }

      // Appending the final result to the remote
      sendAndRememberCommandAttribute(ATTR_APPEND, realBuffer.toString());
   }


   /** Set the textfont to font then 
     * append a string to the text display.
     * @param text   text to append to contents
     * @param font   set current font
     */

   public void append(String text, Font font)
   {
        // The font entry is recorded before the text, so reset replays it ahead of this text. An
        // unchanged font adds nothing.
        setFont(font);
        append(text);
   }


   /** Set the textcolor to color then 
     * append a string to the text display.
     * @param text   text to append to contents
     * @param color  set current color
     */

   public void append(String text, Color color)
   {
        setColor(color);
        append(text);
   }


   /** Set font and color then 
     * append a string to the text display.
     * @param text   text to append to contents
     * @param font   set  current font
     * @param color  set  current color
     */

   public void append(String text, Font font, Color color)
   {
        // The order is font, then color, then text, and reset resends history in this same order.
        setFont(font);
        setColor(color);
        append(text);
   }

   
   /** Clear all contents from the RichTextDisplay and forget the
     * remembered content history.
     */

   public void clear()
   {
      // The clear itself is not recorded. Emptying the history means a later reset resends nothing
      // appended before this call.
      sendCommandAttribute(ATTR_CLEAR, "");
      m_contentsHistory.clear();
   }


   /** Get current drawing font
     */

   public Font getFont()
   {
        return m_currentFont;
   }

   
   /** Get current drawing color
     */

   public Color getColor()
   {
        return m_currentColor;
   }

   
   /** Set the font then only sent if currentfont != font.
     * @param font   set current font
     */

   public void setFont(Font font)
   {
      // True when the fonts differ, including a change from null to non-null or back. Two nulls
      // send nothing.
      if ((m_currentFont != null && !m_currentFont.equals(font))
              || (m_currentFont ==null && font != null)) {
         m_currentFont = font;
         sendAndRememberCommandAttribute(ATTR_TEXT_FONT,
                 Font.getSafeSpec(font));
      }
   }


   /** Set the color then only sent if currentcolor != color.
     * @param color  set current color
     */

   public void setColor(Color color)
   {
      // The same change test as setFont, applied to the color.
      if ((m_currentColor != null && !m_currentColor.equals(color))
              || (m_currentColor ==null && color != null)) {
         m_currentColor = color;
         sendAndRememberCommandAttribute(ATTR_TEXT_COLOR,
                  Color.getSafeSpec(color));
      }
   }


   /** Gets autoscroll mode.
     * @return <code>true</code> for autoscroll on; <code>false</code> for autoscroll off
     * @see #setAutoScroll
     */

   public boolean getAutoScroll()
   {
      // Autoscroll defaults to off when unset, while autoformat defaults to on.
      return getBoolAttribute(ATTR_AUTOSCROLL, false);
   }


   /** Sets autoscroll mode with the given condition <code>c</code>.
     * <code>true</code> turns on autoscrolling and <code>false</code> turns it off.
     * @param c    condition for autoscroll mode
     * @param cond for conditional set
     * @see #getAutoScroll
     * @see #setAutoFormat
     */

   public void setAutoScroll(boolean c, String cond)
   {
      setBoolAttribute(ATTR_AUTOSCROLL, c, cond);
   }


   /** Sets autoscroll mode with the given condition <code>c</code>.
     * <code>true</code> turns on autoscrolling and <code>false</code> turns it off.
     * @param c    condition for autoscroll mode
     * @see #getAutoScroll
     * @see #setAutoFormat
     */

   public void setAutoScroll(boolean c)
   {
      setAutoScroll(c, "");
   }


   /** Gets autoformat mode.
     * @return <code>true</code> for autoformat on; <code>false</code> for autoformat off
     * @see #setAutoFormat
     */

   public boolean getAutoFormat()
   {
      return getBoolAttribute(ATTR_AUTOFMT, true);
   }


   /** Sets autoformat mode with the given condition <code>c</code>.
     * <code>true</code> turns on autoformatting and <code>false</code> turns it off.
     * @param c    condition for autoformat mode
     * @param cond condition for conditional set
     * @see #getAutoFormat
     */

   public void setAutoFormat(boolean c, String cond)
   {
      setBoolAttribute(ATTR_AUTOFMT, c, cond);
   }


   /** Sets autoformat mode with the given condition <code>c</code>.
     * <code>true</code> turns on autoformatting and <code>false</code> turns it off.
     * @param c    condition for autoformat mode
     * @see #getAutoFormat
     */

   public void setAutoFormat(boolean c)
   {
      setAutoFormat(c, "");
   }


   /** Selects the entire text of this component on the client-side.
     * This makes it appear highlighted until something else is selected.
     */

   public void selectAll()
   {
      sendCommandAttribute("selatxt", "");
   }


   /** Selects a portion of the text of this component on the client-side.
     * This makes it appear highlighted until something else is selected.
     *
     * @param start Start position of the selection in characters from the
     *              beginning of the text.
     * @param end   End position of the selection in characters from the
     *              beginning of the text.
     */

   public void select(int start, int end)
   {
      // For example, select(3, 7) sends "3,7". Neither bound is checked here against the other or
      // against the text length.
      sendCommandAttribute("seltxt", Integer.toString(start) + "," +
                           Integer.toString(end));
   }


   /**
    * Remember a command in the contents history and send it to the client
    */

    private void sendAndRememberCommandAttribute(String name, String value)
    {
       // Every call is kept in order, duplicates included, so repeated text is replayed as many
       // times as it was appended.
       m_contentsHistory.add(new CommandAttributeHolder(name, value));
       sendCommandAttribute(name, value);
    }




   /** Resets the component and resends the remembered history of the
     * contents to the client.
     */

   protected void reset()
   {
      // Replay runs after super.reset. It uses sendCommandAttribute, which does not record, so the
      // history does not double.
      super.reset();

      for(Iterator i = contentsHistoryIterator();i.hasNext();)
      {
         CommandAttributeHolder commandAttributeHolder = (CommandAttributeHolder)i.next();
         sendCommandAttribute(commandAttributeHolder.getName(),
                              commandAttributeHolder.getValue());
      }
   }


   protected void setStringAttribute(String name, String value, String condition)
   {
      if(!m_allowRTScrollbarProtocol && name == ATTR_SCROLLBAR_SHOW)
         return;
      else
         super.setStringAttribute(name, value, condition);
   }


   /**
    * Maps a SCROLLBAR_DISPLAY_* constant to its setter. Any other value throws before anything is
    * sent.
    */
   public void setScrollbarDisplayMode(int mode)
   {
      switch(mode)
      {
      case SCROLLBAR_DISPLAY_ALWAYS:
         setScrollbarShowAlways();
         break;

      case SCROLLBAR_DISPLAY_AUTO:
         setScrollbarShowAuto();
         break;

      case SCROLLBAR_DISPLAY_NEVER:
         setScrollbarShowNever();
         break;

      default:
         throw new IllegalArgumentException("Bad ScrollbarDisplayMode");
      }
   }


   public void setScrollbarShowAuto()
   {
      setStringAttribute(ATTR_SCROLLBAR_SHOW, "auto", "");
   }


   public void setScrollbarShowAlways()
   {
      setStringAttribute(ATTR_SCROLLBAR_SHOW, "always", "");
   }


   public void setScrollbarShowNever()
   {
      setStringAttribute(ATTR_SCROLLBAR_SHOW, "never", "");
   }


   /**
    * Replaces the whole content. Null or empty text leaves the display cleared with an empty
    * history.
    */
   public void setValue(String text)
   {
      clear();
      append(text);
   }


   /**
    * This iterates the live history, not a copy. Adding to it while iterating makes Vector's
    * iterator throw ConcurrentModificationException.
    */
   Iterator contentsHistoryIterator()
   {
      return m_contentsHistory.iterator();
   }


   protected boolean isFocusTraversableDefault()
   {
      return false;
   }
}
