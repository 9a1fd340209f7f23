// Stands in for JBuilder's OpenTools class com.borland.primetime.ide.MessageCategory (plain
// stand-in written from its callers): one titled tab of the message view.
package com.borland.primetime.ide;

public class MessageCategory {
    private final String title;

    public MessageCategory(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
