/*
 * Defines the fixed set of design-component properties as static Property constants, each pairing
 * an external name with a numeric id, grouped in id ranges such as 10 to 20 for layout and from
 * 2010 upward for focus, table, text and graph settings. Each id here is distinct, but external
 * names repeat: "width", "height", "imageMode", "scrollbar" and "scrollbarDisplay" each appear on
 * more than one constant, so within this class only the id tells them apart. Only NAME is built as
 * a primary identifier. The value class is PropertyValue, loaded by name on first use and cached.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.BaseProperty;

/**
 * The <code>Property</code> class exists to describe the properties
 * of the design components.
 *
 */
public class Property extends BaseProperty
{
    // Basic properties.
    public static final Property NAME = new Property("name", 1, true);
    /**
     * Ids 4 and 5 follow NAME's 1, and no constant here fills the gap between them.
     */
    public static final Property ITEMS = new Property("items", 4);
    public static final Property VALUE = new Property("value", 5);

    // Layout properties.
    public static final Property GRIDX = new Property("gridX", 10);
    /**
     * Layout ids run consecutively from GRIDX at 10 up to IPADY at 20.
     */
    public static final Property GRIDY = new Property("gridY", 11);
    public static final Property GRIDWIDTH = new Property("gridWidth", 12);
    public static final Property GRIDHEIGHT = new Property("gridHeight", 13);
    public static final Property WEIGHTX = new Property("weightX", 14);
    public static final Property WEIGHTY = new Property("weightY", 15);
    public static final Property ANCHOR = new Property("anchor", 16);
    public static final Property FILL = new Property("fill", 17);
    public static final Property INSETS = new Property("insets", 18);
    public static final Property IPADX = new Property("ipadX", 19);
    public static final Property IPADY = new Property("ipadY", 20);

    // Basic GUI properties.
    public static final Property FONT = new Property("font", 30);
    /**
     * Basic GUI ids sit between 30 and 44, with the colors at 35 and 36 and the state flags from
     * 40.
     */
    public static final Property FGCOLOR = new Property("fgColor", 35);
    public static final Property BGCOLOR = new Property("bgColor", 36);
    public static final Property ENABLED = new Property("enabled", 40);
    public static final Property VISIBLE = new Property("visible", 41);
    public static final Property CURSOR = new Property("cursor", 42);
    public static final Property TOOLTIP = new Property("toolTip", 43);
    public static final Property FOCUSTRAVERSABLE = new Property("focusable", 44);

    // Dimensions
    public static final Property DRP_WIDTH = new Property("width", 50);
    /**
     * DRP_HEIGHT shares the name "height" with IMAGE_HEIGHT (69) and TEXT_AREA_HEIGHT (2760).
     */
    public static final Property DRP_HEIGHT = new Property("height", 51);

    // Image properties.
    public static final Property IMAGE_NAME = new Property("imageName", 60);
    public static final Property IMAGE_REDIRECTOR = new Property("imageRedirector", 61);
    public static final Property IMAGE_URL = new Property("imageUrl", 62);
    public static final Property IMAGE_SET_NAME = new Property("imageSetName", 63);
    public static final Property USE_IMAGE_SIZE = new Property("useImageSize", 64);
    public static final Property REDIRECTOR_URL = new Property("redirectorUrl", 65);
    public static final Property TARGET_URL = new Property("targetUrl", 66);
    public static final Property FORCE_USE_REDIRECTOR = new Property("forceRedirector", 67);
    /**
     * IMAGE_WIDTH and IMAGE_HEIGHT reuse the names "width" and "height" from DRP_WIDTH (50) and
     * DRP_HEIGHT (51) but carry ids 68 and 69.
     */
    public static final Property IMAGE_WIDTH = new Property("width", 68);
    public static final Property IMAGE_HEIGHT = new Property("height", 69);


    // Movable properties.
    public static final Property IS_MOVE_HANDLE = new Property("isMoveHandle", 90);
    /**
     * Movable ids take 90 to 93, and the button ids 94 and 95 follow directly after them.
     */
    public static final Property IS_RESIZE_HANDLE = new Property("isResizeHandle", 91);
    public static final Property DRAG_OVER_FGCOLOR = new Property("dragOverFgColor", 92);
    public static final Property DRAG_OVER_BGCOLOR = new Property("dragOverBgColor", 93);

