/*
 * Rebuilds a Droplets designer from the Java source behind its IDE node and offers menu actions
 * for restoring from source, saving the current designer state and going back to the last saved
 * state. A constructor binds the designer and opens the node's input stream into inherited fields,
 * warning the user and leaving the stream unset if the designer or node is missing or the read
 * fails. parse first clears the IDE's error tab and then runs the inherited parsing.
 * reportParseError sends each ParseException to DropletsMessageViewer, so the error shows as a
 * message that leads to its line and column.
 */
package com.dalvavik.guidesigner.jbuilder;

import com.borland.jbuilder.node.JavaFileNode;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.ide.MessageView;
import com.borland.primetime.node.Node;
import com.dalvavik.guidesigner.DesignerRestorer;
import com.dalvavik.guidesigner.DropletsGuiDesigner;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.exceptions.ParseException;
import com.dalvavik.projectwizard.jbuilder.DropletsWindowViewer;

import java.io.IOException;

/**
 * This command can be used to restore a JBuilder Droplets window
 * based upon the content of its Java source code.
 */
public class JBDesignerRestorer extends DesignerRestorer
{
    public JBDesignerRestorer( )
    {
        // Binds to whatever designer and node are active at construction time.
        this( DropletsWindowViewer.getActiveGuiDesigner(), Browser.getActiveBrowser().getActiveNode( ) );
    }

    /**
     * Binds to the given designer and the node of its source file.
     */
    public JBDesignerRestorer( DropletsGuiDesigner guiDesigner, Node node )
    {
        m_guiDesigner = guiDesigner;
        // With no designer, the user is warned and no stream is opened.
        if(m_guiDesigner == null)
        {
            GuiBaseException.warnUserOfError( this,
                "Cannot restore from source, DropletsGuiDesigner is not active!" );
        }
        else
        {
            if ( node == null )
            {
                GuiBaseException.warnUserOfError( this, "Internal Error:  Cannot restore from source, file node does not exist!" );
            }
            else
            {
                try
                {
                    // Assumes the node is a JavaFileNode; any other type throws
                    // ClassCastException, which is not caught.
                    m_inputStream = ((JavaFileNode) node).getInputStream( );
                }
                catch( IOException ex )
                {
                    // On an IOException the user is warned and m_inputStream stays unset.
                    GuiBaseException.warnUserOfError( this, ex, true, null );
                }
            }
        }
    }

    /**
     * Each invocation builds a new restorer from the designer and node active at that moment; a
     * ParseException is only printed here.
     */
    public static BrowserAction getJBDRBrowserAction(String menuText, char mnemonic)
    {
        return new BrowserAction(menuText, mnemonic, menuText)
        {
            public void actionPerformed( Browser bws )
            {
                try
                {
                    JBDesignerRestorer dr = new JBDesignerRestorer();
                    dr.restore();
                }
                catch( ParseException pex )
                {
                    pex.printStackTrace();
                }
            }
        };
    }

    /**
     * Returns a GUI action that will save the current GuiDesigner user
     * interface state.
     */
    public static BrowserAction getSaveCurrentStateBrowserAction(String menuText, char mnemonic)
    {
        return new BrowserAction(menuText, mnemonic, menuText)
        {
            public void actionPerformed( Browser bws )
            {
                DropletsGuiDesigner gd = DropletsWindowViewer.getActiveGuiDesigner();
                // The active designer is looked up on every invocation, so the action works on
                // whichever window is current and only warns when none is.
                if(gd == null)
                {
                    GuiBaseException.warnUserOfError( this,
                        "Cannot save current state, DropletsGuiDesigner is not active!" );
                }
                else
                {
                    gd.saveCurrentState();
                }
            }
        };
    }

    /**
     * Returns a GUI action that will restore the last saved GuiDesigner user
     * interface state.
     */
    public static BrowserAction getRestoreLastStateBrowserAction(String menuText, char mnemonic)
    {
        return new BrowserAction(menuText, mnemonic, menuText)
        {
            public void actionPerformed( Browser bws )
            {
                DropletsGuiDesigner gd = DropletsWindowViewer.getActiveGuiDesigner();
                if(gd == null)
                {
                    GuiBaseException.warnUserOfError( this,
                        "Cannot restore last state, DropletsGuiDesigner is not active!" );
                }
                else
                {
                    gd.restoreLastState();
                }
            }
        };
    }

    public void parse() throws ParseException
    {
        // remove any errors that may be displayed already
        DropletsMessageViewer.removeMessageTab( Browser.getActiveBrowser(),
            MessageView.CATEGORY_ERROR );
        // Clearing the error tab first keeps errors from an earlier parse from being shown next to
        // the new ones.
        super.parse();
    }

    protected void reportParseError( ParseException pex )
    {
        // The line and column come straight from the exception and become the message's jump
        // target.
        DropletsMessageViewer.showSourceError(Browser.getActiveBrowser(), pex.getMessage(),
            pex.getLineNumber(), pex.getColumnNumber());
    }
}
