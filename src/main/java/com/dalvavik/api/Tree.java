package com.dalvavik.api;

import com.dalvavik.api.event.ClickListener;
import com.dalvavik.api.event.EventListenerList;
import com.dalvavik.api.event.TreeCheckboxListener;
import com.dalvavik.api.event.TreeClickEvent;
import com.dalvavik.api.event.TreeEvent;
import com.dalvavik.api.event.TreeSelectionListener;
import com.dalvavik.api.event.TreeWillExpandListener;
import com.dalvavik.api.tree.RootTreeNode;
import com.dalvavik.api.tree.TreeNode;
import com.dalvavik.util.DropletLog;

import java.util.ArrayList;

/**
 * The Tree component wraps the functionality of a UI tree component.
 * The Tree uses TreeNode to define the various rows, which logically organize themselves into a tree.
 * The tree tracks the client selected node and the currently expanded nodes.
 * The start method must be called prior to sending any component data such as adding nodes,
 * otherwise an exception will be thrown.
 * When the client has selected a node the application will be notified through events.
 */
public class Tree extends Component {
	/**
	 * When false, setAttribute, sendCommandAttribute and getSpecification do nothing, and the
	 * specification is an empty string. It is cleared only in the constructor, for windows whose
	 * protocol version is below the number checked there.
	 */
	private boolean
		m_allowSendProtocol = true;

	private RootTreeNode
		m_root;

	private TreeNode
		m_selectedNode;

	private ArrayList
		m_expandedNodes;

	private boolean
		m_started = false;

	private ClickableSupport
		m_clickSupport;

	/**
	 * Coordinates carried by the last node command built. A command for the same coordinates
	 * leaves them out, so commands must be sent in the order they are built. Null forces the next
	 * command to include them.
	 */
	private String
		m_lastCoords = "";

	private EventListenerList
		m_selectionListeners,
		m_willExpandListeners,
        m_checkboxListeners;

	private static final String
		ATTR_ADD_NODE = "na",
		ATTR_CHANGE_NODE_NAME = "nn",
		ATTR_REMOVE_NODE = "nr",
		ATTR_SELECTION_BG_COLOR = "tsbrgb",
		ATTR_SELECTION_FG_COLOR = "tsfrgb",
		ATTR_NODE_SELECTED = "tr_sel",
		ATTR_NODE_UNSELECTED = "tr_usel",
        ATTR_NODE_CHECKBOX_VALUE = "tr_cval",
        ATTR_NODE_CHECKBOX_VISIBLE = "tr_cvis",
		ATTR_NODE_EXPAND = "tr_exp",
		ATTR_NODE_COLLAPSE = "tr_col",
		ATTR_NODE_WILL_EXPAND = "tr_wexp",
		ATTR_NODE_WILL_COLLAPSE = "tr_wcol",
		ATTR_IMAGE_INDEX = "tr_in",
		ATTR_SCROLLBAR_DISPLAY_MODE = "sdm";

    /**
      * Specifies that the scrollbar should be displayed no matter what.
      */
    static public final int SCROLLBAR_DISPLAY_ALWAYS = 1;
    /**
      * Specifies that the scrollbar should only be displayed when and where it is needed.
      */
    static public final int SCROLLBAR_DISPLAY_AUTO = 2;

    /**
     * Creates a Tree component and associates it with the given layout placement and window.
     * @param layoutPlacement The LayoutPlacement object to associate with this component.
     * @param window The window to attach this component to.
     */
    public Tree(LayoutPlacement layoutPlacement, Window window) {
        this(layoutPlacement, "", 0, window);
    }

