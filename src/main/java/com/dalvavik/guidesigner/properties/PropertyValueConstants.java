/*
 * Holds the shared default, minimum and maximum values and the allowed string choices for designer
 * properties, all as public static final fields read by the property classes. Many numeric
 * defaults and floors point at the single ZERO object, and the image size defaults point at
 * NEGATIVE_ONE, so several fields share one Integer instance. GRIDX_MAX and GRIDY_MAX come from
 * the nested GridBagLayout subclass rather than from a literal. The choice strings are upper-case
 * tokens, and font styles also have short forms.
 */
package com.dalvavik.guidesigner.properties;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagLayout;

/**
 This class holds all property values.
 */
public class PropertyValueConstants
{
  /** Supplies the largest grid positions allowed for gridx and gridy. */
  private static final class GBLInfo extends GridBagLayout
  {
    /**
     * Returns a fixed 512 and reads nothing from GridBagLayout; GRIDX_MAX boxes this value, so
     * gridx runs from GRIDX_MIN (0) up to 512.
     */
    public static int getMaxGridX()
    {
      return 512;
    }

    /**
     * Same fixed 512 as the x limit; GRIDY_MAX boxes it for the gridy range.
     */
    public static int getMaxGridY()
    {
      return 512;
    }
  }


  /** The string used in property files as the value of properties with a null value */
  public static final String NULL_TEXT = "null";

  // -------------------------------------------------------------------------------
  //  values for properties ...

  public static final Integer ZERO = new Integer(0);
  /**
   * Shared by IMAGE_WIDTH_DEFAULT and IMAGE_HEIGHT_DEFAULT, the only negative defaults here.
   */
  public static final Integer NEGATIVE_ONE = new Integer(-1);

  // allowed values for fill ...
  public static final String FILL_NONE = "NONE";
  public static final String FILL_BOTH = "BOTH";
  public static final String FILL_VERTICAL = "VERTICAL";
  public static final String FILL_HORIZONTAL = "HORIZONTAL";
  /**
   * FILL_DEFAULT refers to the same string as FILL_NONE, so changing FILL_NONE changes the default
   * too.
   */
  public static final String FILL_DEFAULT = FILL_NONE;

  // allowed values for font style
  public static final String FONT_STYLE_BOLD = "BOLD";
  public static final String FONT_STYLE_BOLD_ITALIC = "BOLD_ITALIC";
  public static final String FONT_STYLE_ITALIC = "ITALIC";
  public static final String FONT_STYLE_PLAIN = "PLAIN";
  /**
   * Each short form pairs with the long name above it: "B" with BOLD, "BI" with BOLD_ITALIC, "I"
   * with ITALIC and "P" with PLAIN.
   */
  public static final String FONT_STYLE_SHORT_BOLD = "B";
  public static final String FONT_STYLE_SHORT_BOLD_ITALIC = "BI";
  public static final String FONT_STYLE_SHORT_ITALIC = "I";
  public static final String FONT_STYLE_SHORT_PLAIN = "P";
  public static final String FONT_NAME_DEFAULT = "Dialog";
  /**
   * The default style is kept twice, as the java.awt.Font int and as the string token; if the
   * default changes, both must change so they still agree.
   */
  public static final int    FONT_STYLE_DEFAULT_INT = Font.PLAIN;
  public static final String FONT_STYLE_DEFAULT_STR = FONT_STYLE_PLAIN;
  /**
   * Default font size, 11.
   */
  public static final Integer FONT_SIZE_DEFAULT = new Integer(11);

  // allowed values for anchor...
  public static final String ANCHOR_NORTHWEST =  "NORTHWEST";
  public static final String ANCHOR_NORTH = "NORTH";
  public static final String ANCHOR_NORTHEAST = "NORTHEAST";
  public static final String ANCHOR_WEST = "WEST";
  public static final String ANCHOR_CENTER = "CENTER";
  public static final String ANCHOR_EAST = "EAST";
  public static final String ANCHOR_SOUTHWEST = "SOUTHWEST";
  public static final String ANCHOR_SOUTH = "SOUTH";
  public static final String ANCHOR_SOUTHEAST = "SOUTHEAST";
  /**
   * "CENTER" is also the text of LABEL_ALIGNMENT_CENTER and IMAGE_MODE_CENTER, so a bare value
   * string cannot tell which property it came from.
   */
  public static final String ANCHOR_DEFAULT = ANCHOR_CENTER;

