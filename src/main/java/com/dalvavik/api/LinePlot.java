package com.dalvavik.api;

/** 
 * LinePlot is a PlotComponent that only plots a line connecting individual data points, 
 * no symbol or glyph to mark the data points.
 */
public class LinePlot extends PlotComponent {
  public LinePlot(IGraph graph) {
    super("LG", graph);
  }
  

  public LinePlot(Window window) {
    super("LG", window);
  }

    
  public Color getLineColor() {
    return getProxy().getColorAttribute("gllrgb");
  }
  

  public void setLineColor(Color newColor, String undoName) {
    // The color is stored as its getSpec() string and read back through getColorAttribute.
    // newColor must be non-null because getSpec() is called on it.
    getProxy().setStringAttribute("gllrgb", newColor.getSpec(), undoName);
  }

  
  public void setLineColor(Color newColor) {
    setLineColor(newColor, "");
  }


  public Color getSymbolColor() {
    return getProxy().getColorAttribute("glsrgb");
  }
  

  public void setSymbolColor(Color newColor, String undoName) {
    // The symbol color has its own key, separate from the line color.
    getProxy().setStringAttribute("glsrgb", newColor.getSpec(), undoName);
  }

  
  public void setSymbolColor(Color newColor) {
    setSymbolColor(newColor, "");
  }
}
