/*
 * Forwards press, release, enter and exit events from each design component to the designer;
 * entering goes to the same handler as motion, so the drop marker updates as the pointer crosses
 * in.
 */
package com.dalvavik.guidesigner;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DesignComponentMouseAdapter extends MouseAdapter
{
    private final DropletsGuiDesigner designer;

    DesignComponentMouseAdapter(DropletsGuiDesigner designer) {
        this.designer = designer;
    }

    public void mousePressed(MouseEvent e) {
        designer.onDesignComponentPressed(e);
    }

    public void mouseReleased(MouseEvent e) {
        designer.onDesignComponentReleased(e);
    }

    public void mouseEntered(MouseEvent e) {
        designer.onDesignComponentMouseMove(e);
    }

    public void mouseExited(MouseEvent e) {
        designer.onDesignComponentMouseExit(e);
    }
}
