/*
 * Represents a mouse cursor as an integer type from 0 to 14. One shared instance per type is built
 * into a table that getDefaultCursor and getPredefinedCursor return, and both the constructor and
 * the lookup reject out-of-range ids with IllegalArgumentException.
 */
package com.dalvavik.api;

/** Mouse cursor type of a component. */

public class Cursor {

  public static final int NULL_CURSOR        = 0;
  public static final int DEFAULT_CURSOR     = 1;
  public static final int CROSSHAIR_CURSOR   = 2;
  public static final int E_RESIZE_CURSOR    = 3;
  public static final int HAND_CURSOR        = 4;
  public static final int MOVE_CURSOR        = 5;
  public static final int N_RESIZE_CURSOR    = 6;
  public static final int NE_RESIZE_CURSOR   = 7;
  public static final int NW_RESIZE_CURSOR   = 8;
  public static final int S_RESIZE_CURSOR    = 9;
  public static final int SE_RESIZE_CURSOR   = 10;
  public static final int SW_RESIZE_CURSOR   = 11;
  public static final int TEXT_CURSOR        = 12;
  public static final int W_RESIZE_CURSOR    = 13;
  public static final int WAIT_CURSOR        = 14;

  /**
   * Each entry sits at the index equal to its type constant, so s_predefined[type] yields that
   * type's cursor; reordering entries would break the lookup.
   */
  private static final Cursor[] s_predefined={
    new Cursor(NULL_CURSOR     ), new Cursor(DEFAULT_CURSOR),
    new Cursor(CROSSHAIR_CURSOR), new Cursor(E_RESIZE_CURSOR),
    new Cursor(HAND_CURSOR     ), new Cursor(MOVE_CURSOR),
    new Cursor(N_RESIZE_CURSOR ), new Cursor(NE_RESIZE_CURSOR),
    new Cursor(NW_RESIZE_CURSOR), new Cursor(S_RESIZE_CURSOR),
    new Cursor(SE_RESIZE_CURSOR), new Cursor(SW_RESIZE_CURSOR),
    new Cursor(TEXT_CURSOR     ), new Cursor(W_RESIZE_CURSOR),
    new Cursor(WAIT_CURSOR     )};

  public static Cursor getDefaultCursor () {
    return (s_predefined[DEFAULT_CURSOR]);
  }

  private int m_type;

  public Cursor (int type) {
    // WAIT_CURSOR is the highest id, so a type added above it also needs this bound raised.
    if (type < 0 || type > WAIT_CURSOR) {
      throw new IllegalArgumentException("Bad cursor id");
    } else {
      m_type=type;
    }
  }

  public static Cursor getPredefinedCursor (int type) {
    // Bounded by the table length: type 14 returns the shared wait cursor, while 15 throws.
    if (type < 0 || type >= s_predefined.length) {
      throw new IllegalArgumentException("Bad cursor id");
    } else {
      return (s_predefined[type]);
    }
  }

  public int getType () {
    return m_type;
  }

}
