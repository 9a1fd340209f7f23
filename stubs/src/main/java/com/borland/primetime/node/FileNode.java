// Stands in for JBuilder's OpenTools class com.borland.primetime.node.FileNode (plain stand-in
// written from its callers): a project node for a file on disk, read and written through its
// buffer; node classes are registered by file extension.
package com.borland.primetime.node;

import com.borland.jbuilder.node.HTMLFileNode;
import com.borland.jbuilder.node.JavaFileNode;
import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.Url;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

public class FileNode extends Node {
    private static final Map nodeClasses = new HashMap();
    private static final Map nodeIcons = new HashMap();

    static {
        nodeClasses.put("java", JavaFileNode.class);
        nodeClasses.put("html", HTMLFileNode.class);
    }

    private final Url url;
    private Buffer buffer;

    public FileNode(Project project, Node parent, Url url) throws DuplicateNodeException {
        super(project, checkNew(project, parent, url));
        this.url = url;
    }

    private static Node checkNew(Project project, Node parent, Url url) throws DuplicateNodeException {
        if (project != null && project.findNode(url) != null) {
            throw new DuplicateNodeException("The project already contains " + url);
        }
        return parent;
    }

    /** The class registered for the extension, else FileNode when useDefault is set, else null. */
    public static Class findFileNodeClass(String extension, boolean useDefault) {
        Class c = (Class) nodeClasses.get(extension.toLowerCase());
        return c != null || !useDefault ? c : FileNode.class;
    }

    public static void registerFileNodeClass(String extension, String description, Class nodeClass, Icon icon) {
        nodeClasses.put(extension.toLowerCase(), nodeClass);
        nodeIcons.put(nodeClass, icon);
    }

    public Url getUrl() {
        return url;
    }

    public String getDisplayName() {
        return url.getFileObject().getName();
    }

    public Icon getDisplayIcon() {
        return (Icon) nodeIcons.get(getClass());
    }

    public Buffer getBuffer() throws IOException {
        if (buffer == null) {
            buffer = new Buffer(url);
        }
        return buffer;
    }

    public InputStream getInputStream() throws IOException {
        return getBuffer().getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return getBuffer().getOutputStream();
    }

    public void save() throws IOException {
        getBuffer().save();
    }
}
