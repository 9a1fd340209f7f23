/*
 * Enumerated cursor property over the fifteen names in CursorMap, defaulting to DEFAULT.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.utils.ReadOnlyLookupTable;

public class CursorProperty extends NonGuiEnumProperty {
	private static final CursorMap CHOICES = new CursorMap();

	protected CursorProperty() {
		// The prefix and suffix strings read, with a choice such as HAND between them, as
		// getPredefinedCursor(Cursor.HAND_CURSOR), a java.awt.Cursor constant.
		super(Property.CURSOR, "setCursor", "Cursor",
			"getPredefinedCursor(Cursor.", "_CURSOR)",
			CHOICES, "DEFAULT");
	}

	private static class CursorMap extends ReadOnlyLookupTable {
		public CursorMap() {
			super(true);
			put("NULL");
			put("DEFAULT");
			put("CROSSHAIR");
			put("E_RESIZE");
			put("HAND");
			put("MOVE");
			put("N_RESIZE");
			put("NE_RESIZE");
			put("NW_RESIZE");
			put("S_RESIZE");
			put("SE_RESIZE");
			put("SW_RESIZE");
			put("TEXT");
			put("W_RESIZE");
			put("WAIT");
		}
	}
}
