// Stands in for JBuilder's OpenTools class com.borland.primetime.node.DuplicateNodeException (plain
// stand-in written from its callers): the project already holds a node for that file.
package com.borland.primetime.node;

public class DuplicateNodeException extends Exception {
    public DuplicateNodeException(String message) {
        super(message);
    }
}
