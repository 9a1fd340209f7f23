/*
 * Forwards clicks on the designer canvas to the designer, whose handler only logs a debug warning.
 */
package com.dalvavik.guidesigner;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DrawPanelMouseAdapter extends MouseAdapter
{
    private final DropletsGuiDesigner designer;

    DrawPanelMouseAdapter(DropletsGuiDesigner designer)
    {
        this.designer = designer;
    }

    public void mouseClicked(MouseEvent evt) {
        designer.onDrawPanelMouseClicked(evt);
    }
}
