package com.dalvavik.api.event;

import com.dalvavik.api.Component;

import java.util.EventObject;

/**
 * Carries a component's old and new string values to a ValidationListener.
 */
public class ValidationEvent extends EventObject
{
  private String m_oldValue;
  private String m_newValue;

  /* ------------------------------------------------------------ */
  /** ValidationEvent
   * @param component The source component
   * @param oldvalue  The old string value
   * @param newvalue  The new string value
   */
  public ValidationEvent(Component component, String oldvalue, String newvalue)
  {
    super (component);
    m_newValue = newvalue;
    m_oldValue = oldvalue;
  }

  /* ------------------------------------------------------------ */
  /** getSourceComponent
   */
  public Component getSourceComponent()
  {
    // The constructor accepts only a Component, so the cast holds.
    return (Component) getSource();
  }

  /* ------------------------------------------------------------ */
  /** getOldValue
   */
  public String getOldValue()
  {
    return m_oldValue;
  }

  /* ------------------------------------------------------------ */
  /** getNewValue 
   */
  public String getNewValue()
  {
    return m_newValue;
  }
}
