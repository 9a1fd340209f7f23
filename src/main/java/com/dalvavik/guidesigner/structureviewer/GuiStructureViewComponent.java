package com.dalvavik.guidesigner.structureviewer;

import com.dalvavik.guidesigner.ComponentFactory;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.properties.Property;

import javax.swing.ImageIcon;

/*
 * This class represents GUI component information that will be displayed in the
 * structure viewer tree cell.  The object will be held as user/contained object
 * for a implicit JTree node object
 */
public class GuiStructureViewComponent
{
    // MEMBERS
    private DesignComponentI m_comp = null;
    /**
     * The type is resolved once, at construction, so this cell keeps the icon and tooltip of that
     * type for as long as it exists.
     */
    private ComponentType    m_compType = null;

    /**
     * Constructor
     * @param dsComp - the design state component to be represented as a
     *        structure viewer tree cell
     */
    public GuiStructureViewComponent(DesignComponentI dsComp)
    {
        super();

        // hold for internal use/access
        m_comp = dsComp;

        // save the component tpye to be used when requesting component
        // tree display information
        m_compType = ComponentFactory.getTypeFromDesigner(m_comp.getComponentDesigner());
    }

    /**
     * Override toString()
     * @return a String rep of the GUI component name that is
     *         for display in the tree node.  the defaul renderer
     *         will use this string.
     */
    public String toString()
    {
        // DefaultTreeCellRenderer shows this text. It is read fresh on every paint, so a rename
        // shows once the node is repainted.
        return getComponentName();
    }

    /**
     * Property accessor
     * @return the designer component
     */
    public DesignComponentI getDesignComponent()
    {
        return m_comp;
    }

    /**
     * return the name of the internaly held design GUI component
     * @return the GUI component name
     */
    public String getComponentName()
    {
        // The name is read from the designer's NAME property on every call and never cached. The
        // value is assumed to be a String.
        return (String)m_comp.getComponentDesigner().getPropertyValue(Property.NAME);
    }

    /**
     * return the componewnt type associated with this tree cell
     * @return the component type
     */
    public ComponentType getComponentType()
    {
        return m_compType;
    }

    /**
     * return the tree icon associated with this component
     * @return the icon
     */
    public ImageIcon getTreeIcon()
    {
        return m_compType.getTreeIcon();
    }

    /**
     * return the tree tool tip associated with this component and tree cell.
     * @return a tool tip
     */
    public String getTreeToolTip()
    {
        return m_compType.getTreeToolTip();
    }

}
