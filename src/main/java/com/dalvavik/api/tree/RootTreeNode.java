package com.dalvavik.api.tree;

import com.dalvavik.api.Tree;

//-----------------------------------------------------------------------------
/**
 * Extends TreeNode and provides some additional functionality appropriate to
 * a tree root.
 *
 */
public class RootTreeNode extends TreeNode {

    // The tree that we are putting data into
    protected Tree m_tree = null;


    //-------------------------------------------------------------------------
    /**
     * Constructor
     *
     * @param label The label that you want to attach to this node
     * @param tree The tree that we will be putting data into
     */
    public RootTreeNode(String label, Tree tree)
    {
        super(label);

        // Every send method forwards to m_tree, so a root without a tree could not report any
        // change.
        if (tree == null) {
            throw new IllegalArgumentException("tree cannot be null");
        }
        m_tree = tree;

        // A root is its own root, so nodes added under it pick this up through setRoot and report
        // their changes here.
        m_root = this;
    }


	/**
	 * Each setter notifies the tree only when its value actually changes, so a root already in
	 * this state sends nothing.
	 */
	public void resetToInitialState() {
		// remove all node's children
		removeAll();

		// reset label
		setLabel("");

		// reset image index (-1 means no image)
		setImageIndex(-1);

		// reset attributes
		setChecked(false);
		setCheckboxVisible(false);
	}

    //
    // PROTECTED METHODS
    //

    //-------------------------------------------------------------------------
    /**
     * Called in order to update the tree with any changes in an underlying
     * node's value
     *
     * @param node The node whose value has changed
     */
    void sendAddNode(TreeNode node)
    {
        m_tree.sendAddNodeTree(node);
    }

    void sendSetName(TreeNode node)
    {
        m_tree.sendSetName(node);
    }

    void sendRemoveNode(TreeNode node)
    {
        m_tree.sendRemoveNode(node);
    }

    void sendSetImageIndex(TreeNode node)
    {
        m_tree.sendSetImageIndex(node);
    }

    void sendSetCheckboxValue(TreeNode node, boolean value)
    {
        m_tree.sendSetCheckboxValueNode(node, value);
    }

    void sendSetCheckboxVisible(TreeNode node, boolean value)
    {
        m_tree.sendSetCheckboxVisibleNode(node, value);
    }
}
