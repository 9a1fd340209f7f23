package com.dalvavik.api.tree;

import com.dalvavik.api.Tree;

import java.util.ArrayList;

//
// CLASSES
//
//-----------------------------------------------------------------------------
/**
 * A node on a tree, which contains a name, and some number of children.
 *
 * Hierarchy is determined by a series of numbers separated by commas, as in
 * "0,2,1", where each number represents the position of the child under its
 * respective parent.
 *
 */
public class TreeNode {

    //
    // INSTANCE DATA
    //

    // The text label for this node
    protected String m_label = "";

    // The parent node of this node
    protected TreeNode m_parent = null;

    // The root, non-displayed node of our tree
    protected RootTreeNode m_root = null;

    // An arraylist of the children for this node.  The children are stored
    // in this list according to their order
    protected ArrayList m_children = new ArrayList();

    // The user object associated with this node
    protected Object m_userObject = null;

    // The icon index we have chosen for this node (if any)
    // An imageIndex of -1 means this node has no image
    protected int m_imageIndex = -1;

	// checkbox value and visibility
	protected boolean m_checkboxValue = false;
	protected boolean m_checkboxVisible = false;


    //-------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param label The text label for this node
     */
    public TreeNode(String label)
    {
        // There is no user object, and image index -1 means no image.
        this(label, null, -1);
    }


    public TreeNode(String label, int image_index)
   {
       this(label, null, image_index);
    }


    //-------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param label The text label for this node
     * @param userObject The associated object
     */
    public TreeNode(String label, Object userObject)
    {
        this(label, userObject, -1);
    }


    //-------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param label The text label for this node
     * @param userObject The associated object
     * @param image_index The Index of the image to be displayed for this node
     */
    public TreeNode(String label, Object userObject, int image_index)
    {
        // m_root stays null until the node is added under a tree, so changes made before then are
        // not sent anywhere.
        m_label = label;
        m_userObject = userObject;
        m_imageIndex = image_index;
    }


    //-------------------------------------------------------------------------
    /**
     * Sets the user object for this node to the given object.
     *
     * @param obj the user object
     */
    public void setUserObject(Object obj)
    {
        m_userObject = obj;
    }


    //-------------------------------------------------------------------------
    /**
     * Returns the user object for this node.
     *
     * @return the user object
     */
    public Object getUserObject()
    {
        return m_userObject;
    }


    //-------------------------------------------------------------------------
    /**
     * Sets the image index for this node.
     *
     * @param image_index The index of the image to display for this node.
     */
    public void setImageIndex(int image_index)
    {
        // Only a real change is stored and sent; setting the current index again does nothing.
        if (m_imageIndex != image_index){
            m_imageIndex = image_index;

            // Tell the tree to repaint
            if (m_root != null) {
               m_root.sendSetImageIndex(this);
            }
        }
    }


    //-------------------------------------------------------------------------
    /**
     * Returns the image index associated with this node
     *
     * @return The image index associated with this node
     */
    public int getImageIndex()
    {
        return m_imageIndex;
    }


    //-------------------------------------------------------------------------
    public String getLabel()
    {
        return m_label;
    }


    //-------------------------------------------------------------------------
    /**
     * Set the label for this node
     *
     * @param label The new text for this node
     */
    public void setLabel(String label)
    {
        // A null current label always counts as a change. Passing null replaces a non-null label,
        // since equals(null) is false.
        if ((m_label == null) || (! m_label.equals(label))) {
            m_label = label;

            if (m_root != null) {
                m_root.sendSetName(this);
            }
        }
    }


    /*************************************************************************/
    /**
     * Is checked?
     *
     * Returns the checkbox related property of this tree node.
     */
    public boolean isChecked()
	{
		return m_checkboxValue;
	}

    /**
     * Sets a checkbox value for this node.
     *
     * See setCheckboxVisible().
     *
     * @param value Value of checkbox
     */
    public void setChecked(boolean value)
	{
		// see if we need to update
		if (m_checkboxValue != value) {

			// update it
			m_checkboxValue = value;

			// update server
			if (m_root != null) {
				m_root.sendSetCheckboxValue(this, value);
			}
		}
	}

