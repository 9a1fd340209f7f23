/*
 * Adapts the Droplets designer to JBuilder by wrapping the file node as its source file, listening
 * to the node's editor buffer and supplying undo and redo actions to the IDE's delegate mechanism.
 * Buffer edits made while the designer is inactive set a restore-needed flag, and a buffer about
 * to be saved first gets generateCodeIfModified. The preview window is created on first request;
 * an attached GUI listener refreshes it on each designer event until the window closes. Closing
 * removes that listener and clears both preview fields, so the next request builds a new window.
 */
package com.dalvavik.guidesigner.jbuilder;

import com.borland.jbuilder.node.JavaFileNode;
import com.borland.primetime.actions.DelegateAction;
import com.borland.primetime.actions.DelegateHandler;
import com.borland.primetime.actions.UpdateAction;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.BufferListener;
import com.borland.primetime.vfs.BufferUpdater;
import com.dalvavik.guidesigner.DropletsGuiDesigner;
import com.dalvavik.guidesigner.event.GuiEvent;
import com.dalvavik.guidesigner.event.GuiListenerI;
import com.dalvavik.utils.ProjectInfo;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.Action;
import javax.swing.SwingUtilities;

public class JBDropletsGuiDesigner extends DropletsGuiDesigner implements DelegateHandler, BufferListener
{
    /**
     * Null while no preview is open; it is set and cleared together with m_previewUpdater.
     */
    JBPreviewWindow m_previewWindow = null;
    GuiListenerI m_previewUpdater = null;

    public JBDropletsGuiDesigner( JavaFileNode fileNode, ProjectInfo projInfo )
    {
        super( new JBJavaSourceFile( fileNode ), projInfo );

        // Listen for changes to the source buffer
        try
        {
            Buffer buffer = fileNode.getBuffer();
            if(buffer != null)
            {
                // If no buffer can be obtained, the designer works without buffer notifications,
                // so source edits do not mark it for restore.
                buffer.addBufferListener( this );
            }
        }
        catch( IOException iox )
        {
        }
    }

    protected void showPreviewWindow( Component c )
    {
        if(m_previewWindow == null)
        {
            m_previewWindow = new JBPreviewWindow( (Frame)SwingUtilities.windowForComponent( this ), this );
            m_previewWindow.setPreviewPanel( c );
            m_previewWindow.setSize( getMainPanelSize().width, getMainPanelSize().height );
            m_previewWindow.position();

            // Calls the no-argument showPreviewWindow on every GUI event so the open preview
            // follows the design.
            m_previewUpdater = new GuiListenerI()
            {
                public void actionPerformed( GuiEvent evt )
                {
                    JBDropletsGuiDesigner.this.showPreviewWindow();
                }
            };
            addGuiListener( m_previewUpdater );

            m_previewWindow.addWindowListener( new WindowAdapter()
            {
                public void windowClosing( WindowEvent we )
                {
                    // Unregistering and nulling both fields stops further refreshes and lets the
                    // next showPreviewWindow call create a fresh window.
                    removeGuiListener( m_previewUpdater );
                    m_previewWindow.hide();
                    m_previewWindow = null;
                    m_previewUpdater = null;
                }
            } );
            m_previewWindow.setVisible( true );
        }
        else
        {
            // An open window only swaps its panel; its size and position stay as they are.
            m_previewWindow.setPreviewPanel( c );
        }
    }

    public void updatePreviewWindow()
    {
        showPreviewWindow();
    }

    /**
     * Enabled only while canUndo holds; undoing restores the last saved state and puts focus back
     * on the designer.
     */
    private UpdateAction ACTION_Undo = new UpdateAction( "Undo", 'Z', "Undo UI changes" )
    {
        public void update( Object object )
        {
            setEnabled( canUndo() );
        }

        public void actionPerformed( ActionEvent ae )
        {
            restoreLastState();
            requestFocus();
        }
    };
    private UpdateAction ACTION_Redo = new UpdateAction( )
    {
        public void update( Object object )
        {
            setEnabled( canRedo( ) );
        }

        public void actionPerformed( ActionEvent ae )
        {
            rollbackUndoneState();
            requestFocus();
        }
    };

    /**
     * Returning null for any other delegate leaves that command to other handlers.
     */
    public Action getAction( DelegateAction da )
    {
        if( da == Browser.DELEGATE_Undo )
        {
            return ACTION_Undo;
        }
        if( da == Browser.DELEGATE_Redo )
        {
            return ACTION_Redo;
        }
        return null;
    }
    public void bufferChanged( Buffer buffer, BufferUpdater bufferUpdater )
    {
        // Edits while the designer is active are ignored here; edits made elsewhere flag that the
        // design must be re-read from source.
        if( !isActive( ) )
        {
            setRestoreNeeded( true );
        }
    }
    public void bufferStateChanged( Buffer buffer, int oldState, int newState )
    {
    }
    public void bufferSaving( Buffer buffer )
    {
        // Runs before the buffer is written so modified designer code is generated into the saved
        // file.
        generateCodeIfModified();
    }
    public void bufferLoaded( Buffer buffer )
    {
    }
}
