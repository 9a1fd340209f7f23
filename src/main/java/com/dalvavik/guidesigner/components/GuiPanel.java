package com.dalvavik.guidesigner.components;

import com.dalvavik.guidesigner.properties.PropertyValueConstants;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * A Panel that contains layout-components and components such as labels, textfields etc.
 */
public class GuiPanel extends JPanel implements GuiComponent {

	public String m_value = "";

	// indicates if it is the main panel which is displayed on screen
	public boolean m_isMainPanel = false;




	public GuiPanel() {
		// createPreviewPanel casts the layout to GridBagLayout, so this layout must be kept.
		super(new GridBagLayout());
	}


	public void setMainPanel(boolean isMainPanel) {
		m_isMainPanel = isMainPanel;
	}


	public boolean isMainPanel() {
		return m_isMainPanel;
	}


	public void setValue(String value) {
		m_value = value;
	}


	public String getValue() {
	    return m_value;
	}

	// Give non-main panels a green border
	
	public void paintComponent(java.awt.Graphics g) { 
		super.paintComponent(g);
		// The children are painted before the border, so the green frame is drawn on top of them.
		paintChildren(g);
		if ( !m_isMainPanel ) {
		    g.setColor(PropertyValueConstants.COLOR_DROPLET_GREEN);
		    g.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);
	    }
	}

	
	public java.awt.Component createPreviewComponent() {
		return createPreviewPanel(this);
	}


	/**
	 * Each child is added with its own GridBag constraints, and nested GuiPanels build their
	 * previews recursively. Children that are not PreviewableComponentI are left out. The layout
	 * must be a GridBagLayout, or the cast throws ClassCastException.
	 */
	public static Container createPreviewPanel(Container panel) {
		Container previewComponent;
		previewComponent = new JPanel();
		previewComponent.setBackground(panel.getBackground());
		previewComponent.setForeground(panel.getForeground());
		previewComponent.setFont(panel.getFont());
		previewComponent.setLayout(new GridBagLayout());
		GridBagLayout gbl = (GridBagLayout)panel.getLayout();

		java.awt.Component[] components = panel.getComponents();
		java.awt.Component comp;
		GridBagConstraints c;
		for (int i = 0; i < components.length; i++) {
			comp = components[i];
			// get constraints of the component
			c = gbl.getConstraints(comp);				
			// must be a preview component (as all components must be in the interface Gui...)
			if ( comp instanceof PreviewableComponentI ) {
				previewComponent.add(
					((PreviewableComponentI)comp).createPreviewComponent(), c);
			}
		}
		return 	previewComponent;
	}
	
}
