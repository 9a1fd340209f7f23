/*
 * Abstract drop target made of a container and an action. IN_PLACE drops into an existing spot,
 * and any other action marks an insertion point; subclasses supply the layout-specific lookup,
 * placement and bounds.
 */
package com.dalvavik.guidesigner;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

public abstract class LayoutDestination
{
   public static final String IN_PLACE = "IN_PLACE";

   private String    m_action;
   private Container m_container;

   protected LayoutDestination()
   {
      setAction(IN_PLACE);
      m_container = null;
   }

   /**
    * Calls setContainer here, so a subclass override already runs during construction, before the
    * subclass constructor body.
    */
   protected LayoutDestination(Container container)
   {
      setAction(IN_PLACE);
      setContainer(container);
   }

   protected LayoutDestination(Container container, String action)
   {
      setAction(action);
      setContainer(container);
   }

   public Container getContainer()
   {
      return m_container;
   }
   public void setContainer(Container container)
   {
      m_container = container;
   }
   public String getAction()
   {
      return m_action;
   }
   public void setAction(String action)
   {
      m_action = action;
   }
   public boolean isInsertionPoint()
   {
      return m_action != IN_PLACE;
   }

   abstract public boolean isOccupied();
   abstract public Component findComponent();
   abstract public void moveOrAddComponent(Component comp, Object CONSTRAINTS);
   abstract public Rectangle getBounds();
   abstract public boolean equals(Object obj);
}