  // java.awt.Cursor types
  public static final String CURSOR_NULL        = "NULL";
  public static final String CURSOR_DEFAULT     = "DEFAULT";
  public static final String CURSOR_CROSSHAIR   = "CROSSHAIR";
  public static final String CURSOR_E_RESIZE    = "E_RESIZE";
  public static final String CURSOR_HAND        = "HAND";
  public static final String CURSOR_MOVE        = "MOVE";
  public static final String CURSOR_N_RESIZE    = "N_RESIZE";
  public static final String CURSOR_NE_RESIZE   = "NE_RESIZE";
  public static final String CURSOR_NW_RESIZE   = "NW_RESIZE";
  public static final String CURSOR_S_RESIZE    = "S_RESIZE";
  public static final String CURSOR_SE_RESIZE   = "SE_RESIZE";
  public static final String CURSOR_SW_RESIZE   = "SW_RESIZE";
  public static final String CURSOR_TEXT        = "TEXT";
  public static final String CURSOR_W_RESIZE    = "W_RESIZE";
  public static final String CURSOR_WAIT        = "WAIT";

  // allowed values for enabled property ...
  public static final Boolean ENABLED_STATE_DEFAULT = Boolean.TRUE;

  // allowed values for visible property ...
  public static final Boolean VISIBLE_STATE_DEFAULT = Boolean.TRUE;

  // allowed values for label alignment ...
  public static final String LABEL_ALIGNMENT_LEFT = "LEFT";
  public static final String LABEL_ALIGNMENT_CENTER = "CENTER";
  public static final String LABEL_ALIGNMENT_RIGHT = "RIGHT";
  /**
   * Labels default to left alignment.
   */
  public static final String LABEL_ALIGNMENT_DEFAULT = LABEL_ALIGNMENT_LEFT;

  // allowed values for label shadow ...
  public static final Boolean LABEL_SHADOW_DEFAULT = Boolean.FALSE;

  // allowed values for checkbox checked ...
  public static final Boolean CHECKBOX_CHECKED_DEFAULT = Boolean.FALSE;

  // allowed values for image ...
  public static final String IMAGE_MODE_CENTER = "CENTER";
  public static final String IMAGE_MODE_FIT = "FIT";
  public static final String IMAGE_MODE_SCALE_BOTH = "SCALE_BOTH";
  public static final String IMAGE_MODE_SCALE_DOWN = "SCALE_DOWN";
  public static final String IMAGE_MODE_SCALE_UP = "SCALE_UP";
  public static final String IMAGE_MODE_TILE = "TILE";
  public static final String IMAGE_MODE_TILE_WRT_WINDOW = "TILE_WRT_WINDOW";
  /**
   * Images default to CENTER mode.
   */
  public static final String IMAGE_MODE_DEFAULT = IMAGE_MODE_CENTER;

  public static final Boolean PANEL_SIZE_TO_IMAGE_DEFAULT = Boolean.FALSE;
  public static final Boolean PANEL_SCROLL_CONTENT_ENABLE_DEFAULT = Boolean.FALSE;
  public static final String PANEL_SCROLLBARS_AUTO = "AUTO";
  public static final String PANEL_SCROLLBARS_BOTH = "BOTH";
  public static final String PANEL_SCROLLBARS_NONE = "NONE";
  /**
   * Panel scrollbars default to AUTO, and both panel flags above default to false.
   */
  public static final String PANEL_SCROLLBARS_DEFAULT = PANEL_SCROLLBARS_AUTO;

  public static final Boolean USE_IMAGE_SIZE_DEFAULT = Boolean.FALSE;
  public static final Boolean FORCE_USE_REDIRECTOR_DEFAULT = Boolean.FALSE;
  public static final Boolean IS_MOVE_HANDLE_DEFAULT = Boolean.FALSE;
  public static final Boolean IS_RESIZE_HANDLE_DEFAULT = Boolean.FALSE;

  /**
   * Image width and height default to -1, unlike the size and grid defaults below, which are 0.
   */
  public static final Integer IMAGE_WIDTH_DEFAULT = NEGATIVE_ONE;
  public static final Integer IMAGE_HEIGHT_DEFAULT = NEGATIVE_ONE;

  // MainPanel property
  public static final Boolean MAIN_PANEL_ACCEPT_DROP_DEFAULT = Boolean.FALSE;

