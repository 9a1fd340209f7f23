/*
 * Row contract the table reads to draw a row: its label and header styling, height, body styling
 * and the cells it holds, plus a selected flag.
 */
package pv.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;

/**
* Common interface to handle rows in a table
*/
public interface PVRowInterface
{
  public int getHeadAlign();
  public Color getHeadFore();
  public String getLabel();
  public boolean getScale();
  public int getAlignment();
  public Color getFore();
  public Color getBack();
  public Font getFont();
  public int getHeight();
  public int getType();
  public Component getComp();
  public Image getImage();
  public PVCellInterface getCell(int i);
  public boolean isSelected();
  public void setSelected(boolean val);

}
