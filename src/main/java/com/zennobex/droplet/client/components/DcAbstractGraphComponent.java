/*
 * Base for components that draw one plot on a shared graph panel and keep its points in step with
 * the other side of the protocol. The constructor adds a new x/y/label data series to the panel's
 * graph. Subclasses supply the plot through GetPlot, and Configure adds that plot to the panel and
 * registers this object for point edits. SetAttribute turns short attribute codes into point
 * changes, axis limits, hint, legend text and editability, parsing values by the panel's data
 * types. Edits made on the plot go back as a "DP" action with index, x and y.
 */
package com.zennobex.droplet.client.components;

import com.dalvavik.util.net.UtUrlEncoder;
import com.zennobex.droplet.client.DcSingletonManager;
import com.zennobex.droplet.client.protocol.DcProtocolReader;
import com.zennobex.droplet.client.protocol.DcProtocolWriter;

import java.awt.Component;
import java.util.Date;

import org.renmefen.tg.DataPointChangeEvent;
import org.renmefen.tg.DataPointChangeListener;
import org.renmefen.tg.Plot2D;

public abstract class DcAbstractGraphComponent extends DcComponent implements DataPointChangeListener
{
	protected DcGraphPanelComponent FGraphPanel = null;
	/**
	 * All data-point attribute codes act on this series.
	 */
	protected DcXYLabelDataSeries FDataSeries =null;
	protected boolean FIsEditable = false;

	public DcAbstractGraphComponent(DcSingletonManager xSingletonManager, String xName, String xDefaultValue, DcProtocolWriter xProtocolWriter, DcGraphPanelComponent xGraphPanel)
	{
		super(xSingletonManager, xProtocolWriter, xDefaultValue, xName);

		FGraphPanel = xGraphPanel;
		// The series takes its x and y types from the panel, the same types ToData later uses to
		// parse incoming values.
		FDataSeries = new DcXYLabelDataSeries(FGraphPanel.getXDataType(), FGraphPanel.getYDataType());

		FGraphPanel.GetGraph().addDataSeries(FDataSeries);
	}

	abstract Plot2D GetPlot();

	protected void Configure()
	{
		// GetPlot is called twice, so a subclass must return the same plot each time for the
		// listener to sit on the plot that was added.
		FGraphPanel.AddPlot(GetPlot());
		GetPlot().addDataPointChangeListener(this);
	}