	/*************************************************************************/
	/**
	 * Set visibility of the checkbox.
	 *
	 */
    public void setCheckboxVisible(boolean value)
	{
		// see if we need to update
		if (m_checkboxVisible != value) {

			// remember
			m_checkboxVisible = value;

			// send to server
			if (m_root != null) {
				m_root.sendSetCheckboxVisible(this, value);
			}
		}
	}

    /**
     * Get the visibility of checkbox (see isChecked to extract the checked value)
     *
     * @return True if the checkbox is visible (that is, the checkbox will be drawn on screen)
     */
    public boolean getCheckboxVisible()
    {
        return m_checkboxVisible;
    }


    //-------------------------------------------------------------------------
    /**
     * Adds the specified child node to this node at the specified index
     * in the parent's list of child nodes.
     *
     * @param node The child node to add
     * @param index The index in the node's children at which to add the new node
     */
    public void add(TreeNode node, int index)
    {
        // Ensure this node is not in a tree already
        if (node.m_parent != null) {
            // A node must be removed from its old parent before it can be added elsewhere, so it
            // is never in two child lists.
            throw new IllegalArgumentException("Cannot add a node that is in a tree already");
        }

        // Ensure we are not adding ourselves as a child
        if (node == this) {
            throw new IllegalArgumentException("Cannot add a node to itself");
        }

        // Ensure that we are not adding a root node to the tree
        if (node instanceof RootTreeNode) {
            // A root is its own root and has no parent, so it can only sit at the top of a tree.
            throw new IllegalArgumentException("Cannot add root node to the tree");
        }

        // We are now part of that node's tree, so set the node's root to be
        // our root
        node.setRoot(m_root);

        // Set the parent of the new child
        node.m_parent = this;

        // Add this node to our children
        m_children.add(index, node);

        // Give the tree an update with this node's future hierarchy coordinates
		if (m_root != null) {
            // The tree is told last, after root, parent and position are all set, so the node's
            // coordinates are already final. When a detached subtree is attached, only its top
            // node is announced.
            m_root.sendAddNode(node);
		}
    }


    //-------------------------------------------------------------------------
    /**
     * Adds the specified child node to this node, placing it at the end of
     * the parent's list of child nodes.
     *
     * @param node The child node to add
     *
     * @see #add(TreeNode, int)
     */
    public void add(TreeNode node)
    {
        // This appends at index size(), the end of the range 0 to size() that add(node, index)
        // accepts.
        add(node, m_children.size());
    }


    //-------------------------------------------------------------------------
    /**
     * Remove and return the TreeNode at the given child index.
     *
     * @param index then child index of the node to remove.
     * @return the TreeNode that was removed.
     */
    public TreeNode remove(int index)
    {
        // Look up the node to remove
        TreeNode node = getChildNode(index);

        // getChildNode has already thrown for a bad index, so nothing has changed in that case.
        // The tree is told before the node is detached, while its parent and index still give its
        // coordinates.
        if (m_root != null) {
            m_root.sendRemoveNode(node);
        }

        // Clearing the root walks the whole subtree, so later changes on detached nodes are not
        // sent.
        node.setRoot(null);
        node.m_parent = null;
        m_children.remove(index);

        return node;
    }


    //-------------------------------------------------------------------------
    /**
     * Remove and return the given TreeNode if it is a child of this node.
     *
     * @param node The node that you want to remove
     * @return the TreeNode that was removed or null if it is not a child.
     */
    public TreeNode remove(TreeNode node)
    {
        int index = getChildIndex(node);

        // A node that is not a child returns null and sends nothing.
        if (index == -1) {
            return null;
        }

        return remove(index);
    }


    //-------------------------------------------------------------------------
    /**
     * Remove all of the children of this node.
     *
     * In order to do this, we repeatedly remove the 0'th element of child
     * list.
     */
    public void removeAll()
    {
        // Each removal shifts the rest down, so index 0 is always the next child. One removal is
        // sent per direct child; grandchildren leave with their parent.
        while (getNumChildren() > 0) {
            remove(0);
        }
    }


