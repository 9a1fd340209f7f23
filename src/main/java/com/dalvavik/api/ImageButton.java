package com.dalvavik.api;

import com.dalvavik.api.event.ClickListener;

public class ImageButton extends Component implements Clickable {

    private String m_actionCommand;
    private ClickableSupport m_clickSupport;
    // ---------------------------------------------------------------
    // Attribute Constants
    // ---------------------------------------------------------------

    private final static String ATTR_USE_IMAGE_SIZE = "useimgsz";  // Boolean.

    private final static String ATTR_WIDTH = "w";                 // Integer.
    private final static String ATTR_HEIGHT = "h";                // Integer.

    // ---------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------

    public ImageButton(
            LayoutPlacement placement
            , String imageSetName
            , Window window
            ) {
        super("I", placement, imageSetName, window);
        // Records the name under "imagename", which getImageSetName reads. Without this step the
        // getter returns "" until the name is set again.
        setImageSetName(imageSetName);

        m_clickSupport = new ClickableSupport(this);
    }

    // ---------------------------------------------------------------
    // Methods
    // ---------------------------------------------------------------

    
    public String getImageSetName() {
        return getStringAttribute("imagename", "");
    }
    public void setImageSetName(String imageSetName, String comment) {
        setArg(imageSetName);
        setStringAttribute("imagename", imageSetName, comment);
    }

    public void setImageSetName(String imageSetName) {
        setImageSetName(imageSetName, "");
    }
            
    
    /**
     * Sets whether or not the image size should be used.
     *
     * @param val  true to use the image size, false otherwise.
     */
    public void setUseImageSize(boolean val, String comment) {
        setBoolAttribute(ATTR_USE_IMAGE_SIZE, val, comment);
    }

    /**
     * Sets whether or not the image size should be used.
     *
     * @param val  true to use the image size, false otherwise.
     */
    public void setUseImageSize(boolean val) {
        setUseImageSize(val, "");
    }

    /**
     * Gets whether or not the size of the image is the default size.
     *
     * @return  true to use the image size, false otherwise.
     */
    public boolean getUseImageSize() {
        // The image size is used unless set to false.
        return getBoolAttribute(ATTR_USE_IMAGE_SIZE, true);
    }

    /**
     * Sets the width of this image.
     *
     * @param val  integer in pixels
     */
    public void setWidth(int val, String comment) {
        setIntAttribute(ATTR_WIDTH, val, comment);
    }

    /**
     * Sets the width of this image.
     *
     * @param val  integer in pixels
     */
    public void setWidth(int val) {
        setWidth(val, "");
    }

    /**
     * Gets the current width of this image.
     */
    public int getWidth() {
        // -1 means no width was ever set; getHeight uses the same convention.
        return getIntAttribute(ATTR_WIDTH, -1);
    }

    /**
     * Sets the height of this image.
     *
     * @param val  integer in pixels
     */
    public void setHeight(int val, String comment) {
        setIntAttribute(ATTR_HEIGHT, val, comment);
    }

    /**
     * Sets the height of this image.
     *
     * @param val  integer in pixels
     */
    public void setHeight(int val) {
        setHeight(val, "");
    }

    /**
     * Gets the current height of this image.
     */
    public int getHeight() {
        return getIntAttribute(ATTR_HEIGHT, -1);
    }

    public void setActionCommand(String  actionCommand) {
        m_actionCommand = actionCommand;
    }

    /**
     * Returns the action command, or the button's value if none has been set.
     */
    public String getActionCommand() {
        // setActionCommand(null) restores the fallback to the current value, which setLabel also
        // changes.
        if (m_actionCommand != null) {
            return m_actionCommand;
        } else {
            return getValue();
        }
    }

    public void setLabel(String label) {
        setValue(label);
    }

    public String getLabel() {
        return getValue();
    }

    protected boolean actionHook(String actionCmd, java.lang.String arg) {
        // An event is fired only when the click support handles the action. The event carries
        // getActionCommand() and the raw command. Returning true marks the action consumed.
        if (m_clickSupport.handleAction(actionCmd, arg)) {
            fireActionEvent(getActionCommand(), actionCmd);
            return true;
        }
        return false;
    }

    public void addClickListener(ClickListener listener) {
        m_clickSupport.addClickListener(listener);
    }

    public void removeClickListener(ClickListener listener) {
        m_clickSupport.removeClickListener(listener);
    }

    /**
     * Image buttons are left out of focus traversal by default.
     */
    protected boolean isFocusTraversableDefault() {
        return false;
    }
}
