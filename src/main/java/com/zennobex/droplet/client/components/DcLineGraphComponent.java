/*
 * Draws the shared panel's data series as a LinePlot on the axes of a DcGraphPanelComponent,
 * adding line and symbol colour attributes on top of those the base graph component handles.
 */
package com.zennobex.droplet.client.components;

import com.zennobex.droplet.client.DcSingletonManager;
import com.zennobex.droplet.client.protocol.DcProtocolWriter;

import org.renmefen.tg.CircleSymbol;
import org.renmefen.tg.LinePlot;
import org.renmefen.tg.Plot2D;

public class DcLineGraphComponent extends DcAbstractGraphComponent
{
    private LinePlot FLinePlot = null;

    Plot2D GetPlot()
    {
        return FLinePlot;
    }

    /**
     * Attributes the base class accepts take precedence. "gllrgb" sets the line colour, and
     * "glsrgb" replaces the symbol with a size-5 circle; DcComponentAttribute parses both colours
     * under the prefixes "gll" and "gls".
     */
    public boolean SetAttribute(String attribute,String value)
    {
        if (super.SetAttribute(attribute,value))
        {
            return true;
        }

        if (attribute.equals("gllrgb"))
        {
            FLinePlot.setLineColor(DcComponentAttribute.SetColorAttribute(null,attribute,value,"gll"));
        }
        else if (attribute.equals("glsrgb"))
        {
            FLinePlot.setSymbol(new CircleSymbol(DcComponentAttribute.SetColorAttribute(null,attribute,value,"gls"),5));
        }
        else
        {
            return false;
        }

        return true;
    }

    public DcLineGraphComponent(DcSingletonManager p_singletonFactory,String p_name,DcProtocolWriter p_writer,DcGraphPanelComponent p_graphPanel)
    {
        super(p_singletonFactory,p_name,"LineGraph",p_writer,p_graphPanel);

        // If this is the panel's first GetGraph call, the graph and its axis data types are fixed
        // here. Configure runs after FLinePlot is assigned, so GetPlot no longer returns null by
        // then.
        FLinePlot = new LinePlot(FDataSeries,FGraphPanel.GetGraph().getHorizontalAxis(),FGraphPanel.GetGraph().getVerticalAxis());

        Configure();
    }
}
