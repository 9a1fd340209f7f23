package com.dalvavik.api;

/**
 * MenuItem is a wrapper for a standard menuitem object.
 */
public class MenuItem extends MenuComponent {

  /**
   * Null until a MenuBar registers this item.
   */
  private String m_tag;
  /**
   * While null, selections report the label instead.
   */
  private String m_actionCommand;
  private String m_label;
  private boolean m_isEnabled;
  /**
   * Starts as "". It is only stored and returned.
   */
  private String m_behaveLikeStandardMenuItemName;


  /**
   * Constructor for MenuItem.
   */
  public MenuItem() {
    m_isEnabled = true;
    m_behaveLikeStandardMenuItemName = "";
  }


  /**
   * Initialize the MenuItem with the specified label.
   *
   * @param  label   The initial label of the MenuItem.
   */
  public MenuItem(String label) {
    // setLabel rejects null labels and labels with a newline, so this constructor throws for them.
    this();
    setLabel(label);
  }


  public MenuItem(String label, String actionCommand) {
    this(label);
    setActionCommand(actionCommand);
  }


  /**
   * Gets the action command of this MenuItem.
   *
   * @return  The action command string to use in the ActionEvent.
   */
  public String getActionCommand() {
    return m_actionCommand;
  }


  /**
   * Gets the label of this menu item.
   *
   * @return  label of this MenuItem.
   */
  public String getLabel() {
    return m_label;
  }


  /**
   * Package access only.
   * Used to generate part of a protocol command to describe this menu item.
   *
   *      1st line: "N1", then
   *        1: enabled
   *        0: disabled
   *      then the tag for this menu item
   * \n
   *      2nd line: label
   * \n
   *
   * @return     String describing this MenuItem.
   */
  String getProtocolDescription() {
    //Describe the info for a regular menu item - All are regular.
    StringBuffer s = new StringBuffer();
    // Example: an enabled item with tag "mi4" and label "Open" gives "N11mi4\nOpen\n".
    s.append("N1");
    s.append(isEnabled() ? "1" : "0");
    s.append(getTag());
    s.append("\n");

    s.append(getLabel());
    s.append("\n");

    return s.toString();
  }


  /**
   * Package access only.
   * The tag assigned by the MenuBar, eg, "mi1", "mi2".
   *
   * @return   The tag (String) to be used by the GUI server when referencing
   *           this menuItem.
   */
  String getTag() {
    return m_tag;
  }


  /**
   * Gets the enabled state of this MenuItem.
   *
   * @return  true if enabled, otherwise false
   * @see     MenuItem#setEnabled
   */
  public boolean isEnabled() {
    return m_isEnabled;
  }


  /**
   * Package access only.
   * Used by Menu to register me (a MenuItem) with my parent MenuBar.
   *
   * @param  mb  MenuBar, my parent.
   * @see        MenuBar#registerMenuItem
   */
  void registerWithMenuBar(MenuBar mb) {
    //Register this menu item with the parent menu bar.
    mb.registerMenuItem(this);
  }


  /**
   * Set the action command of this MenuItem.
   *
   * @param  newActionCommand   action command to use for this MenuItem.
   * @see        MenuItem#getActionCommand
   */
  public void setActionCommand(String newActionCommand) {
    m_actionCommand = newActionCommand;
  }


  /**
   * Sets the enabled state of this MenuItem.
   *
   * @param  b   enable this MenuItem?  If the state is unchanged then no
   *             operation is performed.
   * @see        MenuItem#isEnabled
   */
  public void setEnabled(boolean b) {
    // An unchanged state sends nothing. Until the item is under a bar that has a component, the
    // new state is only stored and goes out later in the protocol description.
    if (m_isEnabled != b) {
      m_isEnabled = b;
      MenuBar mb = getMenuBar();
      //Am I actually attached to the tree yet?  If so, then inform my 
      //peer, otherwise not.
      if ((mb != null) && (mb.getMenuBarComponent() != null)) {
        //Tell the MBC (which will tell the peer) that we need to be 
        //updated.
        mb.getMenuBarComponent().tellFrameToUpdateMenuItemEnabled(this);
      }
    }
  }


  /**
   * Sets the label fo the MenuItem.
   *
   * @param  newLabel   The label to show for this MenuItem.
   */
  public void setLabel(String newLabel) {
    //Valid labels are anything except "\n".
    if (newLabel == null) {
      throw new IllegalArgumentException("Expecting a valid label.");
    }
    // The newline is the field separator in the protocol description, so a label containing one
    // would shift every following field.
    if (newLabel.indexOf("\n") != -1) {
      throw new IllegalArgumentException("Menu labels cannot contain the newline (\"\\n\") character.");
    }
    // An equal label sends no update.
    if ((m_label == null) || (!m_label.equals(newLabel))) {
      //Change the label.
      m_label = newLabel;
      MenuBar mb = getMenuBar();
      //Am I actually attached to the tree yet?  If so, then inform my 
      //peer, otherwise not.
      if ((mb != null) && (mb.getMenuBarComponent() != null)) {
        //Tell the MBC (which will tell the peer) that we need to be 
        //updated.
        mb.getMenuBarComponent().tellFrameToUpdateMenuItemLabel(this);
      }
    }
  }


  /**
   * The MenuBar calls setTag because it is the MenuBar that knows
   * which tags are taken.
   *
   * @see    MenuItem#getTag
   */
  void setTag(String tag) {
    // This does not touch the MenuBar's tag map. registerMenuItem does that.
    m_tag = tag;
  }


  String getBehaveLike() {
    return m_behaveLikeStandardMenuItemName;
  }


  /**
   * No null check is made.
   */
  void setBehaveLike(String behaveLikeStandardMenuItemName) {
    m_behaveLikeStandardMenuItemName = behaveLikeStandardMenuItemName;
  }
}