    /**
     * Creates a Tree component and associates it with the given layout placement, name, and window.
     * @param layoutPlacement The LayoutPlacement object to associate with this component.
     * @param name The name of the Tree.
     * @param ID An integer value prefixed to the name of the Tree.
     * @param window The window to attach this component to.
     */
    public Tree(LayoutPlacement layoutPlacement, String name, int ID, Window window) {
        // The component name is the ID, a dot, then the name. For example, ID 3 and name "files"
        // give "3.files", and the short constructor gives "0.".
        super("TR", layoutPlacement, Integer.toString(ID) + "." + name, window);

        // Older protocol versions are still allowed, but no commands are sent to them.
        if(getWindow().getProtocolVersion() < 65554)
            m_allowSendProtocol = false;

        // Virtual parent of the top-level nodes. getNodeFromCoords returns it for an empty
        // coordinate string.
        m_root = new RootTreeNode("", this);
        m_selectedNode = null;
        m_expandedNodes = new ArrayList();

        m_selectionListeners = new EventListenerList();
        m_willExpandListeners = new EventListenerList();
        m_checkboxListeners = new EventListenerList();

        m_clickSupport = new ClickableSupport(this);
    }

	protected void checkStarted() throws IllegalStateException {
		if(!m_started)
			throw new IllegalStateException("start method on the tree must be called before performing this operation.");
	}

	protected void setAttribute(String attribute, String value, String dataType) {
		if(m_allowSendProtocol)
			super.setAttribute(attribute, value, dataType);
	}

	protected String getSpecification() {
		if(m_allowSendProtocol)
			return super.getSpecification();
		return "";
	}

	protected void sendCommandAttribute(String attribute, String value) {
		if(m_allowSendProtocol)
			super.sendCommandAttribute(attribute, value);
	}

	/**
	 * Builds the protocol command for the given node, appending the node coordinates
	 * only when they differ from the last coordinates sent.
	 */
	String createNodeProtocolCommand(String command, TreeNode node) {
		// For example, "na" for a node at "0,2" gives "na-0,2". A second command for the same node
		// then gives just "nn" or "tr_in", with no coordinates.
		StringBuffer protocolCommand = new StringBuffer(command);

		String coords = node.getCoordsAsString().toString();
		if(m_lastCoords == null || !coords.equals(m_lastCoords)) {
			protocolCommand.append("-");
			protocolCommand.append(coords);
			m_lastCoords = coords;
		}

		return protocolCommand.toString();
	}

	/**
	 * Forces the next node command to include its coordinates.
	 */
	void clearLastCoords() {
		m_lastCoords = null;
	}

	/**
	 * Send the add node command.
	 * Assumes the node does not already exist at this point.
	 *
	 * @exception java.lang.IllegalStateException The start method of this tree has not been called.
	 */
	public void sendAddNode(TreeNode node) {
		checkStarted();

		// The add is sent first, so the follow-up commands for the same node carry no coordinates.
		// A negative image index, an unchecked box and a hidden box send nothing.
		sendCommandAttribute(createNodeProtocolCommand(ATTR_ADD_NODE, node), node.getLabel());
		if(node.getImageIndex() >= 0)
			sendSetImageIndex(node);
        if(node.isChecked())
            sendSetCheckboxValueNode(node, node.isChecked());
        if(node.getCheckboxVisible())
            sendSetCheckboxVisibleNode(node, node.getCheckboxVisible());
	}

	/**
	 * Sends the entire subtree rooted at the given node.
	 */
	public void sendAddNodeTree(TreeNode node) {
		// Each parent is added before its children, depth first. The recursion is as deep as the
		// subtree.
		sendAddNode(node);
		for(int i = 0; i < node.getNumChildren(); i++)
			sendAddNodeTree(node.getChildNode(i));
	}

	/**
	 * Sets the label on the given node.
	 *
	 * @exception java.lang.IllegalStateException The start method of this tree has not been called.
	 */
	public void sendSetName(TreeNode node) {
		checkStarted();

		sendCommandAttribute(createNodeProtocolCommand(ATTR_CHANGE_NODE_NAME, node), node.getLabel());
	}

	public void sendSetImageIndex(TreeNode node) {
		checkStarted();

		sendCommandAttribute(createNodeProtocolCommand(ATTR_IMAGE_INDEX, node), Integer.toString(node.getImageIndex()));
	}