    // button properties
    public static final Property BUTTON_LABEL = new Property("label", 94);
    public static final Property ACTION_COMMAND = new Property("actionCommand", 95);

    // Main panel properties
    public static final Property PANEL_IMAGE_MODE = new Property("imageMode", 80);
    /**
     * Main panel ids 80 to 85 fall numerically between the image block in the 60s and the movable
     * block at 90, though they are declared after both.
     */
    public static final Property PANEL_SIZE_TO_IMAGE = new Property("sizeToImage", 81);
    public static final Property PANEL_SCROLL_CONTENT_ENABLE = new Property("scrollingContent", 82);
    public static final Property PANEL_SCROLL_CONTENT_MIN_HEIGHT = new Property("scrollMinHeight", 83);
    public static final Property PANEL_SCROLL_CONTENT_MIN_WIDTH = new Property("scrollMinWidth", 84);
    public static final Property PANEL_SCROLLBAR_DISPLAY_MODE = new Property("scrollbar", 85);

    /**
     * IMAGECOMPONENT_IMAGE_MODE reuses the name "imageMode" from PANEL_IMAGE_MODE; only their ids,
     * 87 and 80, differ.
     */
    public static final Property IMAGECOMPONENT_IMAGE_MODE = new Property("imageMode", 87);
    public static final Property IMAGECOMPONENT_SAVE_ON_DOUBLECLICK = new Property("saveOnDoubleclick", 88);

    // Text label properties
    public static final Property LABEL_WIDTH = new Property("width", 100);
    /**
     * LABEL_WIDTH above is yet another "width", at id 100, and the label block runs up to 103.
     */
    public static final Property LABEL_ALIGNMENT = new Property("alignment", 101);
    public static final Property LABEL_SHADOW = new Property("shadow", 102);
    public static final Property LABEL_MARGIN = new Property("margin", 103);

    // main panel drop and checkbox
    public static final Property MAIN_PANEL_ACCEPT_DROP = new Property("acceptDrop", 130);
    /**
     * Drop acceptance and the checkbox take 130 and 140, while the radio group (110) and the table
     * model (120) are declared after them.
     */
    public static final Property CHECKBOX_CHECKED = new Property("checked", 140);

    // radio box
    public static final Property RADIO_BUTTON_GROUP_NAME = new Property("group", 110);

    // Table model
    public static final Property TABLE_MODEL_NAME = new Property("model", 120);

    // Focus colors
    public static final Property FOCUS_COLOR = new Property("focusColor", 2010);
    /**
     * The focus colors open the ids above 2000, spaced by ten at 2010 and 2020.
     */
    public static final Property READ_ONLY_FOCUS_COLOR = new Property("readOnlyFocusColor", 2020);

    /**
     * SCROLLBAR_VISIBLE reuses the name "scrollbar" from PANEL_SCROLLBAR_DISPLAY_MODE (85) under
     * id 2030.
     */
    public static final Property SCROLLBAR_VISIBLE = new Property("scrollbar", 2030);
    public static final Property KEYS_ENABLED = new Property("keysEnabled", 2040);
    public static final Property LOCAL_STORE = new Property("localStore", 2050);

    // table
    public static final Property COLUMN_HEADERS_VISIBLE = new Property("colHeaderVisible", 2120);
    /**
     * Table ids climb by ten from 2120 through 2260, with the header, gridline, sort and selection
     * settings grouped together.
     */
    public static final Property COLUMN_HEADER_FGCOLOR = new Property("colHeaderFG", 2130);
    public static final Property COLUMN_HEADER_BGCOLOR = new Property("colHeaderBG", 2140);

    public static final Property GRIDLINES = new Property("gridlines", 2150);
    public static final Property GRIDLINE_COLOR = new Property("gridlineColor", 2160);

    public static final Property SORT_ON_CLICK = new Property("sortOnClick", 2220);
    public static final Property SHOW_SECONDARY_SORT = new Property("show2ndSort", 2230);

