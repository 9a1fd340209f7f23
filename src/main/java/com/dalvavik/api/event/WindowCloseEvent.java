/*
 * Event whose source is the closed window; getWindow returns that source cast back to Window.
 */
package com.dalvavik.api.event;

import com.dalvavik.api.Window;

import java.util.EventObject;

public class WindowCloseEvent extends EventObject {
    public WindowCloseEvent(Window sourceWindow) {
        super(sourceWindow);
    }

    public Window getWindow() {
        return (Window) getSource();
    }
}
