/*
 * Swing action registered under a key name that passes each invocation straight to the designer's
 * delete handler for the current selection.
 */
package com.dalvavik.guidesigner;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DeleteComponentAction extends AbstractAction
{
    private final DropletsGuiDesigner designer;

    DeleteComponentAction(DropletsGuiDesigner designer, String key)
    {
        super(key);
        this.designer = designer;
    }

    public void actionPerformed(ActionEvent evt) {
        designer.onDrawPanelDeleteAction(evt);
    }
}
