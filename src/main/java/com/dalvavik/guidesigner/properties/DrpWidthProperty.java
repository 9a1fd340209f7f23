/*
 * Reports the project's droplet width as a read-only integer property. The value is read from the
 * project's DropletDrpParser on each request, edits are refused, and setting it from code always
 * fails.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.DropletsGuiDesigner;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.properties.types.IntValue;
import com.dalvavik.utils.DropletDrpParser;

/**
 * WARNING - this value CANNOT be changed.
 */
public class DrpWidthProperty extends IntValue {

	protected DrpWidthProperty() {
		super(Property.DRP_WIDTH,
				null, 
				PropertyValueConstants.DRP_WIDTH_DEFAULT,
				false,
				PropertyValueConstants.ZERO,
				true,
				PropertyValueConstants.DRP_WIDTH_MIN);
	}

	public boolean isEditable(ComponentDesigner component) {
		return false;
	}

	protected void setInteger (ComponentDesigner component, Integer newValue) {

	}

	protected Integer getInteger (ComponentDesigner component) {

		// Starts from the default and replaces it only when the design component, its GUI designer
		// and the project's parser are all present; a null at any step leaves the default.
		// getProjectInfo() itself is not checked.
		Integer theValue = getDefaultValue();
		//get drp width
		DesignComponentI dcomp = component.getDesignComponent();
		if(dcomp != null) {
			DropletsGuiDesigner guid = dcomp.getGuiDesigner();
			if(guid != null) {
				DropletDrpParser parser = guid.getProjectInfo().getDrpParser();
				if(parser != null) {
					theValue = stringToInteger(parser.getWidth());
				}
			}
		}
		return theValue;
	}
	
	/**
	 * Always reporting default means the property counts as default whatever width the parser
	 * gives.
	 */
	protected boolean internalIsDefault(ComponentDesigner component) {
		return true;
	}

	public String validateObjectFromCode(String args, String [] mActnCmdArg)
		throws InvalidPropertyValueException {
		// Both validate methods reject every input, carrying getDefaultValue() formatted by
		// integerToString.
		throw new InvalidPropertyValueException("This property does not have a command to be set.",
			integerToString(getDefaultValue()));		
	}

	public String validateStringFromCode(String value)
		throws InvalidPropertyValueException {
		throw new InvalidPropertyValueException("This property does not have a command to be set.",
			integerToString(getDefaultValue()));
	}
}
