// Stands in for JBuilder's OpenTools class com.borland.primetime.editor.EditorManager (plain
// stand-in written from its callers): holds the styles shared by the editors.
package com.borland.primetime.editor;

import javax.swing.text.StyleContext;

public class EditorManager {
    private static final StyleContext styleContext = new StyleContext();

    public static StyleContext getStyleContext() {
        return styleContext;
    }
}
