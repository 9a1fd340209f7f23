// Stands in for JBuilder's OpenTools class com.borland.primetime.viewer.AbstractNodeViewer (plain
// stand-in written from its callers): base of a node viewer, made for one context.
package com.borland.primetime.viewer;

import com.borland.primetime.ide.Context;
import com.borland.primetime.ide.NodeViewer;
import com.borland.primetime.util.VetoException;

import javax.swing.JComponent;

public abstract class AbstractNodeViewer implements NodeViewer {
    private final Context context;

    public AbstractNodeViewer(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public JComponent createStructureComponent() {
        return null;
    }

    public String getViewerDescription() {
        return getViewerTitle();
    }

    public void viewerActivated(boolean activationComplete) {
    }

    public void viewerDeactivating() throws VetoException {
    }
}
