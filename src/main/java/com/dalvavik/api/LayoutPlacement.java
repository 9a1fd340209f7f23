package com.dalvavik.api;

/**
 * LayoutPlacement is a simple class used by the geometry layout system to 
 * know where a component should be placed.
 */
public class LayoutPlacement {

  /**
   * All four fields are grid units (columns and rows), not pixels. None is range-checked, so
   * negative values are kept as given.
   */
  private int m_left;
  private int m_top;
  private int m_width;
  private int m_height;
  
  
  /**
   * The default constructor creates a LayoutPlacement with no dimensions
   * and all values initialized to zero.
   */
  public LayoutPlacement() {
    m_height = 0;
    m_width = 0;
    m_top = 0;
    m_left = 0;
  }
  
  
  /**
   * Initialize the LayoutPlacement structure with the specified coordinates and
   * dimensions.  All values are expressed in terms of rows and columns.
   * 
   * @param  left    the column position of the component
   * @param  top     the row position of the component
   * @param  width   the number of columns wide the component is to be
   * @param  height  the number of rows tall the component is to be
   */
  public LayoutPlacement(int left, int top, int width, int height) {
    m_left = left;
    m_top = top;
    m_width = width;
    m_height = height;
  }

  
  /**
   * Returns the left coordinate of this LayoutPlacement structure.
   * 
   * @return     the left coordinate of this LayoutPlacement structure (in
   *              rows and columns).
   */
  public int getLeft() {
    return m_left;
  }
  
  
  /**
   * Sets the left coordinate of this LayoutPlacement structure.  The value
   * is expected to be in number of rows and columns (not pixels).
   * 
   * @param  left    the left coordinate to set (in rows and columns).
   */
  public void setLeft(int left) {
    m_left = left;
  }


  /**
   * Returns the top coordinate of this LayoutPlacement structure.
   * 
   * @return     the top coordinate of this LayoutPlacement structure (in
   *              rows and columns).
   */
  public int getTop() {
    return m_top;
  }
  
  
  /**
   * Sets the top coordinate of this LayoutPlacement structure.  The value
   * is expected to be in number of rows and columns (not pixels).
   * 
   * @param  top     the top coordinate to set (in rows and columns).
   */
  public void setTop(int top) {
    m_top = top;
  }
  
  
  /**
   * Gets the width of this LayoutPlacement structure.
   * 
   * @return      the width of this LayoutPlacement structure (in rows and columns)
   */
  public int getWidth() {
    return m_width;
  }
  
  
  /**
   * Sets the width of this LayoutPlacement structure.  The value is expected to
   * be in number of columns (not pixels).
   * 
   * @param  width   the width (in columns) to set.
   */
  public void setWidth(int width) {
    m_width = width;
  }


  /**
   * Gets the height of this LayoutPlacement structure.
   * 
   * @return      the height of this LayoutPlacement structure (in rows)
   */
  public int getHeight() {
    return m_height;
  }

  
  /**
   * Sets the height of this LayoutPlacement structure.
   * 
   * @param  height   the height (in rows) to set.
   */
  public void setHeight(int height) {
    m_height = height;
  }

  
  /**
   * Returns a 1x1 placement just past the right edge, on the same top row. Example: left 2, width
   * 3, top 4 gives left 5, top 4.
   */
  public LayoutPlacement nextCellRight() {
    LayoutPlacement next = new LayoutPlacement();
    next.setLeft(m_left + m_width);
    next.setTop(m_top);
    next.setWidth(1);
    next.setHeight(1);
    return next;
  }


  /**
   * Returns a 1x1 placement just below the bottom edge, in the same left column. Example: top 1,
   * height 2, left 0 gives top 3, left 0.
   */
  public LayoutPlacement nextCellDown() {
    LayoutPlacement next = new LayoutPlacement();
    next.setLeft(m_left);
    next.setTop(m_top + m_height);
    next.setWidth(1);
    next.setHeight(1);
    return next;
  }
}
