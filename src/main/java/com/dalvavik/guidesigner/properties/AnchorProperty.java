/*
 * Exposes a component's GridBagConstraints anchor as an enumerated property whose choices are nine
 * compass names mapped to their AWT constants, defaulting to CENTER.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.EnumValue;
import com.dalvavik.utils.ReadOnlyLookupTable;

import java.awt.GridBagConstraints;

public class AnchorProperty extends EnumValue {
	private static final AnchorMap CHOICES = new AnchorMap();

	protected AnchorProperty() {
		super(Property.ANCHOR, "setAnchor", "Component", "ANCHOR_", null,
			CHOICES, "CENTER");
	}
	
	protected void setEnumValue (ComponentDesigner component, Object oldValue, Object newValue) {

		// Only anchor is replaced; the rest of the current constraints go back unchanged through
		// setConstraints. newValue must be an Integer, the value type held in CHOICES.
		GridBagConstraints currentConstraints = component.getConstraints();
		currentConstraints.anchor = ((Integer)newValue).intValue();
		component.setConstraints(currentConstraints, true);
	}
	
	protected Object getEnumValue(ComponentDesigner component) {
		
		// Boxes the int anchor so it can be compared with the Integer values held in CHOICES.
		return new Integer(component.getConstraints().anchor);
	}
	
	private static class AnchorMap extends ReadOnlyLookupTable {
		public AnchorMap() {
			super(true);
			
			put("CENTER", new Integer(GridBagConstraints.CENTER));
			put("NORTHWEST", new Integer(GridBagConstraints.NORTHWEST));
			put("NORTH", new Integer(GridBagConstraints.NORTH));
			put("NORTHEAST", new Integer(GridBagConstraints.NORTHEAST));
			put("WEST", new Integer(GridBagConstraints.WEST));
			put("EAST", new Integer(GridBagConstraints.EAST));
			put("SOUTHWEST", new Integer(GridBagConstraints.SOUTHWEST));
			put("SOUTH", new Integer(GridBagConstraints.SOUTH));
			put("SOUTHEAST", new Integer(GridBagConstraints.SOUTHEAST));
		}
	}
}
