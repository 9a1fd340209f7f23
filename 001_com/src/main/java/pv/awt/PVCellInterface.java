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
}