    //-------------------------------------------------------------------------
    /**
     * Returns the parent of this node.
     * The parent will be null if this node does not have a parent
     *
     * @return This node's parent
     */
    public TreeNode getParent()
    {
        return m_parent;
    }


    //-------------------------------------------------------------------------
    /**
     * Determines the total number of children that this node has.
     * An empty node will return 0.
     *
     * @return The number of children of the node
     */
    public int getNumChildren()
    {
        return m_children.size();
    }


    //-------------------------------------------------------------------------
    /**
     * Returns the child that is at the specified index in this node's child
     * array.
     *
     * @param index the number representing the location in this node
     * @return the child node at the specified location
     */
    public TreeNode getChildNode(int index)
    {
        return (TreeNode) m_children.get(index);
    }


    //-------------------------------------------------------------------------
    /**
     * Determine if this node is still part of the tree represented by
     * the tree specified.
     *
     * @param tree The tree to check against
     * @return false If this node is no longer part of the given tree
     */
    public boolean isInTree(Tree tree)
    {
        RootTreeNode root = tree.getRoot();

        // Membership is decided by root identity alone, not by searching the tree.
        return (m_root == root);
    }


    //
    // PROTECTED METHODS
    //
    //-------------------------------------------------------------------------
    /**
     * Sets the root for this node to be the given root.
     * In addition, it causes the root of this node's children to be set to the
     * same root as this, which is important when attaching a tree which has
     * subtrees.
     *
     * @param root The root for this node
     */
    protected void setRoot(RootTreeNode root)
    {
        // All nodes of a subtree share one root, so when this node already has it the subtree does
        // too, and the walk stops here.
        if (m_root != root) {
            m_root = root;
        }
        else {
            return;
        }

        // Explicitly set all nodes in our subtree to be of the same root
        // This is done for the case of user attempting to park a tree (R) in another
        // tree and make them into one with:
        //          x=new TreeNode("x");
        //          y=new TreeNode("y");
        //          x.add(y);
        //          r.add(x);
        //
        // In this case, y will need to reset its root to match that of r's
        for (int i = 0; i < m_children.size(); i++)
        {
            TreeNode node = (TreeNode) m_children.get(i);
            node.setRoot(root);
        }
    }


    //-------------------------------------------------------------------------
    /**
     * Returns the index (starting with 0) of this node within its parent's
     * list of children.  This allows a node to determine where it is in the
     * tree which is helpful for communicating to the native tree.
     * A nodes position is only valid if it is within a tree structure.
     *
     * @return int Returns that nodes position within the tree
     */
    protected int getIndex()
    {
        if (m_parent != null) {
            return m_parent.getChildIndex(this);
        }
        else {
            // A node without a parent, such as the root, reports 0 even though it is in no child
            // list.
            return 0;
        }
    }


    //-------------------------------------------------------------------------
    /**
     * Finds the given child and returns its index within the list or children.
     *
     * @param child The child node you are asking about
     * @return int The index of the node within the node being asked
     */
    protected int getChildIndex(TreeNode child)
    {
        // indexOf uses equals, which TreeNode leaves as identity; -1 means not a child.
        return m_children.indexOf(child);
    }


    //-------------------------------------------------------------------------
    public StringBuffer getCoordsAsString()
    {
        // The root adds nothing, so paths start at its children. Example: the root's third child
        // gives "2", and that child's second child gives "2,1". A detached node gives "".
        if (m_parent != null) {
            // Generate our parent's coords
            StringBuffer buffer = m_parent.getCoordsAsString();

            // If the parent's coords is not empty then add a comma
            if (buffer.length() != 0) {
                buffer.append(",");
            }

            // Now add our index
            buffer.append(getIndex());

            return buffer;
        }

        // If we do not have a parent, then the best we can do is to return
        // an empty buffer
        else {
            return new StringBuffer("");
        }
    }
}
