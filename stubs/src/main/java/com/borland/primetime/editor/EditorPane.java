// Stands in for JBuilder's OpenTools class com.borland.primetime.editor.EditorPane (plain stand-in
// written from its callers): the text editor of a source tab.
package com.borland.primetime.editor;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;

public class EditorPane extends JTextPane {
    private Object temporaryMark;

    /** Puts the caret at the 1-based line and column, kept within the text. */
    public void gotoPosition(int line, int column, boolean select, int linesAbove) {
        Element root = getDocument().getDefaultRootElement();
        Element lineElement = root.getElement(Math.max(0, Math.min(line - 1, root.getElementCount() - 1)));
        int offset = lineElement.getStartOffset() + Math.max(0, column - 1);
        setCaretPosition(Math.min(offset, lineElement.getEndOffset() - 1));
    }

    /** Highlights the 1-based line in the mark's background colour, replacing the last such mark. */
    public void setTemporaryMark(int line, LineMark mark) {
        if (temporaryMark != null) {
            getHighlighter().removeHighlight(temporaryMark);
            temporaryMark = null;
        }
        Element root = getDocument().getDefaultRootElement();
        if (mark == null || line < 1 || line > root.getElementCount()) {
            return;
        }
        Element lineElement = root.getElement(line - 1);
        try {
            temporaryMark = getHighlighter().addHighlight(lineElement.getStartOffset(), lineElement.getEndOffset(),
                    new DefaultHighlighter.DefaultHighlightPainter(StyleConstants.getBackground(mark.style)));
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }
}
