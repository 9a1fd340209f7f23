/*
 * Carries a design-time change to one component to GuiListenerI listeners: an action string naming
 * the kind of change, the component affected, and for some changes the component's earlier parent.
 * Both constructors end in the four-argument one, and the three-argument form passes a null
 * previous parent.
 */
package com.dalvavik.guidesigner.event;

import com.dalvavik.guidesigner.DesignComponentI;

import java.util.EventObject;

  public class GuiEvent extends EventObject
  {

    /**
     * Values for the action argument; getGuiAction returns whichever string was passed in.
     */
    public static final String GUI_NEW_COMPONENT = "new component";
    public static final String GUI_PARSED_COMPONENT = "parsed component";
    public static final String GUI_DEL_COMPONENT = "delete component";
    public static final String GUI_MOD_COMPONENT = "modify component";
    public static final String GUI_MOVE_COMPONENT = "move component";
    public static final String GUI_NAME_COMPONENT = "name component";

    private  String m_evt = null;
    private DesignComponentI m_component = null;
    /**
     * Stays null unless the four-argument constructor was given a parent.
     */
    private DesignComponentI m_previousParent = null;

    /**
     * Constructor with a DesignComponentI.
     */
    public GuiEvent(Object source, String action, DesignComponentI component)
    {
      this(source, action, component, null);
    }

    /**
     * Constructor with a DesignComponentI and a previous parent.
     */
    public GuiEvent(Object source, String action, DesignComponentI component, DesignComponentI previousParent)
    {
      super(source);
      m_evt = action;
      m_component = component;
      m_previousParent = previousParent;
    }

    public String getGuiAction()
    {
      return m_evt;
    }

    public String getComponentType()
    {
      // Returns the component's name rather than a type object, and throws NullPointerException if
      // the event was built with a null component.
      return m_component.getName();
    }

    public DesignComponentI getComponent()
    {
      return m_component;
    }

    public DesignComponentI getPreviousParent()
    {
      return m_previousParent;
    }

    public String toString()
    {
      return new StringBuffer().append(m_evt).append(" ").append(m_component.getName()).toString();
    }
  }
