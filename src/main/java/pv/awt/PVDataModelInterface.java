/*
 * Contract between a table and its data model: the table is attached through setTable, reads
 * sizes, rows, columns, values, text and cells by index, and tells the model through onPortChanged
 * which rows and columns are in view. The model also handles selection ranges, key codes, sorting
 * and value conversion.
 */
package pv.awt;

import java.awt.Component;

public interface PVDataModelInterface
{
  public PVTableInterface getTable();
  public void setTable(PVTableInterface t);
  public void onPortChanged(int portFirstRow,int portRowCount,int portFirstColumn,int portColumnCount);

  public boolean isFiring();
  public void enableFiring(boolean val);
  public int getRowCount();
  public PVRowInterface getRow(int index);
  /**
   * Reverse of getRow(int): gives the index of a row object.
   */
  public int getRow(PVRowInterface row);
  public PVRowInterface getNextRow(PVRowInterface pvo);
  public PVRowInterface getPrevRow(PVRowInterface pvo);
  public int getColumnCount();
  public PVColumnInterface getColumn(int i);
  public int getColumn(PVColumnInterface col);
  public Object getValueAt(int row,int col);
  public String getTextAt(int row,int col);
  public void setValueAt(Object aValue, int row, int col);
  /**
   * Lets the model decide which cell values count as true.
   */
  public boolean isTrue(Object val);
  public Object conv(Object value,int type);
  public PVCellInterface getCell(int row,int col);

  public void sort2(int from,boolean asc,int typ,int col2,boolean asc2,int typ2,int col3,int typ3);
  public void onKey(int keyCode);
  public void setSelectedRange(int r1,int r2);
  public int getFirstSelectedRow();
  public int getLastSelectedRow();
  public boolean isSelectedRow(int r);
  public void showInfo(String info);
  public void setDragDropObject(Component comp, Object obj);
  // The image a cell value names; a model without images keeps this default.
  public default java.awt.Image getImage(String name) { return null; }

}