	/**
	 * Removes the given node and any subnodes.
	 *
	 * @exception java.lang.IllegalStateException The start method of this tree has not been called.
	 */
	public void sendRemoveNode(TreeNode node) {
		checkStarted();

		// A selected node, or a selected descendant, is unselected first, which sends the unselect
		// command and notifies listeners. The node and its descendants leave the expanded list.
		if(isInSubtree(node, m_selectedNode))
			clearSelectedNode();
		removeExpandedSubtree(node);

		sendCommandAttribute(createNodeProtocolCommand(ATTR_REMOVE_NODE, node), "");
	}

	private boolean isInSubtree(TreeNode root, TreeNode node) {
		for(; node != null; node = node.getParent())
			if(node == root)
				return true;
		return false;
	}

	private void removeExpandedSubtree(TreeNode node) {
		m_expandedNodes.remove(node);
		for(int i = 0; i < node.getNumChildren(); i++)
			removeExpandedSubtree(node.getChildNode(i));
	}

    /**
     * True only while ReceiveCheckboxValue applies a value that came from the client. While it is
     * set, sendSetCheckboxValueNode sends nothing, so anything node.setChecked triggers there is
     * dropped.
     */
    private boolean FIgnoreSendCheckbox = false;

    /**
     * Sets the checkbox value of the given node.
     * If the value is 'true' the checkbox will be filled.
     * If the value is 'false' the checkbox will be  unfilled.
     */
    public void sendSetCheckboxValueNode(TreeNode node, boolean value) {
        // This test runs before checkStarted, so no exception is thrown while sending is
        // suppressed.
        if(FIgnoreSendCheckbox)
            return;

        checkStarted();

        String valStr = (value) ? "1" : "0";
        sendCommandAttribute(createNodeProtocolCommand(ATTR_NODE_CHECKBOX_VALUE, node), valStr);
    }

    /**
     * Sets the checkbox visibility of the given node.
     * If the value is 'true' the checkbox will be visible.
     * If the value is 'false' the checkbox will not be visible.
     */
    public void sendSetCheckboxVisibleNode(TreeNode node, boolean visible) {
        checkStarted();

        String visStr = (visible) ? "1" : "0";
        sendCommandAttribute(createNodeProtocolCommand(ATTR_NODE_CHECKBOX_VISIBLE, node), visStr);
    }

	/**
	 * Selects the given node.
	 */
	private void sendSelectNode(TreeNode node) {
		checkStarted();

		sendCommandAttribute(createNodeProtocolCommand(ATTR_NODE_SELECTED, node), "");
	}

	/**
	 * Unselects the given node.
	 */
	private void sendUnselectNode(TreeNode node) {
		checkStarted();

		sendCommandAttribute(createNodeProtocolCommand(ATTR_NODE_UNSELECTED, node), "");
	}

	/**
	 * Expands the given node.
	 */
	private void sendExpandNode(TreeNode node) {
		checkStarted();

		sendCommandAttribute(createNodeProtocolCommand(ATTR_NODE_EXPAND, node), "");
	}

	/**
	 * Collapses the given node.
	 */
	private void sendCollapseNode(TreeNode node) {
		checkStarted();

		sendCommandAttribute(createNodeProtocolCommand(ATTR_NODE_COLLAPSE, node), "");
	}

	/**
	 * Gets the child node specified in the given string of coordinates.
	 *
	 * @param nodeCoords A string of coordinates.  A null string is valid and will
	 *                   result in a return of null.  A coordinate of -1 will result
	 *                   in a return of null.
	 *
	 * @return The child node if the index is valid.  Null is returned if no child node
	 *         existed at that location.
	 */
	TreeNode getChildNode(TreeNode node, String nodeCoords) {
		if(nodeCoords == null)
			return null;

		int index = -1;
		// Only the first coordinate is used. For example, "2,0,1" gives child 2 of the node.
		int commaIndex = nodeCoords.indexOf(',');
		if(commaIndex == -1)
			commaIndex = nodeCoords.length();

		try {
			index = Integer.parseInt(nodeCoords.substring(0, commaIndex));
		}
		catch(NumberFormatException e) {
			// Text that does not parse as a number, including an empty string, ends up as -1, and
			// null is returned.
			index = -1;
		}

		if(index != -1)
			return node.getChildNode(index);
		return null;
	}

