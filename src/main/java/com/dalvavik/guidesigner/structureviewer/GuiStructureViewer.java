package com.dalvavik.guidesigner.structureviewer;

import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.DropletsGuiDesigner;
import com.dalvavik.guidesigner.event.GuiEvent;
import com.dalvavik.guidesigner.event.GuiListenerI;
import com.dalvavik.guidesigner.event.SelectionEvent;
import com.dalvavik.guidesigner.event.SelectionListenerI;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.utils.ProjectInfo;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Stack;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class GuiStructureViewer extends JPanel implements
GuiListenerI, SelectionListenerI
{
    protected DropletsGuiDesigner m_guiDesigner;
    protected String m_rootNodeString;
    protected DefaultMutableTreeNode m_rootNode;
    protected DefaultTreeModel m_treeModel;
    protected JScrollPane m_scrollPane;
    protected JTree m_tree;
    /**
     * Set while the viewer applies designer or selection events to the tree. The tree selection
     * listener then skips forwarding, so selections made here are not echoed back into the
     * designer's selection model.
     */
    boolean m_suppressEventChaining = false;

    /**
     * Built in setupViewer after createRootNode has set m_rootNodeString, because the renderer
     * recognises the root by that exact string.
     */
    GuiStructureViewerTreeCellRenderer m_guiTreeCellRenderer = null;

    // DEBUG
    private int m_test_count = 0;

    // for message logging
    public static void printDebugMessage(Object o,
                                         String message)
    {
        if ( ( ProjectInfo.isStructureViewDebugMessageEnabled() ) ) {
            GuiBaseException.printDebugMessage(o, message);
        }
    }

    /**
     * Constructor
     * @param guiDesigner - the Gui designer/manager
     */
    public GuiStructureViewer(DropletsGuiDesigner guiDesigner)
    {
        super();

        m_guiDesigner = guiDesigner;
        m_guiDesigner.addGuiListener(this);
        m_guiDesigner.getSelectionModel().addSelectionListener(this);

        // Must run after m_guiDesigner is set, since createRootNode reads the project package and
        // the source file from it. createRootNode also fills m_rootNodeString before the renderer
        // is built.
        setupViewer();
    }

    /**
     * cofigure the structure viewer so that is ready for use
     */
    protected void setupViewer()
    {
        // base data
        m_rootNode = createRootNode();
        m_treeModel = new DefaultTreeModel(m_rootNode);
        m_tree = new JTree(m_treeModel);
        m_tree.setEditable(false);

        // This is a discgontial selection true multi-selecting tree.
        // user must add or remove with a modiier (shift of Command) key
        m_tree.getSelectionModel().setSelectionMode
                (TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

        // show expand/collapse handles for the top level nodes
        m_tree.setShowsRootHandles(true);

        // tooltips are always on
        ToolTipManager.sharedInstance().registerComponent(m_tree);

        // setup renderer
        if ( ( m_guiTreeCellRenderer == null ) ) {
            m_guiTreeCellRenderer =
                                  new GuiStructureViewerTreeCellRenderer(m_rootNodeString);
        }
        m_tree.setCellRenderer(m_guiTreeCellRenderer);

        // Listen for when the selection changes.
        m_treeModel.addTreeModelListener(new MyTreeModelListener());
        // Tree selection changes reach the designer only while m_suppressEventChaining is false.
        m_tree.addTreeSelectionListener(new MyTreeSelectionListener());
        m_tree.addMouseListener(new MyTreeMouseListener(this));

        // Add ability to manually delete selected designer components = DEL key
        InputMap inputMap = m_tree.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets DEL fire while the tree, or anything inside it,
        // has focus. The action deletes the designer's selected components.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "deleteComponent");
        ActionMap actionMap = m_tree.getActionMap();
        actionMap.put("deleteComponent", new AbstractAction("deleteComponent")
                     {
                         public void actionPerformed(ActionEvent ae)
                         {
                             m_guiDesigner.deleteSelectedComponents();
                         }
                     });

        // Wrap the tree with a scroller
        m_scrollPane = new JScrollPane(m_tree);

        // Lay out the viewer with a tree in a scroll pane
        setLayout(new GridLayout(1,0));
        // GridLayout(1,0) gives one row with a single cell, so the scroll pane fills the whole
        // panel.
        add(m_scrollPane);

    }

    /**
     * return the structure viewler as a panel.
     * The client will decide what what to do with the entire panel
     * @return the strcuture viewer panel
     */
    public JPanel getStructurePanel()
    {
        return this;
    }

    /**
     * return the master window gui designe
     * @return the DropletsGuiDesigner that holds the structure viewer
     */
    public DropletsGuiDesigner getGuiDesigner()
    {
        return m_guiDesigner;
    }

    /**
     * instantiate the structure viewer root node
     * @return the vewer root node
     */
    private DefaultMutableTreeNode createRootNode()
    {
        String stat = "";
        String rootName = null;
        DefaultMutableTreeNode root = null;

        // use the package and source file name as base root node name
        String fn = null;
        // Any failure reading the source file name gives an empty name instead of aborting
        // construction. The root label then becomes the package followed by a dot.
        try {
            fn = m_guiDesigner.getJavaSourceFile().getFileDisplayName();
        } catch (Throwable t) {
            fn = "";
        }

        // all but ext
        if ( ( ( fn != null ) ) && ( ! fn.equals("") ) ) {
            // Keeps the text before the first dot: "Main.java" becomes "Main" and "A.B.java"
            // becomes "A". A name that starts with a dot is kept whole.
            int index = fn.indexOf('.');
            if ( ( index > 0 ) && (index < fn.length()) ) {
                fn = fn.substring(0, index);
            }
        }

        StringBuffer sb = new StringBuffer();
        sb.append(m_guiDesigner.getProjectInfo().getPackage());
        sb.append('.');
        sb.append(fn);
        // The root label is package + '.' + base name, e.g. "com.example" and "Main" give
        // "com.example.Main".
        rootName = sb.toString();

        if ( ( rootName == null ) || ( rootName.equals("") ) ) {
            rootName = "Root Node";
        }

        // pass to others
        m_rootNodeString = rootName;

        // create and return
        root = new DefaultMutableTreeNode(rootName);
        return root;
    }

    /**
     * Creates the nodes for components in the top level design panel
     * @param parent - the parent node
     */
    private void createComponentNodes(DefaultMutableTreeNode parent)
    {
        printDebugMessage(this, "createComponentNodes");
        DesignComponentI mainPanelComp = m_guiDesigner.getComponentsList().getMainPanel();

        // make sure it is a panle
        if ( ( mainPanelComp.isContainer() ) ) {

            printDebugMessage(this, "main panel is a contianer");

            // get children of main panel
            Component[] comps = mainPanelComp.getComponents();

            // start with main panel in tree
            GuiStructureViewComponent viewComp =
                                               new GuiStructureViewComponent(mainPanelComp);
            // The main panel is the root's single child, and its components hang beneath it.
            DefaultMutableTreeNode mainPanelNode =
                                                 addObject(parent, viewComp);

            // recursivey create node for all children of main panel
            travers(mainPanelNode, comps);
        }
    }

    /**
     * Depth-first build: children are appended in array order, so the tree order matches the
     * container's component order. m_test_count only tracks recursion depth for debug output and
     * is back to its starting value on exit. A null parent or array adds nothing.
     */
    private void travers(DefaultMutableTreeNode parent,
                         Component[] childs)
    {
        m_test_count++;
        int tc = m_test_count;
        printDebugMessage(this, "Travers " + Integer.toString(tc));

        if ( ( parent != null ) && ( childs != null ) ) {
            for (int i = 0; i < childs.length; i++) {

                Component comp = childs[i];
                if ( ( comp != null ) ) {

                    printDebugMessage(this, Integer.toString(tc) + " create node for " + comp.getName());

                    // Components that are not design components are skipped, together with
                    // everything inside them.
                    if ( ( comp instanceof DesignComponentI ) ) {

                        DesignComponentI dsComp = (DesignComponentI)comp;

                        GuiStructureViewComponent curStructurViewComp =
                                                                      new GuiStructureViewComponent(dsComp);
                        DefaultMutableTreeNode curParentNode =
                                                             addObject(parent, curStructurViewComp);

                        // Only containers are descended into, and their children come from the
                        // design component.
                        if ( ( dsComp.isContainer() ) ) {
                            Component[] childComps = dsComp.getComponents();
                            travers(curParentNode, childComps);
                        }
                    }
                }
            }
        }
        printDebugMessage(this, "<<<" + Integer.toString(tc));
        m_test_count--;
    }

    /**
     * compare the master attribute name with the vewr compoent name
     * @param masterName - the master attribute name
     * @param viewComp - the name associated with the viewer comp
     * @return true if the master name and viewer component name are the same
     *          false otherwise
     */
    protected boolean compareByName(String masterName,
                                    GuiStructureViewComponent viewComp)
    {
        // A null view component never matches. Two null names do match.
        if ( ( viewComp == null ) ) {
            return false;
        }

        String viewCompName = viewComp.getComponentName();

        // must be exact match
        if ( (viewCompName == masterName) ) {
            return true;
        }

        // test equality by comparing each string - order does not matter
        if ( ( viewCompName != null ) && ( viewCompName.equals(masterName) ) ) {
            return true;
        }

        if ( ( masterName != null ) && ( masterName.equals(viewCompName) ) ) {
            return true;
        }

        // no match made - false
        return false;
    }

    /**
     * get the TreePath for the given node name
     * @param parent - starting point
     * @param name - component name for which to search
     * @return the TreePath with the given name
     */
    protected TreePath findInTree(Object parent,
                                  String name)
    {
        // Pre-order depth-first search below parent; parent itself is never compared. The first
        // node whose name matches wins, so with duplicate names the later nodes are unreachable. A
        // node's subtree is searched only when the node itself does not match. Nodes without a
        // GuiStructureViewComponent are not descended into. Returns null when nothing matches.
        TreePath retPath = null;
        int cCount = m_treeModel.getChildCount(parent);
        for (int i = 0; i < cCount;i++) {
            Object o = m_treeModel.getChild(parent, i);
            Object cObj = null;
            TreeNode tn = null;
            if ( ( o instanceof DefaultMutableTreeNode ) ) {

                DefaultMutableTreeNode cn =
                                          (DefaultMutableTreeNode)o;

                Object userObj = cn.getUserObject();
                if ( ( userObj instanceof GuiStructureViewComponent ) ) {

                    if ( ( compareByName(name,
                                             (GuiStructureViewComponent)userObj) ) ) {

                        retPath = new TreePath( cn.getPath());
                        return retPath;
                    }
                    else {
                        if ( ( m_treeModel.isLeaf(o) == false ) ) {
                            retPath = findInTree(o, name);
                            if ( ( retPath != null ) ) {
                                return retPath;
                            }
                            else {
                                // continue until end of child list or find
                            }
                        }
                    }
                }
            }
        }
        return retPath;
    }

    /**
     * Selects/Ensures selection the TreePath component if the designer comp
     * @param dsComp - the designer component
     * @param manageSelectionModel - true to add the tree path to the
     *                               selection, false to remove it
     */
    protected void selectComponent(DesignComponentI dsComp,
                                   boolean manageSelectionModel)
    {
        // Lookup is by the component's name, so the first node with that name is the one selected
        // or deselected. Unknown names are ignored.
        TreePath sTreePath = findInTree(m_treeModel.getRoot(), dsComp.getName());
        if ( ( sTreePath != null ) ) {
            if ( ( manageSelectionModel ) ) {
                m_tree.addSelectionPath(sTreePath);
            }
            else {
                m_tree.removeSelectionPath(sTreePath);
            }
        }
    }

    /**
     * scrolls the structure viewer tree so the node is visible
     * @param name - name of the object to set the path to.
     */
    protected void displayComponent(String name)
    {
        TreePath sTreePath = findInTree(m_treeModel.getRoot(), name);
        if ( ( sTreePath != null ) ) {
            printDebugMessage(this,
                                  "set path is: " + sTreePath.toString());
            // Expands down to every leaf under the found node, not only the node itself. If the
            // name is not found, nothing changes.
            TreeNode tn = (TreeNode)sTreePath.getLastPathComponent();
            // make sure that path is set for all children not just top node
            expandChildren(tn);
        }
    }


    /**
     * cuases the tree node to be updated (most likely a namn change)
     * @param name - name of the object to set the path to.
     */
    protected void updateTreeNode(String name)
    {
        TreePath sTreePath = findInTree(m_treeModel.getRoot(), name);
        if ( ( sTreePath != null ) ) {
            Object nodeObj = sTreePath.getLastPathComponent();
            if ( ( nodeObj instanceof DefaultMutableTreeNode ) ) {
                // nodeChanged makes the tree re-measure and repaint the cell, which picks up the
                // new toString() name.
                m_treeModel.nodeChanged((DefaultMutableTreeNode)nodeObj);
            }
        }
    }

    /*
     * Event listener methods
     */

    /**
     * What to do when a GUI event occurs. The action is determined by the
     * specific type of GUI event object.
     * Supported: When the designers adds a NEW component to the view
     * Supported: When the designers parses an existing set of components/source
     * Supported: delete
     * Supported: name change
     * Supported: move to another parent
     * All others are ignored
     */
    public void actionPerformed(GuiEvent gEvent)
    {
        if ( ( gEvent != null ) ) {

            // ensure no chaining
            m_suppressEventChaining = true;
            // The flag is cleared in finally, so an exception in any branch cannot leave tree
            // selections cut off from the designer.
            try {
                printDebugMessage(this,
                                      "\nrcvd GuiEvent: " + gEvent.toString());

                // New and parsed components rebuild the whole tree instead of inserting one node.
                // The component is then expanded into view and added to the tree selection.
                if ( ( gEvent.getGuiAction().equals("new component") ) ||
                     ( gEvent.getGuiAction().equals("parsed component") ) ) {

                    // re-create the entire tree
                    clear();
                    createComponentNodes(m_rootNode);

                    // set focus and ensure visibility
                    displayComponent(gEvent.getComponentType());
                    selectComponent(gEvent.getComponent(), true);
                }
                else if ( ( gEvent.getGuiAction().equals("delete component") ) ) {
                    displayComponent(gEvent.getComponentType());
                    // Removes the node at the first selected tree path, not a node found by name.
                    removeCurrentNode();
                }
                else if ( ( gEvent.getGuiAction().equals("name component") ) ) {
                    updateTreeNode(gEvent.getComponentType());
                }
                else if ( ( gEvent.getGuiAction().equals("move component") ) ) {
                    // A move is handled only when the previous parent is known. The tree is then
                    // rebuilt the same way as for a new component.
                    if ( ( gEvent.getPreviousParent() != null ) ) {
                        // re-create the entire tree
                        clear();
                        createComponentNodes(m_rootNode);

                        // set focus and ensure visibility
                        displayComponent(gEvent.getComponentType());
                        selectComponent(gEvent.getComponent(), true);
                    }
                }
                else {
                    // ignore
                }
            } finally {
                // reset to allow chaining again
                m_suppressEventChaining = false;
            }
        }
    }

    /**
     * Handle selection events
     */
    public void selectionChanged(SelectionEvent selEvent)
    {
        // ensure no chaining
        m_suppressEventChaining = true;
        try {

            // SINGLE_SELECTION clears the tree selection first, so only this component stays
            // selected. ADDED_TO_SELECTION keeps the existing selections.
            if ( (selEvent.getAction()) == "SINGLE_SELECTION" ) {

                // reset seection
                m_tree.clearSelection();

                // do for one item
                displayComponent(selEvent.getComponent().getName());
                selectComponent(selEvent.getComponent(), true);
            }
            else if ( (selEvent.getAction()) == "ADDED_TO_SELECTION" ) {

                // scroll to item and add to selection
                displayComponent(selEvent.getComponent().getName());
                selectComponent(selEvent.getComponent(), true);

            }
            else if ( (selEvent.getAction()) == "DESELECTED" ) {

                // Deseect the selected tree node
                selectComponent(selEvent.getComponent(), false);

            }
            else {
                //ignore
            }
        } finally {
            // reset to allow chaining again
            m_suppressEventChaining = false;
        }
    }

    /**
     * Makes every leaf under tn visible. For a leaf, the stack turns the leaf-to-root chain into a
     * root-to-leaf path: push leaf, panel, root, then pop root, panel, leaf. makeVisible then
     * expands all ancestors. Children are cast to DefaultMutableTreeNode.
     */
    private void expandChildren(TreeNode tn)
    {
        if ( ( tn.isLeaf() ) ) {
            Stack s = new Stack();
            TreeNode cur_tn = tn;

            s.push(cur_tn);
            while ( ( (cur_tn = cur_tn.getParent()) != null ) ) {
                s.push(cur_tn);
            }
            TreeNode[] newPath = new TreeNode[s.size()];
            int count = newPath.length;

            for (int i = 0; i < count; i++) {
                newPath[i] = (TreeNode)s.pop();
            }

            TreePath tPath = new TreePath(newPath);
            m_tree.makeVisible(tPath);
        }
        else {
            Enumeration e = tn.children();
            while ( ( e.hasMoreElements() ) ) {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode)e.nextElement();
                expandChildren(child);
            }
        }
    }

    /**
     * Remove all nodes except the root node.
     */
    public void clear()
    {
        m_rootNode.removeAllChildren();
        // removeAllChildren changes the node without notifying the model's listeners, so reload()
        // tells the tree that the structure changed.
        m_treeModel.reload();
    }

    /**
     * Remove the currently selected node.
     */
    public void removeCurrentNode()
    {
        // With several nodes selected, only the first selected path is removed. The root has no
        // parent and is never removed.
        TreePath currentSelection = m_tree.getSelectionPath();
        if ( ( currentSelection != null ) ) {
            DefaultMutableTreeNode currentNode = ( (DefaultMutableTreeNode)
                                                 ( currentSelection.getLastPathComponent() ) );
            MutableTreeNode parent = (MutableTreeNode)(currentNode.getParent());
            if ( ( parent != null ) ) {
                m_treeModel.removeNodeFromParent(currentNode);
                return;
            }
        }

    }

    /**
     * Add child to the currently selected node.
     */
    public DefaultMutableTreeNode addObject(Object child)
    {
        DefaultMutableTreeNode parentNode = null;
        TreePath parentPath = m_tree.getSelectionPath();

        // With nothing selected, the child goes under the root.
        if ( ( parentPath == null ) ) {
            parentNode = m_rootNode;
        }
        else {
            parentNode = (DefaultMutableTreeNode)
                         (parentPath.getLastPathComponent());
        }

        return addObject(parentNode, child, true);
    }

    public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent,
                                            Object child)
    {
        return addObject(parent, child, false);
    }

    public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent,
                                            Object child,
                                            boolean shouldBeVisible)
    {
        DefaultMutableTreeNode childNode =
                                         new DefaultMutableTreeNode(child);

        // A null parent means the root. New nodes are always appended after the existing children.
        if ( ( parent == null ) ) {
            parent = m_rootNode;
        }

        m_treeModel.insertNodeInto(childNode, parent,
                                   parent.getChildCount());

        // Make sure the user can see the lovely new node.
        if ( ( shouldBeVisible ) ) {
            m_tree.scrollPathToVisible(new TreePath(
                    childNode.getPath()));
        }
        return childNode;
    }

    /*
     * Handle mouse button clicks on a structure view tree cell
     */
    protected void onStructureViewComponentClicked(GuiStructureViewComponent vComp,
                                                   MouseEvent e)
    {
        // Clicks act only while the designer is in component-creation mode. Ordinary selection
        // goes through the tree selection listener instead.
        if ( ( m_guiDesigner.isComponentCreationMode() ) ) {
            final DesignComponentI dsComp = vComp.getDesignComponent();

            // do the swing work with creating the selected component in the center panel

            Runnable addComponentThread = new Runnable()
                                          {
                                              public void run()
                                              {
                                                  // copy a new instance of this
                                                  // selected componnt into the
                                                  // main designer panel
                                                  if ( ( m_guiDesigner.addDesignComponentFromToolbar(dsComp) ) ) {

                                                      // backup the mosified project
                                                      m_guiDesigner.saveCurrentState();
                                                  }
                                              }
                                          };

            // Deferred to the event queue, so the add runs after the current mouse event finishes.
            // The state is saved only when the add returns true.
            SwingUtilities.invokeLater(addComponentThread);

        }
    }
    
    /**
     * The MouseListener for the tree. This listener is used to determine
     * which component in the structure viewer was clicked.
     */
    static class MyTreeMouseListener extends MouseAdapter
    {
        private final GuiStructureViewer viewer;
        
        MyTreeMouseListener(GuiStructureViewer viewer)
        {
            this.viewer = viewer;
        }
        
        public void mousePressed(MouseEvent e)
        {
            int selRow = viewer.m_tree.getRowForLocation(e.getX(), e.getY());
            // getRowForLocation returns -1 for a point outside every row.
            if ( ( selRow < 0 ) ) {
                // ya dood, didn't click on a single row
                return;
            }
            else {
                TreePath selPath = viewer.m_tree.getPathForLocation(e.getX(), e.getY());
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)selPath.getLastPathComponent();
                if ( ( node != null ) ) {
                    Object o = node.getUserObject();
                    if ( ( o instanceof GuiStructureViewComponent ) ) {

                        GuiStructureViewComponent viewComp = (GuiStructureViewComponent)o;

                        viewer.onStructureViewComponentClicked(viewComp, e);

                    }
                }
            }
            return;
        }
    }

    /**
     * Listener class for when user selects a component(s) in the structure
     * viewer.
     */
    class MyTreeSelectionListener implements TreeSelectionListener
    {
        public void valueChanged(TreeSelectionEvent e)
        {
            // Only tree selection changes made by the user reach the designer. getPaths() holds
            // both newly selected and deselected paths, so isPathSelected decides whether each
            // component is added or removed.
            if ( ( m_suppressEventChaining == false ) ) {
                TreePath tpath[] = e.getPaths();
                for (int i = 0; i < tpath.length; i++) {

                    DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                                                  tpath[i].getLastPathComponent();
                    if ( ( node != null ) ) {
                        Object o = node.getUserObject();
                        if ( ( o instanceof GuiStructureViewComponent ) ) {
                            GuiStructureViewComponent sComp =
                                                            (GuiStructureViewComponent)o;
                            DesignComponentI dsComp =
                                                    sComp.getDesignComponent();
                            if ( ( m_tree.isPathSelected(tpath[i]) ) ) {
                                m_guiDesigner.getSelectionModel().addToSelection(dsComp);
                            }
                            else {
                                m_guiDesigner.getSelectionModel().removeFromSelection(dsComp);
                            }
                        }
                    }
                }
            }
            else {
                // ignore
            }
        }
    }

    /**
     * Listener class for when user finishes editing a node.
     */
    class MyTreeModelListener implements TreeModelListener
    {
        public void treeNodesChanged(TreeModelEvent e)
        {
            DefaultMutableTreeNode node;
            node = ( (DefaultMutableTreeNode)
                   ( e.getTreePath().getLastPathComponent() ) );

            /*
             * If the event lists children, then the changed
             * node is the child of the node we've already
             * gotten.  Otherwise, the changed node and the
             * specified node are the same.
             */

            try {
                // getChildIndices() is null when the root itself changed. The NullPointerException
                // is swallowed, and the event's path node is used. This listener only writes debug
                // output.
                int index = e.getChildIndices()[0];
                node = (DefaultMutableTreeNode)
                       (node.getChildAt(index));
            } catch (NullPointerException exc) {}

            printDebugMessage(this,
                                  "The user has finished editing the node.");
            printDebugMessage(this,
                                  "New value: " + node.getUserObject());
        }

        public void treeNodesInserted(TreeModelEvent e)
        {
        }

        public void treeNodesRemoved(TreeModelEvent e)
        {
        }

        public void treeStructureChanged(TreeModelEvent e)
        {
        }
    }


}
