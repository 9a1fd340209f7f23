/*
 * A plot item whose settings all live in a PlotProxy chosen at construction. Data points, axis
 * bounds, auto-range flags, hint and legend text and the editable flag are passed to that proxy as
 * named attributes or commands. The only state held here besides the proxy is the listener list.
 * Plot change listeners are kept in an EventListenerList as class and listener pairs and are
 * notified most recently added first.
 */
package com.dalvavik.api;

import com.dalvavik.api.event.EventListenerList;
import com.dalvavik.api.event.PlotChangeEvent;
import com.dalvavik.api.event.PlotChangeListener;
import com.dalvavik.api.plot.DataPoint;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 *  PlotComponents are items that are drawn into a Graph / XYPlot.
 */
public class PlotComponent
{
	private PlotProxy m_proxy;


	/**
	 * Each call takes an attribute key such as "gxmx"; the set methods also take a tag, which
	 * every call in this class passes as "".
	 */
	interface PlotProxy
	{
		public void addedToGraph(GraphPanel gph);
		public void addedToGraph(Graph graph);
		public void setStringAttribute(String attribute, String value, String tag);
		public String getStringAttribute(String attribute, String defaultVal);
		public void setBoolAttribute(String attribute, boolean value, String tag);
		public boolean getBoolAttribute(String attribute, boolean defaultVal);
		public void setIntAttribute(String attribute, int value, String tag);
		public int getIntAttribute(String attribute, int defaultVal);
		public void sendCommandAttribute(String attribute, String value);
		public Color getColorAttribute(String attribute);
		public void removeAllDataPoints();

	}

	protected PlotProxy getProxy() {
		return(m_proxy);
	}

	void addedToGraph(GraphPanel target)
	{
		m_proxy.addedToGraph(target);
	}

	void addedToGraph(Graph target)
	{
		m_proxy.addedToGraph(target);
	}
	
	
	// -------------------------------------------------------------------------
	// various public methods
	
	protected PlotComponent(String cIndicator, Window window)
	{
		// Without a target graph the proxy is a Graph.PlotComponentProxy; the other constructor
		// lets the target build its own proxy through makePlotProxy.
		m_proxy = new Graph.PlotComponentProxy(this, cIndicator, window);
	}
	
	protected PlotComponent(String cIndicator, IGraph target)
	{
		m_proxy = target.makePlotProxy(this,cIndicator);
	}
	
	public void addDataPoint(DataPoint dataPoint)
	{
		m_proxy.sendCommandAttribute("gdp", dataPoint.getSpec());
	}
	
	public void changeDataPoint(int i, DataPoint dataPoint)
	{
		// The index and the point's spec are joined with a tab; for example, index 3 sends "3"
		// followed by a tab and the spec.
		m_proxy.sendCommandAttribute("gcdp", 
					              Integer.toString(i) + "\t" + dataPoint.getSpec());
	}
	
	/**
	 * Not supported.
	 */
	private void removeDataPoint(int i)
	{
		throw new UnsupportedOperationException(
		    "removeDataPoint(int index) is unsupported");
	}
	
	public void removeAllDataPoints()
	{
		m_proxy.removeAllDataPoints();
	}
	
	public void setMaxX(Object maxX)
	{
		// Bounds go through DataPoint.getSpec, so they are sent in the same text form as data
		// points.
		m_proxy.setStringAttribute("gxmx", DataPoint.getSpec(maxX), "");
	}
	
	public void setMinX(Object minX)
	{
		m_proxy.setStringAttribute("gxmn", DataPoint.getSpec(minX), "");
	}
	
	public void setMaxY(Object maxY)
	{
		m_proxy.setStringAttribute("gymx", DataPoint.getSpec(maxY), "");
	}
	
	public void setMinY(Object minY)
	{
		m_proxy.setStringAttribute("gymn", DataPoint.getSpec(minY), "");
	}
	
	public boolean getAutoMinMaxX()
	{
		// With no stored value the axis range counts as automatic, because the default passed is
		// true.
		return(m_proxy.getBoolAttribute("gaxmm", true));
	}
	
	public void setAutoMinMaxX(boolean auto)
	{
		m_proxy.setBoolAttribute("gaxmm", auto, "");
	}
	
	
	public boolean getAutoMinMaxY()
	{
		return(m_proxy.getBoolAttribute("gaymm", true));
	}
	
	public void setAutoMinMaxY(boolean auto)
	{
		m_proxy.setBoolAttribute("gaymm", auto, "");
	}
	
	
	
	public String getHintTemplate()
	{
		// The text is URL-encoded when stored and decoded when read, so spaces and separators
		// never reach the proxy raw; the one-argument encoder and decoder use the platform default
		// charset.
		return(URLDecoder.decode(m_proxy.getStringAttribute("ght", "")));
	}
	
	public void setHintTemplate(String ht)
	{
		m_proxy.setStringAttribute("ght", URLEncoder.encode(ht), "");
	}
	
	
	public String getLegendText()
	{
		return(URLDecoder.decode(m_proxy.getStringAttribute("glt", "")));
	}
	
	public void setLegendText(String ht)
	{
		m_proxy.setStringAttribute("glt", URLEncoder.encode(ht), "");
	}
	
	
	// -------------------------------------------------------------------------
	// event-handling
	
	public boolean getIsEditable() {
		return m_proxy.getBoolAttribute("gie", false);
	}
	
	public void setIsEditable(boolean fl) {
		m_proxy.setBoolAttribute("gie", fl, "");
	}
	
	private EventListenerList m_plotChangeListeners = new EventListenerList();
	
	public void addPlotChangeListener(PlotChangeListener l)
      {
         // The listener Class is looked up once and cached in plotChangeListenerClass, and the
         // same key is used on add and remove so that removal finds the pair.
         m_plotChangeListeners.add((plotChangeListenerClass == null) ? (plotChangeListenerClass = classForName("com.dalvavik.api.event.PlotChangeListener")) : plotChangeListenerClass, l);

      } // EOF: public void addPlotChangeListener(PlotChangeListener l)
	
	
	public void removePlotChangeListener(PlotChangeListener l)
      {
         m_plotChangeListeners.remove((plotChangeListenerClass == null) ? (plotChangeListenerClass = classForName("com.dalvavik.api.event.PlotChangeListener")) : plotChangeListenerClass, l);

      } // EOF: public void removePlotChangeListener(PlotChangeListener l)
     
      
    protected void notifyPlotChangeListener(PlotChangeEvent event)
      {
         Object listeners[] = m_plotChangeListeners.getListenerList();
         // The array holds class and listener in alternating slots, so stepping back by 2 from
         // length - 2 reaches each listener at i + 1, newest first.
         for(int i = listeners.length - 2; i >= 0; i -= 2)
            ((PlotChangeListener)listeners[i + 1]).handlePlotChange(event);

       } // EOF: protected void notifyPlotChangeListener(PlotChangeEvent event)        
     
      /**
       * A missing class is rethrown as NoClassDefFoundError, an unchecked error, so the listener
       * methods need no throws clause.
       */
      static Class classForName(String s)
      {
         Class loadedClass;
         
         try
         {
            loadedClass = Class.forName(s);
         }
         catch(ClassNotFoundException e)
         {
            throw new NoClassDefFoundError(e.getMessage());
         }
         return loadedClass;
      }
     
      // ------------------------------------------------------------------------
      // static fields for classes.

      static Class plotChangeListenerClass;
     
	
}
