// Stands in for JBuilder's OpenTools class com.borland.primetime.ide.Message (plain stand-in
// written from its callers): a line of the message view; selecting it calls selectAction,
// double-clicking it messageAction.
package com.borland.primetime.ide;

import java.awt.Color;

import javax.swing.Icon;

public class Message {
    String text;
    Icon icon;
    Color foreground;

    public void setText(String text) {
        this.text = text;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public void selectAction(Browser browser) {
    }

    public void messageAction(Browser browser) {
    }

    public String toString() {
        return text;
    }
}
