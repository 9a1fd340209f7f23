package com.dalvavik.api;

import java.util.StringTokenizer;

import com.dalvavik.util.ColorBase;

/**
 * Specifies a color for a component.
 *
 * Color specifications have the form <em>red</em>,<em>green</em>,<em>blue</em>, each channel
 * 0 to 255; "null" stands for no color.
 */
public class Color extends ColorBase
{
   public static final Color BLACK = new Color(0, 0, 0);
   public static final Color BLUE = new Color(0, 0, 255);
   public static final Color DARK_GRAY = new Color(64, 64, 64);
   public static final Color GRAY = new Color(128, 128, 128);
   public static final Color LIGHT_GRAY = new Color(192, 192, 192);
   public static final Color RED = new Color(255, 0, 0);
   public static final Color WHITE = new Color(255, 255, 255);

   /**
    * Constructs a Color from its red, green and blue values, each 0 to 255.
    */
   public Color(int red, int green, int blue)
   {
      super(red, green, blue);
   }

   /**
    * Returns the specification of this color: "r,g,b".
    */
   public String getSpec()
   {
      return getRed() + "," + getGreen() + "," + getBlue();
   }

   public int hashCode()
   {
      return (getRed() << 16) | (getGreen() << 8) | getBlue();
   }

   static String getSafeSpec(Color c)
   {
      if (c == null) return getNullSpec();
      else return c.getSpec();
   }

   static String getNullSpec()
   {
      return "null";
   }

   /**
    * Creates a color from an "r,g,b" specification; anything else throws
    * IllegalArgumentException.
    */
   static Color createColorFromSpec(String spec)
   {
      StringTokenizer st = new StringTokenizer(spec, ",");
      if (st.countTokens() != 3) throw new IllegalArgumentException("Bad color spec: " + spec);
      try
      {
         return new Color(Integer.parseInt(st.nextToken().trim()),
                          Integer.parseInt(st.nextToken().trim()),
                          Integer.parseInt(st.nextToken().trim()));
      }
      catch (NumberFormatException ex)
      {
         throw new IllegalArgumentException("Bad color spec: " + spec);
      }
   }

   /**
    * Parses an "r,g,b" specification as getSpec writes it; null where it is not one.
    */
   static Color parseColor(String spec)
   {
      try
      {
         return createColorFromSpec(spec);
      }
      catch (IllegalArgumentException ex)
      {
         return null;
      }
   }
}
