package com.dalvavik.api;

import com.dalvavik.api.event.ClickListener;

/**                      
 * LabelButton is a button that displays a label.
 */
public class LabelButton extends Label implements Clickable{

  /**
   * Explicit action command. While it is null, getActionCommand falls back to the current label.
   */
  private String m_actionCommand;
  /**
   * Holds the click listeners and decides which incoming actions count as clicks.
   */
  private ClickableSupport m_clickSupport;
  
  /**
    * Constructor
    *  
    * @param placement     info on how and where to place the component
    * @param window             this component becomes a child of this window
    */
  public LabelButton(LayoutPlacement placement, Window window) {
    super("I", placement, window);
    
    // actionHook uses this without a null check, so it has to be in place before any action
    // arrives.
    m_clickSupport = new ClickableSupport(this);
    
    // The label is drawn by default. The displacement settings below only show while it is drawn.
    setBoolAttribute("drawValue", true, "");
  }
  
  /**
   * If the LabelButton has its displayed label showing, then this method returns
   * the number of pixels the label appears to be shifted towards the right when 
   * the button is depressed.
   *            
   * @return         the number of pixels the label appears to be shifted to the left or right.  
   *                  A negative value means the label appears to be shifted
   *                  to the left by that many pixels when the button  is depressed.
   *                  A positive value means the label appears to be shifted to the
   *                  right by that many pixels when the button is depressed.
   *
   */
  public int getHorizontalTextDisplacement() {
    // Read from "downOffX" with 0 as the fallback, so a button that was never set reports no
    // horizontal shift.
    return getIntAttribute("downOffX", 0);
  }

  
  /**
   * If the LabelButton has its displayed label showing, then this method sets
   * the number of pixels the label appears to be shifted towards the right when 
   * the button is depressed.
   *            
   * Use a negative value of "offset" to make the label appear closer to the left
   * edge of the component when the button is pressed, and use a positive value to
   * have the text appear closer to the right edge.
   * 
   * @param  offset    number of pixels the label is to be shifted to the left or right  
   *                   when the button is depressed.  A negative value makes it appear closer
   *                   to the left edge of the button when the button is pressed.
   */
  public void setHorizontalTextDisplacement(int offset, String undoName) {
    // Negative offsets are stored as given. No range check is applied here.
    setIntAttribute("downOffX", offset, undoName);
  }

  /**
   * If the LabelButton has its displayed label showing, then this method
   * sets the number of pixels the label appears to be shifted towards the 
   * right when the button is depressed.
   * Use a negative value of "offset" to make the text appear closer to the 
   * left edge of the component when the button is pressed, and use a positive 
   * value to have the text appear closer to the right edge.
   * 
   * @param  offset    Number of pixels the label is to be shifted to the left
   *                   or right when the button is depressed.  A negative value
   *                   makes the label appear closer to the left edge of the 
   *                   button when the button is pressed.
   */
  public void setHorizontalTextDisplacement(int offset) {
    // Same as the two-argument form, with an empty undoName.
    setHorizontalTextDisplacement(offset, "");
  }


  /**
   * If the LabelButton has its displayed label showing, then this method returns
   * the number of points the label appears to be shifted down (vertically) when 
   * the button is depressed.
   *            
   * @return         the number of pixels the label appears to be shifted 
   *                  vertically. A negative value means the label appears
   *                  to be shifted up by that many pixels when the button 
   *                  is depressed. A positive value means the label appears to
   *                  be shifted down by that many pixels. 
   *
   */
  public int getVerticalTextDisplacement() {
    // Read from "downOffY" with fallback 0. This is kept apart from the horizontal value.
    return getIntAttribute("downOffY", 0);
  }



  /**
   * If the LabelButton has its displayed label showing, then this method sets
   * the number of points the label appears to be shifted down (vertically) when 
   * the button is depressed.
   *            
   * Use a negative value of "offset" to make the label appear closer to the top
   * edge of the component when the button is pressed, and use a positive value to
   * have the text appear closer to the bottom edge.
   * 
   * @param  offset    points the label is to be shifted down vertically 
   *                   when the button is depressed.  A negative value makes it 
   *                   appear closer to the top edge of the button when the button
   *                   is pressed.
   */
  public void setVerticalTextDisplacement(int offset, String undoName) {
    // A positive value moves the label down and a negative one moves it up. For example, 2 shifts
    // it two down while pressed.
    setIntAttribute("downOffY", offset, undoName);
  }


