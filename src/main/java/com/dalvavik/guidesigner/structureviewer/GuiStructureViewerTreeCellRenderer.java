package com.dalvavik.guidesigner.structureviewer;

import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.utils.GuiUtilities;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * One instance paints every cell, so each call sets the icon and tooltip for the cell being
 * painted.
 */
public class GuiStructureViewerTreeCellRenderer extends DefaultTreeCellRenderer
{

    ImageIcon m_rootIcon = null;
    String m_rootNodeName = null;

    public GuiStructureViewerTreeCellRenderer(String rootNodeName)
    {
        super();
        m_rootNodeName = rootNodeName;
    }

    // Make sure to handle other types of nodes
    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object node_value,
                                                  boolean sel,
                                                  boolean expanded,
                                                  boolean leaf, int row,
                                                  boolean hasFocus)
    {
        // The super call sets the default text, colors and icon first; the code below only
        // overrides them.
        super.getTreeCellRendererComponent(tree, node_value, sel, expanded, leaf,
                                           row,
                                           hasFocus);
        setToolTipText(null);

        // These helpers cast every node to DefaultMutableTreeNode; any other node type throws
        // ClassCastException.
        if (isGuiStructureViewComponent(node_value)) {
            // set Icon for the Gui component node
            ImageIcon guiIcon = getGuiTreeIcon(node_value);
            // A component type with no icon keeps the default leaf or folder icon set by the super
            // call.
            if (null != guiIcon) {
                setIcon(guiIcon);
            }

            // set tool tip
            String toolTip = getGuiTreeToolTip(node_value);
            if (null != toolTip) {
                setToolTipText(toolTip);
            }
        }
        else if (isRootNode(node_value)) {
            // set Icon for the root node
            ImageIcon rootIcon = getGuiTreeRootIcon();
            if (null != rootIcon) {
                setIcon(rootIcon);
            }

            // set tool tip = root node base name = application name
            if (null != m_rootNodeName) {
                // The root tooltip is the full package-qualified root label.
                setToolTipText(m_rootNodeName);
            }

        }
        else {
            // rest as usual
        }

        // Returns this renderer, now set up for this cell. Swing paints it and then reuses it for
        // the next cell.
        return this;
    }



    protected String getDebugInfo(Object node_value)
    {
        Object uo = ((DefaultMutableTreeNode)node_value).getUserObject();
        if (uo instanceof GuiStructureViewComponent) {
            return ((GuiStructureViewComponent)uo).toString();
        }
        return null;
    }

    // Is this a GUI tree node that was created by this viewer
    protected boolean isGuiStructureViewComponent(Object node_value)
    {
        Object uo = ((DefaultMutableTreeNode)node_value).getUserObject();
        if (uo instanceof GuiStructureViewComponent) {
            return true;
        }
        return false;
    }

    // return tree node icon if there is one, otherwise let the caller take care of it
    protected ImageIcon getGuiTreeIcon(Object node_value)
    {
        // get the user object form the node
        Object uo = ((DefaultMutableTreeNode)node_value).getUserObject();

        if (uo instanceof GuiStructureViewComponent) {
            GuiStructureViewComponent guiComp = (GuiStructureViewComponent)uo;
            return guiComp.getTreeIcon();
        }

        return null;
    }

    // return tree node toot tip if there is one, otherwise let the caller take care of it
    protected String getGuiTreeToolTip(Object node_value)
    {
        // get the user object form the node
        Object uo = ((DefaultMutableTreeNode)node_value).getUserObject();

        if (uo instanceof GuiStructureViewComponent) {
            GuiStructureViewComponent guiComp = (GuiStructureViewComponent)uo;
            return guiComp.getTreeToolTip();
        }

        return null;
    }

    // Is this a GUI root node - the root is just a String right now
    protected boolean isRootNode(Object node_value)
    {
        Object uo = ((DefaultMutableTreeNode)node_value).getUserObject();
        // Component nodes hold a GuiStructureViewComponent, never a String, so only a String node
        // equal to the root name matches.
        if ((uo instanceof String) && (((String)uo).equals(m_rootNodeName))) {
            return true;
        }
        return false;
    }

    // return tree root node icon if there is one, otherwise let the caller take care of it
    protected ImageIcon getGuiTreeRootIcon()
    {
        // The icon is loaded on first use and cached. A failed load leaves it null, so the load
        // and the warning repeat each time the root is painted.
        if (null == m_rootIcon) {

            String iconPath = "/images/DropletsCircleIconSmall.gif";
            // get the loaded image
            GuiUtilities guiUtil = GuiUtilities.get();
            m_rootIcon = guiUtil.getIcon(iconPath);

            if (null == m_rootIcon) {

                GuiBaseException.warnUserOfError(this,
                                                 "FAILED to load tree root icon (" +
                                                 iconPath +
                        ")");
            }
            else {

                // check image status
                GuiStructureViewer.printDebugMessage(this,
                                                   "Tree root icon load status for (" +
                        iconPath + ") " +
                        "is as follows: " +
                        guiUtil.getIconLoadStatus(m_rootIcon));
            }
        }

        return m_rootIcon;
    }



}
