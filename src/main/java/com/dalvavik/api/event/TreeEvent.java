package com.dalvavik.api.event;

import com.dalvavik.api.Tree;
import com.dalvavik.api.tree.TreeNode;

import java.util.EventObject;

/**
 * Event raised by a Tree for one node. Instances come only from the factory methods, so the type
 * is always one of the NODE_* constants and the source is always a Tree.
 */
public class TreeEvent extends EventObject {

    /** Node selected. */
    public static final int NODE_SELECTED = 0;
    /** Node unselected. */
    public static final int NODE_UNSELECTED = 1;
    /** Node will expand. */
    public static final int NODE_WILL_EXPAND = 2;
    /** Node will collapse. */
    public static final int NODE_WILL_COLLAPSE = 3;
    /** The value of a checkbox associated with a node changed **/
    public static final int NODE_CHECKBOX_VALUE_CHANGED = 4;

    /** Event type (one of the NODE_* constants) */
    private int m_eventType;

    /**
     * The node the event concerns, as given to the factory method.
     */
    private TreeNode m_node;

    /** Create a new node selected event. */
    public static TreeEvent newSelectedEvent(Tree sourceTree, TreeNode node) {
        return new TreeEvent(sourceTree, NODE_SELECTED, node);
    }

    /** Create a new node unselected event. */
    public static TreeEvent newUnselectedEvent(
            Tree sourceTree, TreeNode node) {
        return new TreeEvent(sourceTree, NODE_UNSELECTED, node);
    }

    /** Create a new node will expand event. */
    public static TreeEvent newWillExpandEvent(
            Tree sourceTree, TreeNode node) {
        return new TreeEvent(sourceTree, NODE_WILL_EXPAND, node);
    }

    /** Create a new node will collapse event. */
    public static TreeEvent newWillCollapseEvent(
            Tree sourceTree, TreeNode node) {
        return new TreeEvent(sourceTree, NODE_WILL_COLLAPSE, node);
    }

    /** Create a new checkbox value changed event. */
    public static TreeEvent newCheckboxValueChangedEvent(
            Tree sourceTree, TreeNode node) {
        return new TreeEvent(sourceTree, NODE_CHECKBOX_VALUE_CHANGED, node);
    }

    /**
     * Private so that every event is built through a factory that pairs a NODE_* constant with its
     * meaning.
     */
    private TreeEvent(Tree sourceTree, int eventType, TreeNode node) {
        super(sourceTree);
        m_eventType = eventType;
        m_node = node;
    }

    /**
     * Returns one of NODE_SELECTED through NODE_CHECKBOX_VALUE_CHANGED, which are the values 0 to
     * 4.
     */
    public int getEventType() {
        return m_eventType;
    }

    public TreeNode getTreeNode() {
        return m_node;
    }

    /**
     * The cast cannot fail because the only constructor takes a Tree as the source.
     */
    public Tree getSourceTree() {
        return (Tree) getSource();
    }

}
