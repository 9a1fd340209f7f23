/*
 * Works out cell geometry and cell contents of a GridBagLayout container through one shared
 * instance. getCellBounds and getLayoutBounds map cells to rectangles from the layout's column
 * widths, row heights and origin, and findCell maps a point back to a cell. Contents are read from
 * each child's constraints. The shift methods write moved constraints back, and compactLayout
 * repeats those shifts to remove empty columns and rows, tracking occupied indices in IntegerSet.
 */
package com.dalvavik.guidesigner;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public class GridBagLayoutUtilities
{
   private static GridBagLayoutUtilities m_instance = new GridBagLayoutUtilities();
   public  static GridBagLayoutUtilities get() {return m_instance;}

   public boolean isCellOccupied(Container parent, int gridx, int gridy)
   {
      return findComponent(parent, gridx, gridy) != null;
   }

   /**
    * Only DesignComponentI children count; the first one in child order whose span covers the cell
    * is returned, e.g. gridx 2 with gridwidth 3 covers columns 2 to 4.
    */
   public Component findComponent(Container parent, int gridx, int gridy)
   {
      GridBagLayout gb = (GridBagLayout)parent.getLayout();
      Component[] comps = parent.getComponents();
      for(int i = 0; i < comps.length; i++)
      {
         Component comp = comps[i];
         if(comp instanceof DesignComponentI == false)
            continue;

         GridBagConstraints cons = gb.getConstraints(comp);
         if( gridx >= cons.gridx && gridx < cons.gridx + cons.gridwidth &&
             gridy >= cons.gridy && gridy < cons.gridy + cons.gridheight)
            return comp;
      }
      return null;
   }

   /**
    * getConstraints hands back a copy, so each moved value must be written back with
    * setConstraints. Every child at or below startRow moves, whatever its type; a negative delta
    * moves them up.
    */
   public void shiftRows(Container parent, int startRow, int deltaRows)
   {  // Shifts existing components.
      GridBagLayout gb = (GridBagLayout)parent.getLayout();
      Component[] comps = parent.getComponents();
      for(int i = 0; i < comps.length; i++)
      {
         Component comp = comps[i];
         GridBagConstraints cons = gb.getConstraints(comp);
         if(cons.gridy < startRow)
            continue;
         cons.gridy += deltaRows;
         gb.setConstraints(comp,cons);
      }
   }

   /**
    * Same as shiftRows, but for columns at or beyond startCol.
    */
   public void shiftColumns(Container parent, int startCol, int deltaCols)
   {  // Shifts existing components.
      GridBagLayout gb = (GridBagLayout)parent.getLayout();
      Component[] comps = parent.getComponents();
      for(int i = 0; i < comps.length; i++)
      {
         Component comp = comps[i];
         GridBagConstraints cons = gb.getConstraints(comp);
         if(cons.gridx < startCol)
            continue;
         cons.gridx += deltaCols;
         gb.setConstraints(comp,cons);
      }
   } // shiftColumns

   /**
    * Returns the leftmost column in use and the first row below every component, e.g. children at
    * (0,0) with height 1 and at (1,2) with height 2 give (0,4); an empty container gives (0,0).
    */
   public Point getNextCell(Container parent)
   {  // Used to add new components.
      GridBagLayout gb = (GridBagLayout)parent.getLayout();
      Component[] comps = parent.getComponents();
      int gridx = 0, gridy = 0, maxy=0, minx = 0;
      for(int i = 0; i < comps.length; i++)
      {
         GridBagConstraints cons = gb.getConstraints(comps[i]);
         gridx = cons.gridx;

         gridy = cons.gridy + cons.gridheight;
         if(gridy > maxy)
            maxy = gridy;

         if(gridx < minx || i == 0)
            minx = gridx;
      }
      return new Point(minx, maxy);
   }

   public Rectangle getCellBounds(Container parent, int gridx, int gridy)
   {
      // With no children there is no grid, so a zero-size rectangle at the middle of the
      // container's size is returned.
      if(parent.getComponentCount() == 0)
      {
         Rectangle compBounds = parent.getBounds();
		 return new Rectangle(compBounds.width/2,compBounds.height/2,0,0);
      }

      GridBagLayout gb = (GridBagLayout)parent.getLayout();
      int[][] dims = gb.getLayoutDimensions();

      int wd=0, ht=0, x=0, y=0;
      int i;

      // Sums the widths of the columns before gridx; past the last column, x stops at the grid's
      // end and the width stays 0. With widths {40,60}, gridx 1 gives x 40 and wd 60, and gridx 5
      // gives x 100 and wd 0, before the origin is added.
      for(i = 0; i < gridx && i < dims[0].length; i++)
         x += dims[0][i];
      if(i < dims[0].length)
         wd = dims[0][i];

      for(i = 0; i < gridy && i < dims[1].length; i++)
         y += dims[1][i];
      if(i < dims[1].length)
         ht = dims[1][i];

      Point ptTranslate = gb.getLayoutOrigin();
      x += ptTranslate.x;
      y += ptTranslate.y;

      return new Rectangle(x,y,wd,ht);
   }

   public Rectangle getLayoutBounds(Component comp)
   {  // Allows for wd/ht spans.
      Container parent = comp.getParent();
      GridBagConstraints cons = ((GridBagLayout)parent.getLayout()).getConstraints(comp);
      Rectangle bounds = getCellBounds(parent, cons.gridx, cons.gridy);
      // For spans, the rectangle runs from the first cell's corner to the far edge of the last
      // cell, e.g. widths {40,60} and gridwidth 2 from column 0 give width 40 - 0 + 60 = 100.
      if(cons.gridwidth > 1 || cons.gridheight > 1)
      {
         Rectangle lastCell = getCellBounds(parent, cons.gridx+cons.gridwidth-1, cons.gridy+cons.gridheight-1);
         bounds.width  = lastCell.x - bounds.x + lastCell.width;
         bounds.height = lastCell.y - bounds.y + lastCell.height;
      }
      return bounds;
   }

   public Point findCell(Container parent, Point pt)
   {
      GridBagLayout gb = (GridBagLayout)parent.getLayout();
      int x = pt.x, y = pt.y;
      Point ptTranslate = gb.getLayoutOrigin();
      x -= ptTranslate.x;
      y -= ptTranslate.y;
      int gridx=0, gridy=0;

      int[][] dims = gb.getLayoutDimensions();

      // Subtracts column widths until the remainder goes negative. With widths {40,60}, x 50 gives
      // column 1; a point left of the grid gives 0, and one past it gives the column count.
      for(int col = 0; col < dims[0].length; col++)
      {
         x -= dims[0][col];
         if(x < 0)
            break;
         ++gridx;
      }
      for(int row = 0; row < dims[1].length; row++)
      {
         y -= dims[1][row];
         if(y < 0)
            break;
         ++gridy;
      }
      return new Point(gridx, gridy);
   } // findCell

   //===============================================================
   // Layout Management
   //===============================================================
   public void compactLayout(Container parent)
   {
      GridBagLayout gb = (GridBagLayout) parent.getLayout();
      Component[] comps = parent.getComponents();
      if(comps.length == 0)
         return;

      IntegerSet gridSet = new IntegerSet();
      boolean didOne;
      // Each pass records the occupied columns and shifts everything beyond each gap left by one,
      // shifting the set too so later indices stay valid. The loop then moves on to col+1, so a
      // second gap that slid into col is missed; passes therefore repeat until none shifts, e.g.
      // columns {0,3} become {0,2}, then {0,1}. Rows are then handled the same way.
      do
      {  // Move to left.
         didOne = false;
         gridSet.clear();
         for(int i = 0; i < comps.length; i++)
         {
            GridBagConstraints cons = gb.getConstraints(comps[i]);
            int start = cons.gridx;
            int end   = cons.gridx + cons.gridwidth - 1;
            for(int col = start; col <= end; col++)
               gridSet.add(col);
         }
         for(int col = gridSet.getMin(); col <= gridSet.getMax(); col++)
         {
            if(gridSet.contains(col) == false)
            {
               shiftColumns(parent, col, -1);
               gridSet.shiftFrom(col, -1);
               didOne = true;
            }
         }
      } while(didOne == true);

      do
      {  // Move up.
         didOne = false;
         gridSet.clear();
         for(int i = 0; i < comps.length; i++)
         {
            GridBagConstraints cons = gb.getConstraints(comps[i]);
            int start = cons.gridy;
            int end   = cons.gridy + cons.gridheight - 1;
            for(int row = start; row <= end; row++)
               gridSet.add(row);
         }
         for(int row = gridSet.getMin(); row <= gridSet.getMax(); row++)
         {
            if(gridSet.contains(row) == false)
            {
               shiftRows(parent, row, -1);
               gridSet.shiftFrom(row, -1);
               didOne = true;
            }
         }
      } while(didOne == true);
   } // compactLayout

   // ================================================================
   // IntegerSet
   // ================================================================
   private static class IntegerSet extends Vector
   {
      /**
       * A Vector of distinct Integers with tracked min and max, which are both 0 while empty; the
       * first add sets both bounds.
       */
      private int m_min=0;
      private int m_max=0;

      public IntegerSet() {super(20);}

      public void clear()
      {
         super.clear();
         m_min = m_max = 0;
      }

      public int getMin() {return m_min;}
      public int getMax() {return m_max;}

      public void add(int n)
      {
         if(n < m_min || size()==0)
            m_min = n;
         if(n > m_max || size()==0)
            m_max = n;

         Integer grid = new Integer(n);
         if(contains(grid) == false)
            addElement(grid);
      }

      public boolean contains(int n)
      {
         return contains(new Integer(n));
      }

      /**
       * Moves every value at or above startNum, and the bounds, by deltaNum, mirroring what
       * shiftColumns or shiftRows just did to the components.
       */
      public void shiftFrom(int startNum, int deltaNum)
      {
         for(int i = 0; i < size(); i++)
         {
            int n = ((Integer)elementAt(i)).intValue();
            if(n >= startNum)
               setElementAt(new Integer(n + deltaNum), i);
         }
         if(m_min >= startNum)
            m_min += deltaNum;
         if(m_max >= startNum)
            m_max += deltaNum;
      }

   }
}
