/*
 * Forwards motion from design components to the designer: plain moves update the creation drop
 * marker, and drags move the component picked on press.
 */
package com.dalvavik.guidesigner;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class DesignComponentMouseMotionAdapter extends MouseMotionAdapter
{
    private final DropletsGuiDesigner designer;

    DesignComponentMouseMotionAdapter(DropletsGuiDesigner designer) {
        this.designer = designer;
    }

    public void mouseMoved(MouseEvent e) {
        designer.onDesignComponentMouseMove(e);
    }

    public void mouseDragged(MouseEvent e) {
        designer.onDesignComponentDragged(e);
    }
}