	/**
	 * Gets the coordinates after the coordinate pointed to by the given string.
	 *
	 * @param nodeCoords A non-null string of coordinates.
	 *
	 * @return The remaining coordinates, or null if there is no further coordinate.
	 */
	String getNextCoords(String nodeCoords) {
		// For example, "2,0,1" gives "0,1", and "1" gives null because there is no further
		// coordinate.
		int commaIndex = nodeCoords.indexOf(',');
		if(commaIndex != -1){
			return nodeCoords.substring(commaIndex + 1);
		}
		return null;
	}

	/**
	 * Walks from the root one coordinate at a time. For example, "0,1" is child 1 of the root's
	 * child 0. Returns null if any step is missing. nodeCoords must not be null.
	 */
	TreeNode getNodeFromCoords(String nodeCoords) {
		if(nodeCoords.length() == 0)
			return m_root;

		TreeNode node = getChildNode(m_root, nodeCoords);
		String coords = getNextCoords(nodeCoords);
		while(node != null && coords != null){
			node = getChildNode(node, coords);
			if(node == null)
				return null;
			coords = getNextCoords(coords);
		}

		return node;
	}

	/**
	 * Handles a selection made on the client, so no select command is sent back. The previous
	 * node's unselected event fires before m_selectedNode changes.
	 */
	void ReceiveNodeSelected(String nodeCoords) {
		TreeNode node = getNodeFromCoords(nodeCoords);
		if(node == null)
			DropletLog.get().write(1,
				"Client selected an invalid tree node:  " + nodeCoords);
		else if(m_selectedNode == node)
			return;
		else {
			if(m_selectedNode != null)
				notifyTreeSelectionListeners(TreeEvent.newUnselectedEvent(this, m_selectedNode));

			m_selectedNode = node;
			notifyTreeSelectionListeners(TreeEvent.newSelectedEvent(this, node));
		}
	}

    void ReceiveCheckboxValue(String actionString) {
        // The action string is a value, a dash, then coordinates. For example, "1-0,2" checks the
        // node at "0,2". Any value not starting with "1" means unchecked.
        boolean val = actionString.startsWith("1");
        int sep = actionString.indexOf('-');
        if(sep == -1) {
            throw new InternalError("Invalid tree checkbox value from client (" + actionString + ")");
        }

		TreeNode node = getNodeFromCoords(actionString.substring(sep + 1));
		if(node == null)
			DropletLog.get().write(1, "Client set the checkbox of an invalid tree node:  "
                + actionString.substring(sep + 1));
		else {
            try {
                // The flag is reset in finally, so an exception from setChecked cannot leave later
                // checkbox sends suppressed.
                FIgnoreSendCheckbox = true;
                node.setChecked(val);
            } finally {
                FIgnoreSendCheckbox = false;
            }
            // Listeners are notified only after the flag is cleared, so checkbox changes they make
            // are sent to the client.
            notifyCheckboxListeners(TreeEvent.newCheckboxValueChangedEvent(this, node));
		}
    }

	void ReceiveNodeUnselected(String nodeCoords) {
		TreeNode node = getNodeFromCoords(nodeCoords);
		if(node == null)
			DropletLog.get().write(1,
				"Client unselected an invalid tree node:  " + nodeCoords);
		else if(m_selectedNode != node)
			DropletLog.get().write(1,
				"Client unselected a tree node that was not selected:  " + nodeCoords);
		else {
			// Listeners run before the selection is cleared, so getSelectedNode still returns this
			// node during the unselected event.
			notifyTreeSelectionListeners(TreeEvent.newUnselectedEvent(this, node));
			m_selectedNode = null;
		}
	}

	void ReceiveNodeWillExpand(String nodeCoords) {
		TreeNode node = getNodeFromCoords(nodeCoords);
		if(node == null)
			DropletLog.get().write(1,
				"Client expanded an invalid tree node:  " + nodeCoords);
		else {
			// The list holds each node at most once, and repeated expand requests do not add
			// duplicates.
			if(!m_expandedNodes.contains(node))
				m_expandedNodes.add(node);
			notifyTreeWillExpandListeners(TreeEvent.newWillExpandEvent(this, node));
		}
	}

