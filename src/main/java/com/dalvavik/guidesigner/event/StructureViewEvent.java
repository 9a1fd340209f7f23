/*
 * Reports that a component, identified by its name rather than by object, was chosen in a
 * structure view.
 */
package com.dalvavik.guidesigner.event;

import java.util.EventObject;

  public class StructureViewEvent extends EventObject
  {

    public static final int SVE_SELECT_COMPONENT = 1;

    private String m_componentName = null;
    /**
     * Never reassigned, so every instance reports SVE_SELECT_COMPONENT.
     */
    private int m_evt = SVE_SELECT_COMPONENT;


    public StructureViewEvent(Object source, String componentName)
    {
      super(source);
      m_componentName = componentName;
    }

    public int getEventType()
    {
      return m_evt;
    }

    public String getComponentName()
    {
      return m_componentName;
    }

    public String toString()
    {
      // Prints, for example, "1 panel1" for a component named panel1.
      return new StringBuffer().append(Integer.toString(m_evt)).append(" ").append(m_componentName).toString();
    }
  }
