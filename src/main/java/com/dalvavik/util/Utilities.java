package com.dalvavik.util;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.Properties;
import java.util.Vector;

public class Utilities
{
   /**
    * Check to see if two arrays have the same objects. The objects must be located at the same
    * indexes and must use '==' for the check. This does NOT provide a deep check with object
    * equality, only referenced equality is used. If two arrays with the same objects that aren't
    * references to the same objects are passed in, this method will return false.
    * 
    * @param a The first array to compare. This array must be the same length as the second array.
    * @param b The second array to compare. This array must be the same length as the first array.
    * 
    * @return True if the arrays are the same. False otherwise.
    */
   public static boolean arraysHaveSameObjects(Object[] a, Object[] b)
   {
      boolean bRet = true;

      int aLength = a.length;

      // Arrays of different lengths give false rather than an error. A null array throws
      // NullPointerException.
      if (aLength != b.length)
      {
         bRet = false;
      }
      else
      {
         for (int i = 0; i < aLength; i++)
         {
            if (a[i] != b[i])
            {
               bRet = false;
               break;
            }
         }
      }

      return bRet;
   }

   /**
    * Converts an Array to a Vector.
    * 
    * @param array The array to convert.
    * 
    * @return The generated Vector.
    */
   public static Vector arrayToVector(Object[] array)
   {
      Vector returnArray = null;

      // Never returns null. A null or empty array gives an empty Vector.
      if (array == null || array.length == 0)
      {
         returnArray = new Vector();
      }
      else
      {
         returnArray = new Vector(array.length);
         for (int i = 0; i < array.length; i++)
         {
            returnArray.addElement(array[i]);
         }
      }
      return returnArray;
   }

   /**
    * Check to see if a string has a given character. An IllegalArgumentException is thrown if
    * the character is found.
    * 
    * @param checkString The String to check.
    * @param illegalChar The character to check.
    */
   public static void checkForIllegalChar(String checkString, char illegalChar)
   {
      // A null string passes without error.
      if (null != checkString)
      {
         if (checkString.indexOf(illegalChar) > -1)
         {
            throw new IllegalArgumentException("Illegal character found in the string.");
         }
      }
   }

   /**
    * Place an array of strings into a delimited String.
    * 
    * @param strings The array of strings to turn into a delimited list
    * @param c The delimiting character to place between the items of the array.
    * 
    * @return The string array delimited by the given character.
    */
   public static String joinItems(String[] strings, char c)
   {
      return joinItems(strings, c, 0);
   }

   /**
    * Place an array of strings into a delimited String.
    * 
    * @param strings The array of strings to turn into a delimited list
    * @param c The delimiting character to place between the items of the array.
    * @param startIndex The index in the array to start at.
    * 
    * @return The string array delimited by the given character.
    */
   public static String joinItems(String[] strings, char c, int startIndex)
   {
      String retVal = "";
      // A startIndex at or past the end gives "". For example, {"a","b"} with startIndex 2 gives
      // "".
      if (strings != null && strings.length > startIndex)
      {
         // The first element starts the buffer without a delimiter before it.
         checkForIllegalChar(strings[startIndex], c);
         StringBuffer buffer = new StringBuffer(strings[startIndex] == null ? "" : strings[startIndex]);
         for (int i = startIndex + 1; i < strings.length; i++)
         {
            // An item containing the delimiter throws, so the joined text can be split back by
            // tokenize.
            checkForIllegalChar(strings[i], c);
            buffer.append(c);
            // A null item after the first adds only the delimiter. For example, {"a",null,"b"}
            // with ',' gives "a,,b".
            if (strings[i] != null)
            {
               buffer.append(strings[i]);
            }
         }
         retVal = buffer.toString();
      }
      return retVal;
   }

