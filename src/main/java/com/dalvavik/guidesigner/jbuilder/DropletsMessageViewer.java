/*
 * Puts source parse errors into the IDE's error message view and lets the user jump from a message
 * to the faulty line. showSourceError wraps an error into an ErrorMessage bound to the active file
 * node. Selecting that message highlights the line with the shared ErrorMark without moving focus.
 * Activating it opens the file and moves focus into the editor at that position. removeMessageTab
 * clears a whole category tab. Class objects used for naming and viewer lookup are loaded once
 * through classForName and cached in static fields.
 */
package com.dalvavik.guidesigner.jbuilder;

import com.borland.primetime.editor.EditorManager;
import com.borland.primetime.editor.EditorPane;
import com.borland.primetime.editor.LineMark;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.Message;
import com.borland.primetime.ide.MessageCategory;
import com.borland.primetime.ide.MessageView;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.viewer.TextNodeViewer;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;

import java.awt.Color;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class DropletsMessageViewer
{
    /**
     * Both fields start null and are filled by classForName on first use; later calls reuse the
     * cached Class.
     */
    static Class dropletsMessageViewerClass;
    static Class textNodeViewerClass;

    public static void removeMessageTab( Browser browser, MessageCategory category )
    {
        try
        {
            // The view may refuse the removal with a VetoException; the tab then stays and only a
            // debug message is logged.
            browser.getMessageView().removeTab( category );
        }
        catch( VetoException vex )
        {
            GuiBaseException.printDebugMessage( (dropletsMessageViewerClass == null ?
                dropletsMessageViewerClass = classForName("com.dalvavik.guidesigner.jbuilder.DropletsMessageViewer") :
                dropletsMessageViewerClass).getName(), "Request to remove message (" + category.getTitle() + ") tab was vetoed." );
        }
    }

    public static void showSourceError( Browser browser, String errorMsg, int lineNum, int colNum )
    {
        MessageView msgView = browser.getMessageView();
        // The active node is cast to FileNode, so this assumes a file is the browser's active
        // node; every message shares the single ErrorMark.INSTANCE.
        msgView.addMessage( MessageView.CATEGORY_ERROR,
            new ErrorMessage( (FileNode)browser.getActiveNode(), errorMsg, lineNum, colNum, ErrorMark.INSTANCE ));
    }

    /**
     * Keeps the file, position and mark so that selecting or activating the entry in the message
     * view can navigate back to the error.
     */
    static class ErrorMessage extends Message
    {
        private String message;
        private int line;
        private int column;
        private LineMark mark;
        private FileNode fileNode;

        public ErrorMessage( FileNode node, String message, int line, int column, LineMark mark )
        {
            this.fileNode = node;
            this.message = message;
            this.line = line;
            this.column = column;
            this.mark = mark;

            setText( java.text.MessageFormat.format( "\"{0}\": {1} at line {2}, column {3}",
                new Object[ ]{ node.getDisplayName( ), message, Integer.toString( line ), Integer.toString( column )} ) );
            setIcon( com.borland.primetime.ide.BrowserIcons.ICON_ERROR );
            setForeground( Color.red );
        }

        private void displayErrorLine( Browser browser, boolean focus )
        {
            try
            {
                // A plain selection acts only when the file is already open, so browsing messages
                // opens no new files; activation always opens it.
                if( (focus) || (browser.isOpenNode( fileNode )) )
                {
                    browser.setActiveNode( fileNode, focus );
                    TextNodeViewer viewer = (TextNodeViewer)browser.getViewerOfType( fileNode, textNodeViewerClass == null ?
                        textNodeViewerClass = classForName("com.borland.primetime.viewer.TextNodeViewer") :
                        textNodeViewerClass );
                    browser.setActiveViewer( fileNode, viewer, focus );
                    EditorPane ept = viewer.getEditor( );
                    ept.gotoPosition( line, column, false, 2 );
                    if( focus )
                    {
                        ept.requestFocus( );
                    }
                    else
                    {
                        // When the message is only selected, the line gets a temporary highlight
                        // instead of focus.
                        ept.setTemporaryMark( line, mark );
                    }
                }
            }
            catch( Exception ex )
            {
                // Any failure here, such as a ClassCastException when the viewer found is not a
                // TextNodeViewer, is printed and the navigation is dropped.
                ex.printStackTrace( );
            }
        }

        public void selectAction( Browser browser )
        {
            displayErrorLine( browser, false );
        }

        public void messageAction( Browser browser )
        {
            displayErrorLine( browser, true );
        }
    }

    static class ErrorMark extends LineMark
    {
        private static Style style;
        public static final ErrorMark INSTANCE;

        /**
         * The style is registered once in the editor's shared StyleContext; INSTANCE must be built
         * after style is set, because the constructor hands style to LineMark.
         */
        static
        {
            StyleContext sctx = (StyleContext)EditorManager.getStyleContext( );
            style = sctx.addStyle( "droplets_error_line", null );
            style.addAttribute( "DisplayName", "Droplets Error Line" );

            StyleConstants.setForeground( style, Color.white );
            StyleConstants.setBackground( style, Color.yellow );

            INSTANCE = new ErrorMark( );
        }

        private ErrorMark()
        {
            super( style );
        }
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the lazy field
     * initialisers need no try block.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName( className );
        }
        catch( ClassNotFoundException ex )
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
