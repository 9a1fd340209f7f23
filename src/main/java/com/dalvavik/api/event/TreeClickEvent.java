/*
 * A ClickEvent whose source is a Tree and which also carries the clicked TreeNode.
 */
package com.dalvavik.api.event;

import com.dalvavik.api.Tree;
import com.dalvavik.api.tree.TreeNode;

/**
 * A click on a node of a Tree, optionally a double click.
 *
 */
public class TreeClickEvent extends ClickEvent {

    TreeNode m_node;
    
    public TreeClickEvent(Tree source, TreeNode pathToRoot) {
        // Delegates with false, so this form always makes a single click.
        this(source, pathToRoot, false);
    }
    
    public TreeClickEvent(Tree source, TreeNode pathToRoot, boolean isDoubleClick) {
        super(source, isDoubleClick);
        
        m_node = pathToRoot;
    }

    public Tree getSourceTree() {
        return (Tree) super.getSourceComponent();
    }

    public TreeNode getTreeNode() {
    	return m_node;
    }

    /**
     * Overrides ClickEvent's false, letting code that holds a ClickEvent detect tree clicks.
     */
    public boolean isTreeClickEvent() {
    	return true;
    }
    
}
