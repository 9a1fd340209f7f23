// Stands in for JBuilder's OpenTools class com.borland.primetime.vfs.Url (plain stand-in written
// from its callers): the location of a file on disk.
package com.borland.primetime.vfs;

import java.io.File;

public class Url {
    private final File file;

    public Url(File file) {
        this.file = file.getAbsoluteFile();
    }

    public File getFileObject() {
        return file;
    }

    public boolean equals(Object o) {
        return o instanceof Url && ((Url) o).file.equals(file);
    }

    public int hashCode() {
        return file.hashCode();
    }

    public String toString() {
        return file.getPath();
    }
}
