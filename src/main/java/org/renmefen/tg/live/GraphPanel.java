package org.renmefen.tg.live;

import java.awt.BorderLayout;
import java.awt.Panel;

import org.renmefen.tg.Graph;

/**
 * An AWT panel showing a graph; the GraphComponent inside does the painting and the mouse work.
 */
public class GraphPanel extends Panel
{
	protected GraphComponent component;
	
	public GraphPanel(Graph graph)
	{
		setLayout(new BorderLayout());
		component = new GraphComponent(graph);
		add(component, BorderLayout.CENTER);
	}
	
	public GraphComponent getComponent()
	{
		return component;
	}
}
