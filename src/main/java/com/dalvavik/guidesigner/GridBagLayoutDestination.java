/*
 * Turns a point over a GridBagLayout container into a target cell and an action, then places a
 * component there. findDestination hit-tests either an empty cell or the component under the
 * point. adjustToSides then uses where the point falls inside that area to choose between dropping
 * in place and inserting a column and/or row beside it. moveOrAddComponent shifts existing
 * children for insertions and writes the cell into the component's constraints, and getBounds
 * gives the target's rectangle.
 */
package com.dalvavik.guidesigner;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;

public class GridBagLayoutDestination extends LayoutDestination
{
   public static final String SHIFT_RIGHT      = "SHIFT_RIGHT";
   public static final String SHIFT_DOWN       = "SHIFT_DOWN";
   public static final String SHIFT_DOWN_RIGHT = "SHIFT_DOWN_RIGHT";

   /**
    * Pixel width of the edge band of an empty cell; a drop inside this band becomes an insertion
    * on that side.
    */
   private static final int CELL_MARGIN = 3;
   /**
    * Assigned only by setContainer, which the superclass constructors call; because the field has
    * no initializer, that value survives the subclass constructor.
    */
   private GridBagLayout m_layout;
   private int m_gridx,m_gridy;

   public GridBagLayoutDestination()
   {
      super();
      m_gridx = m_gridy = 0;
   }

   public GridBagLayoutDestination(int gridx, int gridy)
   {
      super();
      m_gridx = gridx;
      m_gridy = gridy;
   }

   public GridBagLayoutDestination(Container container)
   {
      super(container);
   }

   public GridBagLayoutDestination(Container container, String action)
   {
      super(container, action);
   }

   public GridBagLayoutDestination(Container container, int gridx, int gridy)
   {
      super(container);
      m_gridx = gridx;
      m_gridy = gridy;
   }

   public GridBagLayoutDestination(Container container, String action, int gridx, int gridy)
   {
      super(container, action);
      m_gridx = gridx;
      m_gridy = gridy;
   }

   /**
    * The layout must be a GridBagLayout, or the cast throws ClassCastException.
    */
   public void setContainer(Container container)
   {
      super.setContainer(container);
      if(container == null)
         m_layout = null;
      else
         m_layout = (GridBagLayout)container.getLayout();
   }

   public int getGridX()
   {
      return m_gridx;
   }
   public void setGridX(int gridx)
   {
      m_gridx = gridx;
   }
   public int getGridY()
   {
      return m_gridy;
   }
   public void setGridY(int gridy)
   {
      m_gridy = gridy;
   }

   public boolean isOccupied()
   {
      return GridBagLayoutUtilities.get().isCellOccupied(getContainer(), m_gridx, m_gridy);
   }

   public Component findComponent()
   {
      return GridBagLayoutUtilities.get().findComponent(getContainer(), m_gridx, m_gridy);
   }

   public void moveOrAddComponent(Component comp, Object CONSTRAINTS)
   {
      if(comp == null || getContainer() == null)
         return;

      // Shifting comes before the constraints are written, so the column or row it frees is the
      // target cell; IN_PLACE uses the cell as it is.
      if(isInsertionPoint())
      {
         if(getAction() == SHIFT_RIGHT || getAction() == SHIFT_DOWN_RIGHT)
            GridBagLayoutUtilities.get().shiftColumns(getContainer(), m_gridx, 1);
         if(getAction() == SHIFT_DOWN || getAction() == SHIFT_DOWN_RIGHT)
            GridBagLayoutUtilities.get().shiftRows(getContainer(), m_gridy, 1);
      }

      GridBagConstraints cons = new GridBagConstraints();
      // A clone leaves the caller's constraints unchanged when gridx and gridy are overwritten;
      // any other constraints type falls back to the defaults.
      if(CONSTRAINTS != null && CONSTRAINTS instanceof GridBagConstraints)
         cons = (GridBagConstraints)((GridBagConstraints)CONSTRAINTS).clone();
      cons.gridx = m_gridx;
      cons.gridy = m_gridy;

      // A child only gets new constraints; any other component is added, which takes it from its
      // previous parent.
      if(comp.getParent() == getContainer())
         m_layout.setConstraints(comp, cons);
      else
         getContainer().add(comp,cons);
   }

   public Rectangle getBounds()
   {
      Rectangle rect = GridBagLayoutUtilities.get().getCellBounds(getContainer(), m_gridx, m_gridy);
      // Insertions collapse the cell to its left and/or top edge, e.g. a 40x20 cell at (100,10)
      // with SHIFT_RIGHT becomes (100,10,0,20).
      if(isInsertionPoint())
      {
         if(getAction() == SHIFT_RIGHT || getAction() == SHIFT_DOWN_RIGHT)
            rect.width = 0;
         if(getAction() == SHIFT_DOWN || getAction() == SHIFT_DOWN_RIGHT)
            rect.height = 0;
      }

      return rect;
   }

