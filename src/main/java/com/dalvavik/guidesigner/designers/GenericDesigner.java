package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiGenericComponent;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.properties.Property;

import java.text.MessageFormat;

/**
 * Handles any generic Droplets components that are not core components. Core
 * components have their own designers that specifically handle the properties
 * and events that are relevant to those components.
 */
public class GenericDesigner extends ComponentDesigner {

	/*
	 * Static Methods
	 */
	public static ComponentType getComponentType() {
		return ComponentType.GENERIC;
	}
	
	/*
	 * Members
	 */
	protected GuiGenericComponent m_genericComp;
	
	/**
	 * Constructor
	 */
	public GenericDesigner (String dropletsName, String componentName,
							DesignComponentI designComponent) {
		// The Droplets name comes from the caller rather than a fixed string, since one designer
		// serves many component types.
		super (designComponent, getComponentType(), dropletsName,
				false, false);
		m_genericComp = new GuiGenericComponent(dropletsName, componentName);
	}
	
	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.designers.ComponentLocator#getGuiComponent()
	 */
	public GuiComponent getGuiComponent() {
		return m_genericComp;
	}
	
	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.designers.ComponentDesigner#restorePropertiesFromState(com.dalvavik.guidesigner.ComponentState)
	 */
	public void restorePropertiesFromState(ComponentState state)
		throws ArgumentParsingException
	{
		// Any type flagged for the generic designer is accepted, not only GENERIC, because the
		// stored type names the real component.
		if (!state.getComponentType().useGenericDesigner()) {
			throw new ArgumentParsingException(getThisComponentType(), state.getComponentType(),
				"Cannot restore state from a different component type.");
		}

		// Restore the constructor arguments
		ComponentState.ConstructorArgs[] constructorArgs = state.getConstructorArgs();
		// With null constructor arguments the placement is left as it is, but the stored
		// properties below are still applied.
		if (constructorArgs != null) {
			restoreConstructorArgumentsFromState(constructorArgs);
		}

		// Restore all stored properties
		Property[] restoredProperties = state.getStoredProperties();
		// Stored properties are applied in their stored order. Only the constructor arguments are
		// null-checked, so this array must be present.
		for (int i = 0; i < restoredProperties.length; i++) {
			setPropertyValue(restoredProperties[i], state.getPropertyValue(restoredProperties[i]));
		}
	}
	
	/**
	 * Restores the arguments under the assumption that there is a single constructor argument and it
	 * refers to a generic form. Subclasses should add additional arguments if their parsing their own
	 * constructors.
	 */
	protected void restoreConstructorArgumentsFromState(ComponentState.ConstructorArgs[] constructorArgs)
		throws ArgumentParsingException
	{
		// Import height/width
		restoreLayoutPlacement(constructorArgs[0]);
	}
	
	/**
	 * Gets the arguments under the assumption that there is a single constructor argument and it
	 * refers to a generic form. Subclasses should add additional arguments if their parsing their own
	 * constructors.
	 */
	protected String getConstructorArgs () {
		String format = "{0}";
		String component_args = "{0}, this";
		
		StringBuffer generatedString = new StringBuffer();
		generatedString.append (generateBounds());
		
		// Only {0} in component_args is filled. For example, bounds text B yields "B, this".
		return MessageFormat.format(component_args, new String[] { generatedString.toString() });
	}

	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.designers.ComponentLocator#getCurrentState()
	 */
	public ComponentState getCurrentState() {
		// The type is looked up from the component name, so the saved state records the real
		// component type rather than GENERIC.
		return (getCurrentState(ComponentType.fromString(m_genericComp.getComponentName())));
	}
}
