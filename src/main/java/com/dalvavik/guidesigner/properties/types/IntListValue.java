package com.dalvavik.guidesigner.properties.types;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.Property;

import java.util.StringTokenizer;

/**
 * Abstract base class for properties holding a comma delimited list of integers.
 */
public abstract class IntListValue extends IntValue
   {
  	//
  	//	Set / get methods for working with int values.
  	//

	      /**
	      * Sets an the array of integers in the class that the property is for.
		* <p>
		* Called to set the value of this property on the component
		* designer it represents.
		* </p>
		*	@param  component Designer for the target object of the property.
		* @param newIntList A list of integers.
		*/
		protected abstract void setIntegers(ComponentDesigner component, Integer[] newIntList);
			
			// Not used for this class, so not implemented
	protected void setInteger(ComponentDesigner component, Integer newInt)
		{
		// List properties must go through setIntegers. Any inherited IntValue path that reaches
		// this, such as internalIsDefault with checkForDefaultValues() on, throws.
		throw new UnsupportedOperationException("Cannot set a single integer, expecting a list!");
		}
		
	      /**
      	* Gets the current value of the array of integers from the class.
		* <p>
		* Called to get the value of this property from the component designer
		* it represents.
		* </p>
		* @return The integers.  See javadoc for the overall class for information
		* regarding a check for default value.
		*/
		protected abstract Integer[] getIntegers(ComponentDesigner component);
			
			// Not used for this class, so not implemented
	protected Integer getInteger(ComponentDesigner component)
		{
		// List properties must go through getIntegers. Any inherited IntValue path that reaches
		// this throws.
		throw new UnsupportedOperationException("Cannot get a single integer, expecting a list!");
		}
		
   	/**
   	* Sets the current set of integers on the component in the designer.
		*/
  	protected void internalSet(ComponentDesigner component, String newValue)
   		{
   		// Each entry is parsed and bounds-checked separately. Bad entries become the default
   		// instead of failing the whole list.
   		setIntegers(component, stringToIntegerArray(newValue));
      	}
      	
      /**
      * Gets the current integers from the class and format them for presentation
      * to the user.
		*/
	protected String internalGet(ComponentDesigner component)
		{
		String buf = integerArrayToString(getIntegers(component));
		// A null or empty array shows as "null", which stringToIntegerArray reads back as a null
		// array.
		if (buf.length() == 0) buf = "null";
		return buf;
		}
      		
	/**
	* Generate the code for the property
	*/
	public String generate(ComponentDesigner component)
		{
		return get(component);
		}
			
	//
	// The following methods are defined in this class and can 
	// called directly or from the methods above called by the
	// Component designer.
	//
	/**
	 *	Convert a String to an zero+ length Integer[].  The string is
	 *	expected to consist of zero or more decimal integer
	 *	numbers separated by commas.
    */
	public Integer[] stringToIntegerArray(String newValue)
		{
		// Uses this property's default and bounds for every entry.
		return stringToIntegerArray(newValue, getDefaultValue(),
						hasMaxValue(), getMaxValue(), hasMinValue(), getMinValue());
		}
			
	/**
	 *	Convert the Integer[] to a comma delimited String. If more than
	 * 1 integer is passed in, then the ints should be separated by a comma
	 * in the String.
	 */
	public String integerArrayToString(Integer[] newValue)
		{
		return integerArrayToString(newValue, getDefaultValue(),
						hasMaxValue(), getMaxValue(), hasMinValue(), getMinValue());
		}
				
	/**
	 * IntListValue constructor.
	 * <p>
	 * Called to construct an instance of this class.
	 * </p>
	 *      @param property The property this value is directly under.
	 *      @param name The name of the subclass value.
	 *      This name should be unique witin the parent property, it is
	 *       used in the properties XML file as the value name.
	 */
	protected IntListValue(Property property, String name, 
								Integer defaultValue, boolean hasMaxValue,
								Integer maxValue, boolean hasMinValue,
								Integer minValue)
		{
		// Base Class Initializer
		super(property, name, defaultValue, hasMaxValue, maxValue, 
								hasMinValue, minValue);
		}
		
  	/** Make an array of Integers that are all of the same base value.
		*	@param size The size of the Integer array that needs to be created.
		* @param baseValue The integer value to be assigned to each index.
		*	@return Integer[]
		*/
	public static Integer[] createAndInitializeIntegerArray(int size, Integer baseValue)
		{
		// Every slot shares the same baseValue reference. A negative size throws
		// NegativeArraySizeException.
		Integer[] newIntArray = new Integer[size];
		for (int i = 0; i < size; i++)
			{
			newIntArray[i] = baseValue;
			}
		return newIntArray;
		}
			
  	/**
 	 *	Convert a String to an zero+ length Integer[].  The string is
	 *	expected to consist of zero or more integer numbers separated by 
	 * commas.
			* @param newValue The comma delimited String to convert.
			* @param defaultValue Value used for missing or invalid entries.
			* @param hasMaxValue Whether or not a max value is set.
			*	@param maxValue The max value, if there is one set.
			*	@param hasMinValue Whether or not a min value is set.
			* @param minValue The min value, if there is one set.
			* @return An Integer[], or null if the string is null, empty or "null".
         */
	public static Integer[] stringToIntegerArray(String newValue,
								Integer defaultValue, boolean hasMaxValue,
								Integer maxValue, boolean hasMinValue,
								Integer minValue)
		{
		Integer[] returnValue = null;
		
		// Null, blank and "null" in any case all give a null array, never an empty one.
		if (newValue == null) return returnValue;
		
		String trimmedNewValue = newValue.trim();
		
		if (trimmedNewValue.length() > 0)
			{
			if (trimmedNewValue.equalsIgnoreCase("null"))
				{
				return returnValue;
				} // end if newValue = null
				
			// One more entry than commas, so empty entries count. "1,,3" has 2 commas and gives
			// size 3.
			int size = StringValue.countChars(',', trimmedNewValue);
			// add 1 for the base size
			size++;
		 		
		 	if (size > 0)
		 		{
		 		// Start out with an array the size of the number of columns
		 		// specified. Then step through the newValue and add comma
		 		// values until there are no more.
		 		int index = 0;

				// Prefilled with the default, so empty entries keep it. "1,,3" gives [1, default,
				// 3] and "1," gives [1, default].
				returnValue = createAndInitializeIntegerArray(size, defaultValue);
			
				// Commas come back as tokens so index can advance on each one. Without this,
				// "1,,3" would put 3 at index 1.
				StringTokenizer st = new StringTokenizer(trimmedNewValue, ",", true);
			
				while (st.hasMoreTokens())
					{
					String theToken = st.nextToken();
					if (!theToken.equals(","))
						{
						if (index < size)
							{
							// Whitespace around a token is ignored. Unparsable or out-of-bounds
							// tokens become the default.
							returnValue[index] = 
								IntValue.stringToInteger(theToken, defaultValue,
									hasMaxValue, maxValue, hasMinValue, minValue);
							}
						} // end if the next token is not a comma, then add that number
					else index++;
					} // end while there are more tokens
				} // end if size greater than 0
			} // end if newvalue has a trimmedNewValue
		return returnValue;	
		} // end stringToIntegerArray()
			
  	/**
 	 *	Convert an Integer[] to a comma delimited String.  
			* @param newValue The Integers to convert.
			* @param defaultValue Value used for null or out of bounds entries.
			* @param hasMaxValue Whether or not a max value is set.
			*	@param maxValue The max value, if there is one set.
			*	@param hasMinValue Whether or not a min value is set.
			* @param minValue The min value, if there is one set.
			* @return The comma delimited String, empty if the array is null.
         */
	public static String integerArrayToString(Integer[] newValue,
								Integer defaultValue, boolean hasMaxValue,
								Integer maxValue, boolean hasMinValue,
								Integer minValue)
		{
		StringBuffer buf = new StringBuffer();
		
		// A null array and a zero-length array both give "".
		if (newValue != null)
			{
			for (int i = 0; i < newValue.length; i++)
				{
				if (i > 0) buf.append(", ");
				// A null or out-of-bounds element is written as the default, or as "null" if the
				// default is null.
				String value =
					IntValue.integerToString(newValue[i], defaultValue,
						hasMaxValue, maxValue, hasMinValue, minValue);				
		 		buf.append(value);
				} // end for
			}
		
		return buf.toString();
		
		} // end integerArrayToString()
      }
