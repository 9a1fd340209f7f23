package com.dalvavik.api;

import com.dalvavik.api.event.ClickListener;

/**
 * A clickable picture.
 *
 * <p>
 *
 * An <code>ImageComponent</code> displays an image and fires click events.
 */
public class ImageComponent
        extends Component
        implements com.dalvavik.api.Clickable {
    /**
     * All click listener registration and click action handling goes to this one support object,
     * which is created with this component as its owner.
     */
    private ClickableSupport m_clickSupport = new ClickableSupport(this);
    
    // Lookup table for image modes and their string values
    public static final ImageMode IMAGE_CENTER = new ImageMode("center");
    /**
     * The stored string, not the constant's name, is what the "imagem" attribute holds and what
     * fromString matches. IMAGE_TILE stores "ltile", while "tile" belongs to
     * IMAGE_TILE_WRT_WINDOW.
     */
    public static final ImageMode IMAGE_TILE = new ImageMode("ltile");
    public static final ImageMode IMAGE_TILE_WRT_WINDOW = new ImageMode("tile");
    public static final ImageMode IMAGE_SCALE_BOTH = new ImageMode("scale");
    public static final ImageMode IMAGE_SCALE_UP = new ImageMode("scaleup");
    public static final ImageMode IMAGE_SCALE_DOWN = new ImageMode("scaledown");
    public static final ImageMode IMAGE_FIT = new ImageMode("fit");
    
    /**
     * This must stay below the constants, because static fields initialise in source order and an
     * earlier array would hold nulls. A new mode left out of this list reads back as null.
     */
    private static ImageMode[] s_allImageModes = {
        IMAGE_CENTER,
        IMAGE_TILE,
        IMAGE_TILE_WRT_WINDOW,
        IMAGE_SCALE_BOTH,
        IMAGE_SCALE_UP,
        IMAGE_SCALE_DOWN,
        IMAGE_FIT };
    
    /**
     * The type-safe interface to image mode mechanism.  This
     * guards against unrecognized image modes.
     */
    public static class ImageMode {
        private String m_rep;
        
        /**
         * Private, so the constants above are the only instances and modes can be compared by
         * reference.
         */
        private ImageMode(String rep) {
            m_rep = rep;
        }
        
        public String toString() {
            return m_rep;
        }
        
        /**
         * Searches s_allImageModes in order for an exact, case-sensitive match. Returns null for
         * an unknown string or for null input.
         */
        static ImageMode fromString(String imagemode) {
            for (int i = 0; i < s_allImageModes.length; i++) {
                if (s_allImageModes[i].toString().equals(imagemode)) {
                    return s_allImageModes[i];
                }
            }    // for
            
            return null;
        }
        
        private static ImageMode getDefault() {
            return IMAGE_CENTER;
        }
    }
    
    /**
     * Constructs an ImageComponent component
     */
    public ImageComponent(LayoutPlacement alignment, Window params) {
        super("IM", alignment, "", params);
        // Every new image component starts with "imagesize" set to "1" and an empty description.
        setStringAttribute("imagesize", "1", "");
    }
    
    /**
     * Gets the name of an image set from which to draw
     * @see #setImageSetName
     * @see #getImageUrl
     * @see #getRedirectorURL
     */
    public String getImageSetName() {
        // No default
        return getStringAttribute("imagef", "");
    }
    
    /**
     * Sets the name of an image set from which to draw
     * @param setName the name of the image set
     * @see #getImageSetName
     * @see #setImageUrl
     * @see #setRedirectorURL
     */
    public void setImageSetName(String setName, String desc) {
        setStringAttribute("imagef", setName, desc);
    }
    public void setImageSetName(String setName) {
        // The single-argument setters in this class pass an empty description.
        setImageSetName(setName, "");
    }

    /**
     * Gets the URL of the image to display
     * @see #setImageUrl
     * @see #getRedirectorURL
     * @see #getImageSetName
     */
    public String getImageUrl() {
        // No default
        return getStringAttribute("imageu", "");
    }
    
    /**
     * Sets the URL of the image to display
     * @param imageu the image URL
     * @see #getImageUrl
     * @see #setRedirectorURL
     * @see #setImageSetName
     */
    public void setImageUrl(String imageu, String desc) {
        setStringAttribute("imageu", imageu, desc);
    }
    public void setImageUrl(String imageu) {
        setImageUrl(imageu, "");
    }
    
    /**
     * Gets the URL of the redirector script to use to display the image
     * @see #setRedirectorURL
     * @see #getImageUrl
     * @see #getImageSetName
     */
    public String getRedirectorURL() {
        // No default
        return getStringAttribute("imager", "");
    }
    
    /**
     * Sets the URL of the redirector script to use to display the image
     * @param redirectorU the redirector URL
     * @see #getRedirectorURL
     * @see #setImageUrl
     * @see #setImageSetName
     */
    public void setRedirectorURL(String redirectorU, String desc) {
        setStringAttribute("imager", redirectorU, desc);
    }
    public void setRedirectorURL(String redirectorU) {
        setRedirectorURL(redirectorU, "");
    }
    
    /**
     * Gets the image drawing mode
     * @see #setImageMode
     */
    public ImageMode getImageMode() {
        String imageMode = getStringAttribute("imagem", "");
        if (imageMode == "") {
            // The default 
            return ImageMode.getDefault();
        }
        
        // A stored string that matches no known mode yields null, so callers must allow for it.
        return ImageMode.fromString(imageMode);
    }
    
    /**
     * Sets the image drawing mode
     * @param mode the new image mode
     * @see #getImageMode
     */
    public void setImageMode(ImageMode mode, String desc) {
        // A null mode throws NullPointerException here, before anything is stored.
        setStringAttribute("imagem", mode.toString(), desc);
    }
    public void setImageMode(ImageMode mode) {
        setImageMode(mode, "");
    }
    
    /**
     * Answers whether the ImageComponent component should be
     * saveable on doubleclick events
     * (in addition to any other functionality provided)
     * @see #setSaveOnDoubleClick
     */
    public boolean getSaveOnDoubleClick() {
        // Defaults to false when the attribute has never been set, and getIsResizeHandle does the
        // same.
        return getBoolAttribute("clicksave", false);
    }
    
    /**
     * Sets whether the ImageComponent component should be
     * saveable on doubleclick events
     * (in addition to any other functionality provided)
     * @param clicksave true if the image should be saveable on doubleclick,
     *                  false otherwise
     * @see #getSaveOnDoubleClick
     */
    public void setSaveOnDoubleClick(boolean clicksave, String desc) {
        setBoolAttribute("clicksave", clicksave, desc);
    }
    public void setSaveOnDoubleClick(boolean clicksave) {
        setSaveOnDoubleClick(clicksave, "");
    }
    
    /**
     * Answers whether the ImageComponent component should be
     * used to resize the window
     * @see #setIsResizeHandle
     */
    public boolean getIsResizeHandle() {
        return getBoolAttribute("resize", false);
    }
    
    /**
     * Sets whether the ImageComponent component should be
     * used to resize the window
     * @param resize - whether this image component is a resize handle
     * @see #getIsResizeHandle
     */
    public void setIsResizeHandle(boolean resize, String desc) {
        setBoolAttribute("resize", resize, desc);
    }
    public void setIsResizeHandle(boolean resize) {
        setIsResizeHandle(resize, "");
    }
    
    /**
     * Hook to make actions.  Passes the action on to the click support.
     *
     * @return true if the action was handled
     */
    protected boolean actionHook(String commandName, String layer) {
        // Every action goes to the click support, and its result decides whether the action counts
        // as handled.
        return m_clickSupport.handleAction(commandName, layer);
    }
    
    /**
     * Attach a listener to receive click messages.
     *
     * @param l The listener to attach.
     */
    public void addClickListener(ClickListener l) {
        m_clickSupport.addClickListener(l);
    }
    
    /**
     * Remove a click listener.
     *
     * @param l The listener to remove.
     */
    public void removeClickListener(ClickListener l) {
        m_clickSupport.removeClickListener(l);
    }
    
    protected boolean isFocusTraversableDefault() {
        // Image components are left out of focus traversal by default.
        return false;
    }
}
