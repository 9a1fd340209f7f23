/*
 * Receives DataPointChangeEvents when a point of an editable plot is changed.
 */
package org.renmefen.tg;

public interface DataPointChangeListener extends java.util.EventListener
{
	public void handleDataPointChange(DataPointChangeEvent ev);
}
