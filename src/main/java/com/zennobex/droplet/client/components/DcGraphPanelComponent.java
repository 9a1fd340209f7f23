/*
 * Shows a server-configured chart: GetGraph builds the graph lazily on its first call, over a
 * three-column series, and hands it to the inner AWT panel, which wraps it in a GraphPanel.
 * SetAttribute applies protocol attributes: axis data types, legend visibility and position,
 * categorical X tick labels and zooming. AddPlot puts plots on that graph and registers them for
 * hints. The series reads FXDataType and FYDataType only when the graph is first built, so "g__xt"
 * and "g__yt" change the series only if they arrive before anything calls GetGraph.
 */
package com.zennobex.droplet.client.components;

import com.dalvavik.util.net.UtUrlEncoder;
import com.zennobex.droplet.client.DcSingletonManager;
import com.zennobex.droplet.client.protocol.DcProtocolReader;
import com.zennobex.droplet.client.protocol.DcProtocolWriter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Panel;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Vector;

import org.renmefen.tg.Graph;
import org.renmefen.tg.Legend;
import org.renmefen.tg.NumberTickSizeProducer;
import org.renmefen.tg.Plot;
import org.renmefen.tg.Plot2D;
import org.renmefen.tg.live.GraphPanel;

public class DcGraphPanelComponent extends DcComponent
{
    private DcXYLabelDataSeries FDataSeries = null;
    private Graph FGraph = null;
    private AwtGraphComponent FAwtGraph = null;

    /**
     * Type codes as ToDataSeriesType maps them: 1 for "D", 2 for "N", -1 for anything else.
     */
    protected int FXDataType = 1;
    protected int FYDataType = 2;

    /**
     * Holds every plot passed to AddPlot, in the order added.
     */
    private Vector FPlots = new Vector();

    public int getXDataType()
    {
        return FXDataType;
    }

    public int getYDataType()
    {
        return FYDataType;
    }

    /**
     * The first call creates the series, the graph and a hidden legend, then attaches the graph to
     * FAwtGraph; later calls return the same graph. It needs FAwtGraph to exist, which the
     * constructor guarantees.
     */
    Graph GetGraph()
    {
        if (FGraph == null)
        {
            FDataSeries = new DcXYLabelDataSeries(FXDataType,FYDataType);
            FGraph = new Graph(FDataSeries);
            FGraph.addLegend(new Legend());
            FGraph.getLegend().setVisible(false);
            FAwtGraph.SetGraph(FGraph);
        }

        return FGraph;
    }

    public Component GetAwtComponent()
    {
        return FAwtGraph;
    }

    public void AddPlot(Plot plot)
    {
        FPlots.addElement(plot);
        GetGraph().addPlot(plot);
        // GetGraph on the line above has already run SetGraph, so GetGraphComponent is non-null
        // here.
        FAwtGraph.GetGraphComponent().getComponent().addHintPlot(plot);
    }

    public String GetValue()
    {
        return "";
    }

    public void SetValue(String value)
    {
    }

    public void Output()
    {
    }

    public void SetFont(Font font)
    {
        FAwtGraph.setFont(font);
    }

    /**
     * Turns the X axis into a category axis with a fixed range of 0 to n-1, a tick step of 1 and
     * no decimals; the tick formatter prints the label at each index. For example, "Jan\tFeb\tMar"
     * gives a range of 0 to 2, and the tick at 1.0 prints "Feb".
     */
    protected void SetXTickLabels(String tickLabels)
    {
        final String[] toks = DcProtocolReader.Tokenize(tickLabels,'\t');
        // The server sends each label URL-encoded.
        for (int i = 0; i < toks.length; i++) toks[i] = UtUrlEncoder.DecodeUtf8(toks[i]);

        // This changes the series type only when the GetGraph call below is the one that builds
        // the graph.
        FXDataType = 2;

        Graph graph = GetGraph();
        graph.getHorizontalAxis().setMinMaxAutoValues(false);
        graph.getHorizontalAxis().setMinValue(new Double(0));
        graph.getHorizontalAxis().setMaxValue(new Double(toks.length - 1));
        graph.getHorizontalAxis().setMinTickSize(1);
        graph.getHorizontalAxis().setMaxDecimalPlaceCount(0);
        graph.getHorizontalAxis().setTickSizeProducer
        (
            new NumberTickSizeProducer()
            {
                // Each candidate tick size is one above the last, so starting from the minimum of
                // 1 the candidates stay whole numbers.
                public double getNearestGreaterTickSize(double d)
                {
                    return d + 1;
                }

                public Format getLastTickLabelFormat()
                {
                    return new Format()
                    {
                        public StringBuffer format(Object p_obj,StringBuffer p_toAppendTo,FieldPosition p_pos)
                        {
                            // The tick value is truncated to an index, and any value outside
                            // 0..length-1 prints as an empty label.
                            int index = ((Double)p_obj).intValue();
                            if (index >= 0 && index < toks.length)
                            {
                                p_toAppendTo.append(toks[index]);
                            }

                            return p_toAppendTo;
                        }

                        public Object parseObject(String source,ParsePosition pos)
                        {
                            // Reverse lookup by exact match; a label not in the list yields
                            // toks.length, one past the last index.
                            int i = 0;

                            while (i < toks.length && !source.equals(toks[i]))
                            {
                                i++;
                            }

                            return new Integer(i);
                        }
                    };
                }
            }
        );
    }

