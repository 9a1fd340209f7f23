package com.dalvavik.guidesigner.properties.types;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.PropertyValue;

/**
 * Property representation for integers.
 * <p>
 * Provides support for getting a checking for values in a property
 * representing integers, with optional min value/max value bounds.
 * </p>
 **/
public abstract class IntValue extends PropertyValue
	{
	//
	//	Set / get methods for working with int values.
	//

	      /**
      * Sets an integer in the class that the property is for.
		* <p>
		* Called to set the value of this property on the component
		* designer it represents.  Rather than overriding setter
		* and getter directly use these internal methods.
		* </p>
		*	@param  component Designer for the target object of the property.
		* @param newInt Integer input parameter to be set as the new value
		* for the given property.
		*/
	protected abstract void setInteger(ComponentDesigner component, Integer newInt);
			
	      /**
      	* Gets the current value of an integer from the class.
		* <p>
		* Called to get the value of this property from the component designer
		* it represents.  Rather than overriding setter
		* and getter directly use these internal methods.
		* </p>
		* @return The integer.  See javadoc for the overall class for information
		* regarding a check for default value.
		*/
	protected abstract Integer getInteger(ComponentDesigner component);
			
   	/**
   	* Returns if the component passed in is using the default value.
   	*
		*/
	protected boolean internalIsDefault(ComponentDesigner component)
         {
         // Default covers:
		   //    Default without CheckForDefaultValues
			//	 Default with CheckForDefaultValues
	 		boolean returnValue = false;
         
         // Stays false whenever default checking is off. When it is on, getInteger must not return
         // null, because equals is called on its result.
         if (checkForDefaultValues())
         	{
				// Assertion True; no transform needed
				// See checkForDefaultValues()
				Integer thisValue = getInteger(component);
				returnValue = thisValue.equals(getDefaultValue());
         	}
            
         return returnValue;    
         }
			
  	/**
   	* Sets an integer on the component passed in.
   	*
		*/
  protected void internalSet(ComponentDesigner component, String newValue)
   		{
   		// Unparsable or out-of-bounds text stores the default, which may itself be null.
   		setInteger(component, stringToInteger(newValue));
      	}
      	
      /**
      * Gets the current integer from the component as a String.
		*/
	protected String internalGet(ComponentDesigner component)
		{
		// A null or out-of-bounds stored value is shown as the default, or as "null" if the
		// default is null.
		return integerToString(getInteger(component));
		}
      		
	/**
	* Generate the code for the property
	*/
	public String generate(ComponentDesigner component)
		{
		return get(component);
		}
		
	public String validateObjectFromCode(String method, String[] parameters) throws InvalidPropertyValueException
		{
		// Only an integer constant is accepted from code, so every object construction is
		// rejected.
		throw new InvalidPropertyValueException("A new object was set where a constant was expected.", integerToString(getDefaultValue()));
		}

	public String validateStringFromCode(String code) throws InvalidPropertyValueException
		{
		// Make sure this is an integer
		Integer value = stringToInteger(code, null);
		if (value == null)
			throw new InvalidPropertyValueException("An invalid constant value was received.", integerToString(getDefaultValue()));

		// See if it's in bounds
		return integerToString(value);
		}

	//
	// The following methods are defined in this class and can 
	// called directly or from the methods above called by the
	// Component designer.
	//
	/**
	 *	Convert a String to an Integer.  The string is
	 *	expected to consist of optional whitespace,
	 *	an optional plus or minus sign, and then
	 *	decimal digits. Invalid or out of bounds values give the default.
	 */
	public Integer stringToInteger(String newValue)
		{
		return stringToInteger(newValue, getDefaultValue());
		}

	/**
	 *	Convert a String to an Integer. The default value can also be set
	 * when this method is called. The string is
	 *	expected to consist of optional whitespace,
	 *	an optional plus or minus sign, and then
	 *	decimal digits. Invalid or out of bounds values give the default.
	 */
	public Integer stringToInteger(String newValue, Integer defaultInt)
		{
		return stringToInteger(newValue, defaultInt, hasMax, max, hasMin, min);
		}
			
	/**
	 *	Convert the Integer to a String. Null or out of bounds values are
	 *	replaced by the default value, and a null result gives "null".
	 */
	public String integerToString(Integer newValue)
		{
		return integerToString(newValue, getDefaultValue(), hasMax, max, hasMin, min);
		}
				
	/**
	 *	Checks to see if the integer is an okay value for the given class.
	 * If it is not okay then the default value is returned.
	 *
	 */
	public Integer checkBounds(Integer newInt)
		{
		return checkBounds(newInt, getDefaultValue(), hasMax, max, hasMin, min);
		}
				
	/**
	 * IntValue constructor.
	 * <p>
	 * Called to construct an instance of this class.
	 * </p>
	 *      @param property The property this value is directly under.
	 *      @param name The name of the subclass value.
	 *      @param defaultValue The default value for the property.
	 *      @param hasMaxValue Whether or not there is a max value set.
	 *			@param maxValue A max value, if there is one set.
	 *			@param hasMinValue Whether or not there is a min value set.
	 * 		@param minValue A min value, if there is one set.
	 */
	protected IntValue(Property property, String name, Integer defaultValue, boolean hasMaxValue,
								Integer maxValue, boolean hasMinValue, Integer minValue)
		{
		// Base Class Initializer
		super(property, name, defaultValue);
		
		// The max and min values only count when their flag is true. They are ignored otherwise.
		hasMax = hasMaxValue;
		max = maxValue;
		hasMin = hasMinValue;
		min = minValue;
		}
		
	//
	// Support methods availble to subclasses
	//

  	/**
	 * Int value default.
	 * <p>
	 * Access to the default value of this property after casting to
	 * the proper format and also not calling getBase.
	 * </p>
	 */
	protected final Integer getDefaultValue()
		{
		// See javadoc for common convention.
		return (Integer) getBaseDefaultValue();
		}

	protected final boolean hasMaxValue()
		{
		return hasMax;
		}
		
   protected final Integer getMaxValue()
   	{
   	return max;
   	}
   	
   protected final boolean hasMinValue()
   	{
   	return hasMin;
   	}
   	
   protected final Integer getMinValue()
   	{
   	return min;
   	}
   	
   /** A general method for checking the min and max values of the Integer
   	*
   	* Members of the class holding the checkBounds(), stringToInteger() and
   	* integerToString(). Use these members in order to keep the parameters to
   	* this method in check.
   	* @param value New value to be checked.
   	* @param defaultValue The default value to use if integer is out of bounds.
   	* @param hasMaxValue Denotes whether or not a max value is set.
   	*	@param maxValue The max value used if there is one to compare the value against.
   	* @param hasMinValue Denotes whether or not a min value is set.
   	* @param minValue The min value used if there is one to compare the value against.
      * @return A vetted integer.
		*/
   public static Integer checkBounds(Integer value, Integer defaultValue,
   				boolean hasMaxValue, Integer maxValue, boolean hasMinValue,
   				Integer minValue)
   	{
      Integer returnValue;
      
      // Step 1. Check the value against the existence of anything.
  		if (value == null)
  			{
  			// Null gives the default, and the default itself is never checked against the bounds.
  			returnValue = defaultValue;
  			return returnValue;
  			}
  		
		// Alright, something was returned.
		// Step 2. Check the max
      if (hasMaxValue)
      	{
      	// Bounds are inclusive. With max 10, the value 10 passes and 11 gives the default.
      	// maxValue must be non-null when hasMaxValue is true.
      	if (value.compareTo(maxValue) > 0)
      		{
         	returnValue = defaultValue;
      		return returnValue;
         	}
			}
		
		// Step 3. Check the min.
      if (hasMinValue)
      	{
      	// With min 0, the value -1 gives the default. minValue must be non-null when hasMinValue
      	// is true.
      	if (value.compareTo(minValue) < 0)
      		{
         	returnValue = defaultValue;
      		return returnValue;
         	}
			}
		
		// Step 4. This value has been passed. This is the one!
   	return value;
   	}
   	
  /**
 	 *	Convert a String to an Integer.  The string is
	 *	expected to consist of optional whitespace,
	 *	an optional plus or minus sign, and then
	 *	decimal digits.
	 *
	 * Members of the class holding the	checkBounds(), stringToInteger() and 
      * integerToString(). Use these members in order to keep the parameters to
      * this method in check:
			* @param newValue The String to convert.
			* @param defaultInt Value used if the String is null, invalid or out of bounds.
			* @param hasMaxValue Whether or not a max value is set.
			*	@param maxValue The max value, if there is one set.
			*	@param hasMinValue Whether or not a min value is set.
			* @param minValue The min value, if there is one set.
			* @return Integer of the number or the default if not valid.
         */
	public static Integer stringToInteger(String newValue,
								Integer defaultInt, boolean hasMaxValue, Integer maxValue,
								boolean hasMinValue, Integer minValue)
		{
		// Null gives the default directly, without a bounds check.
		if (newValue == null) return defaultInt;
		Integer returnValue = defaultInt;
		
		try
			{
	 		// Trimmed first, so " 42 " parses. Text like "12abc", or "3000000000" (past the int
	 		// range), throws NumberFormatException and leaves the default.
	 		returnValue = new Integer(newValue.trim());			
			}
			catch (NumberFormatException nfe)
			{
			//Do nothing -- we'll just leave the default value
			}

		// Now make sure that the number passed the limits checks.
		return checkBounds(returnValue, defaultInt, hasMaxValue, maxValue,
									hasMinValue, minValue);
		} // end stringToInteger()
			
  	/**
 	 *	Convert Integer to a String. Null or out of bounds values are
	 *	replaced by the default value, and a null result gives "null".
	 *
	 * Members of the class holding the	checkBounds(), stringToInteger() and 
      * integerToString(). Use these members in order to keep the parameters to
      * this method in check:
			* @param newValue The Integer to convert.
			* @param defaultInt Value used if the Integer is null or out of bounds.
			* @param hasMaxValue Whether or not a max value is set.
			*	@param maxValue The max value, if there is one set.
			*	@param hasMinValue Whether or not a min value is set.
			* @param minValue The min value, if there is one set.
         */
	public static String integerToString(Integer newValue,
								Integer defaultInt, boolean hasMaxValue, Integer maxValue,
								boolean hasMinValue, Integer minValue)
		{
		Integer returnValue;
		
		// A null value gives the default, which is not bounds-checked.
		if (newValue == null)
			{
			returnValue = defaultInt;
			} // end if newValue = null
		else
			// make sure the newInt has the limits set
			{
			returnValue = checkBounds(newValue, defaultInt, hasMaxValue, maxValue,
									hasMinValue, minValue);
			} // end else newValue is sent in
		
		// Written as the text "null" so a null result still produces something to show.
		if (returnValue == null)
			return "null";
		
		// If we're here, our little bitty IntValue has survived all
		// of the tests.
		return returnValue.toString();
		}
	
	private boolean hasMax, hasMin;
	private Integer max, min;
	}
