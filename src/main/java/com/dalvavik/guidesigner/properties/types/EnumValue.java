package com.dalvavik.guidesigner.properties.types;

import com.dalvavik.guidesigner.CodeGeneration;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.PropertyValue;
import com.dalvavik.guidesigner.properties.editors.PropertyEditor;
import com.dalvavik.utils.ReadOnlyLookupTable;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Abstract base class for propeties with a one of a defined set of values.
 *
 */
public abstract class EnumValue extends PropertyValue
{
	//
	//	Set / get methods for working with enum values.
	//

	/**
	 * Sets the enumerated value on the object the property is for.
	 * <p>
	 * Called to set the value of this property on the component
	 * designer it represents. The property value was checked through
	 * the lookup table for a matching key/value, so there are now
	 * two references to pass to the target object.
	 * </p>
	 * @see #getEnumValue
	 * @param component The designer for the target object of the property.
	 * @param key Latest value set for a key in the lookup table.
	 * @param value The corresponding matching value pulled from the table.
	 */
	protected abstract void setEnumValue(ComponentDesigner component, Object key,
		Object value);

	/**
	 * Gets the current enumerated value from the object the property is for.
	 * <p>
	 * Called to get the value of this property from the component designer
	 * it represents. The rawValue returned from this method will then be
	 * used in a lookup in the ReadOnlyLookupTable to find its matching
	 * key.
	 * </p>
	 * @see #setEnumValue
	 * @return The enugorated value from the properties target object.
	 * See javadoc for the overall class for information regarding a check for default value.
	 * </p>
	 * @see #isDefault
	 * @param  component The designer for the target object of the property.
	 */
	protected abstract Object getEnumValue(ComponentDesigner component);

	/**
	 *	Returns if the given component is using a default value
	 */
	protected boolean internalIsDefault(ComponentDesigner component)
	{
		// Stays false whenever checkForDefaultValues() is off, so a value equal to the default is
		// not reported as default in that case.
		boolean result = false;

		if (checkForDefaultValues())
		{
			// Compares the displayed key from get(), not the raw value from getEnumValue, so it
			// matches against the default key string.
			String value = get(component);
			result = value.equals(getDefaultValue());
		}

		return result;
	}

	/**
	 *	Set a new value for the property
	 */
	protected void internalSet(ComponentDesigner component, String newValue)
	{
		String key;

		// A null value selects the default key instead of being passed to the lookup table.
		if (newValue == null)
			key = getDefaultValue();
		else
		{
			// Surrounding whitespace is dropped before lookup, so " Left " finds the key "Left".
			key = newValue.trim();

			// unknown keys fall back to the default
			if (!(getMap().containsKey(key)))
			{
				key = getDefaultValue();
			}
		}

		// The target always gets a key that is either in the table or is the default, together
		// with the value the table gives for that key.
		setEnumValue(component, key, getMap().getValue(key));
	}

	/**
	 *	Get the value for the property
	 */
	protected String internalGet(ComponentDesigner component)
	{
		// Reverse lookup from the raw value back to its key. A raw value with no entry in the
		// table is shown as the default key.
		Object key = getMap().getKey(getEnumValue(component));
		if (key == null)
		{
			key = getDefaultValue();
		}

		return key.toString();
	}

	/**
	*	Generate the code for the property
	*/
	public String generate(ComponentDesigner component)
	{
		// The special-conversion strings are used only when the component string is non-empty.
		// Null prefix or suffix counts as "".
		String value = get(component);

		//specialConversion?
		if (m_generationComponent != null && m_generationComponent.length() > 0)
		{
			return CodeGeneration.generateObjectAttribute(m_generationComponent,
				(m_generationPrefix != null ? m_generationPrefix : ""),
				value,
				(m_generationSuffix != null ? m_generationSuffix : ""));
		}

		return value;
	}

	//
	// UI methods for the property.
	//

