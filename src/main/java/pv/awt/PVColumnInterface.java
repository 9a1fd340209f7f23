package pv.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;

/**
* Common interface to handle columns in a table
*/
public interface PVColumnInterface
{
  public boolean isSelected();
  public void setSelected(boolean val);
  public int getAlignment();
  public Color getFore();
  public Color getBack();
  public String getLabel();
  public void setLabel(String val);
  public int getHeadAlign();
  public Color getHeadFore();
  public Image getImage();
  public boolean getScale();
  public Font getFont();
  public int getWidth();
  public void setWidth(int w);
  public int getType();
  public Component getComp();
  // A column without spans, wrapping or its own editor keeps these defaults.
  public default int getSpan() { return 1; }
  public default boolean getWrap() { return false; }
  public default PVEditAdapter getEditComp() { return null; }
}
