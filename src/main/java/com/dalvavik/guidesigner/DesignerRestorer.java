/*
 * Rebuilds a designer's layout from Java source. parse runs JavaParser over the stream to get an
 * AST, and restoreParsedCode walks that tree with a GuiDesignerVisitor, wraps the collected
 * component states in a DropletsGuiState and restores them into the DropletsGuiDesigner. restore
 * runs both steps in order, and restoreParsedCode relies on parse having set the root node. The
 * stream overload reuses one parser and re-initialises it for each new stream. Parse failures are
 * shown to the user and rethrown, while invalid component states are only reported.
 */
package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.exceptions.InvalidComponentStateException;
import com.dalvavik.guidesigner.exceptions.ParseException;
import com.dalvavik.guidesigner.parsing.JavaParser;
import com.dalvavik.guidesigner.parsing.Token;
import com.dalvavik.guidesigner.parsing.TokenMgrError;
import com.dalvavik.guidesigner.parsing.ast.GuiDesignerVisitor;
import com.dalvavik.guidesigner.parsing.ast.SimpleNode;
import com.dalvavik.utils.DropletDrpParser;
import com.dalvavik.utils.DropletParamsFileParser;
import com.dalvavik.utils.ProjectInfo;

import java.awt.Rectangle;
import java.io.InputStream;
import java.util.ArrayList;

public class DesignerRestorer
{
    protected JavaParser         m_parser;
    protected InputStream        m_inputStream;
    protected DropletsGuiDesigner m_guiDesigner;

    protected SimpleNode         m_rootNode;

    public DesignerRestorer(DropletsGuiDesigner guiDesigner, InputStream istr)
    {
        super();

        if (null == istr)
        {
            throw new IllegalArgumentException("Expecting a valid input stream.");
        }
        
        if (null == guiDesigner)
        {
            throw new IllegalArgumentException("Expecting a valid GUI Designer.");
        }

        m_guiDesigner = guiDesigner;
        m_inputStream = istr;
    }

    /**
     * Leaves the designer and stream null, with none of the public constructor's checks.
     */
    protected DesignerRestorer()
    {
        super();
    }

    public void parse()
        throws ParseException
    {
        // Cleared first so that a failed parse leaves no stale tree from an earlier run.
        m_rootNode = null;

        try
        {
            // The parser is created lazily from the constructor's stream; restore(InputStream) may
            // already have created or re-initialised it.
            if (null == m_parser)
            {
                m_parser = new JavaParser(m_inputStream);
            }

            m_rootNode = m_parser.CompilationUnit();
        }
        catch (ParseException e)
        {
            reportParseError(e);
            throw e;
        }
        catch (TokenMgrError e)
        {
            // A lexical error is a parse error too; it is placed at the last token read before it.
            ParseException pe = new ParseException(e.getMessage());
            pe.currentToken = new Token();
            // Follows the next links from the parser's current token to the last token read, which
            // becomes the dummy currentToken's next.
            for (pe.currentToken.next = m_parser.token; pe.currentToken.next.next != null; )
            {
                pe.currentToken.next = pe.currentToken.next.next;
            }
            reportParseError(pe);
            throw pe;
        }
    }

    public void restoreParsedCode()
    {
        GuiDesignerVisitor visitor = new GuiDesignerVisitor();
        m_rootNode.jjtAccept(visitor, null);

        DropletsGuiState state;
        ArrayList componentStateList = visitor.getComponentStateList();

        try
        {
            state = new DropletsGuiState(m_guiDesigner,
                componentStateList);
            
            Rectangle windowLocation = visitor.getWindowLocation();

            // No location in the parsed code, so fall back to the
            // size given in the project files.
            if(windowLocation == null)
            {
                windowLocation = getDefaultWindowLocation();
            }
            
            state.setWindowLocation(windowLocation);
            state.restore();
        }
        catch (InvalidComponentStateException e)
        {
            // An invalid state is reported to the user and then swallowed, so the method returns
            // normally.
            InvalidComponentStateException.warnUserOfError("DesignerRestorer", e);
        }
    }

    /**
     * Reads width and height from the project's drp settings, overridden by the params file when
     * the drp names a non-empty image directory. Returns null if either value is missing or is not
     * an integer.
     */
    private Rectangle getDefaultWindowLocation()
    {
        ProjectInfo projectInfo = m_guiDesigner.getProjectInfo();
        String[] lookAndFeelSettings = new String[]
                                                {
                null, null
                                                };

        DropletDrpParser parser = projectInfo.getDrpParser(true, false);

        if (null != parser)
        {
            lookAndFeelSettings[0] = parser.getWidth();
            lookAndFeelSettings[1] = parser.getHeight();

            String imageDir = parser.getImagedir();

            if ((null != imageDir) && !imageDir.equals(""))
            {
                DropletParamsFileParser paramsParser =
                    projectInfo.getParamsFileParser(true, false);

                if (null != paramsParser)
                {
                    lookAndFeelSettings[0] = paramsParser.getWidth();
                    lookAndFeelSettings[1] = paramsParser.getHeight();
                }
            }
        }

        if ((null != lookAndFeelSettings[0]) && (null != lookAndFeelSettings[1]))
        {
            try
            {
                int width = Integer.parseInt(lookAndFeelSettings[0]);
                int height = Integer.parseInt(lookAndFeelSettings[1]);
                // Only the size comes from the project files, and x and y are set to -1; for
                // example, the strings 640 and 480 give Rectangle(-1,-1,640,480).
                Rectangle lafWindowRect = new Rectangle(-1, -1, width, height);
                return lafWindowRect;
            }
            catch (Exception e)
            {
                // Ignore, no default location
            }
        }

        return null;

    }


    public void restore()
        throws ParseException
    {
        parse();
        restoreParsedCode();
    }

    public void restore(InputStream istr)
        throws ParseException
    {
        if (null == istr)
        {
            throw new IllegalArgumentException("Expecting a valid input stream.");
        }

        if (null == m_parser)
        {
            // First time
            m_parser = new JavaParser(istr);
        }

        else
        {
            // ReInit points the same parser at the new stream, after which the constructor's
            // stream is no longer read.
            m_parser.ReInit(istr);
        }

        restore();
    }
    
    protected void reportParseError(ParseException e)
    {
        e.warnUserOfError(this);
        // Besides the user warning, the stack trace is printed to standard error.
        e.printStackTrace();
    }
}
