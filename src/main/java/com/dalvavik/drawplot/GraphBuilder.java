/*
 * Builds the graph components that a parsed specification describes and renders them into an AWT
 * Graphics. newGraph must run first, because newPlot and newAnnotation pass the current graph
 * panel to each new component. The attribute setters then act on whichever graph, plot or
 * annotation was created last. Every component gets the same protocol writer and singleton
 * manager.
 */
package com.dalvavik.drawplot;

import com.zennobex.droplet.client.DcSingletonManager;
import com.zennobex.droplet.client.components.DcAbstractGraphComponent;
import com.zennobex.droplet.client.components.DcGraphAnnotation;
import com.zennobex.droplet.client.components.DcGraphPanelComponent;
import com.zennobex.droplet.client.components.DcLineGraphComponent;
import com.zennobex.droplet.client.protocol.DcProtocolWriter;

import java.awt.Frame;
import java.awt.Graphics;

public class GraphBuilder
{
  private DcProtocolWriter   m_writer     = new DcProtocolWriter();
  private DcSingletonManager m_singletons = new DcSingletonManager();
  private DcGraphPanelComponent m_graph;
  /**
   * Holds only the most recent plot, since each newPlot replaces the reference, so the plot
   * setters never reach an earlier plot.
   */
  private DcAbstractGraphComponent  m_plot;
  private DcGraphAnnotation     m_annotation;
  private Frame                 m_window;

  /**
   * Paints the graph panel's off-screen image into gc at the given size; m_graph must already have
   * been set by newGraph.
   */
  public void draw(final Graphics gc, final int width, final int height)
  {
    ((DcGraphPanelComponent.AwtGraphComponent)m_graph.GetAwtComponent())
      .GetGraphComponent().getComponent().paintOffScreen(gc, width, height);
  }

  public void newGraph()
  {
    m_graph = new DcGraphPanelComponent(m_singletons, "name", m_writer);
  }

  public void setGraphAttribute(
          final String name,
          final String val)
  {
    m_graph.SetAttribute(name, val);
  }

  public void newPlot(
          final String type) throws Exception
  {
    // Any type other than these two codes raises an Exception, which the parser passes on to its
    // caller.
    if(type.equals(("LG")))
      m_plot = new DcLineGraphComponent(m_singletons, "name", m_writer, m_graph);
    else if(type.equals("BG"))
      m_plot = new DcLineGraphComponent(m_singletons, "name", m_writer, m_graph);
    else
      throw new Exception("Unknown plot type: " + type);
  }

  public void setPlotAttribute(
          final String name,
          final String val)
  {
    m_plot.SetAttribute(name, val);
  }

  /**
   * Each datum is one more SetAttribute call on the current plot, always under the fixed name gdp.
   */
  public void setPlotDatum(
          final String val)
  {
    m_plot.SetAttribute("gdp", val);
  }

  public void newAnnotation(final int index)
  {
    m_annotation = new DcGraphAnnotation(
      m_singletons, "name", Integer.toString(index), m_writer, m_graph);
  }

  public void setAnnotationAttribute(
          final String name,
          final String val)
  {
    m_annotation.SetAttribute(name, val);
  }
}
