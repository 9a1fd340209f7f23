/*
 * EnumValue subclass that stores the chosen value in the designer's non-gui property storage under
 * this property, passing the prefixes, lookup table and default unchanged to EnumValue.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.EnumValue;
import com.dalvavik.utils.ReadOnlyLookupTable;

/**
 * <p>
 * The <code>NonGuiEnumProperty</code> stores EnumValue
 * properties for non-gui components in the designer's
 * non-gui property storage.
 * </p>
 *
 */
public class NonGuiEnumProperty
    extends EnumValue
{
    protected NonGuiEnumProperty (
            Property property,
            String generatorId,
            String prefix,
            String altPrefix,
            String constantPrefix,
            ReadOnlyLookupTable lookupTable,
            Object defaultValue)
    {
        super(property, generatorId, prefix, altPrefix, constantPrefix, lookupTable, defaultValue);
    }

    /**
     * Only the new value is stored; the old value is not used here.
     */
    protected void setEnumValue(ComponentDesigner designer, Object oldValue, Object newValue)
    {
        designer.internalSetNonGuiProperty(getProperty(), newValue);
    }

    protected Object getEnumValue(ComponentDesigner designer)
    {
        Object result = designer.internalGetNonGuiProperty(getProperty());
        // When nothing is stored yet, the constructor's default value is reported.
        if (result == null)
        {
            result = getDefaultValue();
        }

        return result;
    }
}
