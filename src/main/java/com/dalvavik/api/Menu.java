package com.dalvavik.api;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A Menu represents a window menu.
 */
public class Menu extends MenuItem implements MenuContainer {

  /**
   * Child items in display order, which is also protocol order.
   */
  private Vector m_menuItems;

  /**
   * Initialize the Menu. The default label for the Menu is null.
   */
  public Menu() {
    m_menuItems = new Vector();
  }

  /**
   * Initialize the Menu with the specified label.
   *
   * @param  label   The label to display for this Menu.
   */
  public Menu(String label) {
    super(label);
    m_menuItems = new Vector();
  }


  /**
   * Add a MenuItem to this Menu object.
   *
   * @param  item   the MenuItem to add to this Menu object.
   */
  public MenuItem add(MenuItem item) {
    // An item can have only one parent, so adding it again, even to this same menu, throws. A null
    // item throws NullPointerException here.
    if (item.getParent() != null) {
      throw new IllegalStateException("A menu item cannot be added to more than one menu.");
    }

    m_menuItems.add(item);
    item.setParent(this);

    //Register the menu with the tree-root
    MenuBar mb = getMenuBar();
    // If this menu is not yet under a MenuBar, the item is registered later, when
    // MenuBar.getProtocolDescription calls registerWithMenuBar.
    if (mb != null) {
      //The menu item has been added to a menu that has been
      //added to the tree.  Now the menu item must be registered.
      mb.registerMenuItem(item);
    }
    return item;
  }


  /**
   * Add a MenuItem, by label, to this Menu object.
   * This is equilivent to
   *  <code>menu.add(new MenuItem(String))</code>
   *
   * @param  label   the label of the item to add to this menu.
   */
  public MenuItem add(String label) {
    if (label == null) {
      throw new IllegalArgumentException("Expecting a valid label.");
    }
    MenuItem item = new MenuItem();
    item.setLabel(label);
    return add(item);
  }


  public MenuItem add(String label, String actionCommand) {
    if (label == null) {
      throw new IllegalArgumentException("Expecting a valid label.");
    }
    if (actionCommand == null) {
      throw new IllegalArgumentException("Expecting a valid action command.");
    }    
    MenuItem item = new MenuItem();
    item.setLabel(label);
    item.setActionCommand(actionCommand);
    return add(item);
  }

  /**
   * Add a separator line to the menu at the current location.
   */
  public void addSeparator() {
    MenuItem item = new MenuItem();
    // "-" is the separator label. A regular item labelled "-" is described the same way.
    item.setLabel("-");
    add(item);
  }


  /**
   * Package access only:
   * Used to generate part of a protcol command to describe this menu.
   *
   *      1st line: "M2", then
   *          1: enabled
   *          0: disabled
   *        then the tag (identifier) for this menu
   * \n
   *      2nd line: label
   * \n
   *      3rd line: number of sub items
   * \n
   *      each sub item, in order:
   *        ProtocolDescription of that item.
   *
   * @return     String describing this Menu.
   */
  String getProtocolDescription() {
    // Example: an enabled menu with tag "mi2", label "File" and two items gives
    // "M21mi2\nFile\n2\n", followed by each item's description.
    StringBuffer s = new StringBuffer();
    //Describe the Menu
    s.append("M2");
    s.append(isEnabled() ? "1" : "0");
    s.append(getTag());
    s.append("\n");

    //Describe the menu label, and the number of sub items.
    s.append(getLabel());
    s.append("\n");
    s.append(Integer.toString(m_menuItems.size()));
    s.append("\n");

    //Add all the menu items beneath this one, if any.
    Enumeration e = m_menuItems.elements();
    while (e.hasMoreElements()) {
      s.append(((MenuItem) e.nextElement()).getProtocolDescription());
    }

    return s.toString();
  }


  /**
   * Registers this menu and all of its items with the menu bar.
   *
   * @param  mb   the menu bar to register with
   */
  void registerWithMenuBar(MenuBar mb) {
    // The menu takes its own tag before its children, so tags are numbered parent first, depth
    // first.
    super.registerWithMenuBar(mb);
    Enumeration e = m_menuItems.elements();
    while (e.hasMoreElements()) {
      ((MenuItem) e.nextElement()).registerWithMenuBar(mb);
    }
  }

}
