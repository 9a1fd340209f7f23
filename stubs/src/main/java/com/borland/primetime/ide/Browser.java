// Stands in for JBuilder's OpenTools class com.borland.primetime.ide.Browser (plain stand-in written
// from its callers): the IDE window. Menus come from the registered menu groups, the tool bar from
// the tool bar groups; the left side lists the active project's nodes above the active viewer's
// structure pane; an open node's viewers (a Source tab for files, then one per viewer factory
// that can display it) are tabs above the message view; the status line is at the bottom.
package com.borland.primetime.ide;

import com.borland.jbuilder.JBuilderMenu;
import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.actions.DelegateAction;
import com.borland.primetime.actions.UpdateAction;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.viewer.TextNodeViewer;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.wizard.WizardManager;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.filechooser.FileNameExtensionFilter;

public class Browser extends JFrame {
    public static final DelegateAction DELEGATE_Undo = new DelegateAction("Undo", 'U', "Undo the last change");
    public static final DelegateAction DELEGATE_Redo = new DelegateAction("Redo", 'R', "Redo the last undone change");

    private static final List menuGroups = new ArrayList();
    private static final List toolBarGroups = new ArrayList();
    private static final List factories = new ArrayList();
    private static Browser activeBrowser;

    static {
        ActionGroup file = new ActionGroup("File", 'F', true);
        file.add(WizardManager.GROUP_Gallery);
        file.add(JBuilderMenu.GROUP_FileNew);
        ActionGroup fileActions = new ActionGroup();
        fileActions.add(new BrowserAction("Open Project...", 'O', "Open a project file") {
            public void actionPerformed(Browser browser) {
                browser.openProject();
            }
        });
        fileActions.add(new BrowserAction("Save", 'S', "Save the active file") {
            public void actionPerformed(Browser browser) {
                browser.saveActiveNode();
            }
        });
        file.add(fileActions);
        ActionGroup edit = new ActionGroup("Edit", 'E', true);
        edit.add(DELEGATE_Undo);
        edit.add(DELEGATE_Redo);
        menuGroups.add(file);
        menuGroups.add(edit);
        menuGroups.add(new ActionGroup("Help", 'H', true));
    }

    private Project activeProject;
    private Node activeNode;
    private NodeViewer activeViewer;
    private final Map viewers = new HashMap();        // open Node -> NodeViewer[]
    private final Map components = new HashMap();     // NodeViewer -> its viewer component
    private final Map structures = new HashMap();     // NodeViewer -> its structure component or null
    private final Map lastViewers = new HashMap();    // open Node -> the viewer last active on it
    private final DefaultListModel projectNodes = new DefaultListModel();
    private final JList projectList = new JList(projectNodes);
    private final JPanel structurePane = new JPanel(new BorderLayout());
    private final JTabbedPane viewerTabs = new JTabbedPane(JTabbedPane.BOTTOM);
    private final JToolBar toolBar = new JToolBar();
    private final MessageView messageView = new MessageView(this);
    private final StatusView statusView = new StatusView();
    private boolean changingTabs;

