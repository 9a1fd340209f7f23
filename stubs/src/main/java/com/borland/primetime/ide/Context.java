// Stands in for JBuilder's OpenTools class com.borland.primetime.ide.Context (plain stand-in
// written from its callers): the browser and node a viewer is made for.
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;

public class Context {
    private final Node node;

    public Context(Browser browser, Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }
}
