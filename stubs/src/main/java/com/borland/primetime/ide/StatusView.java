// Stands in for JBuilder's OpenTools class com.borland.primetime.ide.StatusView (plain stand-in
// written from its callers): the browser's status line.
package com.borland.primetime.ide;

import javax.swing.JLabel;

public class StatusView extends JLabel {
    StatusView() {
        super(" ");
    }

    public void setText(String text, boolean important) {
        setText(text);
    }
}
