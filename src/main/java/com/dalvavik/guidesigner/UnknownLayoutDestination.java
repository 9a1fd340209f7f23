/*
 * Fallback destination for containers whose layout has no cell model. It is never occupied and has
 * empty bounds. It adds a component without constraints only when that component is not already a
 * child, and it equals another destination only for the same container instance.
 */
package com.dalvavik.guidesigner;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

public class UnknownLayoutDestination extends LayoutDestination
{
   public UnknownLayoutDestination(Container container)
   {
      super(container);
   }
   public boolean isOccupied()
   {
      return false;
   }
   public Component findComponent()
   {
      return null;
   }
   public void moveOrAddComponent(Component comp, Object constraints)
   {
      if(comp.getParent() != getContainer())
         getContainer().add(comp);
   }
   public Rectangle getBounds()
   {
      return new Rectangle(0,0,0,0);
   }
   public boolean equals(Object obj)
   {
      if(obj instanceof UnknownLayoutDestination)
      {
         UnknownLayoutDestination dest = (UnknownLayoutDestination)obj;
         return getContainer() == dest.getContainer();
      }
      return false;
   }

   public int hashCode()
   {
      return System.identityHashCode(getContainer());
   }
}
