// Stands in for JBuilder's OpenTools class com.borland.primetime.node.Node (plain stand-in written
// from its callers): an item of a project, placed under a parent node.
package com.borland.primetime.node;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public abstract class Node {
    private final Project project;
    private final List children = new ArrayList();

    protected Node(Project project, Node parent) {
        this.project = project;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public Project getProject() {
        return project;
    }

    public Node[] getChildren() {
        return (Node[]) children.toArray(new Node[children.size()]);
    }

    public abstract String getDisplayName();

    public Icon getDisplayIcon() {
        return null;
    }

    public String toString() {
        return getDisplayName();
    }
}
