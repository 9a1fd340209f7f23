package com.dalvavik.api;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A MenuBar is a top-level menu container.
 */
public class MenuBar extends MenuComponent implements MenuContainer {

  /**
   * The last tag number issued. The first tag is "mi1".
   */
  private int m_currentTag = 0;

  private MenuBarComponent m_guiComponent;

  private Vector m_menus;
  /**
   * Maps tag strings to items, including menus, so a selection can be routed by tag.
   */
  private Hashtable m_mapTagToMenuItem;

  /**
   * Initialize the menu bar.
   */
  public MenuBar() {
    m_menus = new Vector();
    m_mapTagToMenuItem = new Hashtable();
  }

  /**
   * Add a Menu to this MenuBar object.
   *
   * @param  menu   the Menu to add to this MenuBar object.
   */
  public Menu add(Menu menu) {
    if (menu == null) {
      throw new IllegalArgumentException("Expecting a valid Menu.");
    }

    // Menus are not registered here. Their tags are assigned when the protocol description is
    // built.
    m_menus.add(menu);
    menu.setParent(this);
    return menu;
  }


  /**
   * Add "escape characters" to a string as neccesary so it can be transfered
   * via the protocol.
   * it looks like this:
   *  \  ->  \\
   *  \n ->  \n  (backslash followed by n)
   *
   * @param  s   String to "escape" for sending via the protocol stream.
   * @return     the escaped string
   */
  String escapeString(String s) {
    // Example: a\b becomes a\\b, and a newline becomes \n, so the whole description fits on one
    // line. Null or empty input gives "".
    StringBuffer result = new StringBuffer();
    if ((s != null) && (s.length() > 0)) {
      for (int i = 0; i < s.length(); i++) {
        char c = s.charAt(i);
        if (c == '\\') {
          result.append('\\');
          result.append(s.charAt(i));
        }
        else if (c == '\n') {
          result.append("\\n");
        }
        else {
          result.append(s.charAt(i));
        }
      }
    }
    return result.toString();
  }


  /**
   * Package access only:
   * Get the MBC that corrisponds to this MenuBar.
   *
   * @return    The target MBC for this MenuBar.
   * @see       MenuBar#setMenuBarComponent
   */
  MenuBarComponent getMenuBarComponent() {
    return m_guiComponent;
  }


  /**
   * Package access only.
   * Get the next in sequence tag number to use.  Used for getting the tags
   * of this menu bar's MenuItems.
   *
   * @return    the next tag number
   */
  int getNextTag() {
    // The counter increments before returning, so numbering starts at 1 and never repeats within
    // this bar.
    m_currentTag++;
    return m_currentTag;
  }


  /**
   * Package access only.
   * Get the protocol command for this menu bar: the escaped protocol
   * descriptions of all its menus, in order.
   *
   * @return     protocol command for this menu bar.
   * @see        Menu#getProtocolDescription
   * @see        MenuItem#getProtocolDescription
   */
  String getProtocolDescription() {
    //When getProtocolDescription of this MenuBar is called,
    //that is the equilivant to informing the sub menus
    //that they need to add themselves and sub menu items to
    //this MenuBar.
    Enumeration menus = m_menus.elements();
    // Registration has to run first. The descriptions below read each item's tag, which stays null
    // until then.
    while (menus.hasMoreElements()) {
      ((Menu) menus.nextElement()).registerWithMenuBar(this);
    }

    //Now all the menus and menu items are aware they have to exist.
    StringBuffer sb = new StringBuffer();
    menus = m_menus.elements();
    while (menus.hasMoreElements()) {
      Menu menu = (Menu) menus.nextElement();
      sb.append(menu.getProtocolDescription());
    }

    // Escaping is applied to the joined text, so the newlines that separate fields are escaped
    // too.
    return escapeString(sb.toString());
  }

  /**
   * Package access only.
   * A messges coming from my MBC tells me that the user defined
   * menu associated with the MenuItem identified by the supplied
   * tag # has been selected.  Dispatch an ActionEvent to correct MenuItem.
   *
   * @param  tag   The tag (string) associated with the menu that was selected.
   */
  void onMenuItemSelected(String tag) {
    // Unknown tags are ignored.
    MenuItem item = (MenuItem) m_mapTagToMenuItem.get(tag);
    if (item != null) {
      String ac = item.getActionCommand();
      // A null action command falls back to the label.
      if (ac == null) {
        ac = item.getLabel();
      }
      item.notifyActionListeners(ac);
    }
  }


  /**
   * Each call issues a fresh tag. Registering an item again gives it a new tag, and its old tag
   * still maps to it.
   */
  void registerMenuItem(MenuItem menuItem) {
    if (menuItem == null) {
      throw new IllegalArgumentException("Expecting valid MenuItem.");
    }
    StringBuffer sb = new StringBuffer();
    sb.append("mi");
    sb.append(Integer.toString(getNextTag()));
    String tag = sb.toString();
    menuItem.setTag(tag);
    m_mapTagToMenuItem.put(tag, menuItem);
  }


  /**
   * Package access only.
   * The window owner creates the MBC and sets it into the MenuBar.
   *
   * @param  menuBarComponent   The MBC that corrisonds to this MenuBar.
   */
  void setMenuBarComponent(MenuBarComponent menuBarComponent) {
    m_guiComponent = menuBarComponent;
  }
}
