/*
 * A panel tagged "MainPanel" that marks itself added to its window when built. It keeps the
 * keyboard tab order as a comma-separated list of component tags in the "tbor" attribute,
 * converting between component arrays and that string in both directions. It passes client actions
 * to drag-and-drop support, which delivers drops to registered listeners.
 */
package com.dalvavik.api;

import com.dalvavik.api.event.DropListener;

import java.util.StringTokenizer;
import java.util.Vector;

public class MainPanel extends Panel {
  private DragAndDropSupport m_dragDropSupport;
  
  MainPanel(Window win) {
    super(win);
    setTag("MainPanel");
    setAddedToWindow(true);
    m_dragDropSupport = new DragAndDropSupport(this);
  }
  
  
  public Component[] getTabOrder() {
    return tabOrderStringToArray(getAttribute("tbor", ""));
  }
  
  
  public void setTabOrder(Component[] components, String undoName) {
    // Here the undo name comes before the value. A null or empty array is stored as null.
    setAttribute("tbor", undoName, tabOrderArrayToString(components));
  }
  
  
  public void setTabOrder(Component[] components) {
    setTabOrder(components, "");
  }
  
  
  public boolean getAcceptDrop() {
    return getBoolAttribute("adrop", false);
  }
  
  
  public void setAcceptDrop(boolean newValue, String undoName) {
    setBoolAttribute("adrop", newValue, undoName);
  }
  
  
  public void setAcceptDrop(boolean newValue) {
    setAcceptDrop(newValue, "");
  }
  
  
  public void addDropListener(DropListener listener) {
    m_dragDropSupport.addDropListener(listener);
  }
  
  
  public void removeDropListener(DropListener listener) {
    m_dragDropSupport.removeDropListener(listener);
  }
  
  
  protected boolean actionHook(String action, String data) {
    // True only when drag-and-drop support consumes the action; all other actions report
    // unhandled.
    if (m_dragDropSupport.handleAction(action, data)) {
      return true;
    }
    return false;
  }
  
  
  /**
   * Null entries are skipped, and a comma goes only between tags. For example, components A, null
   * and B with tags "a" and "b" give "a,b".
   */
  String tabOrderArrayToString(Component[] components) {
    StringBuffer buffer = new StringBuffer();
    if (components ==  null || components.length == 0) {
      return null;
    }
    Component component;
    for (int i=0;i<components.length;i++) {
      component = components[i];
      if (component == null) {
        continue;
      }
      if (buffer.length()>0) {
        buffer.append(',');
      }
      buffer.append(component.getTag());

    }
    return buffer.toString();
  }
  

  Component[] tabOrderStringToArray(String tabOrder) {
    if (tabOrder == null) return new Component[0];
    
    // StringTokenizer skips empty tokens, and names the window cannot resolve are dropped. For
    // example, "a,,x,b" with no component x yields [A, B].
    StringTokenizer tokenizer = new StringTokenizer(tabOrder, ",");
    Component component;
    String componentName;
    Vector componentVector = new Vector();
    while (tokenizer.hasMoreTokens()){
      componentName = tokenizer.nextToken();
      component = getWindow().getComponentByName(componentName);
      if (component != null) {
        componentVector.addElement(component);
      }
    }
    Component[] components = new Component[componentVector.size()];
    componentVector.copyInto(components);
    return components;
  }  
}
