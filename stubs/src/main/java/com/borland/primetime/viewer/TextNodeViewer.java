// Stands in for JBuilder's OpenTools class com.borland.primetime.viewer.TextNodeViewer (plain
// stand-in written from its callers): the "Source" tab of a file node, an editor kept in step with
// the node's buffer both ways.
package com.borland.primetime.viewer;

import com.borland.primetime.editor.EditorPane;
import com.borland.primetime.ide.Context;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.BufferListener;
import com.borland.primetime.vfs.BufferUpdater;

import java.io.IOException;
import java.io.InputStream;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Keeps an editor and the node's buffer in step once createViewerComponent has fetched and loaded
 * the buffer: inserts and removals write the text back and mark it modified, while changes by
 * other updaters reload the editor, the loading flag stopping that reload from being written back.
 */
public class TextNodeViewer extends AbstractNodeViewer implements BufferListener, BufferUpdater {
    private final EditorPane editor = new EditorPane();
    private Buffer buffer;
    private boolean loading;

    public TextNodeViewer(Context context) {
        super(context);
    }

    public EditorPane getEditor() {
        return editor;
    }

    public JComponent createViewerComponent() {
        try {
            buffer = ((FileNode) getContext().getNode()).getBuffer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        buffer.addBufferListener(this);
        load();
        editor.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                edited();
            }

            public void removeUpdate(DocumentEvent e) {
                edited();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        return new JScrollPane(editor);
    }

    public String getViewerTitle() {
        return "Source";
    }

    private void load() {
        loading = true;
        try {
            editor.setText(new String(readAll(buffer)));
            editor.setCaretPosition(0);
        } finally {
            loading = false;
        }
    }

    private static byte[] readAll(Buffer buffer) {
        try {
            InputStream in = buffer.getInputStream();
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            return bytes;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void edited() {
        if (!loading) {
            buffer.setContent(editor.getText().getBytes(), this);
            buffer.setModified(true);
        }
    }

    public void bufferChanged(Buffer changed, BufferUpdater updater) {
        if (updater != this) {
            load();
        }
    }

    public void bufferStateChanged(Buffer changed, int oldState, int newState) {
    }

    public void bufferSaving(Buffer changed) {
    }

    public void bufferLoaded(Buffer changed) {
    }
}
