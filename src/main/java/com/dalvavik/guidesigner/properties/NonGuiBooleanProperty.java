package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.BooleanValue;

/**
 * <p/>
 * The <code>NonGuiBooleanProperty</code> class stores BooleanValue
 * properties for non-gui components in the designer's non-gui property storage.
 */
public class NonGuiBooleanProperty
    extends BooleanValue
{
    /**
     * Constructs a non-gui boolean property.
     *
     * @param property     The property.
     * @param generatorId  The generator id.
     * @param defaultValue The default value.
     */
    public NonGuiBooleanProperty(Property property, String generatorId, Boolean defaultValue)
    {
        super (property, generatorId, defaultValue);
    }

    protected void setBoolean(ComponentDesigner designer, Boolean value)
    {
        // The value goes to the designer's non-GUI storage, not to a GUI component.
        designer.internalSetNonGuiProperty(getProperty(), value);
    }

    protected Boolean getBoolean(ComponentDesigner designer)
    {
        Boolean result = (Boolean) designer.internalGetNonGuiProperty(getProperty());
        // An unset value, or a stored null, reads as the default. The stored value must be a
        // Boolean, or the cast fails.
        if (result == null)
        {
            result = getDefaultValue();
        }

        return result;
    }
}
