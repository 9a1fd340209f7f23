package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.StringUtilities;
import com.dalvavik.guidesigner.components.ComponentWithItemsI;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.properties.editors.PropertyEditor;
import com.dalvavik.guidesigner.properties.types.StringValue;

import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
Property holding the items of a list component
as multi-line text, one item per line.
*/

public class ItemsProperty extends StringValue
{
    /**
     * Subclasses can reuse the item handling under another property and setter; default checks are
     * always on.
     */
    protected ItemsProperty(
            Property property,
            String setterName,
            String defaultValue)
    {
        super(property, setterName, defaultValue);
        setCheckForDefaultValues(true);
    }
    
    
    protected ItemsProperty()
    {
        this(Property.ITEMS, "setItems", "");
    }
    
    
    protected void setString(ComponentDesigner c, String newValue)
    {
        // save the property so we don't have to use the component
        c.internalSetNonGuiProperty(getProperty(), newValue);
        // Only components implementing ComponentWithItemsI receive the split list; other
        // components keep just the stored text.
        if (c.getGuiComponent() instanceof ComponentWithItemsI)
        {
            // for this data type only, we have to have the component
            // set its internal representation of the list
            ArrayList itemsList = StringUtilities.getLines(StringUtilities.displayToRaw(newValue), true);
            String[] items = new String[itemsList.size()];
            itemsList.toArray(items);
            ((ComponentWithItemsI)c.getGuiComponent()).setItems(items);
            // invalidate the component so its layout is updated
            c.getDesignComponent().invalidate();
        }
    }
    
    
    protected String getString(ComponentDesigner c)
    {
        String retVal = (String)c.internalGetNonGuiProperty(getProperty());
        // If nothing is stored yet, the default is used, which is "" for the plain items property.
        if (retVal == null)
            retVal = getDefaultValue();
        return retVal;
    }
    
    
    protected String validateStringValue(ComponentDesigner c, String newValue)
    {
        // strings can be pretty much anything,
        // so all we need to do is return the string value.
        return newValue;
    }


    public String generate(ComponentDesigner c)
    {
        String value = getString(c);
        // This is null only when the default itself is null; the generated code is then the
        // literal null.
        if (value == null)
            return "null";
        ArrayList lines = StringUtilities.getLines(StringUtilities.displayToRaw(value), true);
        StringBuffer code = new StringBuffer();
        for (int i = 0; i < lines.size(); i++)
        {
            if (i > 0)
                code.append(", ");
            code.append(StringUtilities.rawToCode((String)lines.get(i)));
        }
        // The quoted '{' and '}' are MessageFormat escapes for literal braces. Without the quotes
        // they would be parsed as placeholders. Lines x and y give "new String[] { x, y }", with
        // each line converted by rawToCode.
        return MessageFormat.format("new {0}[] '{' {1} '}'",
                new String[] { "String", code.toString() });
    }


    public TableCellRenderer getTableCellRenderer(ComponentDesigner c)
    {
        return null;
    }


    public TableCellEditor getTableCellEditor(
            ComponentDesigner c,
            JTable table)
    {
        // The items editor is used only when a parent frame is found.
        if (getParentFrameOfComponent(c) == null)
        {
            GuiBaseException.warnUserOfError(
                    this,
                    "Unable to get the parent frame, using standard text editor instead of items editor.");

            // without a parent frame, fall back to a standard text editor
            return PropertyEditor.getTextEditor(table);
        }
        return PropertyEditor.getItemsEditor(table);
    }


    public String validateStringFromCode(String constant)
            throws InvalidPropertyValueException
    {
        // there would be no way to translate ANY constant value
        // to items lists.  So we need to do a new.
        throw  new InvalidPropertyValueException(
                "A constant was set where a new object was expected.",
                "null");
    }


    /**
     * Accepts only a String array creation. Null or empty args give the default; otherwise each
     * element is decoded with codeToRaw.
     */
    public String validateObjectFromCode(String className, String[] args)
            throws InvalidPropertyValueException
    {
        if (className != null && className.equals("String"))
        {
            if (args == null)
                return getDefaultValue();
            else
            {
                // we have an array of string argument elements,
                // each containing a list text element
                if (args.length == 0)
                    return getDefaultValue();
                else
                {
                    ArrayList itemsList = new ArrayList();
                    try
                    {
                        // One element that fails to decode rejects the whole list.
                        for (int i = 0; i < args.length; i++)
                            itemsList.add(StringUtilities.codeToRaw(args[i]));
                    }
                    catch (IllegalArgumentException e)
                    {
                        throw new InvalidPropertyValueException(
                                "An invalid constant value was received.",
                                getDefaultValue());
                    }
                    // at the end of all this, we have a list of items.
                    // turn it into the proper list string.
                    return StringUtilities.rawToDisplay(StringUtilities.getMultilineString(itemsList));
                }
            }
        }
        
        throw new InvalidPropertyValueException(
                "Invalid object type was received.",
                getDefaultValue());
    }
}
