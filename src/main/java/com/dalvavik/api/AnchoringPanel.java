/*
 * A Panel that records its construction size and a scale factor as integer attributes under short
 * keys; the scale reads back as 1000 until it is set.
 */
package com.dalvavik.api;

public class AnchoringPanel extends Panel
{
    // Initial width and height
    static private final String ATTR_INITIAL_WIDTH = "iw";
    static private final String ATTR_INITIAL_HEIGHT = "ih";
    
    // Scale
    static private final String ATTR_SCALE = "sc";
    
    /**
     * Constructor.
     */
    public AnchoringPanel(LayoutPlacement layoutPlacement,
        Window window, int width, int height)
	{
        super("Ap", layoutPlacement, null, window);
        // The setter is private, so this class fixes the initial size at construction only.
        setInitialSize(width, height);
	}
    
    private void setInitialSize(int width, int height)
    {
        setIntAttribute(ATTR_INITIAL_WIDTH, width, "");
        setIntAttribute(ATTR_INITIAL_HEIGHT, height, "");
        
    }
    
    public int getScale()
    {
        // Scale defaults to 1000
        return getIntAttribute(ATTR_SCALE, 1000);
    }
    
    public void setScale(int scaleFactor)
    {
        // Any int is stored as given, including zero or negative values.
        setIntAttribute(ATTR_SCALE, scaleFactor, "");
    }
}