	void ReceiveNodeWillCollapse(String nodeCoords) {
		TreeNode node = getNodeFromCoords(nodeCoords);
		if(node == null)
			DropletLog.get().write(1,
				"Client collapsed an invalid tree node:  " + nodeCoords);
		else {
			// Removed before listeners run, so isExpanded is already false during a client-driven
			// will-collapse event.
			int index = m_expandedNodes.indexOf(node);
			if(index != -1)
				m_expandedNodes.remove(index);
			notifyTreeWillExpandListeners(TreeEvent.newWillCollapseEvent(this, node));
		}
	}

	void ReceiveClickEvent(String clickEvent, String nodeCoords, boolean isDoubleClick) {
		TreeNode node = getNodeFromCoords(nodeCoords);
		if(node == null)
			DropletLog.get().write(1,
				"Client clicked an invalid tree node:  " + nodeCoords);
		else
			m_clickSupport.processClickEvent(new TreeClickEvent(this, node, isDoubleClick));
	}

	protected boolean actionHook(String action, String actionString) {
		// Click and double click are tested before the tree actions. Returning false leaves
		// unknown actions to the caller.
		if(m_clickSupport.isClickEvent(action)) {
			ReceiveClickEvent(action, actionString, false);
            return true;
        } else if(m_clickSupport.isDoubleClickEvent(action)) {
            ReceiveClickEvent(action, actionString, true);
            return true;
        } else if(action.equals(ATTR_NODE_SELECTED)) {
            ReceiveNodeSelected(actionString);
            return true;
        } else if(action.equals(ATTR_NODE_UNSELECTED)) {
            ReceiveNodeUnselected(actionString);
            return true;
        } else if(action.equals(ATTR_NODE_WILL_EXPAND)) {
            ReceiveNodeWillExpand(actionString);
            return true;
        } else if(action.equals(ATTR_NODE_WILL_COLLAPSE)) {
            ReceiveNodeWillCollapse(actionString);
            return true;
		}

		return false;
	}

    protected boolean attributeChangedHook(String attributeName, String value) {
		// Checkbox changes arrive as attribute changes rather than actions.
		if(attributeName.equals(ATTR_NODE_CHECKBOX_VALUE)) {
            ReceiveCheckboxValue(value);
            return true;
		}

        return false;
	}

	/**
	 * All tree nodes must be added after this method is successfully called, otherwise
	 * an exception will be thrown.
	 *
	 * @see #sendAddNode(TreeNode)
	 */
	public void start() {
		// Resets the root, so start can be called again to rebuild the tree from scratch.
		m_root.resetToInitialState();
		m_started = true;
	}

	/**
	 * Gets the root virtual node used as the parent of nodes which are a root of
	 * one of the trees.
	 *
	 * @see #sendAddNode(TreeNode)
	 */
	public RootTreeNode getRoot() {
		return m_root;
	}

	/**
	 * Gets the currently selected node for this tree.
	 * Null is returned if no node is selected.
	 *
	 * @see #setSelectedNode
	 * @see #clearSelectedNode
	 * @see #addTreeSelectionListener
	 */
	public TreeNode getSelectedNode() {
		return m_selectedNode;
	}

	/**
	 * Sets the given node as the currently selected node for this tree.
	 *
	 * @exception java.lang.IllegalStateException The start method of this tree has not been called.
	 * @exception java.lang.IllegalArgumentException The given node is not contained in this tree.
	 * @exception java.lang.NullPointerException The given node is null.
	 *
	 * @see #getSelectedNode
	 * @see #clearSelectedNode
	 * @see #addTreeSelectionListener
	 */
	public void setSelectedNode(TreeNode node) {
		if(node == null)
			throw new NullPointerException("Invalid node to select");
		if(!node.isInTree(this))
			throw new IllegalArgumentException("Cannot select a node that is not in the tree");

		if(m_selectedNode == node)
			return;

		// The unselected event fires while m_selectedNode still holds the old node. The selected
		// event fires after it has been updated.
		if(m_selectedNode != null)
			notifyTreeSelectionListeners(TreeEvent.newUnselectedEvent(this, m_selectedNode));

		m_selectedNode = node;
		sendSelectNode(node);
		notifyTreeSelectionListeners(TreeEvent.newSelectedEvent(this, node));
	}