    public Browser() {
        super("Browser");
        activeBrowser = this;
        JSplitPane left = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(projectList), structurePane);
        JSplitPane right = new JSplitPane(JSplitPane.VERTICAL_SPLIT, viewerTabs, messageView);
        left.setResizeWeight(0.4);
        right.setResizeWeight(0.75);
        getContentPane().add(toolBar, BorderLayout.NORTH);
        JSplitPane main = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right);
        main.setDividerLocation(200);
        getContentPane().add(main, BorderLayout.CENTER);
        getContentPane().add(statusView, BorderLayout.SOUTH);
        projectList.addListSelectionListener(e -> {
            Node node = (Node) projectList.getSelectedValue();
            if (!e.getValueIsAdjusting() && node != null) {
                setActiveNode(node, true);
            }
        });
        viewerTabs.addChangeListener(e -> {
            if (!changingTabs && viewerTabs.getSelectedIndex() >= 0) {
                activateViewer(((NodeViewer[]) viewers.get(activeNode))[viewerTabs.getSelectedIndex()]);
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                activeBrowser = Browser.this;
                showProject();
            }

            public void windowClosed(WindowEvent e) {
                if (activeBrowser == Browser.this) {
                    activeBrowser = null;
                }
            }
        });
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        rebuildMenus();
        rebuildToolBar();
        setSize(1000, 700);
    }

    /** The browser last activated, made (not shown) when there is none. */
    public static Browser getActiveBrowser() {
        if (activeBrowser == null) {
            new Browser();
        }
        return activeBrowser;
    }

    public static void registerNodeViewerFactory(NodeViewerFactory factory) {
        factories.add(factory);
    }

    public static void addToolBarGroup(ActionGroup group) {
        toolBarGroups.add(group);
        if (activeBrowser != null) {
            activeBrowser.rebuildToolBar();
        }
    }

    public static void addMenuGroup(int index, ActionGroup group) {
        menuGroups.add(index, group);
        if (activeBrowser != null) {
            activeBrowser.rebuildMenus();
        }
    }

    public static int getMenuGroupCount() {
        return menuGroups.size();
    }

    public Project getActiveProject() {
        return activeProject;
    }

    public void setActiveProject(Project project) {
        activeProject = project;
        showProject();
    }

    public void openNodes(Node[] nodes, Node active) {
        for (int i = 0; i < nodes.length; i++) {
            open(nodes[i]);
        }
        if (active != null) {
            setActiveNode(active, true);
        }
    }

    public Node getActiveNode() {
        return activeNode;
    }

    /** Opens the node when it is not open yet and shows its viewers. */
    public void setActiveNode(Node node, boolean focus) {
        if (node == activeNode) {
            return;
        }
        open(node);
        activeNode = node;
        NodeViewer[] nodeViewers = (NodeViewer[]) viewers.get(node);
        changingTabs = true;
        viewerTabs.removeAll();
        for (int i = 0; i < nodeViewers.length; i++) {
            viewerTabs.addTab(nodeViewers[i].getViewerTitle(), null, (JComponent) components.get(nodeViewers[i]),
                    nodeViewers[i].getViewerDescription());
        }
        changingTabs = false;
        NodeViewer last = (NodeViewer) lastViewers.get(node);
        setActiveViewer(node, last != null ? last : nodeViewers[0], focus);
    }

    public boolean isOpenNode(Node node) {
        return viewers.containsKey(node);
    }

    /** The open node's viewer of that class, or null. */
    public NodeViewer getViewerOfType(Node node, Class viewerClass) {
        NodeViewer[] nodeViewers = (NodeViewer[]) viewers.get(node);
        for (int i = 0; nodeViewers != null && i < nodeViewers.length; i++) {
            if (viewerClass.isInstance(nodeViewers[i])) {
                return nodeViewers[i];
            }
        }
        return null;
    }

    public void setActiveViewer(Node node, NodeViewer viewer, boolean focus) {
        setActiveNode(node, focus);
        JComponent component = (JComponent) components.get(viewer);
        changingTabs = true;
        viewerTabs.setSelectedComponent(component);
        changingTabs = false;
        activateViewer(viewer);
        if (focus) {
            component.requestFocusInWindow();
        }
    }

    public StatusView getStatusView() {
        return statusView;
    }

    public MessageView getMessageView() {
        return messageView;
    }

    private void open(Node node) {
        if (viewers.containsKey(node)) {
            return;
        }
        Context context = new Context(this, node);
        List nodeViewers = new ArrayList();
        if (node instanceof FileNode) {
            nodeViewers.add(new TextNodeViewer(context));
        }
        for (int i = 0; i < factories.size(); i++) {
            NodeViewerFactory factory = (NodeViewerFactory) factories.get(i);
            NodeViewer viewer = factory.canDisplayNode(node) ? factory.createNodeViewer(context) : null;
            if (viewer != null) {
                nodeViewers.add(viewer);
            }
        }
        for (int i = 0; i < nodeViewers.size(); i++) {
            NodeViewer viewer = (NodeViewer) nodeViewers.get(i);
            components.put(viewer, viewer.createViewerComponent());
        }
        viewers.put(node, nodeViewers.toArray(new NodeViewer[nodeViewers.size()]));
    }

    /** Deactivates the viewer that was active, then fills the structure pane and activates this one. */
    private void activateViewer(NodeViewer viewer) {
        if (viewer == activeViewer) {
            return;
        }
        if (activeViewer != null) {
            try {
                activeViewer.viewerDeactivating();
            } catch (VetoException e) {
                statusView.setText(e.getMessage());
            }
        }
        activeViewer = viewer;
        lastViewers.put(activeNode, viewer);
        if (!structures.containsKey(viewer)) {
            structures.put(viewer, viewer.createStructureComponent());
        }
        structurePane.removeAll();
        if (structures.get(viewer) != null) {
            structurePane.add((JComponent) structures.get(viewer));
        }
        structurePane.revalidate();
        structurePane.repaint();
        viewer.viewerActivated(true);
    }

    private void showProject() {
        projectNodes.clear();
        if (activeProject != null) {
            Node[] nodes = activeProject.getChildren();
            for (int i = 0; i < nodes.length; i++) {
                projectNodes.addElement(nodes[i]);
            }
        }
        setTitle(activeProject == null ? "Browser" : "Browser - " + activeProject.getDisplayName());
    }

    private void openProject() {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Projects (*.jpx)", "jpx"));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            try {
                setActiveProject(Project.getProject(new Url(chooser.getSelectedFile())));
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, e.toString(), "Open Project", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private void saveActiveNode() {
        if (activeNode instanceof FileNode) {
            try {
                ((FileNode) activeNode).save();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, e.toString(), "Save", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private void rebuildMenus() {
        JMenuBar bar = new JMenuBar();
        for (int i = 0; i < menuGroups.size(); i++) {
            bar.add(createMenu((ActionGroup) menuGroups.get(i)));
        }
        setJMenuBar(bar);
        validate();
    }

    /** The menu is filled from the group each time it opens, so later additions show. */
    private JMenu createMenu(final ActionGroup group) {
        final JMenu menu = new JMenu(group.getName());
        menu.setMnemonic(group.getMnemonic());
        menu.setIcon(group.getIcon());
        menu.addMenuListener(new MenuListener() {
            public void menuSelected(MenuEvent e) {
                menu.removeAll();
                fill(menu.getPopupMenu(), group);
            }

            public void menuDeselected(MenuEvent e) {
            }

            public void menuCanceled(MenuEvent e) {
            }
        });
        return menu;
    }

    /** Popup groups become submenus; other groups are shown inline between separators. */
    private void fill(JPopupMenu popup, ActionGroup group) {
        Object[] children = group.getChildren();
        boolean separate = false;
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof ActionGroup && !((ActionGroup) children[i]).isPopup()) {
                if (popup.getComponentCount() > 0) {
                    popup.addSeparator();
                }
                fill(popup, (ActionGroup) children[i]);
                separate = true;
                continue;
            }
            if (separate) {
                popup.addSeparator();
                separate = false;
            }
            if (children[i] instanceof ActionGroup) {
                popup.add(createMenu((ActionGroup) children[i]));
            } else {
                if (children[i] instanceof UpdateAction) {
                    ((UpdateAction) children[i]).update(this);
                }
                popup.add((Action) children[i]);
            }
        }
    }

    private void rebuildToolBar() {
        toolBar.removeAll();
        for (int i = 0; i < toolBarGroups.size(); i++) {
            addTools((ActionGroup) toolBarGroups.get(i));
        }
        toolBar.revalidate();
        toolBar.repaint();
    }

    /** Actions become buttons; a popup group a button that shows its menu. */
    private void addTools(ActionGroup group) {
        Object[] children = group.getChildren();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof Action) {
                toolBar.add((Action) children[i]);
            } else if (((ActionGroup) children[i]).isPopup()) {
                final ActionGroup popupGroup = (ActionGroup) children[i];
                final JButton button = new JButton(popupGroup.getIcon());
                button.setToolTipText(popupGroup.getName());
                if (popupGroup.getIcon() == null) {
                    button.setText(popupGroup.getName());
                }
                button.addActionListener(e -> {
                    JPopupMenu popup = new JPopupMenu();
                    fill(popup, popupGroup);
                    popup.show(button, 0, button.getHeight());
                });
                toolBar.add(button);
            } else {
                if (toolBar.getComponentCount() > 0) {
                    toolBar.addSeparator();
                }
                addTools((ActionGroup) children[i]);
            }
        }
    }
}