   /**
    * Place a String at the top of an existing string array.
    * 
    * @param value The string to add to the array.
    * @param strArray The array to add to.
    * 
    * @return The newly merged array.
    */
   public static String[] merge(String value, String[] strArray)
   {
      String[] retval = null;

      // A null array gives a one-element array holding value.
      if (strArray == null)
      {
         retval = new String[1];
         retval[0] = value;
      }
      else
      {
         int size = strArray.length;
         retval = new String[size + 1];
         retval[0] = value;

         for (int i = 0; i < size; i++)
         {
            retval[i + 1] = strArray[i];
         }
      }

      return retval;
   }

   /**
    * Convert a string into an int.
    * 
    * @param str The string to convert.
    * 
    * @return The converted int.
    */
   public static int stringToInt(String str)
   {
      int ret = 0;
      try
      {
         // Null or unparseable input throws NumberFormatException, which is swallowed. Such input
         // returns 0, the same as the text "0".
         ret = Integer.parseInt(str);
      }
      catch (NumberFormatException e)
      {
         // empty
      }

      return ret;
   }

   /**
    * Create a java.util.Properties object from a string representing a properties file.
    * 
    * @param prop The string representing a properties file.
    * 
    * @return The Properties object
    */
   public static Properties stringToProperties(String prop)
   {
      Properties retProp = null;
      if (prop == null)
      {
         retProp = new Properties();
      }
      else
      {
         try
         {
            // The text is read as characters, so no charset conversion takes place.
            StringReader reader = new StringReader(prop);
            retProp = new Properties();
            retProp.load(reader);
         }
         catch (Throwable t)
         {
            // Any failure while loading is reported as IllegalArgumentException.
            throw new IllegalArgumentException("String could not be parsed as"
                  + " a valid .properties file");
         }
      }

      return retProp;
   }

   /**
    * Returns the characters from begin to end, both inclusive. An end past the last character
    * is clamped to the last character.
    * 
    * @param str The string to create the substring from.
    * @param begin The index to start at. (zero based)
    * @param end The index to stop at. (inclusive)
    * 
    * @return The substring.
    */
   public static String subString(String str, int begin, int end)
   {
      // Clamping lets callers pass any end past the text. For example, ("abc", 1, 5) gives "bc".
      if (end >= str.length())
         end = str.length() - 1;
      // An empty range gives "". This includes begin == end + 1, which tokenize produces for
      // adjacent delimiters.
      if (begin > end)
      {
         return new String();
      }
      else
      {
         StringBuffer buf = new StringBuffer();
         for (int i = begin; i <= end; i++)
         {
            buf.append(str.charAt(i));
         }
         return buf.toString();
      }
   }

   /**
    * Break up the string into an array of strings delimited by the
    * given character.
    * 
    * @param s The string to tokenize.
    * @param c The delimiting character.
    * 
    * @return The tokenized string array.
    */
   public static String[] tokenize(String s, char c)
   {
      String[] res = null;
      Vector list = new Vector();
      int pos = 0;
      int prevpos = 0;

      pos = s.indexOf(c);
      while (-1 != pos)
      {
         // End is pos - 1 because subString includes its end index.
         list.addElement(subString(s, prevpos, pos - 1));
         prevpos = pos + 1;
         pos = s.indexOf(c, prevpos);
      }
      // The end is past the text and is clamped to the last character. An empty remainder still
      // adds one "" entry. For example, "a,,b" gives {"a","","b"}, "a," gives {"a",""} and ""
      // gives {""}.
      list.addElement(subString(s, prevpos, s.length() + 1));

      res = new String[list.size()];
      for (int i = 0; i < list.size(); i++)
         res[i] = (String) list.elementAt(i);

      return res;
   }

   /**
    * Convert a Vector of objects into a String array by calling toString on all of the objects.
    * 
    * @param vector The Vector of objects to convert.
    * 
    * @return A String array of the object toString calls.
    */
   public static String[] vectorToStringArray(Vector vector)
   {
      int size = vector.size();
      String[] returnArray = new String[size];
      for (int i = 0; i < size; i++)
      {
         Object element = vector.elementAt(i);
         // Null elements become "" instead of throwing, so the array always has the Vector's size.
         returnArray[i] = element == null ? "" : element.toString();
      }

      return returnArray;
   }
}
