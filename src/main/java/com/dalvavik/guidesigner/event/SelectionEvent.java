/*
 * Reports a selection change for one design component to SelectionListenerI listeners, pairing one
 * of three action strings with the component concerned.
 */
package com.dalvavik.guidesigner.event;

import com.dalvavik.guidesigner.DesignComponentI;

import java.util.EventObject;

  /**
   * This object is used to disseminate selection events.
   */
  public class SelectionEvent extends EventObject
  {

    public static final String SINGLE_SELECTION = "SINGLE_SELECTION";
    public static final String ADDED_TO_SELECTION = "ADDED_TO_SELECTION";
    public static final String DESELECTED = "DESELECTED";

    private String m_evt;
    private DesignComponentI m_component;

    public SelectionEvent(Object source, String event, DesignComponentI component)
    {
      super(source);
      m_evt = event;
      m_component = component;
    }

    public String getAction()
    {
      return m_evt;
    }
    
    public DesignComponentI getComponent()
    {
      return m_component;
    }

    public String toString()
    {
      // The component is appended through string conversion, so a null component prints as "null"
      // instead of throwing as GuiEvent.toString does.
      return new StringBuffer().append(m_evt).append(" ").append(m_component).toString();
    }
  }
