// Stands in for JBuilder's OpenTools class com.borland.primetime.node.Project (plain stand-in
// written from its callers): a project file (.jpx) holding properties and the project's file
// nodes, kept on disk as a properties XML file.
package com.borland.primetime.node;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.vfs.Url;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class Project extends Node {
    private static final String NODE_KEY = "node.";
    private static final Map projects = new HashMap();

    private final Url url;
    protected final Properties properties = new Properties();

    protected Project(Url url) {
        super(null, null);
        this.url = url;
    }

    /**
     * One project per file: an existing file is loaded with its nodes, each made by the node
     * class registered for its extension.
     */
    public static Project getProject(Url url) throws Exception {
        Project project = (Project) projects.get(url);
        if (project == null) {
            project = new JBProject(url);
            if (url.getFileObject().exists()) {
                project.revert();
                Properties p = project.load();
                for (int i = 0; p.getProperty(NODE_KEY + i) != null; i++) {
                    File file = new File(p.getProperty(NODE_KEY + i));
                    String name = file.getName();
                    Class c = FileNode.findFileNodeClass(name.substring(name.lastIndexOf('.') + 1), true);
                    c.getConstructor(new Class[] {Project.class, Node.class, Url.class})
                            .newInstance(new Object[] {project, project, new Url(file)});
                }
            }
            projects.put(url, project);
        }
        return project;
    }

    public Project getProject() {
        return this;
    }

    public Url getProjectPath() {
        return url;
    }

    public String getDisplayName() {
        return url.getFileObject().getName();
    }

    public String getProperty(String name) {
        return properties.getProperty(name);
    }

    FileNode findNode(Url fileUrl) {
        Node[] nodes = getChildren();
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i] instanceof FileNode && ((FileNode) nodes[i]).getUrl().equals(fileUrl)) {
                return (FileNode) nodes[i];
            }
        }
        return null;
    }

    public void save() throws IOException {
        Properties p = new Properties();
        p.putAll(properties);
        Node[] nodes = getChildren();
        for (int i = 0, n = 0; i < nodes.length; i++) {
            if (nodes[i] instanceof FileNode) {
                p.setProperty(NODE_KEY + n++, ((FileNode) nodes[i]).getUrl().toString());
            }
        }
        url.getFileObject().getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(url.getFileObject());
        try {
            p.storeToXML(out, "Project");
        } finally {
            out.close();
        }
    }

    /** Nothing to check here: the file and nodes are already in step. */
    public void check() {
    }

    /** Reloads the properties from the file; the nodes stay as they are. */
    public void revert() throws IOException {
        Properties p = load();
        properties.clear();
        for (Iterator i = p.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            if (!key.startsWith(NODE_KEY)) {
                properties.setProperty(key, p.getProperty(key));
            }
        }
    }

    private Properties load() throws IOException {
        Properties p = new Properties();
        InputStream in = new FileInputStream(url.getFileObject());
        try {
            p.loadFromXML(in);
        } finally {
            in.close();
        }
        return p;
    }
}
