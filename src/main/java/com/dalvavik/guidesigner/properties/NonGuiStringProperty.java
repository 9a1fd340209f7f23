package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.StringValue;

/**
 * <p>
 * The <code>NonGuiStringProperty</code> stores StringValue
 * properties for non-gui components in the designer's
 * non-gui property storage.
 * </p>
 *
 */
public class NonGuiStringProperty
    extends StringValue
{
    public NonGuiStringProperty(Property property, String generatorId, String defaultValue)
    {
        super (property, generatorId, defaultValue);
    }

    /**
     * Accepts the string without any validation.
     *
     * @param sString The StringValue to be validated.
     * @return the string unchanged.
     */
    protected String validateStringValue(ComponentDesigner designer, String sString)
    {
        return sString;
    }

    /**
     * The value is stored exactly as validateStringValue returned it.
     */
    protected void setString(ComponentDesigner designer, String sString)
    {
        designer.internalSetNonGuiProperty(getProperty(), sString);
    }

    protected String getString(ComponentDesigner designer)
    {
        Object result = designer.internalGetNonGuiProperty(getProperty());
        // Only null falls back to the default. An empty string is kept, unlike in
        // NonGuiIdentifierProperty. A null default would make toString throw.
        if (result == null)
        {
            result = getDefaultValue();
        }

        return result.toString();
    }
}
