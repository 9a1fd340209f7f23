package com.dalvavik.api;

import com.dalvavik.api.event.ActionEvent;
import com.dalvavik.api.event.ActionListener;
import com.dalvavik.api.util.Log;

import java.util.Enumeration;
import java.util.Vector;

/**
 * MenuComponent provides the common menu-listener and parent functionality.
 * This class is hidden behind the MenuItem and MenuBar class respectively.
 *
 * getParent
 *  returns MenuContainer - the interface implemented by MenuBar and Menu
 */
public class MenuComponent {

  private MenuContainer m_parent;
  private Vector m_actionListeners;

  MenuComponent() {
    m_actionListeners = new Vector();
  }


  public void addActionListener(ActionListener listener) {
    if (listener == null) {
      throw new IllegalArgumentException("Expecting valid ActionListener");
    }

    // Adding the same listener twice throws instead of being ignored. removeActionListener
    // likewise throws for a listener that is not registered.
    if (m_actionListeners.contains(listener)) {
      throw new IllegalStateException("Action listener is already listening.");
    }

    m_actionListeners.add(listener);
  }


  MenuBar getMenuBar() {
    //keep getting parents until I get a MenuBar, or there is
    //no parent.
    MenuComponent m = null;
    // Each parent is cast to MenuComponent, which holds for MenuBar and Menu. Returns this itself
    // for a MenuBar, and null when there is no MenuBar ancestor.
    for (m = this; m != null; m = (MenuComponent) m.getParent()) {
      if (m instanceof MenuBar) {
        break;
      }
    }
    return (MenuBar) m;
  }


  /**
   * Gets the parent of this MenuItem.
   *
   * @return  MenuContainer for this MenuItem.
   * @see     MenuContainer
   */
  public MenuContainer getParent() {
    return m_parent;
  }

  /**
   * Package access only:
   * Send an ActionEvent to all listeners.
   *
   * @param  data   Data to pass later.
   */
  void notifyActionListeners(String data) {
    String msg = "";  //the Event message.

    ActionEvent evt = null;
    // After the local listeners run, the same data goes to the parent, and so on up to the bar. A
    // menu's listeners therefore also see its items' selections. Each level builds its own event
    // with itself as the source.
    Enumeration listeners = m_actionListeners.elements();

    //send the specified message to all listeners - as long as there is
    //someone looking.
    while (listeners.hasMoreElements()) {
      // The event is built only when at least one listener exists, and its message is always "".
      if (evt == null) {
        //First time through, create the Event
        evt = new ActionEvent(this, data, msg);
      }
      ActionListener listener = (ActionListener) listeners.nextElement();
      // A listener that throws is logged and skipped, and the remaining listeners still run.
      try {
        //Tell the listener about it.
        listener.actionPerformed(evt);
      }
      catch (Throwable t) {
        Log.error("MenuComponent.notifyListeners() - Listener " + listener + " threw an exception while being notified:" + t);
        t.printStackTrace();
      }
    }

    //Let my parent (if any) know something happened to me, but DO
    //not change the message.  The receiver will have to decide if
    //the message is useful or not.
    if (m_parent != null) {
      ((MenuComponent) m_parent).notifyActionListeners(data);
    }
  }

  /**
   * Stops the supplied object from listening for ActionEvents
   * from this MenuComponent.
   *
   * @param  listener    the object to remove from the list of those listening.
   */
  public void removeActionListener(ActionListener listener) {
    if (listener == null) {
      throw new IllegalArgumentException("Expecting valid ActionListener");
    }

    if (!m_actionListeners.contains(listener)) {
      throw new IllegalStateException("ActionListener is not listening.");
    }

    m_actionListeners.remove(listener);
  }


  /**
   * No checks are made here. Menu.add is what rejects a second parent.
   */
  void setParent(MenuContainer parent) {
    m_parent = parent;
  }

}