  /**
   * If the LabelButton has its displayed label showing, then this method
   * sets the number of points the label appears to be shifted vertically 
   * down when the button is depressed.
   * Use a negative value of "offset" to make the text appear closer to the 
   * top edge of the component when the button is pressed, and use a positive 
   * value to have the text appear closer to the bottom edge of the component.
   * 
   * @param  offset    Points the label is to be shifted down (vertically)
   *                   when the button is depressed.  A negative value
   *                   makes the label appear closer to the top edge of the 
   *                   button when the button is pressed.
   */
  public void setVerticalTextDisplacement(int offset) {
    // Same as the two-argument form, with an empty undoName.
    setVerticalTextDisplacement(offset, "");
  }


  /**
   * If the LabelButton has its displayed label showing, then this method
   * sets both the number of pixels the label appears to be shifted to the 
   * right and the number of points the label appears to be shifted down 
   * (vertically) when the button is depressed.
   * Use a negative value of "hOffset" to make the label appear closer to the 
   * left edge of the component when the button is pressed, and use a positive 
   * value to have the text appear closer to the right edge.
   * 
   * @param  hOffset   Number of pixels the label is to be shifted to the left
   *                   or right when the button is depressed.  A negative value
   *                   makes the label appear closer to the left edge of the 
   *                   button when the button is pressed.
   * @param  vOffset   Number of points the label is to be shifted down 
   *                   vertically when the button is pressed.  A negative 
   *                   value makes the label appear closer to the top edge of
   *                   the button when the button is pressed.
   */
  public void setTextDisplacement(int hOffset, int vOffset, String undoName) {
    // Two separate attribute writes, horizontal first. Both carry the same undoName.
    setHorizontalTextDisplacement(hOffset, undoName);
    setVerticalTextDisplacement(vOffset, undoName);
  }

  /**
   * If the LabelButton has its displayed label showing, then this method
   * sets both the number of pixels the label appears to be shifted to the 
   * right and the number of points the label appears to be shifted down 
   * (vertically) when the button is depressed.
   * Use a negative value of "hOffset" to make the text appear closer to the 
   * left edge of the component when the button is pressed, and use a positive 
   * value to have the text appear closer to the right edge of the component.
   * 
   * @param  hOffset   Number of pixels the label is to be shifted to the left
   *                   or right when the button is depressed.  A negative value
   *                   makes the label appear closer to the left edge of the 
   *                   button when the button is pressed.
   * @param  vOffset   Number of points the label is to be shifted down 
   *                   (vertically) when the button is depressed.  A negative
   *                   value makes the label appear closer to the top edge of
   *                   the button when the button is pressed.
   */
  public void setTextDisplacement(int hOffset, int vOffset) {
    // Both writes go through the one-argument setters, so each uses an empty undoName.
    setHorizontalTextDisplacement(hOffset);
    setVerticalTextDisplacement(vOffset);
  }


  /**
   * Returns the border to display when the mouse is outside of the button and 
   * the button is not being depressed.
   *            
   * @return         the border this button is geometrically bordered by.
   */
  public Borders getUpBorders() {
    // Each state has its own key ("upb", "ovb", "dnb"), so setting one leaves the other two
    // unchanged.
    return getBordersAttribute("upb");
  }


  /**
   * Sets the border to display when the mouse is outside of the button and 
   * the button is not being depressed.
   *            
   * @param  newBorders   the shape of the border this button is to have.
   *         undoName     name to associate with the undo/redo history entry for this action.
   */
  public void setUpBorders(Borders newBorders, String undoName) {
    // Only the up state is replaced. The over and down borders keep their values.
    setBordersAttribute("upb", newBorders, undoName);
  }
  
  /**
   * Sets the border to display when  the mouse is outside of the button and 
   * the button is not being depressed.
   *            
   * @param  newBorders   the shape of the border this button is to have.
   */
  public void setUpBorders(Borders newBorders) {
    setUpBorders(newBorders, "");
  } 


