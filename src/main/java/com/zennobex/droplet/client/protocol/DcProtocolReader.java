/*
 * Static string helpers for the client protocol: delimiter splitting with optional backslash
 * escapes, a substring with a clamped end, and paired Escape/UnEscape. In onlyNewLines mode those
 * two swap newline and form feed; otherwise newlines travel as a backslash followed by n.
 */
package com.zennobex.droplet.client.protocol;

import java.util.Vector;

public class DcProtocolReader
{
    private static String SEmptyString = new String();

    /**
     * Both bounds are inclusive, and p_to is clamped to the last index. For example, ("abcdef", 2,
     * 10) gives "cdef", and p_fr greater than the clamped p_to gives an empty string.
     */
    public static String SubString(String s,int p_fr,int p_to)
    {
        if (p_to >= s.length()) p_to = s.length() - 1;

        if (p_fr > p_to) return SEmptyString;

        StringBuffer buf = new StringBuffer();

        for (int i = p_fr; i <= p_to; i++)
        {
            buf.append(s.charAt(i));
        }

        return buf.toString();
    }

    public static String[] Tokenize(String s,char delimiter)
    {
        return Tokenize(s,delimiter,false);
    }

    /**
     * Each delimiter closes a token, so "a\t\tb" gives ["a", "", "b"] and "a\t" gives ["a", ""].
     * With escapeChars, a backslash followed by n becomes a newline, and a backslash followed by
     * any other character keeps only that character, so an escaped delimiter stays inside the
     * token.
     */
    public static String[] Tokenize(String s,char delimiter,boolean escapeChars)
    {
        Vector strings = new Vector();
        StringBuffer buf = new StringBuffer();

        int i = 0;

        while (i < s.length())
        {
            if ((escapeChars) && (s.charAt(i) == '\\'))
            {
                i++;
                if (s.charAt(i) == 'n')
                {
                    buf.append('\n');
                }
                else
                {
                    buf.append(s.charAt(i));
                }
            }
            else if (s.charAt(i) == delimiter)
            {
                strings.addElement(buf.toString());
                buf.setLength(0);
            }
            else
            {
                buf.append(s.charAt(i));
            }

            i++;
        }

        // Empty input produces an empty array rather than one empty token.
        if (s.length() > 0)
        {
            strings.addElement(buf.toString());
        }

        //copy to String[]

        String[] result = new String[strings.size()];

        for (i = 0; i < strings.size(); i++)
        {
            result[i] = (String)strings.elementAt(i);
        }

        return result;
    }

    /**
     * In full mode only a backslash followed by n is translated, into a newline. Every other
     * backslash pair, and a trailing lone backslash, is copied through unchanged, so "a\\nb"
     * becomes "a", a newline, then "b", while "\\t" stays as it is.
     */
    public static String UnEscape(String s,boolean onlyNewLines)
    {
        if (onlyNewLines)
        {
            return s.replace('\f','\n');
        }
        else
        {
            StringBuffer buf = new StringBuffer();
    
            int i = 0;
            int length = s.length();
    
            while (i < length)
            {
                if (s.charAt(i) == '\\')
                {
                    i++;
                    if (i < length)
                    {
                        if (s.charAt(i) == 'n')
                        {
                            buf.append('\n');
                        }
                        else
                        {
                            buf.append("\\");
                            buf.append(s.charAt(i));
                        }
                    }
                    else
                    {
                        buf.append("\\");
                    }
                }
                else
                {
                    buf.append(s.charAt(i));
                }
    
                i++;
            }
    
            return buf.toString();
        }
    }

    /**
     * In full mode a newline becomes a backslash followed by n, and each backslash is doubled. In
     * onlyNewLines mode newlines become form feeds, and UnEscape turns any form feed back into a
     * newline, including one that was already in the input.
     */
    public static String Escape(String s,boolean onlyNewLines)
    {
        if (onlyNewLines)
        {
            return s.replace('\n','\f');
        }
        else
        {
            StringBuffer buf = new StringBuffer();
    
            for (int i = 0; i < s.length(); i++)
            {
                if (s.charAt(i) == '\n')
                {
                    buf.append("\\n");
                }
                else if (s.charAt(i) == '\\')
                {
                    buf.append('\\');
                    buf.append(s.charAt(i));
                }
                else
                {
                    buf.append(s.charAt(i));
                }
            }
    
            return buf.toString();
        }
    }
}
