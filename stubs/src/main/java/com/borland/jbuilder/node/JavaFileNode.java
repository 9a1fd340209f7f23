// Stands in for JBuilder's OpenTools class com.borland.jbuilder.node.JavaFileNode (plain stand-in
// written from its callers): the file node of a Java source file.
package com.borland.jbuilder.node;

import com.borland.primetime.node.DuplicateNodeException;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;

public class JavaFileNode extends FileNode {
    public JavaFileNode(Project project, Node parent, Url url) throws DuplicateNodeException {
        super(project, parent, url);
    }
}
