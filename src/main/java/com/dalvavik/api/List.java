package com.dalvavik.api;

import java.util.Vector;

/**
 * The List component is a vertically arranged list of labels from which an item may be 
 * selected.
 */
public class List extends Component implements ItemList {

  /**
   * Holds the item strings and answers the membership check in setValue.
   */
  private ItemListSupport m_menuSupport;
  
  /**
   * Constructor
   *  
   * @param placement     info on how and where to place the component
   * @param window        the window this component is a child of
   */
  public List(LayoutPlacement placement, Window window) {
    super("S", placement, "", window);
    
    m_menuSupport = new ItemListSupport(this);
    
    // Turned on at construction, so a new List reports true even though the getter's fallback is
    // false.
    setSendImmediateUpdates(true);
  }


  /**
   * Causes the item specified by "newSelectedItem" to be selected.
   *            
   * @param  newSelectedItem          the item to be selected.
   * @param  readMechanism        flag passed on to Component.setValue(String, boolean).
   * 
   * @throws IllegalArgumentException if newSelectedItem is not in the list
   */  
  public void setValue(String newSelectedItem, boolean readMechanism) {
    // Membership is checked first. An unknown item throws before super.setValue runs, so the
    // previous selection stays.
    if (m_menuSupport.isInMenu(newSelectedItem)) {
      super.setValue(newSelectedItem, readMechanism);
      return;
    }
    throw new IllegalArgumentException("Attempted to select an item that is not in the list.");
  }


  /**
   * Causes the item specified by "newSelectedItem" to be selected.
   *            
   * @param  newSelectedItem          the item to be selected.
   * 
   * @throws IllegalArgumentException if newSelectedItem is not in the list
   */
  public void setValue(String newSelectedItem) {
    // Passes true for readMechanism.
    setValue(newSelectedItem, true);
  }


  /**
   * Reports whether or not this component has been configured to automatically send special notifications
   * (via Clickable) when the user drags the mouse enough to change the list's selection.
   *            
   * @return         if true, then special notifications are sent when the list's selection changes, otherwise
   *                 not.
   */
  public boolean getSendImmediateUpdates() {
    return getBoolAttribute("sendpreview", false);
  }
  

  /**
   * Sets whether or not this component is to automatically send special notifications (via Clickable) 
   * when the user drags the mouse enough to change the list's selection.
   *            
   * @param  newSendImmediateUpdates  
   */
  public void setSendImmediateUpdates(boolean newSendImmediateUpdates, String undoName) {
    // Only the "sendpreview" attribute is written here. Notifications themselves are sent
    // elsewhere.
    setBoolAttribute("sendpreview", newSendImmediateUpdates, undoName);
  }

  
  /**
   * Sets whether or not this component is to automatically send notifications (via Clickable) 
   * when the user drags the mouse enough to change the list's selection.
   *            
   * @param  newSendImmediateUpdates
   */
  public void setSendImmediateUpdates(boolean newSendImmediateUpdates) {
    setSendImmediateUpdates(newSendImmediateUpdates, "");
  }


  /**
   * Returns the items in this list, in a cloned string array.
   * 
   * @return        the items in the list
   */
  public String[] getItems() {
    return m_menuSupport.getItems();
  }
  

  /**
   * Sets the items in this list.
   *            
   * @param  menuItems            the items that are to be in the list
   * 
   * @throws IllegalArgumentException if menuItems is null, or any element in the string array 
   *  is null
   */
  public void setItems(String[] menuItems) {
    // Replacing the items does not re-check the current selection here.
    m_menuSupport.setItems(menuItems);
  }
  
  
  public int getItemCount() {
    return m_menuSupport.getItemCount();
  }
  
  
  public Vector getItemsAsVector() {
    return m_menuSupport.getItemsAsVector();
  }
  
  
  public void setItems(Vector menuItems) {
    m_menuSupport.setItems(menuItems);
  }
  
  
  public Object getItemAt(int index) {
    return m_menuSupport.getItemAt(index);
  }
}
