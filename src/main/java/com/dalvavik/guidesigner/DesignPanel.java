/*
 * Design-time panel that hands code generation, imports and state snapshots to a ComponentDesigner
 * built for it by ComponentFactory. It asks the owning DropletsGuiDesigner's selection model
 * whether it is selected. Painting draws the normal panel first, then overlays tracking rectangles
 * when the panel is selected and an invisible indicator when it is logically hidden. Logical
 * visibility is a flag of its own, separate from Swing visibility, and here it only affects that
 * overlay.
 */
package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.components.GuiPanel;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.UnknownComponentException;

import java.awt.Graphics;
import java.awt.GridBagLayout;

public class DesignPanel
    extends  GuiPanel
    implements DesignComponentI
{
    protected DesignComponentIHelper m_helper;
    protected ComponentDesigner m_componentDesigner;
    protected DropletsGuiDesigner m_guiDesigner;
    protected boolean m_visible = true;

    public DesignPanel(ComponentType type, String displayName,
        DropletsGuiDesigner guiDesigner)
        throws UnknownComponentException
    {
        super();
        // Registers the ancestor listener that re-initializes the designer's properties and events
        // whenever this panel is added or moved.
        m_helper = new DesignComponentIHelper(this);
        m_componentDesigner = ComponentFactory.createParentDesigner(type, displayName, this);
        m_guiDesigner = guiDesigner;
    }

    public ComponentDesigner getComponentDesigner()
    {
        return m_componentDesigner;
    }
    
    public boolean isSelected()
    {
        // Selection is held in the designer's shared selection model rather than in this panel, so
        // it stays consistent with the selection of every other component.
        return m_guiDesigner.getSelectionModel().isSelected(this);

    }

    public void setLogicallyVisible(boolean visible)
    {
        m_visible = visible;
    }

    public boolean isLogicallyVisible()
    {
        return m_visible;
    }
    
    public String generateCode()
    {
        return m_componentDesigner.generateCode();
    }

    public String generateMemberDeclarationCode()
    {
        return m_componentDesigner.generateMemberDeclaration();
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        if (isSelected())
        {
            DesignComponent.paintTrackingRectangles(g,
                getSize().width, getSize().height);
        }

        // Both overlays can appear at once, with the indicator painted over the tracking
        // rectangles.
        if (!isLogicallyVisible())
        {
            DesignComponent.paintInvisibleIndicator(g,
                getSize().width, getSize().height);
        }

    }

    public boolean isContainer()
    {
        return m_componentDesigner.getThisComponentType().isContainer();
    }

    public DropletsGuiDesigner getGuiDesigner()
    {
        return m_guiDesigner;
    }

    public String[] getImports()
    {
        return m_componentDesigner.getImports();
    }

    public String generateStartCode()
    {
        return m_componentDesigner.generateStartCode();
    }

    public boolean isContainedInLayout(GridBagLayout layout)
    {
        return m_helper.isContainedInLayout(layout);
    }

    public void setCurrentStateAsOriginalState()
    {
        m_componentDesigner.setCurrentStateAsOriginalState();
    }
}