	/**
	 * Clears the current selected node for this tree.  There is then no selected
	 * node for this tree.
	 *
	 * @exception java.lang.IllegalStateException The start method of this tree has not been called.
	 *
	 * @see #getSelectedNode
	 * @see #setSelectedNode
	 * @see #addTreeSelectionListener
	 */
	public void clearSelectedNode() {
		if(m_selectedNode == null)
			return;

		// The command is sent before listeners run, and m_selectedNode is cleared last.
		sendUnselectNode(m_selectedNode);
		notifyTreeSelectionListeners(TreeEvent.newUnselectedEvent(this, m_selectedNode));
		m_selectedNode = null;
	}

	/**
	 * Determines if the given node is the selected node.
	 * Returns false if the given node is null.
	 *
	 * @see #getSelectedNode
	 * @see #setSelectedNode
	 * @see #clearSelectedNode
	 */
	public boolean isSelected(TreeNode node) {
		if(node == null)
			return false;
		return node == m_selectedNode;
	}

	/**
	 * Expands the given node.
	 *
	 * @exception java.lang.IllegalStateException The start method of this tree has not been called.
	 * @exception java.lang.IllegalArgumentException The given node is not contained in this tree.
	 * @exception java.lang.NullPointerException The given node is null.
	 *
	 * @see #isExpanded(TreeNode)
	 */
	public void expandNode(TreeNode node) {
		if(node == null)
			throw new NullPointerException("Invalid node to expand");
		if(!node.isInTree(this))
			throw new IllegalArgumentException("Cannot expand a node that is not in the tree");

		// Recorded before listeners run, so isExpanded is true during the will-expand event. The
		// command is sent even if the node is already expanded.
		if(!m_expandedNodes.contains(node))
			m_expandedNodes.add(node);
		sendExpandNode(node);
		notifyTreeWillExpandListeners(TreeEvent.newWillExpandEvent(this, node));
	}

	/**
	 * Collapses the given node.
	 *
	 * @exception java.lang.IllegalStateException The start method of this tree has not been called.
	 * @exception java.lang.IllegalArgumentException The given node is not contained in this tree.
	 * @exception java.lang.NullPointerException The given node is null.
	 *
	 * @see #isExpanded(TreeNode)
	 */
	public void collapseNode(TreeNode node) {
		if(node == null)
			throw new NullPointerException("Invalid node to collapse");
		if(!node.isInTree(this))
			throw new IllegalArgumentException("Cannot collapse a node that is not in the tree");

		// Unlike ReceiveNodeWillCollapse, listeners run before the node leaves the expanded list,
		// so isExpanded still returns true during this will-collapse event.
		sendCollapseNode(node);
		notifyTreeWillExpandListeners(TreeEvent.newWillCollapseEvent(this, node));
		int index = m_expandedNodes.indexOf(node);
		if(index != -1)
			m_expandedNodes.remove(index);
	}

	/**
	 * Determines if the given node is in an expanded state.
	 * Returns false if the given node is null.
	 *
	 * @see #expandNode(TreeNode)
	 * @see #collapseNode(TreeNode)
	 */
	public boolean isExpanded(TreeNode node) {
		if(node == null)
			return false;

		return m_expandedNodes.contains(node);
	}

	/**
	 * Gets the background color to use when an item is selected.
	 *
	 * @see #getSelectionFgColor
	 * @see #setSelectionBgColor(Color)
	 * @see #setSelectionBgColor(Color, String)
	 * @see #setSelectionFgColor(Color)
	 * @see #setSelectionFgColor(Color, String)
	 */
	public Color getSelectionBgColor() {
		return getColorAttribute(ATTR_SELECTION_BG_COLOR);
	}