  // generic values ...
  public static final Integer DRP_HEIGHT_DEFAULT = ZERO;
  /**
   * DRP height and width share 0 as both default and minimum.
   */
  public static final Integer DRP_HEIGHT_MIN = ZERO;
  public static final Integer DRP_WIDTH_DEFAULT = ZERO;
  public static final Integer DRP_WIDTH_MIN = ZERO;

  public static final Integer GRIDHEIGHT_DEFAULT = ZERO;
  public static final Integer GRIDHEIGHT_MIN = ZERO;
  public static final Integer GRIDWIDTH_DEFAULT = ZERO;
  public static final Integer GRIDWIDTH_MIN = ZERO;
  public static final Integer GRIDX_DEFAULT = ZERO;
  public static final Integer GRIDX_MIN = ZERO;
  /**
   * Boxed from the fixed 512 returned by GBLInfo; the y limit below works the same way.
   */
  public static final Integer GRIDX_MAX = new Integer(GBLInfo.getMaxGridX());
  public static final Integer GRIDY_DEFAULT = ZERO;
  public static final Integer GRIDY_MIN = ZERO;
  public static final Integer GRIDY_MAX = new Integer(GBLInfo.getMaxGridY());

  /**
   * Internal padding defaults to 0 and may not go below 0.
   */
  public static final Integer IPADX_DEFAULT = ZERO;
  public static final Integer IPADX_MIN = ZERO;
  public static final Integer IPADY_DEFAULT = ZERO;
  public static final Integer IPADY_MIN = ZERO;

  public static final Integer LABEL_WIDTH_DEFAULT = ZERO;
  public static final Integer LABEL_WIDTH_MIN = ZERO;
  public static final Integer LABEL_MARGIN_DEFAULT = ZERO;
  public static final Integer LABEL_MARGIN_MIN = ZERO;

  public static final Integer WEIGHTX_DEFAULT = ZERO;
  public static final Integer WEIGHTX_MIN = ZERO;
  public static final Integer WEIGHTY_DEFAULT = ZERO;
  public static final Integer WEIGHTY_MIN = ZERO;

  /**
   * One shared default and floor, 0, for insets.
   */
  public static final Integer INSETS_DEFAULT = ZERO;
  public static final Integer INSETS_MIN = ZERO;

  public static final Integer COLOR_DEFAULT   = ZERO;
  /**
   * 0xff is 255, so each color component allowed by these limits runs 0..255, the same range
   * java.awt.Color takes.
   */
  public static final Integer COLOR_MAX       = new Integer(0xff);
  public static final Integer COLOR_MIN       = ZERO;

  /**
   * RGB (0, 204, 0).
   */
  public static final Color   COLOR_DROPLET_GREEN       = new Color(0,0xcc,0);

  /**
   * Button background is RGB (214, 211, 206); button and label text default to black.
   */
  public static final Color   BUTTON_BGCOLOR_DEFAULT    = new Color(0xd6,0xd3,0xce);
  public static final Color   BUTTON_FGCOLOR_DEFAULT    = Color.black;
  public static final Color   LABEL_FGCOLOR_DEFAULT     = Color.black;
  /**
   * Main panel background is gray RGB (192, 192, 192).
   */
  public static final Color   MAINPANEL_BGCOLOR_DEFAULT = new Color(0xc0,0xc0,0xc0);
  public static final Color   TEXTFIELD_BGCOLOR_DEFAULT = Color.white;

  /**
   * RadioButtonGroupNameProperty and TableModelNameProperty use these two names as their defaults,
   * and NameProperty.validateName falls back to them.
   */
  public static final String  RADIO_BUTTON_GROUP_DEFAULT     = "yourRadioButtonGroupObject";
  public static final String  TABLE_MODEL_DEFAULT     = "defaultTableModelObject";

  /**
   * Used as the upper limit by the text area and text field properties, which pass false as the
   * ceiling flag, and as both limits by VerticalTextDisplacementProperty, which passes false for
   * both flags.
   */
  public static final Integer DEFAULT_INTEGER_MAX       = new Integer(Integer.MAX_VALUE);
  public static final Integer DEFAULT_INTEGER_MIN       = new Integer(Integer.MIN_VALUE);

  // frequently used strings ...
  public static final String TRUE = Boolean.TRUE.toString().toLowerCase();
  /**
   * With TRUE, holds "true" and "false", the text Boolean.toString gives for the two Boolean
   * values.
   */
  public static final String FALSE = Boolean.FALSE.toString().toLowerCase();
}
