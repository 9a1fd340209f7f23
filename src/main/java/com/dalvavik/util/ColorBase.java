package com.dalvavik.util;

public class ColorBase
{
   /**
    * Creates an ColorBase from a 24 bit (8,8,8) triple of numbers
    * 
    * @param red The red value of the rgb triplet.
    * @param green The green value of the rgb triplet.
    * @param blue The blue value of the rgb triplet.
    */
   public ColorBase(int red, int green, int blue)
   {
      // Each channel must fit in 8 bits, 0 to 255. Any other value throws IllegalArgumentException
      // before any field is assigned.
      checkInRange(red);
      checkInRange(green);
      checkInRange(blue);

      m_red = red;
      m_green = green;
      m_blue = blue;
   }

   private static void checkInRange(int v)
   {
      if (v < 0 || v > 0xff)
      {
         throw new IllegalArgumentException("value out of range");
      }
   }

   /**
    * Determine if this color base is the same as another based on the rgb color triplet.
    * 
    * @param target color to use as the target.
    * 
    * @return True if both colors have the same triplets.
    */
   public boolean equals(Object target)
   {
      boolean retval = false;

      // Identical references match at once. Null or a non-ColorBase target falls through and
      // returns false.
      if (this == target)
      {
         retval = true;
      }
      else if (target instanceof ColorBase)
      {
         ColorBase targ = (ColorBase) target;
         // Compares through the getters, so a subclass overriding a getter changes what counts as
         // equal.
         retval = (targ.getRed() == getRed()) && (targ.getGreen() == getGreen())
               && (targ.getBlue() == getBlue());
      }

      return retval;
   }

   /**
    * Compute a hash code from the rgb color triplet, consistent with equals.
    * 
    * @return The hash code.
    */
   public int hashCode()
   {
      return (getRed() << 16) | (getGreen() << 8) | getBlue();
   }

   /**
    * Get the blue value of the color triplet.
    * 
    * @return The blue value.
    */
   public int getBlue()
   {
      return m_blue;
   }

   /**
    * Get the green value of the color triplet.
    * 
    * @return The green value.
    */
   public int getGreen()
   {
      return m_green;
   }

   /**
    * Get the red value of the color triplet.
    * 
    * @return The red value.
    */
   public int getRed()
   {
      return m_red;
   }

   private int m_red = 0;

   private int m_green = 0;

   private int m_blue = 0;
}
