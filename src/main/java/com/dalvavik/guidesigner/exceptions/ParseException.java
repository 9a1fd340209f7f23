package com.dalvavik.guidesigner.exceptions;

import com.dalvavik.guidesigner.CodeGeneration;
import com.dalvavik.guidesigner.parsing.Token;

import java.text.MessageFormat;

/**
 * Parse error with two modes. Built from tokens, it composes its own message. Otherwise it behaves
 * as a plain exception with the given text.
 */
public class ParseException extends GuiBaseException
{
    /**
     * Creates a new object of this type with the fields "currentToken",
     * "expectedTokenSequences", and "tokenImage" set.  The boolean
     * flag "specialConstructor" is also set to true to indicate that
     * this constructor was used to create this object.
     * This constructor calls its super class with the empty string
     * so that "getMessage" builds the error message from the tokens.
     */
    public ParseException(Token currentTokenVal,
                          int[][] expectedTokenSequencesVal,
                          String[] tokenImageVal)
    {
        super("");
        specialConstructor = true;
        currentToken = currentTokenVal;
        expectedTokenSequences = expectedTokenSequencesVal;
        tokenImage = tokenImageVal;
    }

    /**
     * Constructing the exception in this manner makes the exception
     * behave in the normal way - i.e., as documented in the class
     * "Throwable".  The fields "currentToken", "expectedTokenSequences",
     * and "tokenImage" do not contain relevant information.
     */

    public ParseException()
    {
        super();
        specialConstructor = false;
    }

    public ParseException(String message)
    {
        super(message);
        specialConstructor = false;
    }

    /**
     * This is the last token that has been consumed successfully.  If
     * this object has been created due to a parse error, the token
     * followng this token will (therefore) be the first error token.
     */
    public Token currentToken;

    /**
     * Each entry in this array is an array of integers.  Each array
     * of integers represents a sequence of tokens (by their ordinal
     * values) that is expected at this point of the parse.
     */
    public int[][] expectedTokenSequences;

    /**
     * This is a reference to the "tokenImage" array of the generated
     * parser within which the parse error occurred.
     */
    public String[] tokenImage;

    /**
     * This method has the standard behavior when this object has been
     * created using the standard constructors.  Otherwise, it uses
     * "currentToken" and "expectedTokenSequences" to generate a parse
     * error message and returns it.
     */
    public String getMessage()
    {
        // Plain-mode exceptions return the stored message, and their token fields are left null.
        if (!specialConstructor)
        {
            return super.getMessage();
        }
        // Lists every expected token image, each followed by ", ", and records the length of the
        // longest expected sequence.
        String expected = "";
        int maxSize = 0;
        for (int i = 0; i < expectedTokenSequences.length; i++)
        {
            if (maxSize < expectedTokenSequences[i].length)
            {
                maxSize = expectedTokenSequences[i].length;
            }
            for (int j = 0; j < expectedTokenSequences[i].length; j++)
            {
                expected += tokenImage[expectedTokenSequences[i][j]] + ", ";
            }
        }

        String retval = "Encountered \"";
        // Echoes at most as many tokens after the last good one as the longest expected sequence
        // has. For example, a longest sequence of 3 shows up to 3 tokens.
        Token tok = currentToken.next;
        for (int i = 0; i < maxSize; i++)
        {
            if (i != 0)
            {
                retval += " ";
            }
            // A token of kind 0 is printed by its tokenImage entry and ends the echo, so the chain
            // is never followed past it.
            if (tok.kind == 0)
            {
                retval += tokenImage[0];
                break;
            }
            retval += add_escapes(tok.image);
            tok = tok.next;
        }
        // Singular wording is used when exactly one sequence was expected.
        if (expectedTokenSequences.length == 1)
        {
            retval += ".  Was expecting:    ";
        }
        else
        {
            retval += ".  Was expecting one of:    ";
        }
        retval += expected;

        return retval;
    }

    /**
     * Returns the 1-based line number from the token that creats this error.
     */
    public int getLineNumber()
    {
        // Valid only for token-built exceptions. Otherwise currentToken is null and this throws,
        // as do getColumnNumber and getMessageWithLocation.
        return currentToken.next.beginLine;
    }

    /**
     * Returns the 1-based column number from the token that creats this error.
     */
    public int getColumnNumber()
    {
        return currentToken.next.beginColumn;
    }

    /**
     * Returns a detailed error message
     */
    public String getMessageWithLocation()
    {
        // Numbers are passed as strings so MessageFormat does not group digits. For example, line
        // 1234 stays "1234" rather than "1,234".
        return MessageFormat.format(
            "Parse Error at line {0}, column {1}: {2}",

            Integer.toString(getLineNumber()),
            Integer.toString(getColumnNumber()),
            getMessage()
            );
    }

    /**
     * The end of line string.
     */
    protected String eol = CodeGeneration.NEWLINE;

    /**
     * Used to convert raw characters to their escaped version
     * when these raw version cannot be used as part of an ASCII
     * string literal.
     */
    protected String add_escapes(String str)
    {
        StringBuffer retval = new StringBuffer();
        char ch;
        // NUL characters are dropped. Listed control characters, quotes and backslashes get
        // two-character backslash escapes.
        for (int i = 0; i < str.length(); i++)
        {
            switch (str.charAt(i))
            {
                case 0:
                    continue;

                case '\b':
                    retval.append("\\b");
                    continue;

                case '\t':
                    retval.append("\\t");
                    continue;

                case '\n':
                    retval.append("\\n");
                    continue;

                case '\f':
                    retval.append("\\f");
                    continue;

                case '\r':
                    retval.append("\\r");
                    continue;

                case '\"':
                    retval.append("\\\"");
                    continue;

                case '\'':
                    retval.append("\\\'");
                    continue;

                case '\\':
                    retval.append("\\\\");
                    continue;

                default:
                    // Other characters outside 0x20 to 0x7e become four-hex-digit escapes. For
                    // example, 0xE9 gives "0000e9", whose last four characters yield backslash, u,
                    // 00e9.
                    if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e)
                    {
                        String s = "0000" + Integer.toString(ch, 16);
                        retval.append("\\u" + s.substring(s.length() - 4,
                                                          s.length()));
                    }
                    else
                    {
                        retval.append(ch);
                    }
                    continue;
            }
        }
        return retval.toString();
    }

    /**
     * This variable determines which constructor was used to create
     * this object and thereby affects the semantics of the
     * "getMessage" method.
     */
    protected boolean specialConstructor;
}
