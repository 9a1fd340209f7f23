package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiPanel;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.UnknownComponentException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagLayout;

import javax.swing.JComponent;

/**
 *  <p>
 *  JComponent stub to be used in design mode.
 *
 */
public class DesignComponent extends JComponent implements DesignComponentI
{
    /**
     *  Helper object for this design component
     */
    protected DesignComponentIHelper m_helper;
    /**
     * The designer's real component, which does the actual painting and sizing for this proxy.
     */
    protected GuiComponent m_realComponent;
    protected ComponentDesigner m_componentDesigner;
    protected DropletsGuiDesigner m_guiDesigner;

    /**
     * Logical visibility is kept apart from Swing visibility, so a hidden component still shows
     * while designing.
     */
    protected boolean m_visible = true;

    /**
     * Set by the size queries and read by paintComponent. A failed size query makes the next paint
     * draw the error indicator instead of the component.
     */
    protected boolean m_layoutError = false;

    /**
     * The fallback size of 80 by 30 is returned when the real component throws while sizing.
     */
    private static final Dimension m_defaultSize = new Dimension(80, 30);

    /**
     * Subclasses must call setComponent themselves. Until they do, the designer and real component
     * fields are null.
     */
    protected DesignComponent()
    {
        // Allows subclasses to create the object without creating the
        // component designer.
    }

    protected void setComponent(ComponentDesigner componentDesigner)
    {
        m_componentDesigner = componentDesigner;
        m_realComponent = componentDesigner.getGuiComponent();
    }

    /**
     *  Constructor
     *
     *@param  type  The component's type
     *@param  name  The component's name
     *@param  designer  The DropletsGuiDesigner being designed
     *@throws  UnknownComponentException  Thrown if the type of component passed is unknown
     */
    public DesignComponent(ComponentType type, String name, DropletsGuiDesigner designer)
        throws UnknownComponentException
    {
        // m_guiDesigner is assigned only after the designer is created. During
        // createChildDesigner, getGuiDesigner returns null and isSelected would fail.
        super();
        // Set the help object with a reference to the design component being
        // created.
        m_helper = new DesignComponentIHelper(this);
        // Only child designer types match here. A panel type makes construction throw
        // UnknownComponentException.
        ComponentDesigner compDesigner = ComponentFactory.createChildDesigner(type, name, this);
        setComponent(compDesigner);

        m_guiDesigner = designer;
    }

    /**
     *  Gets the ComponentDesigner for this component
     *
     *@return    The component designer
     */
    public ComponentDesigner getComponentDesigner()
    {
        return m_componentDesigner;
    }

    /**
     *  Paints the component
     *
     *@param  g  The component's graphic object
     */
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        boolean painted = false;

        if (!m_layoutError)
        {
            try
            {
                // The real component is sized to this proxy and drawn onto its graphics. Any
                // Throwable falls back to the error indicator.
                m_realComponent.setSize(getSize());
                m_realComponent.update(g);
                painted = true;
            }
            catch (Throwable t)
            {
                painted = false;
            }
        }

        if (!painted)
        {
            paintErrorIndicator(g, getWidth(), getHeight());
        }

        // Overlays are drawn after the content so they sit on top, with the tracking corners below
        // the hatching.
        if (isSelected())
        {
            paintTrackingRectangles(g, getWidth(), getHeight());
        }

