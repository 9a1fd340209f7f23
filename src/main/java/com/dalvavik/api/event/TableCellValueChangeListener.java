/*
 * Receives TableCellValueChangeEvent notifications through a single callback method.
 */
package com.dalvavik.api.event;

import java.util.EventListener;

public interface TableCellValueChangeListener extends EventListener {

	public void tableCellValueChanged(TableCellValueChangeEvent cellChangedEvent);
	
}
