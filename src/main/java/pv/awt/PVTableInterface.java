/*
 * Table side of the model contract: lets a model trigger updates, layout and repaints, toggle
 * redraw, and read the visible port of rows and columns.
 */
package pv.awt;

public interface PVTableInterface
{
  public void update(int row,int col,int tag);
  public boolean getRedraw();
  public void setRedraw(boolean val);
  public void doLayout();
  public void repaintCell(int row,int col);
  public boolean isRowDisplayed(int row);
  public boolean isBuildingRows();
  public int getAvailableWidth();
  public int getPortFirstRow();
  public int getPortRowCount();
  public int getPortFirstColumn();
  public int getPortColumnCount();
  
}
