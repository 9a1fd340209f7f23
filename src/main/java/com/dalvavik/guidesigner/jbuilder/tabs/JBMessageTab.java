/*
 * Routes text for one named tab to the active browser's message view. showMessage replaces tabs
 * and adds the line, and showMultiLineMessage splits text and sends each line through showMessage.
 * Subclasses override showMessage to change every line.
 */
package com.dalvavik.guidesigner.jbuilder.tabs;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.MessageCategory;
import com.borland.primetime.util.VetoException;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.properties.types.StringValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

public class JBMessageTab extends MessageCategory {
    
    protected JBMessageTab(String title) {
        super(title);
    }
    
    protected void addMessage(String msg) {
        // The browser is looked up on each call, so messages go to whichever browser is active at
        // that moment.
        Browser.getActiveBrowser().getMessageView().addMessage(this, msg);
    }
    
    public void show() {
        Browser.getActiveBrowser().getMessageView().showTab(this);
    }
    
    public void showMultiLineMessage(String msg) {
        // Empty input yields no lines and adds nothing. For "a\nb", two messages are added, and
        // any subclass override of showMessage applies to each.
        BufferedReader reader = new BufferedReader(new StringReader(msg));
        try {
            String line = reader.readLine();
            while (line != null) {
                showMessage(line);
                line = reader.readLine();
            }
        }
        catch (IOException e) {
            GuiBaseException.warnUserOfError(this, e, false, "Error while reading multi-line message.");
        }
    }
    
    public void showMessage(String msg) {
        // For example, "x\ty" becomes "x    y".
        msg = StringValue.replaceStr("\t", "    ", msg);
        addMessage(msg);
    }
    
    public void removeMessageTab() {
        try {
            Browser.getActiveBrowser().getMessageView().removeTab(this);
        } catch (VetoException e) {
            // A vetoed removal only leaves a debug message, and the tab stays open.
            GuiBaseException.printDebugMessage(this, "Request to remove message (" + getTitle() + ") tab was vetoed.");
        }
    }
    
    public void clearMessage() {
        Browser.getActiveBrowser().getMessageView().clearMessages(this);
    }
    
}
