package com.dalvavik.guidesigner.properties.types;

import com.dalvavik.guidesigner.StringUtilities;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.PropertyValue;
import com.dalvavik.guidesigner.properties.renderers.StringValueRenderer;

import javax.swing.table.TableCellRenderer;

/**
 * Abstract base class for properties with string type values.
 *
 */

public abstract class StringValue extends PropertyValue
	{
	/**
	 * Validate the string.
	 * <p>
	 * Called to check for validity of the value that was set to 
	 * the property.
	 * </p>
	 *	@param  component Designer for the target object of the property.
	 * @param newValue New value for the property to check.
	 * @return String of validated property.
	 */
	protected abstract String validateStringValue(ComponentDesigner component,
				String newValue);

	/**
	 * Sets the string on the object the property is for.
	 * <p>
	 * Called to set the value of this property on the component
	 * designer it represents. The overriding method will be used
	 * to set the value on some field or property of the designer's
	 * associated component.
	 * </p>
	 * @see #getString
	 *	<p>
	 * @param  component Designer for the target object of the property.
	 * </p>
	 * @see #isDefault
	 * @param newValue New value for the string.
	 */
	protected abstract void setString(ComponentDesigner component, String newValue);

	/**
	 * Gets the current string from the object the property is for.
	 * <p>
	 * Called to get the value of this property from the component designer
	 * it represents. The overriding method will be used to get the value
	 * from some field or property of the designer's associated component.
	 * </p>
	 * @see #setString
	 * @return The current string.  See javadoc for the overall class for information
	 * regarding a check for default value.
	 * </p>
	 * @see #isDefault
	 * @param  component The designer for the target object of the property.
	 */
	protected abstract String getString(ComponentDesigner component);

	/**
	 *	Returns if the given component is using the default value.
	 */
	protected boolean internalIsDefault(ComponentDesigner component)
		{
		boolean returnValue = false;
	
		// Stays false whenever default checking is off. When on, it compares the displayed string
		// with the default.
		if (checkForDefaultValues())
			{
			String str = get(component);
			returnValue = str.equals(getDefaultValue());
			}
		return returnValue;    
	}
			
  	/**
   		* Set or create a new value for the string.
		*/
  protected void internalSet(ComponentDesigner component, String className)
		{
		// Null becomes "" and other input is trimmed, so the validator never sees null.
		if (className == null)
			{
			className = "";
		  	}
		else
			{
			className = className.trim();
			}

		// The stored string is the validator's result, which may differ from the input.
		setString(component, validateStringValue(component, className));
	  	}
      	
      /**
      * Get the current string.
		*/
	protected String internalGet(ComponentDesigner component)
		{
		return getString(component);
		}
      		
   	/**
   	 	* Generate the java code
		*/
	public String generate(ComponentDesigner component)
		{
		// Raw text is turned back into code form here. validateStringFromCode does the reverse
		// with codeToRaw.
		return StringUtilities.rawToCode(get(component));
		}
	
	//
	// Abstract PropertyValue support.
	//

	public String validateObjectFromCode(String method, String[] parameters) throws InvalidPropertyValueException
		{
		throw new InvalidPropertyValueException("A new object was set where a constant was expected.", getDefaultValue());
		}

	public String validateStringFromCode(String code) throws InvalidPropertyValueException
		{
		// Convert the code literal to its raw value
		String value;

		try
		{
			// Any failure while converting the literal, not just exceptions, is reported as an
			// invalid constant.
			value = StringUtilities.codeToRaw(code);
		}
		catch (Throwable e)
		{
			throw new InvalidPropertyValueException("An invalid constant value was received.", getDefaultValue());
		}

		// See if it's in bounds
		String validated = validateStringValue(null, value);

		// Make sure they are the same
		if ((value != null) && (value.equals(validated)))
			return value;

		throw new InvalidPropertyValueException("An invalid constant value was received.", getDefaultValue());
	}

	/**
	 * StringValue constructor.
	 * <p>
	 * Called to construct an instance of this class. To use this class
	 * create a subclass that provides some specialized behavior, including
	 * setting the default value.
	 * </p>
	 * @param property The property this value is directly under.
	 * @param name The name of the subclass value.
	 *      This name should be unique witin the parent property, it is
	 *       used in the properties XML file as the value name.
	 * @param defaultValue Default value for this property.
	 */
	protected StringValue(Property property, String name, String defaultValue)
		{
		// Base Class Initializer
		super(property, name, defaultValue);
		}

	//
	// Support methods availble to subclasses
	//

 	/**
 	 * String default.
 	 * <p>
       * Access to the default value of this property after casting to
       * the proper format.
      * </p>
 	 */
	protected final String getDefaultValue()
		{
		// See javadoc for common convention.
		return (String) getBaseDefaultValue();
		}
	
	/**
	 * Surrounds the given sttring with quotes.
	 */
	public static String quoteString(String rawStr)
		{
		StringBuffer temp = new StringBuffer("\"");
		// Null gives "\"\"". Quotes inside rawStr are not escaped.
		if (rawStr != null)
			{
			temp.append(rawStr);
			}
		temp.append("\"");
		return temp.toString();
		}
	
	/**
	 * Removes quotes from a given String.
	 */
	public static String unQuoteString(String str)
	{
		if (str == null)
			return null;

		// Removes at most one quote at each end. An unbalanced "\"abc" gives "abc", and a lone
		// "\"" gives "".
		if (str.length() > 1 && str.startsWith("\"") && str.endsWith("\""))
			str = str.substring(1, str.length() - 1);
		else if (str.startsWith("\""))
			str = str.substring(1);
		else if (str.endsWith("\""))
			str = str.substring(0, str.length() - 1);

		return str;
	}
	
	/**
	 * Returns true if a given String is surrounded by quotes.
	 */
	public static boolean isStringQuoted(String str)
		{
		// A single "\"" also counts as quoted, since it both starts and ends with a quote.
		return str != null &&
			str.startsWith("\"") && str.endsWith("\"");
		}

	/**
	 * Properly escapes a String.
	 */
	public static String escapeStringValue(String str)
	   {
	   // Backslashes are doubled before quotes are escaped. In the other order, the backslash
	   // added before each quote would be doubled too.
	   return replaceStr("\"", "\\\"", replaceStr("\\", "\\\\", str));
	   }
	
	/**Unescapes a string (null safe)
    */
	public static String unEscapeStringValue(String str)
	   {
	   // Doubled backslashes are collapsed before escaped quotes are unescaped.
	   return replaceStr("\\\"", "\"", replaceStr("\\\\", "\\", str));
	   }
   
  /**
    *	Replace a substring with another.
    *	@param sub The String to search for and then replace with newSub.
    *	@param newSub The String to replace every occurance of sub with.
    *	@param input The String to parse through.
    *	@return A String.
     */
	public static String replaceStr(String sub, String newSub,
		String input)
		{
		// sub must be non-empty. With "", indexOf always returns 0 and the loop never ends.
		if (input == null) return null;
		
		// if no instance of substr then the input is returned as is
		int isub = input.indexOf(sub);
		if (isub == -1) return input;
		// Some match found.
		// Start now to convert the input in substr chunks.
		int length = sub.length();
		// A null newSub deletes every match.
		StringBuffer hold =
			new StringBuffer(input.substring(0, isub));
		// Catch an instance of substitute being a null
		if (newSub != null) hold.append(newSub);
				// substring from the returned index to the rest of the string
		input = input.substring(isub + length);
		// Matches are replaced left to right and never overlap, and replaced text is not
		// rescanned. "aaa" with "aa"→"b" gives "ba".
		while (true)
			{
			isub = input.indexOf(sub);
			if (isub == -1)
				{
				hold.append(input);
				break;
				}
			hold.append(input.substring(0, isub));
			// Catch an instance of substitute being a null
			if (newSub != null) hold.append(newSub);
			input = input.substring(isub + length);
			} // end while true
		return hold.toString();
		} // end replaceStr 	
		
   /**
    * Count the total number of a given char in the input.
    *	@param theChar The char to look for in the string to test.
    *	@param context The String to test.
    * @return int
     */
	public static int countChars(char theChar, String context)
		{
		// Starting at -1 makes the first search begin at index 0.
		int index = -1;
		int count = 0;
		if (context == null) return count;
  		
   	while (true)
      	{
      	index = context.indexOf((int) theChar, index + 1);
      	if (index == -1) break;
      	count++;
      	}
  	return count;
  	}
             	      	        
   /**
	*	A nicer method for comparing strings as not to have to do the
	*	string.equals() for the non-null's and try to do it with the null
    * (like thinking if a variable is null, then yep they must be null).
	*	@param s1 A string.
	*	@param s2 Another string.
	*	@return boolean
	*/
	public static boolean areEqual(String s1, String s2)
 		{
 		// Make this easier by sending the du-duplicate code in here!
 		if(s1 == null && s2 == null)
 			{
 			return true;
 			}
		
		// Null against a non-null string is false, in either order.
		if (s1 != null && s1.equals(s2))
			{
			return true;	
			}
		
		return false;
		} // end areEqual()

               			
   /**
    *	Remove all whitespace that includes the newline characters,
	*	the carraige returns, the form feeds, the spaces, and the tabs
	*	from the string.
	*	@param input Input		
	*	@return String
	 */
	public static String removeWhiteSpace(String input)
		{
		if (input == null) return null;
		StringBuffer buf = new StringBuffer(input.length());
		char[] baseArray = input.toCharArray();
		for (int i = 0; i < baseArray.length; i++)
			{
			char theChar = baseArray[i];
			// Uses Character.isWhitespace, which decides exactly which characters count as
			// whitespace.
			if (!(Character.isWhitespace(theChar)))
				{
				buf.append(theChar);
				}
			} // end for
		return buf.toString();
		} // end removeWhiteSpace()
             	
	public TableCellRenderer getTableCellRenderer(ComponentDesigner component)
	{
		// Every string property shares the one renderer instance.
		return StringValueRenderer.getInstance();
	}
	}
