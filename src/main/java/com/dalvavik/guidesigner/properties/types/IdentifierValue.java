package com.dalvavik.guidesigner.properties.types;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.PropertyValue;

/**
 * Abstract base class for identifier properties.
 *
 */
public abstract class IdentifierValue extends PropertyValue
{
	//
	//	Set / get methods for working with identifier type values.
	// Used from the Component designer or other classes.
	//

	/**
	 * Sets the identifier value on the object the property is for.
	 * <p>
	 * Called to set the identifier of this property on the component
	 * designer it represents. This can be a different value than what
	 * the user typed but should be immediately validated.
	 * </p>
	 * @see #getIdentifier
	 *	<p>
	 * @param  component Designer for the object the property value is for.
	  * </p>
	 * @see #isDefault
	 * @param typedValue New value for the identifier to set as an identifier.
	 */
	protected abstract void setIdentifier(ComponentDesigner component,
					String typedValue);

	/**
	 * Gets the current identifier from the object the property is for.
	 * <p>
	 * Called to get the identifier for this property from the component designer
	 * it represents. Therefore this value could be different than what
	 * the user typed in.
	 * </p>
	 * @see #setIdentifier
	 * @return The current identifier. See javadoc for the overall class
	 * for information regarding a check for default value.
	 * </p>
	 * @see #isDefault
	 * @param  component The designer for the target object of the 
	 * property value.
	 */
	protected abstract String getIdentifier(ComponentDesigner component);

	/**
	* Determines if the value typed in is the same as the identifier.
	* <p>
	* Called to ensure the value the user is saving was not altered by the set
	* call. This ensures the correct and consistent representation of all
	* component identifiers is being saved to the model.
	* </p>
	* See javadoc for the overall class for information regarding a check
	* for default value.
	*	<p>
	* @param  component Designer for the object the property value is for.
	 * </p>
	* @see #isDefault
	* @param newIdentifier New identifier for a target object. In this
	* method the identifier is the same as the typedValue.
	* @return Provides a check of the newly typed-in value for the  identifier.
	* Returns this as the property value if there is not another saved value in
	*  the model pertaining to this identifer.
	*/
	protected abstract String validateIdentifierValue(ComponentDesigner component,
							String newIdentifier);

	/**
	* Checks if a value is currently in use and registers the 
	* value with the model.
	*
	*/
	protected void internalSet(ComponentDesigner component, String newID)
	{
		// Null becomes "" and other input is trimmed before validation, so the validator never
		// sees null.
		if (newID == null)
			newID = "";
		else
		{
			newID = newID.trim();
		}

		// The identifier stored is the one the validator returns. It can differ from what was
		// typed, for example when the typed one is already in use.
		setIdentifier(component, validateIdentifierValue(component, newID));
	}

	protected String internalGet(ComponentDesigner component)
	{
		// Returns the stored identifier, which may differ from the text last passed to set.
		return getIdentifier(component);
	}

	/**
	 * Overrides the standard PropertyValue generate.
	 *
	 */
	public String generate(ComponentDesigner component)
	{
		// The identifier is written into code as is, with no quoting or conversion.
		return get(component);
	}

	/**
	 * Must override validateObjectFromCode as identifiers do not supprt
	 * using the special code for now.
	 *
	 */
	public String validateObjectFromCode(String method, String[] parameters) throws InvalidPropertyValueException
	{
		// Identifiers cannot come from an object construction in code, so this always rejects.
		throw new InvalidPropertyValueException("This property does not have a command to be set.", getDefaultValue());
	}

	/**
	 * Overides standard PropertyValue
	 * to always allow a property to be placed on the class.
	 *
	 */
	public String validateStringFromCode(String code) throws InvalidPropertyValueException
	{
		// Any code text is accepted unchanged. No identifier validation runs on this path.
		return code;
	}

	/**
	 * IdentifierValue constructor.
	 * <p>
	 * Called to construct an instance of this class.  
	 * </p>
	 *      @param property The property this value is directly under.
	 *      @param name The name of the subclass value.
	 *      This name will be used in the properties XML file
	 * as the value name.
	 *      @param defaultValue Default value for this property.
	 */
	protected IdentifierValue(Property property, String name, String defaultValue)
	{
		// Base Class Initializer
		super(property, name, defaultValue);
	}
	//
	// Support methods availble to subclasses
	//

	/**
	* Identifier value default.
	* <p>
	* Access to the default value of this property after casting to
	* the proper format and also not calling getBase.
	* </p>
	*/
	protected final String getDefaultValue()
	{
		// See javadoc for common convention.
		return (String) getBaseDefaultValue();
	}
}
