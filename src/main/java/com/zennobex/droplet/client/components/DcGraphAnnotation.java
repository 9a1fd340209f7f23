/*
 * Draws a constant line on one axis of a graph panel and lets attribute codes set its legend text,
 * color, thickness, units, position and style. The default value picks the axis: "1" puts the line
 * on the horizontal axis, anything else on the vertical one. It shares the panel's AWT component
 * and has no value of its own.
 */
package com.zennobex.droplet.client.components;

import com.dalvavik.util.net.UtUrlEncoder;
import com.zennobex.droplet.client.DcSingletonManager;
import com.zennobex.droplet.client.protocol.DcProtocolWriter;

import java.awt.Component;

import org.renmefen.tg.ConstLine;

public class DcGraphAnnotation extends DcComponent
{
	protected DcGraphPanelComponent FGraphPanel = null;
	protected ConstLine FConstLine = null;

	public DcGraphAnnotation(DcSingletonManager xSingletonManager, String xName, String xDefaultValue, DcProtocolWriter xProtocolWriter, DcGraphPanelComponent xGraphPanel)
	{
		// The superclass gets the fixed string "GraphAnnotation" as its default value; the
		// caller's default value only chooses the axis.
		super(xSingletonManager, xProtocolWriter, "GraphAnnotation", xName);

		FGraphPanel = xGraphPanel;
		if( xDefaultValue.equals("1") )
		{
			FConstLine = new ConstLine(FGraphPanel.GetGraph().getHorizontalAxis());
			FGraphPanel.GetGraph().getHorizontalAxis().addConstLine(FConstLine);
		}
		else
		{
			FConstLine = new ConstLine(FGraphPanel.GetGraph().getVerticalAxis());
			FGraphPanel.GetGraph().getVerticalAxis().addConstLine(FConstLine);
		}
	}

	public Component GetAwtComponent()
	{
		return FGraphPanel.GetAwtComponent();
	}

	public String GetValue()
	{
		return "";
	}

	public void SetValue(String xValue)
	{
	}

	public void Output()
	{
	}

	public boolean SetAttribute(String xAttribute, String xValue)
	{
		// An unknown code gives false, and so does any exception, since result is set only after
		// the call succeeds.
		boolean result = false;
		try
		{
			if( xAttribute.equals("galt") )
			{
				FGraphPanel.GetGraph().getLegend().addObject(FConstLine, UtUrlEncoder.DecodeUtf8(xValue));
				result = true;
			}
			else if( xAttribute.equals("gargb") )
			{
				// With no current color and prefix "ga", the "gargb" value must carry all three
				// channels as "r,g,b"; "null" clears the color.
				FConstLine.setLineColor(DcComponentAttribute.SetColorAttribute(null, xAttribute, xValue, "ga"));
				result = true;
			}
			else if( xAttribute.equals("gath") )
			{
				// Thickness and position are parsed as Double, units and style as int codes that
				// are passed to the line as they are.
				FConstLine.getLine().setThickness(new Double(xValue));
				result = true;
			}
			else if( xAttribute.equals("gatu") )
			{
				FConstLine.getLine().setThicknessUnits(Integer.parseInt(xValue));
				result = true;
			}
			else if( xAttribute.equals("gapos") )
			{
				FConstLine.setValue(new Double(xValue));
				result = true;
			}
			else if( xAttribute.equals("gasty") )
			{
				FConstLine.getLine().setStyle(Integer.parseInt(xValue));
				result = true;
			}
		}
		catch( Throwable e )
		{
		}

		return result;
	}
}
