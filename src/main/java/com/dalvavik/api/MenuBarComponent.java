package com.dalvavik.api;

/**
 * All the Java/Droplet API MenuBar items corrispond to this
 * raw menubar.
 * Droplet/JDK API applets access this menu bar via the MenuBar class.
 */
class MenuBarComponent extends Component {

  private Window m_frame;
  private MenuBar m_menuBar;

  /**
   * Create the MenuBarComponent.
   */
  public MenuBarComponent(Window frame, MenuBar menuBar) {
    // Java requires the super call first, so the null checks below run after it.
    super("U", "", frame);
    if (frame == null) {
      throw new IllegalArgumentException("Expecting a valid frame.");
    }
    if (menuBar == null) {
      throw new IllegalArgumentException("Expecting a valid menu bar.");
    }
    // A MenuBar can be bound to only one MenuBarComponent.
    if (menuBar.getMenuBarComponent() != null) {
      throw new IllegalStateException("Expecting a menu bar that has no associated MenuBarComponent yet.");
    }

    // Building the description also assigns every tag. This happens before the bar records this
    // component.
    setArg(menuBar.getProtocolDescription());
    m_frame = frame;
    m_menuBar = menuBar;
    // From here on, enabled, label and check changes are sent straight to the client.
    m_menuBar.setMenuBarComponent(this);
  }


  /**
   * Handles a menu item selection ("S") reported by the client.
   */
  protected boolean actionHook(String name, String arg) {
    // The argument carries the selected item's tag.
    if (name.equals("S")) {
      //A menu item has been selected.  The property will hold
      //the tag (id) for it.
      m_menuBar.onMenuItemSelected(arg);
      return true;
    }
    return false;
  }


  /**
   * Tell the droplets side that the state of a menu item has been changed.
   *
   * @param  item
   */
  void tellFrameToUpdateMenuItemEnabled(MenuItem item) {
    // Attribute "m_" plus the tag. The value is "e1" for enabled and "e0" for disabled.
    sendCommandAttribute(
        "m_" + item.getTag(),
        (item.isEnabled() ? "e1" : "e0"));
  }


  /**
   * tell frame to change the label name for an item
   *
   * @param  item
   */
  void tellFrameToUpdateMenuItemLabel(MenuItem item) {
    // The value is "l" followed by the label, without escaping.
    sendCommandAttribute(
        "m_" + item.getTag(),
         "l" + item.getLabel());
  }


  /**
   * Tell the droplets side whether the checkbox menu item is checked.
   *
   * @param  checkboxMenuItem
   */
  public void tellFrameToUpdateCheckboxMenuItemState(CheckboxMenuItem checkboxMenuItem) {
    //Tell the droplets-side MBC that the specified MenuItem is checked or not.
    sendCommandAttribute(
        "m_" + checkboxMenuItem.getTag(),
         (checkboxMenuItem.getState() ? "C" : "c"));
  }
}
