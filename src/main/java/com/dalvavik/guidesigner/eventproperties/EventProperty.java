/*
 * Declares the fixed set of event properties as static singletons, each with a name and a sort
 * order; orders 1 to 3 put the general events ahead of the component-specific ones numbered from
 * 100. getValueClass names EventPropertyValue as the value type, loading that class by name on
 * first use and caching it in a static field.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.BaseProperty;

  /**
   * Extends BaseProperty to represent the the events of a component.
   * Property values are restricted to be EventPropertyValue's.
   *
   * @see BaseProperty
   * @see EventPropertyValue
   */
  public class EventProperty extends BaseProperty
  {

    public static final EventProperty ACTION = new EventProperty("action", 1);
    public static final EventProperty ATTRIBUTE_CHANGE = new EventProperty("attributeChange", 2);
    public static final EventProperty VALUE_CHANGE = new EventProperty("valueChange", 3);
    public static final EventProperty DROP = new EventProperty("drop", 100);
    public static final EventProperty KEY_PRESS = new EventProperty("keyPress", 101);
    public static final EventProperty SELECTION = new EventProperty("selection", 102);
    public static final EventProperty CLICK = new EventProperty("click", 103);
    public static final EventProperty TABLE_CELL_VALUE_CHANGE = new EventProperty("tableCellValueChange", 104);
    public static final EventProperty TREE_SELECTION = new EventProperty("treeSelection", 105);
    public static final EventProperty TREE_WILL_EXPAND = new EventProperty("treeWillExpand", 106);
    public static final EventProperty TREE_CHECKBOX = new EventProperty("treeCheckbox", 107);
    public static final EventProperty WINDOW_CLOSE = new EventProperty("windowClose", 108);
    public static final EventProperty OPEN_DIALOG = new EventProperty("openDialog", 109);
    public static final EventProperty DATE_CHOOSER = new EventProperty("dateChooser", 110);
    public static final EventProperty PREVIEW = new EventProperty("preview", 111);

    /**
     * Protected, so further properties can be created only by subclasses or by code in this
     * package.
     */
    protected EventProperty(String name, int sortOrder)
    {
      super(name, sortOrder);
    }

	  static Class eventPropertyValueClass;
    protected Class getValueClass() {
      // Unsynchronized lazy load; if two first calls race, both get the same Class object from
      // Class.forName, so the cached result is identical.
      if (eventPropertyValueClass == null) {
        eventPropertyValueClass = loadClass("com.dalvavik.guidesigner.eventproperties.EventPropertyValue");
      }
      return eventPropertyValueClass;
   
    }

    /**
     * convenience method that returns getValue as a EventPropertyValue.
     */
    public EventPropertyValue getEventValue()
    {
      // Throws ClassCastException if the stored value is not an EventPropertyValue.
      return (EventPropertyValue)getValue();
    }

      static Class loadClass(String cls)
   {
    try {
      return Class.forName(cls);
    }
    catch (ClassNotFoundException e) {
      // Converts the checked exception into an unchecked error, so getValueClass needs no throws
      // clause, while the message still carries the name of the class that was not found.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  }
