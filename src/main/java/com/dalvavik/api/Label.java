package com.dalvavik.api;

import com.dalvavik.api.event.DropEvent;
import com.dalvavik.api.event.DropListener;

public class Label
        extends Component {
    /**
     * Possible alignments of the Label text
     */
    public static final String ALIGN_LEFT = "L";
    /**
     * These codes are stored in the "j" attribute, and getAlignment returns ALIGN_LEFT when it is
     * unset.
     */
    public static final String ALIGN_CENTER = "C";
    public static final String ALIGN_RIGHT = "R";
    
    // Drag and drop mechanism support
    // Used because we must handle both drag and drop actions and
    // regular class Label actions
    private DragAndDropSupport m_dragDropSupport;

    /**
     * Constructs a Label
     */
    public Label(LayoutPlacement alignment, String text, Window window) {
        // Type code "L". The text goes to the superclass and is also stored through setValue,
        // which the subclass constructor does not do.
        super("L", alignment, text, window);
        
        setValue(text);
        // Created only after the superclass constructor returns.
        m_dragDropSupport = new DragAndDropSupport(this);
    }
    
    /**
     * Special constructor for subclasses.  Handles all functions, but
     * allows the component type to be different from "L".  Not public
     * for these reasons.
     */
    Label(String code, LayoutPlacement alignment, Window params) {
        // Lets subclasses keep the label's drag-and-drop handling under another type code, with an
        // empty initial value.
        super(code, alignment, "", params);
        
        m_dragDropSupport = new DragAndDropSupport(this);
    }
    
    /**
     * Sets the width of Label (in characters)
     */
    public void setWidth(int width, String desc) {
        setIntAttribute("w", width, desc);
    }
    
    public void setWidth(int width) {
        setWidth(width, "");
    }
    
    /*
     * Gets the width of the Label (in characters)
     * @return The size of the Label (in characters)
     */
    public int getWidth() {
        // Defaults to 0 when unset, and getMargin also defaults to 0.
        return getIntAttribute("w", 0);
    }
    
    /**
     * Sets the alignment of the Label
     * @param alignment The new alignment
     * @see #getAlignment
     * @see #ALIGN_LEFT
     * @see #ALIGN_CENTER
     * @see #ALIGN_RIGHT
     */
    public void setAlignment(String alignment, String desc) {
        setStringAttribute("j", alignment, desc);
    }

    public void setAlignment(String alignment) {
        setAlignment(alignment, "");
    }
    
    /**
     * Gets the alignment of the Label
     * @return The alignment of the Label
     * @see #setAlignment
     * @see #ALIGN_LEFT
     * @see #ALIGN_CENTER
     * @see #ALIGN_RIGHT
     */
    public String getAlignment() {
        return getStringAttribute("j", ALIGN_LEFT);
    }
    
    /**
     * Sets whether the Label has a shadow background
     * @param hasShadow Whether it will
     * @see #getShadow
     */
    public void setShadow(boolean hasShadow, String desc) {
        setBoolAttribute("shadow", hasShadow, desc);
    }
    
    public void setShadow(boolean hasShadow) {
        setShadow(hasShadow, "");
    }
    
    /**
     * Gets whether the Label has a shadow background
     * @see #setShadow
     * @return Whether it has the shadow background
     */
    public boolean getShadow() {
        // Unlike the other boolean getters here, shadow defaults to true.
        return getBoolAttribute("shadow", true);
    }
    
    /**
     * Sets the margin around the Label.  The margin is the clear space
     * between the title and the edge.
     */
    public void setMargin(int margin, String desc) {
        setIntAttribute("margin", margin, desc);
    }
    
    public void setMargin(int margin) {
        setMargin(margin, "");
    }
    
    /**
     * Gets the margin around the Label.
     */
    public int getMargin() {
        return getIntAttribute("margin", 0);
    }

    /**
     * Hook to make actions.
     *
     * @return true if the action was handled
     *
     * Used to implement DragAndDropSupport class behavior.
     */
    protected boolean actionHook(String commandName, String layer) {
        // Actions are offered only to the drag-and-drop support, and anything it does not handle
        // reports false. An overriding subclass should call this to keep drag and drop working.
        if (m_dragDropSupport.handleAction(commandName, layer)) {
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Gets whether the Label should be used to move the
     * containing window.
     */
    public boolean getIsMoveHandle() {
        // Defaults to false when unset.
        return getBoolAttribute("move", false);
    }
    
    /**
     * Sets whether the Label should be used to move the
     * containing window.
     */
    public void setIsMoveHandle(boolean isMoveHandle, String desc) {
        setBoolAttribute("move", isMoveHandle, desc);
    }
    public void setIsMoveHandle(boolean isMoveHandle) {
        // Calls setBoolAttribute directly, so an override of the two-argument form is not reached
        // from here.
        setBoolAttribute("move", isMoveHandle, "");
    }
    
    /**
     * Hook to create appropriate object for this event
     * (drop)
     */
    DropEvent createDropEventObj(Component source, String targetName) {
        // The event's source is the dragged component and its target is this label.
        return new DropEvent(source, this);
    }
    
    /**
     * Returns the component's color when a full data object is
     * dragged over it.
     *
     * @return color when drag over data object
     */
    public Color getDragOverBgColor() {
        // Drag-over colours are kept by the drag-and-drop support object.
        return m_dragDropSupport.getDragOverBgColor();
    }
    
    /**
     * Returns the component's foreground color when a full data object is
     * dragged over it.
     *
     * @return color when drag over data object
     */
    public Color getDragOverFgColor() {
        return m_dragDropSupport.getDragOverFgColor();
    }
    
    /**
     * Sets the component's color when a full data object is
     * dragged over it
     *
     * @param bgColor the color when drag over data object
     */
    public void setDragOverBgColor(Color bgColor, String desc) {
        m_dragDropSupport.setDragOverBgColor(bgColor, desc);
    }
    public void setDragOverBgColor(Color bgColor) {
        // Passes an empty description straight to the support, like the other single-argument
        // setters.
        m_dragDropSupport.setDragOverBgColor(bgColor, "");
    }
    
    /**
     * Sets the component's foreground color when a full data object is
     * dragged over it
     *
     * @param fgColor the color when drag over data object
     */
    public void setDragOverFgColor(Color fgColor, String desc) {
        m_dragDropSupport.setDragOverFgColor(fgColor, desc);
    }
    public void setDragOverFgColor(Color fgColor) {
        m_dragDropSupport.setDragOverFgColor(fgColor, "");
    }
    
    /**
     * Adds a <code>DropListener</code> to the component
     *
     * @param l an object that implements the
     *        <code>DropListener</code> interface
     */
    public void addDropListener(DropListener l) {
        m_dragDropSupport.addDropListener(l);
    }
    
    /**
     * Removes a <code>DropListener</code> from the component
     *
     * @param l an object that implements the
     *        <code>DropListener</code> interface
     * @see #addDropListener
     * @see com.dalvavik.api.event.DropListener
     */
    public void removeDropListener(DropListener l) {
        m_dragDropSupport.removeDropListener(l);
    }
    
    /**
     * Provides for drag-and-drop-based events.
     *
     * Marks the drop function as ``accepting'' the component
     * being dragged
     */
    public void addAcceptDrop(Component component) {
        m_dragDropSupport.addAcceptDrop(component);
    }
    
    /**
     * Provides for drag-and-drop-based events.
     *
     * Marks the drop function as not ``accepting'' the component
     * being dragged.
     */
    public void removeAcceptDrop(Component component) {
        m_dragDropSupport.removeAcceptDrop(component);
    }
    
    /**
     * Label is not focus traversable.
     */
    protected boolean isFocusTraversableDefault() {
        // Labels are left out of focus traversal by default.
        return false;
    }
}
