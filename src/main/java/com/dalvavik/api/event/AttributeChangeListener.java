/*
 * Receives AttributeChangeEvent notifications through a single callback method.
 */
package com.dalvavik.api.event;

import java.util.EventListener;

public interface AttributeChangeListener extends EventListener {

	public void attributeChanged(AttributeChangeEvent e);
	
}