        if (!isLogicallyVisible())
        {
            paintInvisibleIndicator(g, getWidth(), getHeight());
        }
    }

    public static void paintTrackingRectangles(Graphics g, int w, int h)
    {
        // Paint tracking rectangles
        g.setColor(Color.black);

        // These are 3 by 3 squares in the four corners. For 80 by 30 they sit at (0,0), (77,0),
        // (0,27) and (77,27).
        g.fillRect(0, 0, 3, 3);
        g.fillRect(w - 3, 0, 3, 3);
        g.fillRect(0, h - 3, 3, 3);
        g.fillRect(w - 3, h - 3, 3, 3);
    }

    public static void paintInvisibleIndicator(Graphics g, int w, int h)
    {
        // Paint invisible indicator, which is diagonal hatching across the component
        g.setColor(Color.gray);

        // Diagonals from (0,i) to (i,0) run every 8 pixels up to w + h, which covers the whole
        // box. For 80 by 30, i runs 4, 12 and so on up to 108, giving 14 lines.
        int max = w + h;
        for (int i = 4; i < max; i += 8)
        {
            g.drawLine(0, i, i, 0);
        }
    }

    public static void paintErrorIndicator(Graphics g, int w, int h)
    {
        g.setColor(Color.red);

        // drawRect covers width + 1 pixels, so w - 1 and h - 1 keep the outline inside the bounds.
        g.drawRect(0, 0, w - 1, h - 1);
        g.drawLine(0, 0, w - 1, h - 1);
        g.drawLine(0, h - 1, w - 1, 0);
    }

    /**
     *  Determines if the component is selected in the highlight model
     *
     *@return    The selection of the component
     */
    public boolean isSelected()
    {
        return m_guiDesigner.getSelectionModel().isSelected(this);
    }

    /**
     *  Gets the preferred size of the component
     *
     *@return    The size of the preffered size
     */
    public Dimension getPreferredSize()
    {
        Dimension size = null;
        // The flag is reset on every query, so the most recent size query decides whether the next
        // paint shows the error indicator.
        m_layoutError = false;

        try
        {
            ensureValidStateForLayout();
            size = m_realComponent.getPreferredSize();
        }
        catch (Throwable t)
        {
            m_layoutError = true;
            size = m_defaultSize;
        }

        return size;
    }

    /**
     *  Gets the minimum size of the component
     *
     *@return    The minimum size for the component
     */
    public Dimension getMinimumSize()
    {
        Dimension size = null;

        m_layoutError = false;

        try
        {
            ensureValidStateForLayout();
            size = m_realComponent.getMinimumSize();
        }
        catch (Throwable t)
        {
            m_layoutError = true;
            size = m_defaultSize;
        }

        return size;
    }

    /**
     *  Gets the maximum size for the component
     *
     *@return    The maximum size for the component
     */
    public Dimension getMaximumSize()
    {
        Dimension size = null;

        m_layoutError = false;

        try
        {
            ensureValidStateForLayout();
            size = m_realComponent.getMaximumSize();
        }
        catch (Throwable t)
        {
            m_layoutError = true;
            size = m_defaultSize;
        }

        return size;
    }

    /**
     *  Generates code for the component
     *
     *@return    the code for the component
     */
    public String generateCode()
    {
        return m_componentDesigner.generateCode();
    }

    /**
     *  Generates the member declaration code for the component
     *
     *@return    The declaration code for this component
     */
    public String generateMemberDeclarationCode()
    {
        return m_componentDesigner.generateMemberDeclaration();
    }

    /**
     *  Determines if the component is a container for other compoenent types
     *
     *@return    Is this a container type
     */
    public boolean isContainer()
    {
        return m_componentDesigner.getThisComponentType().isContainer();
    }

    /**
     *  All components default to TRUE when focus traversable
     *
     *@return    Can the component get focus traversed
     */
    public boolean isFocusTraversable()
    {
        return true;
    }

    /**
     *  Sets the component as logically visible. It may STILL show up in design mode
     *  but it won't show at RunTime.
     *
     *@param  visible  Is the component logically visible
     */
    public void setLogicallyVisible(boolean visible)
    {
        m_visible = visible;
    }

    /**
     *  Determines if the component is logically visible
     *
     *@return    The logical visibility
     */
    public boolean isLogicallyVisible()
    {
        return m_visible;
    }

    /**
     *  Gets the DropletsGuiDesigner
     *
     *@return    The designer
     */
    public DropletsGuiDesigner getGuiDesigner()
    {
        return m_guiDesigner;
    }

    /**
     *  Gets the import statements for this component.
     *
     *@return    A String array of import statements
     */
    public String[] getImports()
    {
        return m_componentDesigner.getImports();
    }

    /**
     *  Gets the start code generated for this component
     *
     *@return The starting method code for this component
     */
    public String generateStartCode()
    {
        return m_componentDesigner.generateStartCode();
    }

    /**
     *  Determines if this component is contained in a particular layout.
     *
     *@param  layout  The layout
     *@return    Does this component use the layout
     */
    public boolean isContainedInLayout(GridBagLayout layout)
    {
        return m_helper.isContainedInLayout(layout);
    }

    public void setCurrentStateAsOriginalState()
    {
        m_componentDesigner.setCurrentStateAsOriginalState();
    }
    
    /**
     *  {@inheritDoc}
     *@see PreviewableComponentI
     */
    public Component createPreviewComponent()
    {
        Component comp = null;
        
        if (isContainer())
        {
            // Containers are previewed as a panel built from this proxy. The result is hidden when
            // the component is not logically visible.
            comp = GuiPanel.createPreviewPanel(this);
        }
        else
        {
            comp = m_realComponent.createPreviewComponent();
        }
        
        comp.setVisible(isLogicallyVisible());
        
        return comp;
    }


    /**
     *  Ensures that the real component uses this component's font before layout.
     */
    private void ensureValidStateForLayout()
    {
        // The proxy's font is copied before every size query, so the real component is measured
        // with it.
        m_realComponent.setFont(getFont());
    }
}
