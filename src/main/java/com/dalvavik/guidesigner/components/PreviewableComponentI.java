package com.dalvavik.guidesigner.components;

import java.awt.Component;

/**
 * Establishes that a component can appear in a preview panel.
 */
public interface PreviewableComponentI {
	
	/**
	 * Creates a component to map the settings on this GUI component
	 * @return The preview control.
	 */
	public abstract Component createPreviewComponent();
	
}
