/*
 * Applies one color attribute, named by a prefix plus a suffix, to an existing color and returns
 * the new color, keeping the channels the attribute does not set.
 */
package com.zennobex.droplet.client.components;

import com.zennobex.droplet.client.protocol.DcProtocolReader;

import java.awt.Color;

public class DcComponentAttribute
{
	public static Color SetColorAttribute(Color xValue, String xAttribute, String xNewValue, String xAttributePrefix)
	{
		int red = 0;
		int green = 0;
		int blue = 0;

		if( null != xValue )
		{
			red = xValue.getRed();
			green = xValue.getGreen();
			blue = xValue.getBlue();
		}

		// With prefix "ga" the names are "gargb", "gc", "gared", "gablue" and "gagreen"; the "c"
		// form uses only the prefix's first letter.
		String rgbAttribute = xAttributePrefix + "rgb";
		String cAttribute = xAttributePrefix.charAt(0) + "c";
		String redAttribute = xAttributePrefix + "red";
		String blueAttribute = xAttributePrefix + "blue";
		String greenAttribute = xAttributePrefix + "green";

		Color newColor = null;
		try
		{
			// The literal "null" clears the color.
			if( xNewValue.equals("null") )
			{
				newColor = null;
			}
			else
			{
				if( xAttribute.equals(rgbAttribute) || xAttribute.equals(cAttribute) )
				{
					// The value is "r,g,b" split on commas, e.g. "255,0,128".
					String[] colorComponentArray = DcProtocolReader.Tokenize(xNewValue, ',');

					red = Integer.parseInt(colorComponentArray[0]);
					green = Integer.parseInt(colorComponentArray[1]);
					blue = Integer.parseInt(colorComponentArray[2]);
				}
				else if( xAttribute.equals(redAttribute) )
				{
					red = Integer.parseInt(xNewValue);
				}
				else if( xAttribute.equals(greenAttribute) )
				{
					green = Integer.parseInt(xNewValue);
				}
				else if( xAttribute.equals(blueAttribute) )
				{
					blue = Integer.parseInt(xNewValue);
				}

				// An unmatched attribute still rebuilds the color from the current channels,
				// giving a copy of xValue, or black when xValue is null.
				newColor = new Color(red, green, blue);
			}
		}
		catch(NumberFormatException e)
		{
			// On a bad number the input color is returned unchanged.
			System.out.println(xAttribute + ": NumberFormat: " + xNewValue);
			newColor = xValue;
		}

		return newColor;
	}
}
