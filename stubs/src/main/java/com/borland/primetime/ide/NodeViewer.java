// Stands in for JBuilder's OpenTools interface com.borland.primetime.ide.NodeViewer (plain stand-in
// written from its callers): one tab of an open node, with an optional structure pane component.
package com.borland.primetime.ide;

import com.borland.primetime.util.VetoException;

import javax.swing.JComponent;

public interface NodeViewer {
    JComponent createViewerComponent();

    /** Null when the viewer shows nothing in the structure pane. */
    JComponent createStructureComponent();

    String getViewerTitle();

    String getViewerDescription();

    void viewerActivated(boolean activationComplete);

    void viewerDeactivating() throws VetoException;
}
