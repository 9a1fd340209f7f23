package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiTable;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.utils.ReadOnlyLookupTable;

/**
 * Represents the <b>gridlines</b> property, which sets which
 * gridlines are shown in a table (horizontal, vertical, both, none).
 */


public class GridlinesProperty extends NonGuiEnumProperty
    {
    // Constructor for the internal object
    protected GridlinesProperty()
        { super( Property.GRIDLINES, "setGridlines", "Table", "GRIDLINES_", null, new Choices(), "NONE" ); }


    /**
     * Set the property to the given enumerated type.
     */
    protected void setEnumValue( ComponentDesigner designer, Object oldChoice, Object newChoice )
        {
        // The superclass handling runs first. Components that are not a GuiTable get nothing more.
        super.setEnumValue( designer, oldChoice, newChoice );

        // Choices encode the lines as bits: 1 is vertical, 2 is horizontal and 3 is both. For
        // example, BOTH (3) turns on both kinds of line and NONE (0) turns both off.
        int choice = ((Integer) newChoice).intValue();

        // actually set the property value
        GuiComponent gc = designer.getGuiComponent();

        if( gc instanceof GuiTable )
            {
            GuiTable table = (GuiTable) gc;

            // horizontal lines?
            table.setGridlinesHoriz( ( choice == 2 || choice == 3 ) );

            // vertical lines?
            table.setGridlinesVert( ( choice == 1 || choice == 3 ) );
            }
        }


    static class Choices extends ReadOnlyLookupTable
        {
        public Choices()
            {
            super( true );

            // setEnumValue tests these numbers directly, so changing them changes which gridlines
            // are shown.
            put("NONE",         new Integer( 0 ) );
            put("VERTICAL",     new Integer( 1 ) );
            put("HORIZONTAL",   new Integer( 2 ) );
            put("BOTH",         new Integer( 3 ) );
            }
        }
    }
