package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.components.PreviewableComponentI;
import com.dalvavik.guidesigner.designers.ComponentDesigner;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.InputMap;
import javax.swing.event.AncestorListener;

/**
 *  This interface is for the proxy component used for code generation. This
 *  interface defines the methods from the Component class that are needed
 *  for design, code generation, and persistence.
 *  <p>
 *  Each component that is added to a Form should implement DesignComponentI
 *  or extend the DesignComponent/DesignPanel classes. These classes are
 *  'wrapper' style classes for the actual component being designed.
 *
 */
public interface DesignComponentI extends PreviewableComponentI
{
    // My own methods not part of the Component

    /**
     *  Gets the designer that was used to create this designer component proxy
     *  object
     *
     *@return    The designer
     */
    public DropletsGuiDesigner getGuiDesigner();

    /**
     *  Gets the ComponetnDesigner for this object
     *
     *@return    The component designer
     */
    public ComponentDesigner getComponentDesigner();

    /**
     *  Determines if the component is selected in the highlighter. This should
     *  be true only if the component is being designed.
     *
     *@return    The selection value
     */
    public boolean isSelected();

    /**
     *  Sets the logical visibility of the component; this may not be the actual
     *  visibility which occurs when a setVisible method is called.
     *
     *@param  value  Is the component to be logically visisble
     */
    public void setLogicallyVisible(boolean value);

    /**
     *  Determines if the componen's logical visiblity
     *
     *@return    The logical visibility of the component
     */
    public boolean isLogicallyVisible();

    /**
     *  Determines if the component is able to contain other components.
     *
     *@return    Component can contain other components
     */
    public boolean isContainer();

    /**
     *  Generates the code for the component.
     *
     *@return    Code for the component
     */
    public String generateCode();

    /**
     *  Generates the memeber declaration of the component
     *
     *@return    The member declaration
     */
    public String generateMemberDeclarationCode();

    /**
     *  Gets the imports for the component
     *
     *@return    An array of import statements
     */
    public String[] getImports();

    /**
     *  Generates the beginning code for the component; this is the beginning of
     *  the method
     *
     *@return    The starting component code
     */
    public String generateStartCode();

    /**
     *  Determines if this component is created in a particular layout
     *
     *@param  layout  The layout to be checked
     *@return    Is the component contained in the layout passed
     */
    public boolean isContainedInLayout(GridBagLayout layout);
    
    /**
     *  This will set a backup copy of the current state as the original state.
     *  This will be used for restoring the intial state when needed.
     */
    public void setCurrentStateAsOriginalState();

    //  All inherited methods from Component and JComponent


    /**
     *  Gets the parent for the component.
     *
     *@return    The parent
     */
    public Container getParent();

    /**
     *  Gets the name for the component.
     *
     *@return    The name
     */
    public String getName();

    /**
     *  Sets the name of the component.
     *
     *@param  name  The new name
     */
    public void setName(String name);

    /**
     *  Sets the font of the component.
     *
     *@param  font  The new font
     */
    public void setFont(Font font);

    /**
     *  Invalidates the component's layout.
     */
    public void invalidate();

    /**
     *  Validates the component
     */
    public void validate();

    /**
     *  Gets the bounds of the component.
     *
     *@return    The bounds
     */
    public Rectangle getBounds();


    /**
     *  Repaint this component
     */
    public void repaint();

    /**
     *  Adds a mouselistener
     *
     *@param  l  The mouse listener.
     */
    public void addMouseListener(MouseListener l);

    /**
     *  Adds a mousemotion listener
     *
     *@param  l  The mouse motion listener.
     */
    public void addMouseMotionListener(MouseMotionListener l);

    /**
     *  Requests that it gets the focus
     */
    public void requestFocus();

    /**
     *  Gets the input map for the specified type
     *
     *@param  type  The type for the input map
     *@return    The input map
     */
    public InputMap getInputMap(int type);

    /**
     *  Redo the layout process
     */
    public void doLayout();

    /**
     *  Gets the size of the component
     *
     *@return    The size
     */
    public Dimension getSize();

    /**
     *  Gets the components contained within this component
     *
     *@return    The components
     */
    public Component[] getComponents();

    /**
     *  Adds an ancestorListener Listener
     *
     *@param  l  The ancestor listener
     */
    public void addAncestorListener(AncestorListener l);

    /**
     *  Removes all sub components
     */
    public void removeAll();

    /**
     *  Adds a sub component
     *
     *@param  component  The component to add
     *@param  constraints  The layout constraints
     */
    public void add(Component component, Object constraints);
}
