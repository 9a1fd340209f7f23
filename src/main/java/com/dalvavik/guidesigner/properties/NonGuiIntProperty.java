/*
 * IntValue subclass that keeps the integer in the designer's non-gui property storage under this
 * property and falls back to the default when nothing is stored.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.IntValue;

/**
 * <p>
 * The <code>NonGuiIntProperty</code> stores IntValue
 * properties for non-gui components in the designer's
 * non-gui property storage.
 * </p>
 */
public class NonGuiIntProperty
    extends IntValue
{
    protected NonGuiIntProperty(
        Property property,
        String generatorId,
        Integer minValue,
        boolean allowValueBelowMin,
        Integer maxValue,
        boolean allowValueAboveMax,
        Integer defaultValue)
    {
        // The range limits and their allow-below and allow-above flags go straight to IntValue;
        // the panel scroll properties, for instance, pass zero with false and DEFAULT_INTEGER_MAX
        // with true.
        super(property, generatorId, minValue, allowValueBelowMin,
              maxValue, allowValueAboveMax, defaultValue);
    }

    protected void setInteger(ComponentDesigner designer, Integer integer)
    {
        designer.internalSetNonGuiProperty(getProperty(), integer);
    }

    protected Integer getInteger(ComponentDesigner designer)
    {
        Object result = designer.internalGetNonGuiProperty(getProperty());
        if (result == null)
        {
            result = getDefaultValue();
        }

        // The stored object must be an Integer, or this cast fails.
        return (Integer) result;
    }
}
