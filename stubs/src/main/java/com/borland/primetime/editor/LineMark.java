// Stands in for JBuilder's OpenTools class com.borland.primetime.editor.LineMark (plain stand-in
// written from its callers): a style for marking a whole line in an editor.
package com.borland.primetime.editor;

import javax.swing.text.Style;

public class LineMark {
    final Style style;

    public LineMark(Style style) {
        this.style = style;
    }
}
