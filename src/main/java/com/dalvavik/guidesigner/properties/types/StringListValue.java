package com.dalvavik.guidesigner.properties.types;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.PropertyValue;

import java.util.StringTokenizer;

/**
 * Abstract base class for property list-of-string types.
 * <p>
 * Provides support for a comma delimited list of strings. The comma
 * delimited String is parsed by a StringTokenizer and built into a
 * String[]. Null or empty entries are written out as "null", and an
 * empty list gives the default value "null".
 * </p>
 */
public abstract class StringListValue extends PropertyValue
	{
	/**
	 * Sets an the array of Strings in the class that the property is for.
	 * <p>
	 * Called to set the value of this property on the component
	 * designer it represents.
	 * </p>
	 *	@param  component Designer for the target object of the property.
	 * @param newStringList A list of Strings.
	 */
	protected abstract void setStrings(ComponentDesigner component,
					String[] newStringList);
			
	      /**
      	* Gets the current value of the array of Strings from the class.
		* <p>
		* Called to get the value of this property from the component designer
		* it represents.
		* </p>
		* @return The Strings.  See javadoc for the overall class for information
		* regarding a check for default value.
		*/
	protected abstract String[] getStrings(ComponentDesigner component);

   	/**
   	* Sets the current set of Strings on the component in the designer.
		*/
	protected void internalSet(ComponentDesigner component, String newValue)
   		{
		// Null, blank or "null" text passes a null array to setStrings.
		setStrings(component, stringToStringArray(newValue));
		}
      	
    /**
	 * Gets the current Strings from the class and format them for presentation
    * to the user.
	 */
	protected String internalGet(ComponentDesigner component)
		{
		String buf = stringArrayToString(getStrings(component));
		// A null or zero-length array shows as the default "null", which parses back to a null
		// array.
		if (buf.length() == 0) buf = getDefaultValue();
		return buf;
		}
      		
	/**
	* Generate the code for the property.
	*/
	public String generate(ComponentDesigner component)
		{
		return get(component);
		}

	/**
	 * The default is fixed to "null" so that an unset list round-trips through stringToStringArray
	 * as a null array.
	 */
	protected StringListValue(Property property, String name)
	{
		// Base Class Initializer
		super(property, name, "null");
	}
	//
	// Support methods availble to subclasses
	//

  	/**
	 * String list value default.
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

  	/** Make an array of Strings that are all of the same base value.
	 *	@param size The size of the String array that needs to be created.
    		* @param baseValue The String value to be assigned to each index.
		*/
	public static String[] createAndInitializeStringArray(int size,
										String baseValue)
		{
		String[] newStringArray = new String[size];
		for (int i = 0; i < size; i++)
			{
			// Every slot shares the same baseValue reference.
			newStringArray[i] = baseValue;
			}
		return newStringArray;
		}
			
	/**
	 *	Convert a String to an zero+ length string[].  The string is
	 *	expected to consist of zero or more strings separated by commas.
	 *	Returns null if the string is null, empty or "null".
    	*/
	public static String[] stringToStringArray(String newValue)
		{
		String[] returnValue = null;
		
		// Null, blank and "null" in any case give a null array. Only the whole value is checked,
		// so the entry in "a, null" stays the string "null".
		if (newValue == null) return returnValue;
		
			String trimmedNewValue = newValue.trim();
		
			if (trimmedNewValue.length() > 0)
				{
				if (trimmedNewValue.equalsIgnoreCase("null"))
					{
					return returnValue;
					} // end if newValue = null
				
				// One more entry than commas. "a,,b" has 2 commas and gives size 3.
				int size = StringValue.countChars(',', trimmedNewValue);
				// add 1 for the base size
				size++;
		 		
		 		if (size > 0)
		 			{
		 			// Start out with an array the size of the number of columns
		 			// specified. Then step through the newValue and add comma
		 			// values until there are no more.
		 			int index = 0;

					// Prefilled with "", so empty entries stay "". "a,,b" gives ["a", "", "b"].
					returnValue = createAndInitializeStringArray(size, "");
			// use the 'true' to have it return the delimiters as tokens
			StringTokenizer st = new StringTokenizer(trimmedNewValue, 
												",", true);
			
					while (st.hasMoreTokens())
						{
						String theToken = st.nextToken();
						if (!theToken.equals(","))
							{
							if (index < size)
								{
								// Each entry is trimmed, so "a , b" gives ["a", "b"].
								returnValue[index] = theToken.trim();
								}
							} // end if the next token is not a comma, then add that string
						else index++;
						} // end while there are more tokens
					} // end if size greater than 0
				} // end if newvalue has a trimmedNewValue
		return returnValue;	
		} // end stringToStringArray()
			
  	/**
 	 *	Convert an String[] to a comma delimited String.  
	 *
 	 	*/
	public static String stringArrayToString(String[] newValues)
		{
		StringBuffer buf = new StringBuffer();
		
		if (newValues != null)
			{
			for (int i = 0; i < newValues.length; i++)
				{
				if (i > 0) buf.append(", ");
				String value = newValues[i];
				// Null and empty entries are both written as "null". On reading back they become
				// the string "null", not "".
				if (value != null && value.length() > 0)
					{					
						buf.append(value);
					}
				else buf.append("null");
				} // end for
			}
		
		return buf.toString();
		
		} // end stringArrayToString()
		
	}
