package pv.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.util.Vector;

/**
* Common interface to handle cells in a table
*/
public interface PVCellInterface
{
  public boolean getScale();
  public Image getImage();
  public Color getFore();
  public Color getBack();
  public int getAlignment();
  public Font getFont();
  public int getType();
  public boolean isEditable();
  public Component getComp();
  public Vector getList();
  // Spans, wrapping, lookup and own editors: a cell without them keeps these defaults.
  public default PVEditAdapter getEditComp() { return null; }
  public default int getColumnSpan() { return 1; }
  public default int getRowSpan() { return 1; }
  public default boolean getObscured() { return false; }
  public default void setObscured(boolean val) { }
  public default Image getLookupImage() { return null; }
  public default boolean getLookupVisible() { return false; }
  public default boolean getWrap() { return false; }
}
