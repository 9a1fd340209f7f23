package com.dalvavik.guidesigner.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Implemented by every designer component. getValue and setValue carry each component's own
 * meaning, such as a label's text or a choice's selected item.
 */
public interface GuiComponent extends PreviewableComponentI {

	public String getValue();

	public void setValue(String str);

	//
	// the following methods are "inherited" from java.awt.Component and therefore
	// implemented by the respective components; however, we need those methods in an interface,
	// because we do not know the exact component and therefore cannot call those methods.
	// Note that the interface GuiComponent must only be used for components that are GUI components.

	public String getName();
	public void setName(String n);

	public boolean isEnabled();
	public void setEnabled(boolean b);

	public boolean isVisible();
	public void setVisible(boolean visible);

	public Color getForeground();
	public void setForeground(Color c);

	public Color getBackground();
	public void setBackground(Color c);

	public Font getFont();
	public void setFont(java.awt.Font f);

	public void setSize(java.awt.Dimension d);

	public void update(Graphics g);

	public Dimension getPreferredSize();
	public Dimension getMinimumSize();
	public Dimension getMaximumSize();

}
