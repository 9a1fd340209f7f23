package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.IdentifierValue;

/**
 * <p>
 * The <code>NonGuiIdentifierProperty</code> stores IdentifierValue
 * properties for non-gui components in the designer's
 * non-gui property storage.
 * </p>
 *
 */
public class NonGuiIdentifierProperty
    extends IdentifierValue
{
    /**
     * Constructs a non-gui identifier property.
     *
     * @param property     The property.
     * @param generatorId  The generator id.
     * @param defaultValue The default value.
     */
    protected NonGuiIdentifierProperty(Property property, String generatorId, String defaultValue)
    {
        super(property, generatorId, defaultValue);
    }

    // this type is never treated as default.
    protected boolean internalIsDefault(ComponentDesigner designer)
    {
        return false;
    }

    protected void setIdentifier(ComponentDesigner designer, String identifier)
    {
        designer.internalSetNonGuiProperty(getProperty(), identifier);
    }

    protected String getIdentifier (ComponentDesigner designer)
    {
        Object identifier = designer.internalGetNonGuiProperty(getProperty());
        // A null or empty stored value falls back to the default. The default must then be
        // non-null, or toString throws.
        if ((identifier == null) ||
            identifier.equals(""))
        {
            identifier = getDefaultValue();
        }

        return identifier.toString();
    }

    // No validation here; the value is accepted as given.
    protected String validateIdentifierValue(ComponentDesigner designer, String s)
    {
        // Unlike NameProperty, there is no trimming, no Java-name check and no uniqueness check.
        return s;
    }
}
