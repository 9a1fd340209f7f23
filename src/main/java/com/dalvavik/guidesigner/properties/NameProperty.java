/*
 * Manages a component's name as an identifier property. A proposed name is trimmed, has its spaces
 * turned into underscores, and is checked as a Java identifier and for uniqueness among the GUI
 * designer's components; if it fails, it falls back to the default value. An accepted name is
 * written to both the design component and its GUI component, and reads come from the GUI
 * component. Setting the name through code commands is always refused.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.ComponentsList;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.DropletsGuiDesigner;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.properties.types.IdentifierValue;
import com.dalvavik.utils.ProjectInfo;

public class NameProperty extends IdentifierValue
{
    protected NameProperty()
    {
        // Binds to Property.NAME with a null generator id and an empty string as the default
        // value.
        super (
            Property.NAME,
            null,
            "");
    }

    public String generate(ComponentDesigner designer)
    {
        return get (designer);
    }

    protected String validateIdentifierValue(ComponentDesigner designer, String sIdentifier)
    {
        // The name must be a valid Java name and unique among the components
        String sDefaultName = getDefaultValue();
        // validateName already handles null, trimming, spaces and invalid identifiers; for example
        // " my label " becomes "my_label".
        String sName = validateName (sIdentifier, sDefaultName);

        // An empty result skips the uniqueness check and is returned as is, while a name already
        // held by another component is replaced by the default.
        if((sName.length() > 0) && !isUniqueComponentName (designer, sName))
        {
            sName = sDefaultName;
        }

        return sName;
    }

    protected void setIdentifier(ComponentDesigner designer, String sIdentifier)
    {
        // An empty identifier leaves both names unchanged; setting both components keeps
        // getIdentifier, which reads the GUI component, in step with the design component.
        if(sIdentifier.length() != 0)
        {
            designer.getDesignComponent().setName(sIdentifier);
            designer.getGuiComponent().setName(sIdentifier);
        }
    }

    protected String getIdentifier(ComponentDesigner designer)
    {
        String sName = designer.getGuiComponent().getName();

        // Only in testing mode are the two stored names compared, with two nulls counting as
        // equal, and a mismatch raises a user warning; the GUI name is returned either way.
        if(ProjectInfo.isGuiDesignerTestingEnabled())
        {
            String sComponentName = designer.getDesignComponent().getName();
            boolean bWarn = !((sName == null && sComponentName == null) || (sName != null && sName.equals(sComponentName)));

            if(bWarn)
            {
                GuiBaseException.warnUserOfError(this, "Name Property out of sync for component, designName(" +
                    sComponentName + "), guiName (" + sName + ").");
            }
        }

        return sName;
    }

    protected boolean internalIsDefault(ComponentDesigner designer)
    {
        // A name is never treated as a default value.
        return false;
    }

    /**
     * Both code-command validators always throw and carry the default value, so a command can
     * never set the name.
     */
    public String validateObjectFromCode(String s, String as[])
        throws InvalidPropertyValueException
    {
        throw new InvalidPropertyValueException(
            "This property does not have a command to be set.",
            getDefaultValue());
    }

    public String validateStringFromCode(String s)
        throws InvalidPropertyValueException
    {
        throw new InvalidPropertyValueException(
            "This property does not have a command to be set.",
            getDefaultValue());
    }

    /**
     * Null becomes the default before trimming. Example: "1st item" trims and becomes "1st_item",
     * which fails because '1' cannot start an identifier, so the default is returned; an empty
     * result stays empty.
     */
    public static String validateName(String sName, String sDefaultName)
    {
        if(sName == null)
        {
            sName = sDefaultName;
        }

        sName = sName.trim();
        sName = sName.replace(' ', '_');

        if((sName.length() > 0) && !isValidJavaName(sName))
        {
            sName = sDefaultName;
        }

        return sName;
    }


    public static boolean isValidJavaName(String name)
    {
        return isValidJavaName(name, false);
    }


    /**
     * Rejects null, empty and any casing of "null". With allowBlank true the start-character check
     * is skipped and every character from index 0 only needs to be an identifier part, so "1abc"
     * passes, but empty still fails.
     */
    public static boolean isValidJavaName(String name, boolean allowBlank)
    {
        if (name == null)
        {
            return false;
        }

        if(name.length() == 0)
        {
            return false;
        }

        if(name.equalsIgnoreCase("null"))
        {
            return false;
        }


        if(!allowBlank && !Character.isJavaIdentifierStart(name.charAt(0)))
        {
            return false;
        }

        for(int i = allowBlank ? 0 : 1; i < name.length(); i ++)
        {
            if(!Character.isJavaIdentifierPart(name.charAt(i)))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks whether no other component in the designer already uses the given name.
     *
     * @return false if the designer is null or another component has the name, true otherwise.
     */
    public static boolean isUniqueComponentName(ComponentDesigner designer, String name)
    {
        // Past the null-designer case, a missing design component, GUI designer or components list
        // each counts as unique, since there is nothing to clash with.
        if (designer == null)
        {
            return false;
        }

        DesignComponentI component = designer.getDesignComponent();
        if (component == null)
        {
            return true;
        }

        DropletsGuiDesigner guiDesigner = component.getGuiDesigner();
        if (guiDesigner == null)
        {
            return true;
        }

        ComponentsList components = guiDesigner.getComponentsList();
        if (components == null)
        {
            return true;
        }

        DesignComponentI existing =
            components.getComponentByName(name);

        // Finding the component itself is not a clash, so keeping the current name passes; the
        // test compares references.
        if ((existing != null) &&
            (existing != component))
        {
            return false;
        }

        return true;
    }
}
