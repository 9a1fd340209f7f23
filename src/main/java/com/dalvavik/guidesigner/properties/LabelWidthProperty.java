/*
 * Keeps a label's width as an integer property whose set flag on the designer decides whether the
 * value is read back, generated or treated as default. A write at or below the default clears the
 * flag and applies the default as the label's minimum width. The design component is then laid out
 * again and the label is sized to match. A read returns the label's actual width only while the
 * flag is set.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiLabel;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.IntValue;

public class LabelWidthProperty extends IntValue
{
    protected LabelWidthProperty()
    {
        super(Property.LABEL_WIDTH,
                "setWidth",
                PropertyValueConstants.LABEL_WIDTH_DEFAULT,
                false,
                PropertyValueConstants.ZERO,
                true,
                PropertyValueConstants.LABEL_WIDTH_MIN);
    }


    protected void setInteger(ComponentDesigner c, Integer value)
    {
        GuiLabel label = getGuiLabel(c);
        DesignComponentI comp = c.getDesignComponent();

        Integer defaultValue = getDefaultValue();
        // If the default were 10, a value of 4 would store 10 and clear the flag, while 12 would
        // keep 12 and set the flag.
        if (value.compareTo(defaultValue) <= 0)
        {
            // at or below the default: clear the set flag
            // and fall back to the default value
            c.internalSetPropertySetFlag(getProperty(), false);
            value = defaultValue;
        }
        else
        {
            // use the new value
            c.internalSetPropertySetFlag(getProperty(), true);
        }

        label.setMinimumWidth(value);

        // re-layout the component and match the label's size to it
        comp.invalidate();
        comp.doLayout();
        // Sizing comes after doLayout so the label takes the component size computed by the new
        // layout.
        label.setSize(comp.getSize());
    }


    protected Integer getInteger(ComponentDesigner c)
    {
        if (c.internalGetPropertySetFlag(getProperty()))
            return new Integer(getGuiLabel(c).getWidth());
        else
            return getDefaultValue();
    }


    public String generate(ComponentDesigner c)
    {
        // only generate if the set flag has been set
        if (c.internalGetPropertySetFlag(getProperty()))
            return get(c);
        // An empty string means no code is produced while the width is unset.
        return "";
    }


    protected boolean internalIsDefault(ComponentDesigner c)
    {
        if (!checkForDefaultValues())
            return false;

        // Default here means only that no width above the default has been set, whatever the
        // label's current width is.
        return !c.internalGetPropertySetFlag(getProperty());
    }


    protected static GuiLabel getGuiLabel(ComponentDesigner c)
    {
        return (GuiLabel)(c.getGuiComponent());
    }
}
