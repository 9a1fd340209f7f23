/*
 * Supplies the dialog title and prompt for an ItemsEditor that edits X tick labels, one label per
 * line.
 */
package com.dalvavik.guidesigner.properties.editors;

import java.awt.Frame;

public class XTickLabelsEditor extends ItemsEditor
{

	public XTickLabelsEditor(Frame frame) {
		super(frame, "X Tick Lables Editor");
	}

	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.properties.editors.ItemsEditor#getLabelText()
	 */
	protected String getLabelText() {
		return "Edit X tick labels (one per line)";
	}

}