  /**
   * Returns the border to display when the mouse is
   * over the button and the button is not being depressed.
   *            
   * @return         the border this button is geometrically 
   *                  bordered by.
   */
  public Borders getOverBorders() {
    return getBordersAttribute("ovb");
  }


  /**
   * Sets the border to display when the mouse is
   * over the button and the button is not being depressed.
   *            
   * @param  newBorders   the shape of the border this button is to have.
   *         undoName            name to associate with the undo/redo history entry for this action.
   */
  public void setOverBorders(Borders newBorders, String undoName) {
    // Only the over state is replaced.
    setBordersAttribute("ovb", newBorders, undoName);
  }
  
  /**
   * Sets the border to display when the mouse is
   * over the button and the button is not being depressed.
   *            
   * @param  newBorders   the shape of the border this button is to have.
   */
  public void setOverBorders(Borders newBorders) {
    setOverBorders(newBorders, "");
  } 


  /**
   * Returns the border that will be drawn geometrically around the button while it is being depressed.
   *            
   * @return         the border this button is geometrically bordered by.
   */
  public Borders getDownBorders() {
    return getBordersAttribute("dnb");
  }
  

  /**
   * Sets the border to display when the mouse is
   * over the button and the the button is being depressed.
   *            
   * @param  newBorders   the shape of the border this button is to have.
   *         undoName            name to associate with the undo/redo history entry for this action.
   */
  public void setDownBorders(Borders newBorders, String undoName) {
    // Only the down state is replaced.
    setBordersAttribute("dnb", newBorders, undoName);
  }
  
  /**
   * Sets the border to display when the mouse is
   * over the button and the the button is being depressed.
   *            
   * @param  newBorders   the shape of the border this button is to have.
   */
  public void setDownBorders(Borders newBorders) {
    setDownBorders(newBorders, "");
  }


  /**
   * Returns the name of the imageSet that is displayed in the button.
   *            
   * @return        the name of the imageSet shown in the button
   */
  public String getImageSetName() {
    // "" is passed as the fallback when no image set name is stored.
    return getStringAttribute("imagename", "");
  }
  
  
  /**
   * Sets the name of the imageSet that is to be displayed in the button.
   *            
   * @param  newImageSetName   the name of the imageSet to be used 
   *         undoName               name to associate with the undo/redo history entry for this action.
   */
  public void setImageSetName(String newImageSetName, String undoName) {
    setStringAttribute("imagename", newImageSetName, undoName);
  }


  /**
   * Sets the name of the imageSet that is to be displayed in the button.
   *            
   * @param  newImageSetName   the name of the imageSet to be used 
   */
  public void setImageSetName(String newImageSetName) {
    setImageSetName(newImageSetName, "");
  }


  /**
   * An ActionEvent fires only for actions the click support accepts. Its command comes from
   * getActionCommand(), so it is the label unless a non-null command was set.
   */
  protected boolean actionHook(String action, String data) {
    if (m_clickSupport.handleAction(action,data)) {
      super.fireActionEvent(getActionCommand(), action);
      return true;
    }
    // Actions the click support does not accept return false and fire nothing.
    return false;
  }


  public void addClickListener(ClickListener listener) {
    m_clickSupport.addClickListener(listener);   
  }


  public void removeClickListener(ClickListener listener) {
    m_clickSupport.removeClickListener(listener);
  }
  
  
  /**
   * Sets a String that will be included in the ActionEvent associated with a button click.
   *   
   * @param  actionCommand
   */
  public void setActionCommand(String actionCommand) {
    // Passing null restores the fallback to the label.
    m_actionCommand = actionCommand;
  }
  
  
  /**
   * The fallback reads the label at call time, so later label changes show up in the command.
   */
  public String getActionCommand() {
    if (m_actionCommand != null)
      return m_actionCommand;
    else
      return getValue();
  }
  
  
  /**
   * The label is the component's value, so changing it also changes the default action command.
   */
  public void setLabel(String label) {
    setValue(label);
  }
  
  
  public String getLabel() {
    return getValue();
  }
  
  
  /**
   * Label buttons are left out of focus traversal by default.
   */
  protected boolean isFocusTraversableDefault() {
    return false;
  }
}