	public void Destory()
	{
		// Removing the listener undoes the registration made in Configure; the null check lets
		// this run when there is no plot.
		if( GetPlot() != null )
		{
			GetPlot().removeDataPointChangeListener(this);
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

	// data type 1 is a date in milliseconds, 2 is a number
	private Object ToData(int xDataType, String xValue)
	{
		// Any other type code or a parse failure gives null, e.g. type 2 with "abc". AddDataPoint
		// and ChangeDataPoint skip the point on null, but the axis setters receive the null as is.
		Object value = null;
		try
		{
			if( xDataType == 1 )
			{
				value = new Date(Long.parseLong(xValue));
			}
			else if( xDataType == 2 )
			{
				value = Double.valueOf(xValue);
			}
		}
		catch( Throwable e )
		{
		}

		return value;
	}

	private void AddDataPoint(String xValue)
	{
		// The value is "x\ty[\tlabel]" with the label URL-encoded as UTF-8; under numeric types
		// "3\t4.5\tpeak" adds (3.0, 4.5, "peak"). Fewer than two tokens is ignored.
		String[] tokens = DcProtocolReader.Tokenize(xValue, '\t');
		if( tokens.length >= 2 )
		{
			Object xValueXData = ToData(FGraphPanel.getXDataType(), tokens[0]);
			Object xValueYData = ToData(FGraphPanel.getYDataType(), tokens[1]);
			String xValueLabel = "";

			if( tokens.length >= 3 )
			{
				xValueLabel = UtUrlEncoder.DecodeUtf8(tokens[2]);
			}

			if( xValueXData != null && xValueYData != null )
			{
				FDataSeries.addValueXYLabel(xValueXData, xValueYData, xValueLabel);
			}
		}
	}

	private void ChangeDataPoint(String xValue)
	{
		try
		{
			// The value is "index\tx\ty[\tlabel]"; any parse error, a bad index included, is
			// swallowed by the outer catch.
			String[] tokens = DcProtocolReader.Tokenize(xValue, '\t');
			if( tokens.length >= 3 )
			{
				int xValueIndex = Integer.parseInt(tokens[0]);
				Object xValueXData = ToData(FGraphPanel.getXDataType(), tokens[1]);
				Object xValueYData = ToData(FGraphPanel.getYDataType(), tokens[2]);
				String xValueLabel = "";

				if( tokens.length >= 4 )
				{
					xValueLabel = UtUrlEncoder.DecodeUtf8(tokens[3]);
				}

				if( xValueXData != null && xValueYData != null )
				{
					// An index at or past the value count is ignored.
					if( xValueIndex < FDataSeries.getValueCount() )
					{
						// The three dimensions are set between beginUpdates and endUpdates with
						// the series' change events off, so the graph is not notified of a
						// half-changed point. The finally block restores the earlier event flag
						// even if a setter throws.
						FGraphPanel.GetGraph().beginUpdates();
						boolean enabled = FDataSeries.isGraphChangeEventEnabled();
						try
						{
							// dimensions: 0 = x value, 1 = y value, 2 = label
							FDataSeries.setGraphChangeEventEnabled(false);
							FDataSeries.setValue(0, xValueIndex, xValueXData);
							FDataSeries.setValue(1, xValueIndex, xValueYData);
							FDataSeries.setValue(2, xValueIndex, xValueLabel);
						}
						finally
						{
							FDataSeries.setGraphChangeEventEnabled(enabled);
							FGraphPanel.GetGraph().endUpdates();
						}
					}
				}
			}
		}
		catch( Throwable e )
		{
		}
	}

	private void RemoveDataPoint(String xValue)
	{
		int xValueIndex = 0;
		try
		{
			xValueIndex = Integer.parseInt(xValue);
		}
		catch( Throwable e )
		{
			return;
		}

		if( xValueIndex < FDataSeries.getValueCount() )
		{
		}
	}

	private void RemoveAllDataPoints()
	{
		FDataSeries.clear();
	}

	protected void SetIsEditable(boolean xIsEditable)
	{
		FIsEditable = xIsEditable;
		GetPlot().setIsEditable(FIsEditable);
	}

	public boolean SetAttribute(String xAttribute, String xValue)
	{
		// Only codes not matched here give false; matched codes give true even when their value is
		// ignored.
		boolean result = true;
		if( xAttribute.equals("gdp") )
		{
			AddDataPoint(xValue);
		}
		else if( xAttribute.equals("gcdp") )
		{
			ChangeDataPoint(xValue);
		}
		else if( xAttribute.equals("grdp") )
		{
			RemoveDataPoint(xValue);
		}
		else if( xAttribute.equals("gradp") )
		{
			RemoveAllDataPoints();
		}
		else if( xAttribute.equals("gxmx") )
		{
			FGraphPanel.GetGraph().getHorizontalAxis().setMaxValue(ToData(FGraphPanel.getXDataType(), xValue));
		}
		else if( xAttribute.equals("gxmn") )
		{
			FGraphPanel.GetGraph().getHorizontalAxis().setMinValue(ToData(FGraphPanel.getXDataType(), xValue));
		}
		else if( xAttribute.equals("gymx") )
		{
			FGraphPanel.GetGraph().getVerticalAxis().setMaxValue(ToData(FGraphPanel.getYDataType(), xValue));
		}
		else if( xAttribute.equals("gymn") )
		{
			FGraphPanel.GetGraph().getVerticalAxis().setMinValue(ToData(FGraphPanel.getYDataType(), xValue));
		}
		else if( xAttribute.equals("gaxmm") )
		{
			// Only the exact string "1" turns automatic limits on; any other value turns them off,
			// as with "gie".
			FGraphPanel.GetGraph().getHorizontalAxis().setMinMaxAutoValues(xValue.equals("1"));
		}
		else if( xAttribute.equals("gaymm") )
		{
			FGraphPanel.GetGraph().getVerticalAxis().setMinMaxAutoValues(xValue.equals("1"));
		}
		else if( xAttribute.equals("ght") )
		{
			FGraphPanel.SetHint(GetPlot(), UtUrlEncoder.DecodeUtf8(xValue));
		}
		else if( xAttribute.equals("gie") )
		{
			SetIsEditable(xValue.equals("1"));
		}
		else if( xAttribute.equals("glt") )
		{
			FGraphPanel.GetGraph().getLegend().addObject(GetPlot(), UtUrlEncoder.DecodeUtf8(xValue));
		}
		else
		{
			result = false;
		}
		return result;
	}

	public void handleDataPointChange(DataPointChangeEvent xEvent)
	{
		// Index, x and y are sent tab-separated, the gcdp layout without the label.
		GetProtocolWriter().SendAction(GetName(), "DP", xEvent.getDataPointIndex() + "\t" + xEvent.getXValue() + "\t" + xEvent.getYValue(), IsEncrypted());
	}
}
