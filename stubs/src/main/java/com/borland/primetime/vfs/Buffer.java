// Stands in for JBuilder's OpenTools class com.borland.primetime.vfs.Buffer (plain stand-in written
// from its callers): a file's contents held in memory, shared by its node and its editor, written
// to disk on save.
package com.borland.primetime.vfs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Buffer {
    private final File file;
    private byte[] content;
    private boolean modified;
    private final List listeners = new ArrayList();

    /** Loads the file, or starts empty when it does not exist yet. */
    public Buffer(Url url) throws IOException {
        file = url.getFileObject();
        content = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
    }

    public void addBufferListener(BufferListener listener) {
        listeners.add(listener);
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(content);
    }

    /** What is written replaces the contents when the stream is closed. */
    public OutputStream getOutputStream() {
        return new ByteArrayOutputStream() {
            public void close() {
                setContent(toByteArray(), null);
            }
        };
    }

    public void setContent(byte[] newContent, BufferUpdater updater) {
        content = newContent;
        BufferListener[] l = (BufferListener[]) listeners.toArray(new BufferListener[0]);
        for (int i = 0; i < l.length; i++) {
            l[i].bufferChanged(this, updater);
        }
    }

    public void setModified(boolean isModified) {
        if (modified == isModified) {
            return;
        }
        modified = isModified;
        BufferListener[] l = (BufferListener[]) listeners.toArray(new BufferListener[0]);
        for (int i = 0; i < l.length; i++) {
            l[i].bufferStateChanged(this, isModified ? 0 : 1, isModified ? 1 : 0);
        }
    }

    /** Listeners may still change the contents while told of the save. */
    public void save() throws IOException {
        BufferListener[] l = (BufferListener[]) listeners.toArray(new BufferListener[0]);
        for (int i = 0; i < l.length; i++) {
            l[i].bufferSaving(this);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(content);
        } finally {
            out.close();
        }
        setModified(false);
    }
}
