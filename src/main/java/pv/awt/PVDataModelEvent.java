/*
 * Event a data model fires for row, column and update changes, carrying the affected row and
 * column; each BEFORE_ id sits beside its after-change counterpart.
 */
package pv.awt;

import java.awt.Component;
import java.awt.event.ActionEvent;

public class PVDataModelEvent extends ActionEvent
{
  public static final int ROW_ADDED=256;
  /**
   * Same id as ROW_ADDED, so a listener cannot tell the two apart by getID.
   */
  public static final int ROW_INSERTED=256;
  public static final int ROW_REMOVED=257;
  public static final int COLUMN_ADDED=258;
  public static final int COLUMN_REMOVED=259;
  public static final int BEFORE_ROW_REMOVE=260;
  public static final int BEFORE_ROW_ADD=261;
  public static final int UPDATED=262;
  public static final int BEFORE_UPDATE=263;

  transient PVRowInterface m_row;
  transient PVColumnInterface m_col;


  public PVDataModelEvent(Component comp,int id,PVRowInterface row,PVColumnInterface col)
  {
    super(comp,id,null,0);
    m_row=row;
    m_col=col;
  }

  public PVRowInterface getRow()
  {
    return m_row;
  }

  public PVColumnInterface getColumn()
  {
    return m_col;
  }

}
