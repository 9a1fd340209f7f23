/*
 * Connects a component to a named custom class, passing the connection name and class name joined
 * by a comma to the base constructor under the code "CC". Custom attributes go through the base
 * attribute methods under names prefixed "C-", and outgoing custom actions are sent with the
 * prefix "X-". Incoming events are routed by the same prefixes: prefixed ones are stripped and
 * handed to the hooks, and the rest go to the base class. An optional value attribute backs
 * getValue, setValue and value-change events.
 */
package com.dalvavik.api;

public class CustomComponent extends Component {
  private static final String COMPONENT_CODE = "CC";
  private static final String CUSTOM_ATTR_PREFIX = "C-";
  private static final String CUSTOM_ACTION_PREFIX = "X-";
  private static final String ATTR_COMMAND = COMPONENT_CODE; // Same
  /**
   * Name of the custom attribute that holds the value, without the "C-" prefix; empty means the
   * component has no value.
   */
  private String m_valueCustomAttribute = "";

  protected CustomComponent(LayoutPlacement cell, String connectionName,
      String customClassName, String valueCustomAttribute, Window parent) {
    super(COMPONENT_CODE, cell, connectionName + "," + customClassName, parent);

    m_valueCustomAttribute = valueCustomAttribute;
  }

  protected CustomComponent(LayoutPlacement cell, String connectionName,
      String customClassName, Window parent) {
    this(cell, connectionName, customClassName, "", parent);
  }

  public void start() {

  }

  public String getValue() {
    String value;

    if (m_valueCustomAttribute.length() == 0) {
      throw new IllegalStateException("CustomComponent has no value");
    }

    value = getStringCustomAttribute(m_valueCustomAttribute, "");
    return value;
  }

  /**
   * Throws IllegalStateException when there is no value attribute; otherwise writes through
   * setStringCustomAttribute, which adds the "C-" prefix.
   */
  public void setValue(String value, boolean silent) {
    if (m_valueCustomAttribute.length() == 0) {
      throw new IllegalStateException("CustomComponent has no value");
    }

    setStringCustomAttribute(m_valueCustomAttribute, value, "");
  }

  protected void sendCustomAction(String actionName, String value) {
    sendCommandAttribute(CUSTOM_ACTION_PREFIX + actionName, value);
  }

  protected void setStringCustomAttribute(String name, String value,
      String defaultValue) {
    setStringAttribute(CUSTOM_ATTR_PREFIX + name, value, defaultValue);
  }

  protected void setStringCustomAttribute(String name, String value) {
    setStringCustomAttribute(name, value, "");
  }

  protected String getStringCustomAttribute(String name, String defaultValue) {
    return getStringAttribute(CUSTOM_ATTR_PREFIX + name, defaultValue);
  }

  protected int getIntCustomAttribute(String name, int defaultValue) {
    return getIntAttribute(CUSTOM_ATTR_PREFIX + name, defaultValue);
  }

  protected void setIntCustomAttribute(String name, int value, String defaultValue) {
    setIntAttribute(CUSTOM_ATTR_PREFIX + name, value, defaultValue);
  }

  protected double getDoubleCustomAttribute(String name, double defaultValue) {
    return getDoubleAttribute(CUSTOM_ATTR_PREFIX + name, defaultValue);
  }

  protected void setDoubleCustomAttribute(String name, double value, String defaultValue) {
    setDoubleAttribute(CUSTOM_ATTR_PREFIX + name, value, defaultValue);
  }

  protected boolean getBoolCustomAttribute(String name, boolean defaultValue) {
    return getBoolAttribute(CUSTOM_ATTR_PREFIX + name, defaultValue);
  }

  protected void setBoolCustomAttribute(String name, boolean value, String defaultValue) {
    setBoolAttribute(CUSTOM_ATTR_PREFIX + name, value, defaultValue);
  }

  /**
   * An empty or absent attribute yields defaultValue, and any other text goes to Color.parseColor.
   */
  protected Color getColorCustomAttribute(String name, Color defaultValue) {
    Color value;
    String strValue = getStringCustomAttribute(name, "");

    if (strValue.length() == 0) {
      value = defaultValue;
    } else {
      value = Color.parseColor(strValue);
    }

    return value;
  }

  /**
   * Stores the getSpec text, which getColorCustomAttribute parses back; a null color throws
   * NullPointerException in toString.
   */
  protected void setColorCustomAttribute(String name, Color value, String defaultValue) {
    setStringCustomAttribute(name, toString(value), defaultValue);
  }

  protected void onCustomAction(String actionName, String value) {

  }

  protected void onCustomAttributeChanged(String name, String value) {

  }

  /**
   * Example: command "X-open" reaches onCustomAction as "open", while "click" goes to the base
   * class unchanged.
   */
  protected void fireActionEvent(String command, String value) {
    if (command.startsWith(CUSTOM_ACTION_PREFIX)) {
      onCustomAction(command.substring(CUSTOM_ACTION_PREFIX.length()), value);
    } else {
      super.fireActionEvent(command, value);
    }
  }

  /**
   * Example with value attribute "text": a change to "C-text" calls
   * onCustomAttributeChanged("text", value) and then fireValueChangeEvent(value), and a change to
   * "C-size" only calls the hook.
   */
  protected void fireAttributeChangeEvent(String name, String value) {
    if (name.startsWith(CUSTOM_ATTR_PREFIX)) {
      String customName = name.substring(CUSTOM_ATTR_PREFIX.length());

      onCustomAttributeChanged(customName, value);

      if (customName.equals(m_valueCustomAttribute)) {
        fireValueChangeEvent(value);
      }
    } else {
      super.fireAttributeChangeEvent(name, value);
    }
  }

  protected void setStringAttribute(String name, String value, String defaultValue) {
    super.setStringAttribute(name, value, defaultValue);
  }

  protected boolean isFocusTraversableDefault() {
    return false;
  }

  private static String toString(Color c) {
    return c.getSpec();
  }
}
