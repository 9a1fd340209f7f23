/*
 * Edits and generates the insets held in a component's GridBag constraints as a four-integer list
 * in the order top, left, bottom, right. Reads go through getIntegers, which creates and stores
 * default insets when none exist yet. Writes go through setIntegers, which rebuilds the insets
 * from the array with bounds checks and passes the constraints back to the designer. generate
 * wraps the list text in a new Insets expression, and validateObjectFromCode accepts only a
 * four-argument Insets construction and rejects any constant. The table editor is the dedicated
 * insets editor unless the component has no parent frame.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.properties.editors.PropertyEditor;
import com.dalvavik.guidesigner.properties.types.IntListValue;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class InsetsProperty extends IntListValue
{
    protected InsetsProperty()
    {
        super(Property.INSETS,
                "setInsets",
                PropertyValueConstants.INSETS_DEFAULT,
                false,
                PropertyValueConstants.ZERO,
                true,
                PropertyValueConstants.INSETS_MIN);
    }


    protected void setIntegers(ComponentDesigner c, Integer[] array)
    {
        // The constraints are changed and then handed back through setConstraints, so the designer
        // is told of the new insets.
        GridBagConstraints gbc = c.getConstraints();
        // The existing Insets object is reused, but its fields are first reset to the default, so
        // any side missing from a short array ends up at the default.
        gbc.insets = integerArrayToInsets(array, gbc.insets);
        c.setConstraints(gbc, true);
    }


    protected Integer[] getIntegers(ComponentDesigner c)
    {
        Insets insets = c.getConstraints().insets;
        if (insets == null)
        {
            // insets for this component haven't been made yet,
            // so generate default insets and save them in the
            // constraints
            insets = makeDefaultInsets();
            GridBagConstraints gbc = c.getConstraints();
            gbc.insets = insets;
            c.setConstraints(gbc, true);
        }
        // The top, left, bottom, right order matches the java.awt.Insets constructor and
        // integerArrayToInsets, so a list round-trips; Insets(1, 2, 3, 4) gives [1, 2, 3, 4].
        Integer[] ret = new Integer[4];
        ret[0] = new Integer(insets.top);
        ret[1] = new Integer(insets.left);
        ret[2] = new Integer(insets.bottom);
        ret[3] = new Integer(insets.right);
        return ret;
    }


    public String generate(ComponentDesigner c)
    {
        // The list text from get(c) is placed between the parentheses after "new Insets".
        return MessageFormat.format(
                "new {0}( {1} )",
                new String[] { "Insets", get(c) });
    }


    protected boolean internalIsDefault(ComponentDesigner c)
    {
        // When default checking is off, the insets are never reported as default.
        if (!checkForDefaultValues())
            return false;

        Insets insets = c.getConstraints().insets;
        // One default value applies to all four sides. If the default were 2, Insets(2, 2, 2, 2)
        // would be default, but Insets(2, 2, 2, 3) would not.
        int def = getDefaultValue().intValue();
        // null insets is the default
        return insets == null ||
                (insets.top == def &&
                insets.left == def &&
                insets.bottom == def &&
                insets.right == def);
    }


    /**
     * Returns the list text for a four-argument Insets construction. Any other class name, a null
     * or wrong-length argument array, or an argument that converts to null raises an exception
     * carrying the all-default list text.
     */
    public String validateObjectFromCode(String className,
            String[] args)
            throws InvalidPropertyValueException
    {
        // we need exactly 4 arguments for an Insets object
        if (args != null && args.length == 4 &&
                className != null && className.equals("Insets"))
        {
            Integer[] intArray = new Integer[4];
            // Each argument is converted with a null second argument, and a null result for any
            // side leads to the exception below.
            intArray[0] = stringToInteger(args[0], null);
            intArray[1] = stringToInteger(args[1], null);
            intArray[2] = stringToInteger(args[2], null);
            intArray[3] = stringToInteger(args[3], null);
            if (intArray[0] != null && intArray[1] != null &&
                    intArray[2] != null && intArray[3] != null)
            {
                return integerArrayToString(intArray);
            }
            else
            {
                throw new InvalidPropertyValueException(
                        "Invalid object type was received.",
                        makeDefaultInsetsStr());
            }
        }
        throw new InvalidPropertyValueException(
                "Invalid object type was received.",
                makeDefaultInsetsStr());
    }


    public String validateStringFromCode(String constant)
            throws InvalidPropertyValueException
    {
        // Any constant is rejected, because insets are only accepted as a new Insets expression.
        throw new InvalidPropertyValueException(
                "A constant was set where a new object was expected.",
                makeDefaultInsetsStr());
    }


    public TableCellEditor getTableCellEditor(
            ComponentDesigner c,
            JTable table)
    {
        if (getParentFrameOfComponent(c) == null)
        {
            GuiBaseException.warnUserOfError(this,
                    "Unable to get the parent frame, using standard text editor instead of Insets editor.");
            // without a parent frame, fall back to a standard text editor
            return PropertyEditor.getTextEditor(table);
        }
        // The insets editor is offered only when a parent frame was found above.
        return PropertyEditor.getInsetsEditor(table);
    }


    /**
     * Builds a fresh Insets with every side set to the default value.
     */
    protected Insets makeDefaultInsets()
    {
        int def = getDefaultValue().intValue();
        return new Insets(def, def, def, def);
    }


    /**
     * This overload resets an existing Insets in place instead of allocating one, and it ignores a
     * null argument.
     */
    protected void makeDefaultInsets(Insets insets)
    {
        if (insets == null) return;
        int def = getDefaultValue().intValue();
        insets.top = def;
        insets.left = def;
        insets.bottom = def;
        insets.right = def;
    }


    /**
     * This all-default list text is the fallback value carried by the validation exceptions above.
     */
    protected String makeDefaultInsetsStr()
    {
        Integer def = getDefaultValue();
        return integerArrayToString(new Integer[] {def, def, def, def});
    }


    /**
     * With a default of 0, the array [5, 7] gives top 5, left 7, bottom 0 and right 0. A null or
     * empty array gives all-default insets, and entries past the fourth are ignored.
     */
    protected Insets integerArrayToInsets(
            Integer[] intArray,
            Insets insets)
    {
        // start from default values, then fill in as many
        // entries as the array provides
        if (insets == null)
            insets = makeDefaultInsets();
        else
            makeDefaultInsets(insets);

        if (intArray == null || intArray.length <= 0)
            return insets;
        // Each entry goes through checkBounds before it is stored.
        insets.top = checkBounds(intArray[0]);

        if (intArray.length <= 1)
            return insets;
        insets.left = checkBounds(intArray[1]);

        if (intArray.length <= 2)
            return insets;
        insets.bottom = checkBounds(intArray[2]);

        if (intArray.length <= 3)
            return insets;
        insets.right = checkBounds(intArray[3]);

        return insets;
    }


    /**
    Converts the given string to an inset entry and
    returns its string version.
    */
    public String validateInset(String value)
    {
        // The value is parsed and then formatted again, so the result takes integerToString's
        // form.
        return integerToString(stringToInteger(value));
    }


    /**
    Given the value of an inset, this
    method will return its string equivalent.
    */
    public String insetToString(int inset)
    {
        return integerToString(new Integer(inset));
    }


    /**
    Given the values of the insets, this
    method will return their string equivalent.
    */
    public String insetsToString(
        String top, String left,
        String bottom, String right)
    {
        // Each side is parsed on its own, then the four are joined in top, left, bottom, right
        // order.
        return integerArrayToString(new Integer[] {
            stringToInteger(top), stringToInteger(left),
            stringToInteger(bottom), stringToInteger(right)});
    }


    /**
    Given a string value, this method will
    translate it into an Insets object.
    */
    public Insets stringToInsets(String value)
    {
        // Passing null makes integerArrayToInsets create a new Insets object instead of changing
        // an existing one.
        return integerArrayToInsets(stringToIntegerArray(value), null);
    }

}