   //===============================================================
   // Equals
   //===============================================================
   public boolean equals(Object obj)
   {
      if(obj instanceof GridBagLayoutDestination)
      {
         GridBagLayoutDestination dest = (GridBagLayoutDestination)obj;
         return getContainer() == dest.getContainer() && getAction() == dest.getAction() &&
            getGridX() == dest.getGridX() &&
            getGridY() == dest.getGridY();
      }
      return false;
   }

   public int hashCode()
   {
      // The action is left out, and equal destinations still get equal hashes.
      return (System.identityHashCode(getContainer()) * 31 + getGridX()) * 31 + getGridY();
   }

   //===============================================================
   // Destination Factory
   //===============================================================
   public static GridBagLayoutDestination findDestination(Container parent, Component hitComponent, Point ptComp)
   {
      // Starts IN_PLACE at cell (0,0); the hit sets the cell, and adjustToSides may move it and
      // change the action.
      GridBagLayoutDestination dest = new GridBagLayoutDestination(parent);

      // No child is under the point, so ptComp is in the container's coordinates and the cell
      // comes from the grid.
      if(parent == hitComponent)
      {
         Point ptCell = GridBagLayoutUtilities.get().findCell(parent, ptComp);
         dest.setGridX(ptCell.x);
         dest.setGridY(ptCell.y);
         hitComponent = dest.findComponent();
         if(hitComponent == null)
            dest.adjustToSides(GridBagLayoutUtilities.get().getCellBounds(parent, ptCell.x, ptCell.y), ptComp, true, 1, 1);
         else
         {
             Rectangle bounds = hitComponent.getBounds();
             ptComp.translate(-bounds.x,-bounds.y);
            findDestFromHitComponent(dest, hitComponent, ptComp);
         }
      }
      else
         findDestFromHitComponent(dest, hitComponent, ptComp);

      return dest;
   }

   private static void findDestFromHitComponent(GridBagLayoutDestination dest, Component hitComponent, Point ptComp)
   {
      GridBagConstraints cons = ((GridBagLayout)dest.getContainer().getLayout()).getConstraints(hitComponent);
      dest.setGridX(cons.gridx);
      dest.setGridY(cons.gridy);
      Rectangle bounds = GridBagLayoutUtilities.get().getLayoutBounds(hitComponent);
      Rectangle compBounds = hitComponent.getBounds();
      // Moves the spanned cells' area into the component's coordinates to match ptComp, which is
      // measured from the component's corner.
      bounds.translate(-compBounds.x, -compBounds.y);
      dest.adjustToSides(bounds, ptComp, false, cons.gridwidth, cons.gridheight);
   }

   /**
    * Over a component, the width is split into thirds and, in the middle third, the height into
    * halves, so the middle always inserts a row. Example for a 90x30 component: spot (45,10) gives
    * SHIFT_DOWN at the same row, (45,20) adds rowSpan to the row, and (10,5) gives
    * SHIFT_DOWN_RIGHT with the cell unchanged. Right or bottom edges add the span so the insertion
    * lands after the component; with no edge hit, the action is left unchanged.
    */
   private void adjustToSides(Rectangle bounds, Point ptComp, boolean emptyDest, int colSpan, int rowSpan)
   {
      int spotx = ptComp.x - bounds.x;
      int spoty = ptComp.y - bounds.y;
      int wd = bounds.width;
      int ht = bounds.height;
      int left=0, up=0;

      if(emptyDest)
      {
         // A cell of zero width always counts as its left edge, as does the zero-size cell
         // getCellBounds returns for an empty container.
         if(spotx < CELL_MARGIN || wd <= 0)
            left = -1;
         else if(spotx >= wd-CELL_MARGIN)
            left = 1;

         if(spoty < CELL_MARGIN || ht <= 0)
            up = -1;
         else if(spoty >= ht-CELL_MARGIN)
            up = 1;
      }
      else
      { // Over a component: every action is possible.
         if(spotx < wd/3)
            left = -1;
         else if(spotx >= wd - wd/3)
            left = 1;

         if(left == 0)
         {
            if(spoty < ht/2)
               up = -1;
            else
               up = 1;
         }
         else
         {
            if(spoty < ht/3)
               up = -1;
            else if(spoty >= ht - ht/3)
               up = 1;
         }
      }

      if(left != 0)
      {
         if(left > 0)
            m_gridx += colSpan;

         if(up < 0)
            setAction(SHIFT_DOWN_RIGHT);
         else if(up > 0)
         {
           m_gridy += rowSpan;
           setAction(SHIFT_DOWN_RIGHT);
         }
         else
            setAction(SHIFT_RIGHT);
      }
      else if(up < 0)
         setAction(SHIFT_DOWN);
      else if(up > 0)
      {
         m_gridy += rowSpan;
         setAction(SHIFT_DOWN);
      }
   } // adjustToSides
}
