/*
 * Event a table fires for cell, header and editing actions. Besides the id it carries the row and
 * column, a value that handlers may read or replace, the edit adapter in use, and a cancel flag
 * handlers set through setCancel.
 */
package pv.awt;

import java.awt.Component;
import java.awt.event.ActionEvent;

public class PVTableActionEvent extends ActionEvent
{
  /**
   * Every id has the top byte set, so all are negative ints, clear of the small positive ids of
   * PVDataModelEvent.
   */
  public static final int BUTTON_CLICKED=0xFF000000;
  public static final int CHECKBOX_CLICKED=0xFF000001;
  public static final int GOT_CELL_FOCUS=0xFF000005;
  public static final int LOST_CELL_FOCUS=0xFF000006;
  public static final int BEGIN_CELL_EDIT=0xFF000007;
  public static final int END_CELL_EDIT=0xFF000008;
  public static final int CELL_CLICKED=0xFF000009;
  public static final int CELL_DBLCLICKED=0xFF00000A;
  public static final int COLUMNHEADER_CLICKED=0xFF00000B;
  public static final int ROWLABEL_CLICKED=0xFF00000C;
  public static final int CORNER_CLICKED=0xFF00000D;
  public static final int GET_COMPONENT_TEXT=0xFF00000E;
  public static final int SET_COMPONENT_TEXT=0xFF00000F;
  public static final int SELECTION=0xFF00001F;
  public static final int AFTER_END_EDIT=0xFF00002F;
  public static final int AFTER_LAYOUT=0xFF00003F;
  public static final int COLUMN_WIDTHS=0xFF00004F;

  public transient int row=0,col=0;
  transient boolean m_cancel=false;
  transient Object m_value=null;
  public transient PVEditAdapter m_comp=null;



  public PVTableActionEvent(Component comp,int id,int line,int c,Object value)
  {
    super(comp,id,null,0);
    row=line;
    col=c;
    m_value=value;
  }

  /**
   * Casts the source to PVTable, so it only works when the source is one; row and col must be in
   * range for that table.
   */
  public PVCellInterface getCell()
  {
    return ((PVTable)source).getRow(row).getCell(col);
  }

  public Object getCellValue()
  {
    return m_value;
  }

  public String getString()
  {
    // A null value reads as an empty string.
    return (m_value==null) ? "" : m_value.toString();
  }

  public void setString(Object val)
  {
    m_value=val;
  }

  public PVEditAdapter getEditingComponent()
  {
    return m_comp;
  }

  public void setEditingComponent(PVEditAdapter comp)
  {
    m_comp=comp;
  }

  public boolean getCancel()
  {
    return m_cancel;
  }

  public void setCancel(boolean val)
  {
    m_cancel=val;
  }


}