    // maps the protocol type code ("D" or "N") to the data series type, -1 if unknown
    private int ToDataSeriesType(String s)
    {
    	if (s.equals("D")) return 1;
    	else if (s.equals("N")) return 2;
    	else return -1;
    }
    
    /**
     * Needs the graph to be built first, because the GraphPanel exists only after SetGraph has
     * run.
     */
    void SetHint(Plot2D plot,String hintFormat)
    {
        FAwtGraph.GetGraphComponent().getComponent().getHintSettings(plot).setTemplate(hintFormat);
    }

    /**
     * Returns true when the attribute name is recognised and applied. Unknown names return false,
     * and so does any exception, such as a non-numeric legend coordinate, even if part of the
     * change was already applied.
     */
    public boolean SetAttribute(String attribute,String value)
    {
        boolean result = true;

        try
        {
            if (attribute.equals("g__xt"))
            {
            	int type = ToDataSeriesType(value);
            	
            	// An unknown code stores -1, and a series that already exists keeps its original
            	// types.
            	if(type != FXDataType)
            	{
            		FXDataType = type;
            	}
            }
            else if (attribute.equals("g__yt"))
            {
            	int type = ToDataSeriesType(value);
            	
            	if(type != FYDataType)
            	{
            		FYDataType = type;
            	}
            }
            else if (attribute.equals("glv"))
            {
                // Only the exact value "1" shows the legend; any other value hides it.
                GetGraph().getLegend().setVisible(value.equals("1"));
            }
            else if (attribute.equals("glhpos"))
            {
                // The value is "x\ty", for example "10\t20". With fewer than two tokens the legend
                // is left alone and the call still reports success.
                String s[] = DcProtocolReader.Tokenize(value,'\t');

                if (s.length >= 2)
                {
                    boolean old = GetGraph().getLegend().isVisible();

                    try
                    {
                        // The legend is hidden while it moves, and the finally block restores its
                        // earlier visibility even when parseInt throws; that exception then
                        // reaches the outer catch and gives false.
                        GetGraph().getLegend().setVisible(false);
                        int x = Integer.parseInt(s[0]);
                        int y = Integer.parseInt(s[1]);
                        GetGraph().getLegend().setHorPosition(x,y);
                    }
                    finally
                    {
                        GetGraph().getLegend().setVisible(old);
                    }
                }
            }
            else if (attribute.equals("glvpos"))
            {
                String s[] = DcProtocolReader.Tokenize(value,'\t');

                if (s.length >= 2)
                {
                    boolean old = GetGraph().getLegend().isVisible();

                    try
                    {
                        GetGraph().getLegend().setVisible(false);
                        int x = Integer.parseInt(s[0]);
                        int y = Integer.parseInt(s[1]);
                        GetGraph().getLegend().setVertPosition(x,y);
                    }
                    finally
                    {
                        GetGraph().getLegend().setVisible(old);
                    }
                }
            }
            else if (attribute.equals("g_xtl"))
            {
                SetXTickLabels(value);
            }
            else if (attribute.equals("g_zoom"))
            {
                // Builds the graph so the GraphPanel exists before setZoomable is called on it.
                GetGraph();
            	FAwtGraph.GetGraphComponent().getComponent().setZoomable(value.equals("1"));
            }
            else
            {
                result = false;
            }
        }
        catch (Throwable t)
        {
            result = false;
        }

        return result;
    }

    /**
     * FAwtGraph is created here, before any caller can reach GetGraph, because GetGraph hands the
     * new graph to it.
     */
    public DcGraphPanelComponent(DcSingletonManager p_singletonFactory,String p_name,DcProtocolWriter p_writer)
    {
        super(p_singletonFactory,p_writer,"Graph",p_name);

        FAwtGraph = new AwtGraphComponent();

        SetTabStop(false);
    }

    /**
     * The BorderLayout panel stays empty until SetGraph adds the GraphPanel. FFont keeps a font
     * set earlier, so SetGraph can apply it to the new GraphPanel.
     */
    public class AwtGraphComponent extends Panel implements DcComponentGetter
    {
        GraphPanel FGraphPanel = null;
        Font FFont = null;

        public DcComponent GetDcComponent()
        {
            return DcGraphPanelComponent.this;
        }

        void SetGraph(Graph graph)
        {
            // GetGraph calls this only once, because FGraph is built only once; each call would
            // add another GraphPanel.
            FGraphPanel = new GraphPanel(graph);

            add(FGraphPanel,BorderLayout.CENTER);

            if (FFont != null)
            {
                setFont(FFont);
            }
        }

        public GraphPanel GetGraphComponent()
        {
            return FGraphPanel;
        }

        /**
         * Overrides the AWT setFont to remember the font and pass it to the GraphPanel when one
         * exists, without calling the superclass version.
         */
        public void setFont(Font font)
        {
            FFont = font;

            if (FGraphPanel != null)
            {
                FGraphPanel.setFont(font);
            }
        }

        public AwtGraphComponent()
        {
            super(); 
            // SetGraph places the GraphPanel with the BorderLayout.CENTER constraint, so this
            // layout is required.
            setLayout(new BorderLayout());
        }
    }
}
