// Stands in for JBuilder's OpenTools class com.borland.jbuilder.node.JBProject (plain stand-in
// written from its callers): a Java project whose properties can be set.
package com.borland.jbuilder.node;

import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;

public class JBProject extends Project {
    public JBProject(Url url) {
        super(url);
    }

    public void setProperty(String name, String value) {
        properties.setProperty(name, value);
    }
}
