package com.dalvavik.util.awt;

import java.awt.Font;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Chooses how to list fonts and build Font objects from the JVM vendor. Fonts are cached by a
 * name/style/size key, and the font list is sorted once and then kept.
 */
public class UtFontFactory
{
	private static Hashtable m_cache = new Hashtable();
	private static String[] m_fontList = null;

	private static int nJreSun = 1;
	private static int nJreNetscape = 2;
	private static int nJreMicrosoft = 3;

	/**
	 * Maps java.vendor to one of the nJre codes. Any vendor not listed counts as Netscape, so this
	 * never returns 0.
	 */
	private static int getJre()
	{
		int nJre = 0;
		String sVendor = System.getProperty("java.vendor");
		String sVersion = System.getProperty("java.version");

		if (sVendor.equalsIgnoreCase("Netscape Communications Corporation"))
		{
			nJre = nJreNetscape;
		}
		else if (sVendor.equalsIgnoreCase("Sun Microsystems Inc."))
		{
			nJre = nJreSun;
		}
		else if (sVendor.equalsIgnoreCase("Microsoft Corp."))
		{
			nJre = nJreMicrosoft;
		}
		else
		{
			nJre = nJreNetscape;
		}

		return nJre;
	}

	private static String[] getMicrosoftFontList()
	{
		String[] retFonts = null;
		try
		{
			// Reflection lets this class load on JVMs that lack com.ms.awt.FontX. Any failure here
			// yields null.
			Class c = Class.forName("com.ms.awt.FontX");
			Method m = c.getMethod("getFontList", null);
			retFonts = (String[])m.invoke(null , null);
		}
		catch (Throwable e)
		{
			retFonts = null;
		}
		return retFonts;
	}

	private static Font getMicrosoftFont(String sName, int nStyle, int nSize)
	{
		Font fRet = null;
		try
		{
			Class c = Class.forName("com.ms.awt.FontX");
			String string = new String(sName);
			Class[] parameters = {string.getClass(), int.class, int.class, int.class};
			Method m = c.getMethod("getFont", parameters);
			Field f = c.getField("EMBEDDED");
			Integer style = new Integer(nStyle);
			Integer size = new Integer(nSize);
			Integer embedded = (Integer)f.get(null);
			// The EMBEDDED field value is passed as the fourth argument. If any reflective step
			// throws, a plain AWT Font is built instead.
			fRet = (Font)m.invoke(null , string, style, size, embedded);
		}
		catch (Throwable e)
		{
			fRet = new Font(sName, nStyle, nSize);
		}
		return fRet;
	}

	private static String[] getSunFontList()
	{
		String[] retFonts = null;
		try
		{
			// Reflection keeps GraphicsEnvironment optional. Where it cannot be used, the list is
			// null.
			Class c = Class.forName("java.awt.GraphicsEnvironment");
			Method m = c.getMethod("getLocalGraphicsEnvironment", null);
			Object o = m.invoke(null , null);
			Method m2 = c.getMethod("getAvailableFontFamilyNames", null );
			retFonts = (String[])m2.invoke(o , null);
		}
		catch (Throwable e)
		{
			retFonts = null;
		}
		return retFonts;
	}

	private static Font getSunFont(String sName, int nStyle, int nSize)
	{
		return new Font(sName, nStyle, nSize);
	}

	private static String[] getNetscapeFontList()
	{
		String[] retFonts = null;
		try
		{
			Class c = Class.forName("java.awt.Toolkit");
			Method m = c.getMethod("getDefaultToolkit", null);
			Object o = m.invoke(null , null);
			Method m2 = c.getMethod("getFontList", null );
			retFonts = (String[])m2.invoke(o , null);
		}
		catch (Throwable e)
		{
			retFonts = null;
		}

		return retFonts;
	}

	private static Font getNetscapeFont(String sName, int nStyle, int nSize)
	{
		return new Font(sName, nStyle, nSize);
	}

	public static String[] getFontList()
	{
		if(null == m_fontList)
		{
			String[] fonts = null;
			int jre = getJre();
			if(jre == nJreMicrosoft)
			{
				fonts = getMicrosoftFontList();
			}
			else if(jre == nJreSun)
			{
				fonts = getSunFontList();
			}
			else if(jre == nJreNetscape)
			{
				fonts = getNetscapeFontList();
			}

			// A null list is not stored, so the next call tries the lookup again.
			if(null != fonts)
			{
				m_fontList = fonts;
				// The list is sorted in place in ascending order, and every caller gets this same
				// array.
				sort(m_fontList);
			}
		}
		return m_fontList;
	}

	public static Font getFont(String sName, int nStyle, int nSize)
	{
		// For example, "Dialog" with style 1 and size 12 gives the key "Dialog/1/12".
		String name = sName + "/" + nStyle + "/" + nSize;
		Font newFont = (Font)m_cache.get(name);
		if( null == newFont )
		{
			int jre = getJre();
			if(jre == nJreMicrosoft)
			{
				newFont = getMicrosoftFont(sName, nStyle, nSize);
			}
			else if(jre == nJreSun)
			{
				newFont = getSunFont(sName, nStyle, nSize);
			}
			else if(jre == nJreNetscape)
			{
				newFont = getNetscapeFont(sName, nStyle, nSize);
			}
			else
			{
				newFont = null;
			}

			// Only non-null fonts are stored, since a Hashtable cannot hold null values.
			if( null != newFont )
			{
				m_cache.put(name, newFont);
			}
		}

		return newFont;
	}

	public static void sort(String A[])
	{
		sort(A, 0, A.length-1, true);
	}

	/* Recursive QuickSort over the range lo0..hi0 */
	public static void sort(String A[], int lo0, int hi0, boolean ascending)
	{
		if(A == null || A.length < 2)
		{
			return;
		}
		int lo = lo0;
		int hi = hi0;
		String mid;

		/* Arbitrarily establishing partition element as the midpoint of
		* the array.
		*/
		mid = A[ ( lo0 + hi0 ) / 2 ];

		// loop through the array until indices cross
		do
		{
			// The order comes from String.compareTo, which is case-sensitive, so "Zapf" sorts
			// before "arial".
			if( ascending )
			{
				// find the first element that is greater than or equal to
				// the partition element starting from the left Index.
				while( ( lo < hi0 )
					&& ( mid.compareTo(A[lo]) > 0 ) )
					++lo;

				// find an element that is smaller than or equal to
				// the partition element starting from the right Index.
				while( ( hi > lo0 )
					&& ( mid.compareTo(A[hi]) < 0 ) )
					--hi;
			}
			else
			{
				while( ( lo < hi0 )
					&& ( mid.compareTo(A[lo]) < 0 ) )
					++lo;

				while( ( hi > lo0 )
					&& ( mid.compareTo(A[hi]) > 0 ) )
					--hi;
			}

			// if the indexes have not crossed, swap
			if( lo < hi )
			{
				String T = A[lo];
				A[lo] = A[hi];
				A[hi] = T;
			}

			// Stepping past the pair even when lo == hi makes the indices cross, so the do loop
			// always ends.
			if( lo <= hi )
			{
				++lo;
				--hi;
			}
		}
		while( lo <= hi );

		/* If the right index has not reached the left side of array
		* must now sort the left partition.
		*/
		if( lo0 < hi )
		{
			sort( A, lo0, hi, ascending );
		}

		/* If the left index has not reached the right side of array
		* must now sort the right partition.
		*/
		if( lo < hi0 )
		{
			sort( A, lo, hi0, ascending );
		}
	}
}
