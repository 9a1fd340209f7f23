package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.properties.types.StringValue;
import com.dalvavik.util.Utilities;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between the three forms of a string property and line helpers for the generator.
 * The raw form is the value itself; the display form is the raw form on one line, with backslash,
 * newline, carriage return and tab written as \\, \n, \r and \t; the code form is the display form
 * with its quotes escaped, inside quotes: a Java string literal.
 */
public class StringUtilities
{
    private static final String DISPLAY_ESCAPES = "\\nrt";
    private static final String CODE_ESCAPES = "\\nrt\"'bf";
    private static final String ESCAPED_CHARS = "\\\n\r\t\"'\b\f";

    public static String rawToDisplay(String raw)
    {
        String str = StringValue.replaceStr("\\", "\\\\", raw);
        str = StringValue.replaceStr("\n", "\\n", str);
        str = StringValue.replaceStr("\r", "\\r", str);
        return StringValue.replaceStr("\t", "\\t", str);
    }

    /**
     * Backslash sequences other than \\, \n, \r and \t are kept as typed.
     */
    public static String displayToRaw(String display)
    {
        return unescape(display, DISPLAY_ESCAPES, false);
    }

    public static String rawToCode(String raw)
    {
        return StringValue.quoteString(StringValue.replaceStr("\"", "\\\"", rawToDisplay(raw)));
    }

    /**
     * Throws IllegalArgumentException when the code is not a quoted literal or has an unknown escape.
     */
    public static String codeToRaw(String code)
    {
        if (code == null || code.length() < 2 || !StringValue.isStringQuoted(code))
            throw new IllegalArgumentException("Not a string literal: " + code);
        return unescape(code.substring(1, code.length() - 1), CODE_ESCAPES, true);
    }

    private static String unescape(String str, String escapes, boolean strict)
    {
        if (str == null)
            return null;
        StringBuffer buf = new StringBuffer(str.length());
        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            int index = (c == '\\' && i + 1 < str.length()) ? escapes.indexOf(str.charAt(i + 1)) : -1;
            if (index != -1)
            {
                buf.append(ESCAPED_CHARS.charAt(index));
                i++;
            }
            else if (c == '\\' && strict)
                throw new IllegalArgumentException("Invalid escape in: " + str);
            else
                buf.append(c);
        }
        return buf.toString();
    }

    /**
     * Splits text at \r\n, \n or \r; a final line break ends the last line and starts no new one.
     */
    public static ArrayList getLines(String text, boolean skipEmptyLines)
    {
        ArrayList lines = new ArrayList();
        String str = StringValue.replaceStr("\r", "\n", StringValue.replaceStr("\r\n", "\n", text));
        if (str == null || str.length() == 0)
            return lines;
        if (str.endsWith("\n"))
            str = str.substring(0, str.length() - 1);
        String[] tokens = Utilities.tokenize(str, '\n');
        for (int i = 0; i < tokens.length; i++)
        {
            if (!skipEmptyLines || tokens[i].length() > 0)
                lines.add(tokens[i]);
        }
        return lines;
    }

    public static String getMultilineString(List lines)
    {
        return Utilities.joinItems((String[])lines.toArray(new String[lines.size()]), '\n');
    }

    /**
     * Index of the first line where the (possibly multi-line) string begins, each of its lines
     * being contained in the following lines; -1 if not found.
     */
    public static int findString(List lines, String str)
    {
        List strLines = getLines(str, false);
        for (int i = 0; i + strLines.size() <= lines.size(); i++)
        {
            int j = 0;
            while (j < strLines.size() && ((String)lines.get(i + j)).indexOf((String)strLines.get(j)) != -1)
                j++;
            if (j == strLines.size())
                return i;
        }
        return -1;
    }

    /**
     * Writes lines from (inclusive) to to (exclusive), each ended by CodeGeneration.NEWLINE.
     */
    public static void writeLines(OutputStream stream, List lines, int from, int to) throws IOException
    {
        for (int i = from; i < to; i++)
            stream.write(((String)lines.get(i) + CodeGeneration.NEWLINE).getBytes());
    }
}