    public static final Property SELECTION_MODE = new Property("selectionMode", 2240);
    public static final Property SELECTION_FGCOLOR = new Property("selectionFgColor", 2250);
    public static final Property SELECTION_BGCOLOR = new Property("selectionBgColor", 2260);

    // Vertical and horizontal text displacement
    public static final Property HORIZONTAL_TEXT_DISPLACEMENT = new Property("hTextDisplacement", 2310);
    /**
     * Text displacement uses ids 2310 and 2320.
     */
    public static final Property VERTICAL_TEXT_DISPLACEMENT = new Property("vTextDisplacement", 2320);

    // Send Immediate Updates
    public static final Property SEND_IMMEDIATE_UPDATES = new Property("immediateUpdates", 2410);

    // the scroll bar display name is the same, but could be different.
    public static final Property TREE_SCROLLBAR_DISPLAY_MODE = new Property("scrollbarDisplay", 2510);
    /**
     * Tree and rich text both use the name "scrollbarDisplay"; ids 2510 and 2610 keep them apart.
     */
    public static final Property RICHTEXT_SCROLLBAR_DISPLAY_MODE = new Property("scrollbarDisplay", 2610);

    // password mode
    public static final Property PASSWORD_MODE = new Property("passwordMode", 2710);

    public static final Property SEND_PREVIEW = new Property("sendPreview", 2720);

    // text fields and areas
    public static final Property MAX_LENGTH = new Property("maxLength", 2730);
    /**
     * TEXT_FIELD_WIDTH and TEXT_AREA_WIDTH add two more "width" names, at 2740 and 2750.
     */
    public static final Property TEXT_FIELD_WIDTH = new Property("width", 2740);
    
    // text area
    public static final Property TEXT_AREA_WIDTH = new Property("width", 2750);
    public static final Property TEXT_AREA_HEIGHT = new Property("height", 2760);

    public static final Property AUTO_FORMAT = new Property("autoFormat", 2770);
    /**
     * AUTO_SCROLL at 2771 is the only id above 2000 that breaks the step of ten, sitting right
     * after AUTO_FORMAT.
     */
    public static final Property AUTO_SCROLL = new Property("autoScroll", 2771);

    public static final Property RICHTEXT_COLOR = new Property("color", 2780);

    // Line Graph
    public static final Property LEGEND_VISIBLE = new Property("legendVisible", 2810);
    public static final Property ZOOMABLE = new Property("zoomable", 2820);
    public static final Property X_AXIS_DATA_TYPE = new Property("xAxisDataType", 2830);
    public static final Property Y_AXIS_DATA_TYPE = new Property("yAxisDataType", 2840);
    /**
     * Line graph ids run from 2810 to 2850 in steps of ten.
     */
    public static final Property X_TICK_LABELS = new Property("xTickLabels", 2850);

    /**
     * Cached PropertyValue class, loaded on first use.
     */
    static Class propertyValueClass;

    /**
     * Constructs a new instance with a name and id for the property.
     *
     * @param propertyName the external name of the property
     * @param id           the id of the property
     */
    protected Property(String propertyName, int id)
    {
        // The two-argument form always passes false for the primary-identifier flag.
        super (propertyName, id, false);
    }

    protected Property(String propertyName, int id, boolean primaryIdentifier)
    {
        super (propertyName, id, primaryIdentifier);
    }

    protected Class getValueClass ()
    {
        // The first call loads PropertyValue by name and stores it in the static field; later
        // calls return the cached class.
        return propertyValueClass == null ?
            propertyValueClass = loadClass ("com.dalvavik.guidesigner.properties.PropertyValue"):
                propertyValueClass;
    }

    public PropertyValue getPropertyValue()
    {
        // Casts whatever BaseProperty's getValue returns, so that value must be a PropertyValue or
        // the cast fails.
        return (PropertyValue)getValue ();
    }

    static Class loadClass (String className)
    {
        try
        {
            return Class.forName (className);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class is rethrown as NoClassDefFoundError, an unchecked Error, which keeps
            // the checked exception out of every caller's signature.
            throw new NoClassDefFoundError (e.getMessage());
        }
    }
}