	/**
	 * Sets the background color for selected items to the given color.
	 *
	 * @see #getSelectionBgColor
	 * @see #getSelectionFgColor
	 * @see #setSelectionBgColor(Color)
	 * @see #setSelectionFgColor(Color)
	 * @see #setSelectionFgColor(Color, String)
	 */
	public void setSelectionBgColor(Color color, String clientState) {
		setColorAttribute(ATTR_SELECTION_BG_COLOR, color, clientState);
	}

	/**
	 * @see #setSelectionBgColor(Color, String)
	 */
	public void setSelectionBgColor(Color color) {
		setSelectionBgColor(color, "");
	}

	/**
	 * Gets the text color to use when an item is selected.
	 *
	 * @see #getSelectionBgColor
	 * @see #setSelectionBgColor(Color)
	 * @see #setSelectionBgColor(Color, String)
	 * @see #setSelectionFgColor(Color)
	 * @see #setSelectionFgColor(Color, String)
	 */
	public Color getSelectionFgColor() {
		return getColorAttribute(ATTR_SELECTION_FG_COLOR);
	}

	/**
	 * Sets the text color for selected items to the given color.
	 *
	 * @see #getSelectionBgColor
	 * @see #getSelectionFgColor
	 * @see #setSelectionBgColor(Color)
	 * @see #setSelectionFgColor(Color)
	 * @see #setSelectionFgColor(Color, String)
	 */
	public void setSelectionFgColor(Color color, String clientState) {
		setColorAttribute(ATTR_SELECTION_FG_COLOR, color, clientState);
	}

	/**
	 * @see #setSelectionFgColor(Color, String)
	 */
	public void setSelectionFgColor(Color color) {
		setSelectionFgColor(color, "");
	}

    /** Sets the scrollbar display mode property.
      * The scrollbar display mode must be set to one of the following constants:
      *
      * <ul>
      * <li><pre>Tree.SCROLLBAR_DISPLAY_ALWAYS</pre></li>
      * <li><pre>Tree.SCROLLBAR_DISPLAY_AUTO</pre></li>
      * </ul>
      */
    public void setScrollbarDisplayMode(int scrollbarDisplayMode) {
        setScrollbarDisplayMode(scrollbarDisplayMode, "");
    }

    /** Sets the scrollbar display mode property.
      * @param scrollbarDisplayMode The scrollbar display mode must be set to one of the following constants:
      *
      * <ul>
      * <li><pre>Tree.SCROLLBAR_DISPLAY_ALWAYS</pre></li>
      * <li><pre>Tree.SCROLLBAR_DISPLAY_AUTO</pre></li>
      * </ul>
      */
    public void setScrollbarDisplayMode(int scrollbarDisplayMode, String clientState) {
        setIntAttribute(ATTR_SCROLLBAR_DISPLAY_MODE, scrollbarDisplayMode, clientState);
    }

	/**
	 * Adds a listener for click events and double click events which occur within this component
	 */
	public void addClickListener(ClickListener listener) {
		m_clickSupport.addClickListener(listener);
	}

	/**
	 * Removes a ClickListener that was receiving click events and double click events from
	 * this component
	 */
	public void removeClickListener(com.dalvavik.api.event.ClickListener listener) {
		m_clickSupport.removeClickListener(listener);
	}

	/**
	 * Adds a listener for the selection of a tree node.
	 */
	public void addTreeSelectionListener(TreeSelectionListener listener) {
		// The listener class is loaded on first use and cached in a static field. It is the key
		// that add and remove must both use.
		m_selectionListeners.add((selectionListenerClass == null) ? (selectionListenerClass =
			loadClass("com.dalvavik.api.event.TreeSelectionListener")) : selectionListenerClass, listener);
	}

	/**
	 * Removes a TreeSelectionListener that was receiving selection events for
	 * tree nodes.
	 */
	public void removeTreeSelectionListener(TreeSelectionListener listener) {
		m_selectionListeners.remove((selectionListenerClass == null) ? (selectionListenerClass =
			loadClass("com.dalvavik.api.event.TreeSelectionListener")) : selectionListenerClass, listener);
	}

