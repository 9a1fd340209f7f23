/*
 * A non-modal dialog whose whole content pane is replaced by a single preview component, and which
 * can be centred on its owner frame.
 */
package com.dalvavik.guidesigner.jbuilder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Non-modal dialog that displays a preview panel of a Droplets GUI designer window.
 */
public class JBPreviewWindow extends JDialog {
    
    public JBPreviewWindow(Frame owner, JBDropletsGuiDesigner gui) {
        super(owner, "Droplets Preview Window", false);
    }
    
    public void setPreviewPanel(Component c) {
        // Each call discards the previous preview. The new component fills the BorderLayout
        // center, and validate plus repaint make the change show at once.
        Container pane = getContentPane();
        pane.removeAll();
        pane.setLayout(new BorderLayout());
        pane.add(c);
        pane.invalidate();
        pane.validate();
        pane.repaint();
    }
    
    public void position() {
        setLocationRelativeTo(getOwner());
    }
}
