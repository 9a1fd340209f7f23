/*
 * Exposes a bar plot on top of PlotComponent, keeping each property as an attribute on the object
 * returned by getProxy. Colours are written as their getSpec string and read back through
 * getColorAttribute. Bar width falls back to 10 and auto width to true when unset.
 */
package com.dalvavik.api;

/**
 * A bar plot
 */
public class BarPlot extends PlotComponent {
    // Construct a BarPlot
    public BarPlot(IGraph graph) {
        // Both constructors pass the same fixed type code; they differ only in whether the owner
        // is an IGraph or a Window.
        super("BG", graph);
    }

    public BarPlot(Window window) {
        super("BG", window);
    }

    public Color getBarColor() {
        return getProxy().getColorAttribute("gbrrgb");
    }
    
    public void setBarColor(Color barColor, String returnTo) {
        // barColor must be non-null, since getSpec is called on it before anything is written.
        getProxy().setStringAttribute("gbrrgb", barColor.getSpec(), returnTo);
    }
    
    public void setBarColor(Color barColor) {
        setBarColor(barColor, "");
    }
    
    public Color getOutlineColor() {
        return getProxy().getColorAttribute("gborgb");
    }
    
    public void setOutlineColor(Color outlineColor, String returnTo) {
        getProxy().setStringAttribute("gborgb", outlineColor.getSpec(), returnTo);
    }
    
    public void setOutlineColor(Color outlineColor) {
        setOutlineColor(outlineColor, "");
    }
    
    public int getBarWidth() {
        return getProxy().getIntAttribute("gbsz", 10);
    }
    
    public void setBarWidth(int width, String returnTo) {
        getProxy().setIntAttribute("gbsz", width, returnTo);
    }
    
    public void setBarWidth(int width) {
        setBarWidth(width, "");
    }
    
    public boolean getAutoBarWidth() {
        return getProxy().getBoolAttribute("gbasz", true);
    }
    
    public void setAutoBarWidth(boolean autoBarWidth) {
        // Unlike the other setters, this one has no returnTo overload and always passes an empty
        // string.
        getProxy().setBoolAttribute("gbasz", autoBarWidth, "");
    }
}