	/**
	 *	Return an editor for the property
	 */
	public TableCellEditor getTableCellEditor(ComponentDesigner component, JTable table)
	{
		return PropertyEditor.getEnumEditor(getStrChoices(), table);
	}

	//
	// Abstract PropertyValue support.
	//

	public String validateObjectFromCode(String method, String[] args) throws InvalidPropertyValueException
	{
		// Enum properties only accept a constant in code, so every object construction is rejected
		// and the default is given as the fallback.
		throw new InvalidPropertyValueException("A new object was set where a constant was expected.", getDefaultValue());
	}

	/**
	 *	Validate property code and then set in code/design view
	 */
	public String validateStringFromCode(String code) throws InvalidPropertyValueException
	{
		// With no generation component there is no pattern to parse the code against, so nothing
		// can be accepted.
		if (m_generationComponent == null)
			throw new InvalidPropertyValueException("Unable to validate this property does.", getDefaultValue());

		String parsedValue = CodeGeneration.parseAttributeFromString(code,
			m_generationComponent,
			(m_generationPrefix != null ? m_generationPrefix : ""),
			(m_generationSuffix != null ? m_generationSuffix : ""));

		if (parsedValue == null)
			throw new InvalidPropertyValueException("An invalid constant value was received.", getDefaultValue());

		// The parsed text must be a key in the lookup table. A lookup that gives null is treated
		// as invalid.
		if (getMap().getValue(parsedValue) == null)
			throw new InvalidPropertyValueException("An invalid constant value was received.", getDefaultValue());

		return parsedValue;
	}

	/**
	 * EnumValue constructor.
	 * <p>
	 * Called to construct an instance of this class.  To use this class
	 * create a subclass that provides some specialized behavior, including
	 * setting up the lookup table for code generation.
	 * </p>
	 *      @param property The property this value is directly under.
	 *      @param name The name of the subclass value.
	 *      This name should be unique witin the parent property, it is
	 *       used in the properties XML file as the value name.
	 */
	protected EnumValue(Property property, String name,
		String specialConversionComponent,
		String specialConversionPrefix,
		String specialConversionSuffix,
		ReadOnlyLookupTable map,
		Object defaultValue)
	{
		super(property, name, defaultValue);

		// The special-conversion strings may be null. Every use substitutes "" for a null prefix
		// or suffix.
		m_map = map;

		m_generationComponent = specialConversionComponent;
		m_generationPrefix = specialConversionPrefix;
		m_generationSuffix = specialConversionSuffix;
	}

	//
	// Support methods availble to subclasses
	//

	/**
	 * Enum value defuault.
	 * <p>
	 * Access to the default value of this property after casting to
	 * the proper format.
	 * </p>
	 */
	protected final String getDefaultValue()
	{
		// See javadoc for common convention.
		return getBaseDefaultValue().toString();
	}

	/**
	 * Enum value codes.
	 * <p>
	 * Access to the values for code generation purposes of this property
	 * after casting to the proper format.
	 * </p>
	 */
	protected final String[] getStrChoices()
	{
		// See javadoc for common convention.
		if (m_choices == null)
		{
			// Built once and cached in m_choices. The table must not change after the first call,
			// or the editor keeps showing the old keys.
			Object[] keys = getMap().getKeys();
			String[] choices = new String[keys.length];
			for (int i = 0; i < keys.length; i++)
			{
				choices[i] = keys[i].toString();
			}
			m_choices = choices;
		}

		return m_choices;
	}

	/**
	 * Enum value lookup table.
	 * <p>
	 * Access to the lookup table.
	 * </p>
	 */
	protected final ReadOnlyLookupTable getMap()
	{
		// See javadoc for common convention.
		return m_map;
	}

	//
	// Properties
	//

	private String[] m_choices = null;
	private ReadOnlyLookupTable m_map;
	private String m_generationComponent;
	private String m_generationPrefix;
	private String m_generationSuffix;
}
