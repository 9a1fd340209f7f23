/*
 * Structure viewer that answers the IDE's undo and redo delegate requests with actions forwarding
 * to the designer from getGuiDesigner, with availability tied to canUndo and canRedo.
 */
package com.dalvavik.guidesigner.jbuilder;

import com.borland.primetime.actions.DelegateAction;
import com.borland.primetime.actions.DelegateHandler;
import com.borland.primetime.actions.UpdateAction;
import com.borland.primetime.ide.Browser;
import com.dalvavik.guidesigner.structureviewer.GuiStructureViewer;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * GUI Structure Viewer for JBuilder.
 */
public class JBGuiStructureViewer extends GuiStructureViewer implements DelegateHandler
{
    /**
     * update is called by the IDE to refresh enablement; the action restores the last state and
     * returns focus to this viewer.
     */
    private UpdateAction ACTION_Undo = new UpdateAction( "Undo", 'Z', "Undo UI changes" )
    {
        public void update( Object object )
        {
            setEnabled( getGuiDesigner().canUndo() );
        }

        public void actionPerformed( ActionEvent ae )
        {
            getGuiDesigner().restoreLastState();
            requestFocus();
        }
    };
    
    private UpdateAction ACTION_Redo = new UpdateAction( )
    {
        public void update( Object object )
        {
            setEnabled( getGuiDesigner().canRedo( ) );
        }

        public void actionPerformed( ActionEvent ae )
        {
            getGuiDesigner().rollbackUndoneState();
            requestFocus();
        }
    };

    public JBGuiStructureViewer(JBDropletsGuiDesigner guiDesigner) 
    {
        super(guiDesigner);
    }

    /**
     * Any delegate other than undo or redo gets null, leaving it to other handlers.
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
}
