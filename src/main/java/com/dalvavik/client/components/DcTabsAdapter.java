/*
 * Connects a DcTabsComponent to the ComponentAdapter framework by turning string custom actions
 * and attributes into calls on the component, and the component's selection changes back into the
 * "sel" attribute. start creates the component, so tabsComponent stays null until then and the
 * handlers depend on that order. Text values use "|"-separated fields and "r,g,b" colours; bad
 * input is printed or skipped rather than passed on.
 */
package com.dalvavik.client.components;

import com.dalvavik.client.ComponentAdapter;

import java.awt.Color;
import java.awt.Component;
import java.util.StringTokenizer;

public class DcTabsAdapter extends ComponentAdapter
{


	// Tab set component.
	public DcTabsComponent tabsComponent;


	//-----------------------------------------------------------------------
	// The following provide the core common ComponentAdapter implementation.
	//-----------------------------------------------------------------------


	public boolean canStart (String instanceCode, String textResource,
		boolean createStub)
	{
		return true;		
	}


	public void start()
	{
		tabsComponent = new DcTabsComponent (this);
		super.start();
	}


	public Component getAwtComponent()
	{
		return tabsComponent;
	}


	public void onCustomAction (String name, String value)
	{
		// An "init" value must be a whole number; any exception from parsing or from the component
		// is printed and the action dropped.
		try
		{
			if (name.equals("init"))
				tabsComponent.setTabCount (Integer.parseInt (value));
			else if (name.equals("tab"))
				addTab (value);
			else if (name.equals("update"))
				tabsComponent.repaint();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}


	public void onCustomAttributeChanged (String name, String value)
	{
		try
		{
			if (name.equals("sel"))
				tabsComponent.setSelectedIndex (Integer.parseInt (value));
			else if (name.equals("dir"))
				tabsComponent.setPlacement (value);
			else if (name.equals("borders"))
				setBorders (value);
			else if (name.equals("tabrgb"))
				tabsComponent.setTabBackground (parseColor (value));
			else if (name.equals("selrgb"))
				tabsComponent.setSelectedBackground (parseColor (value));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}



	//----------------------------------------------------------------
	// The following provide the event handlers for the AWT component.
	//----------------------------------------------------------------


	public void onSelectionChanged (DcTabsComponent sender, int index)
	{
		// Events from any other component are ignored.
		if (sender == tabsComponent)
			setCustomAttribute ("sel", String.valueOf (index));
	}



	//--------------------------------------------------------
	// The following methods provide misc functional routines.
	//--------------------------------------------------------


	private void addTab (String textResource)
	{
		// Expects "index|label|url" with an optional "|pixelSize"; index is 1-based and stored
		// 0-based. "2|Home|icons/a.gif|12" gives index 1, label Home, url icons/a.gif and pixel
		// size 12. With only two separators the rest is the url and the pixel size is 0.
		int separator1 = textResource.indexOf ("|");
		int separator2 = textResource.indexOf ("|", separator1 + 1);
		// The last separator marks the pixel size, so a url containing "|" stays whole.
		int separator3 = textResource.lastIndexOf ("|");
	
	 int index, pixelSize;
	 String label, url;

		if ((separator1 < 0) || (separator2 < 0))
			return;
	
		try
		{
			index = Integer.parseInt (textResource.substring (0, separator1)) - 1;
			label = textResource.substring (separator1 + 1, separator2);

			if (separator3 > separator2)
			{
				url = textResource.substring (separator2 + 1, separator3);
				pixelSize = Integer.parseInt (textResource.substring (separator3 + 1));
			}
			else
			{
				url = textResource.substring (separator2 + 1);
				pixelSize = 0;
			}

			tabsComponent.setTab (index, label, pixelSize);
			// An empty url clears the icon instead of loading an image.
			tabsComponent.setTabIcon (index, url.equals("") ? null : getImage (url));
		}
		catch (NumberFormatException ex)
		{
			// A malformed number drops the whole tab silently.
			return;
		}
	}


	private void setBorders (String value)
	{
		Color[] colors = new Color[4];
		// Delimiters come back as tokens, so an empty field appears as a bare "|" and leaves that
		// colour null, and after each colour the following delimiter is skipped.
		// "0,0,0||255,255,255" gives black, null, white, null.
		StringTokenizer tok = new StringTokenizer (value, "|", true);
		
		for (int i = 0; i < 4; ++i)
		{
			if (tok.hasMoreTokens())
			{
			 String str = tok.nextToken();
			
				if (!str.equals("|"))	
				{
					colors[i] = parseColor (str);
				
					if (tok.hasMoreTokens())
						tok.nextToken();
				}
			}
		}

		tabsComponent.setBorderColors (colors[0], colors[1], colors[2], colors[3]);
	}



	private Color parseColor (String textResource)
	{
		// Null, empty, a count other than three or a non-numeric part gives null. A part outside
		// 0..255 makes the Color constructor throw IllegalArgumentException, which reaches the
		// catch in onCustomAttributeChanged.
		if ((textResource == null) || textResource.equals(""))
			return null;
			
	 StringTokenizer tok = new StringTokenizer (textResource, ",");
	
		if (tok.countTokens() != 3)
			return null;
			
		try
		{
	 	int r = Integer.parseInt (tok.nextToken());
	 	int g = Integer.parseInt (tok.nextToken());
	 	int b = Integer.parseInt (tok.nextToken());

			return new Color (r, g, b); 
		}
		catch (NumberFormatException ex)
		{					
		}
	
		return null;
	}



}
