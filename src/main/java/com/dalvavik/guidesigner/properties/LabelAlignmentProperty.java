/*
 * Maps a label's alignment between the names LEFT, CENTER and RIGHT and the java.awt.Label integer
 * constants. Values are read from and written to the designer's GuiLabel directly, not stored by
 * the designer.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.components.GuiLabel;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.EnumValue;
import com.dalvavik.utils.ReadOnlyLookupTable;

import java.awt.Label;

public class LabelAlignmentProperty extends EnumValue
{
    private static class AlignmentMap extends ReadOnlyLookupTable
    {
        public AlignmentMap()
        {
            super(true);
            // Each key is paired with a boxed Integer, and setEnumValue unboxes that Integer while
            // getEnumValue boxes the label's value the same way.
            put("LEFT", new Integer(Label.LEFT));
            put("CENTER", new Integer(Label.CENTER));
            put("RIGHT", new Integer(Label.RIGHT));
        }
    }


    private static final AlignmentMap CHOICES = new AlignmentMap();


    protected LabelAlignmentProperty()
    {
        super(Property.LABEL_ALIGNMENT,
                "setAlignment",
                "Label",
                "ALIGN_",
                null,
                CHOICES,
                "LEFT");
    }


    protected void setEnumValue(
            ComponentDesigner c,
            Object key,
            Object value)
    {
        getGuiLabel(c).setAlignment(((Integer)value).intValue());
    }


    protected Object getEnumValue(ComponentDesigner c)
    {
        return new Integer(getGuiLabel(c).getAlignment());
    }


    protected static GuiLabel getGuiLabel(ComponentDesigner c)
    {
        // The cast expects the designer's GUI component to be a GuiLabel, and any other type
        // raises ClassCastException.
        return (GuiLabel)(c.getGuiComponent());
    }
}
