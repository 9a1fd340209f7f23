/*
 * Dispatches designer operations on the container's layout type. GridBagLayout work goes to
 * GridBagLayoutUtilities and GridBagLayoutDestination; any other layout gets an
 * UnknownLayoutDestination, plain component bounds or nothing. findDestination first descends
 * through nested design containers to the innermost one under the point.
 */
package com.dalvavik.guidesigner;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;

public class LayoutUtilities
{
   private static LayoutUtilities m_instance = new LayoutUtilities();
   public  static LayoutUtilities get() {return m_instance;}

   /////////////////////////////////////////////////////////////////
                                   // Add New
   /////////////////////////////////////////////////////////////////

   public LayoutDestination getNextDestination(Container parent)
   {
      // A new component goes to the cell from getNextCell, below all existing rows.
      if(parent.getLayout() instanceof GridBagLayout)
      {
         Point ptCell = GridBagLayoutUtilities.get().getNextCell(parent);
         return new GridBagLayoutDestination(parent, ptCell.x, ptCell.y);
      }
      else
         return new UnknownLayoutDestination(parent);
   }

   public Rectangle getLayoutBounds(Component comp)
   {
      Container parent = comp.getParent();
      if(parent.getLayout() instanceof GridBagLayout)
         return GridBagLayoutUtilities.get().getLayoutBounds(comp);
      else
      {
         return comp.getBounds();
      }
   }

   /////////////////////////////////////////////////////////////////
                              // Destination Factory
   /////////////////////////////////////////////////////////////////
   public LayoutDestination findDestination(Container container, Component hitComponent, Point ptComp)
   {
      // ptComp is taken in hitComponent's coordinates, or in the container's when hitComponent is
      // null, and a copy keeps the caller's point untouched. A hit design container is searched
      // inside rather than targeted.
      Container parent = container;
      Component comp = hitComponent;
      Point pt = ptComp.getLocation();
      if(comp != null && isContainer(comp))
      {
         parent = (Container)comp;   // Search inside the hit container.
         comp = null;
      }

      if(comp == null)
      {
         for(;;)
         {
            // getComponentAt returns null when the point lies outside parent, and parent itself
            // when no child covers it. Otherwise the point moves into the child's coordinates, and
            // the search goes on only while the child is a design container.
            comp = parent.getComponentAt(pt);
            if(comp == null)
               return null;
            else if(comp == parent)   // No child at this point
            {
               break;
            }
            else
            {
               pt.translate(-comp.getLocation().x, -comp.getLocation().y);
               if(!isContainer(comp))
                  break;
               parent = (Container)comp;
            }
         }
      }

      if(parent.getLayout() instanceof GridBagLayout)
         return GridBagLayoutDestination.findDestination(parent, comp, pt);
      else
         return new UnknownLayoutDestination(parent);
   }

   /////////////////////////////////////////////////////////////////
                                    // Layout Management
   /////////////////////////////////////////////////////////////////
   public void compactLayout(Container parent)
   {
      if(parent.getLayout() instanceof GridBagLayout)
         GridBagLayoutUtilities.get().compactLayout(parent);
   }

   public Object getConstraints(Component comp)
   {
      // Only GridBagLayout constraints are reported, as the copy the layout hands out; a missing
      // parent, a missing layout or any other layout gives null.
      Container parent = comp.getParent();
      if(parent == null)
         return null;

      LayoutManager layout = parent.getLayout();
      if(layout == null)
         return null;
      else if(layout instanceof GridBagLayout)
         return ((GridBagLayout)layout).getConstraints(comp);
      else
         return null;
   }

   /**
    * Only DesignComponentI components can count as containers, so findDestination treats plain AWT
    * containers as leaves.
    */
   public boolean isContainer(Component comp)
   {
      if(comp instanceof DesignComponentI)
         return ((DesignComponentI)comp).isContainer();
	  else
	  	 return false;
   }

   /**
    * Adds the locations of comp and of each ancestor below topParent, e.g. comp at (5,5) in a
    * panel at (10,20) directly inside topParent maps (1,1) to (16,26). If topParent is not an
    * ancestor, offsets are summed up to the root.
    */
   public Point translateComponentPoint(Point pt, Component comp, Container topParent)
   {
      pt = pt.getLocation();
      if(comp == topParent)
         return pt;

      Container parent = comp.getParent();
      pt.translate(comp.getLocation().x, comp.getLocation().y);
      while(parent != null && parent != topParent)
      {
         pt.translate(parent.getLocation().x, parent.getLocation().y);
         parent = parent.getParent();
      }
      return pt;
   }

   public Rectangle translateComponentRect(Rectangle rect, Component comp, Container topParent)
   {
      Point pt = translateComponentPoint(new Point(rect.x, rect.y), comp, topParent);
      rect = (Rectangle)rect.clone();
      rect.x = pt.x;
      rect.y = pt.y;
      return rect;
   }

}