	/**
	 * Notifies only the listeners specific to the given event.
	 */
	void notifyTreeSelectionListeners(TreeEvent evt) {
		Object[] listeners = m_selectionListeners.getListenerList();

		// The listener list contains alternating pairs of listener class and
		// listener objects.  Therefore we loop from the end of the list
		// towards the beginning.
		for(int i = listeners.length - 2; i >= 0; i = i - 2) {
			// If the event is applicable for the particular listener
			switch(evt.getEventType()) {
				// Type 0 goes to handleNodeSelected and type 1 to handleNodeUnselected. Other
				// types reach no selection listener.
				case 0:
					((TreeSelectionListener)listeners[i + 1]).handleNodeSelected(evt);
					break;
				case 1:
					((TreeSelectionListener)listeners[i + 1]).handleNodeUnselected(evt);
					break;
			}
		}
	}

	/**
	 * Adds a listener for when a tree node will be expanded or collapsed.
	 */
	public void addTreeWillExpandListener(TreeWillExpandListener listener) {
		m_willExpandListeners.add((willExpandListenerClass == null) ? (willExpandListenerClass =
			loadClass("com.dalvavik.api.event.TreeWillExpandListener")) : willExpandListenerClass, listener);
	}

	/**
	 * Removes a TreeWillExpandListener that was receiving expand or collapse events for
	 * tree nodes.
	 */
	public void removeTreeWillExpandListener(TreeWillExpandListener listener) {
		m_willExpandListeners.remove((willExpandListenerClass == null) ? (willExpandListenerClass =
			loadClass("com.dalvavik.api.event.TreeWillExpandListener")) : willExpandListenerClass, listener);
	}

	/**
	 * Notifies only the listeners specific to the given event.
	 */
	void notifyTreeWillExpandListeners(TreeEvent evt) {
		Object[] listeners = m_willExpandListeners.getListenerList();

		// The listener list contains alternating pairs of listener class and
		// listener objects.  Therefore we loop from the end of the list
		// towards the beginning.
		for(int i = listeners.length - 2; i >= 0; i = i - 2) {
			// If the event is applicable for the particular listener
			switch(evt.getEventType()) {
				// Type 2 goes to handleNodeWillExpand and type 3 to handleNodeWillCollapse. Other
				// types are ignored.
				case 2:
					((TreeWillExpandListener)listeners[i + 1]).handleNodeWillExpand(evt);
					break;
				case 3:
					((TreeWillExpandListener)listeners[i + 1]).handleNodeWillCollapse(evt);
					break;
			}
		}
	}

	/**
	 * Adds a listener for when a node checkbox value changes by the user.
	 */
	public void addCheckboxListener(TreeCheckboxListener listener) {
		m_checkboxListeners.add((checkboxListenerClass == null) ? (checkboxListenerClass =
			loadClass("com.dalvavik.api.event.TreeCheckboxListener")) : checkboxListenerClass, listener);
	}

	/**
	 * Removes a TreeCheckboxListener that was receiving value changes by the user.
	 */
	public void removeCheckboxListener(TreeCheckboxListener listener) {
		m_checkboxListeners.remove((checkboxListenerClass == null) ? (checkboxListenerClass =
			loadClass("com.dalvavik.api.event.TreeCheckboxListener")) : checkboxListenerClass, listener);
	}

	void notifyCheckboxListeners(TreeEvent evt) {
		Object[] listeners = m_checkboxListeners.getListenerList();
		// Pairs are read from the last one back, so the most recently added listener runs first.
		// Every event is delivered without checking its type.
		for(int i = listeners.length - 2; i >= 0; i = i - 2) {
            ((TreeCheckboxListener)listeners[i + 1]).handleNodeCheckboxValueChanged(evt);
        }
    }

	// Cached listener classes used as keys by the add and remove listener methods.
	static Class
		selectionListenerClass,
		willExpandListenerClass,
        checkboxListenerClass;

	/**
	 * A missing listener class becomes an unchecked NoClassDefFoundError, so the add and remove
	 * methods declare no checked exception.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
