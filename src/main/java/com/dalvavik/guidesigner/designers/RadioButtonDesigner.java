/*
 * Designs a radio button component. It holds the GuiRadioButton shown in the editor, adds the
 * group name to the inherited property list, and converts between the generated constructor call
 * and saved state. getConstructorArgs writes bounds, value, group name and the parent reference in
 * that order, and restoreConstructorArgumentsFromState reads a saved four-argument list back by
 * the same positions, so the two must change together.
 */
package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiRadioButton;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.PropertyValue;

import java.text.MessageFormat;

/**
 * This class represents a droplets radio button. The value and the group
 * name of a radio button are passed into its constructor.
 */
public class RadioButtonDesigner extends ComponentDesigner
{
  /** See {@link Property Property}. */
  public static final Property[] DROPLETS_PROPERTIES =
  appendToDropletsComponentProperties
               (
                 new Property[]
                 {
                   Property.RADIO_BUTTON_GROUP_NAME
                 }
               );

	// The designed radio button.
  protected GuiRadioButton m_radioButton;

  /**
   * Returns the component type handled by this designer.
   */
  public static ComponentType getComponentType()
  {
    return ComponentType.RADIOBUTTON;
  }

	/** See {@link ComponentDesignerI ComponentDesignerI}. */
  public RadioButtonDesigner(String componentKey, DesignComponentI parent)
  {
    super(parent,  getComponentType(), "RadioButton", true, true);

    m_radioButton = new GuiRadioButton(componentKey);
  }

	/** Return m_radioButton. */
  public GuiComponent getGuiComponent() { return m_radioButton; }

	/** See {@link ComponentDesignerI ComponentDesignerI}. */
  protected String getConstructorArgs()
  {
    // The String[] is passed as the Object varargs array of MessageFormat.format, so its three
    // elements fill {0}, {1} and {2}; for example, bounds b, value v and group g give "b, v, g,
    // this".
    Object[] args = new String[] { generateBounds(),
      PropertyValue.VALUE.generate(this),
      PropertyValue.RADIO_BUTTON_GROUP_NAME.generate(this)};
    return MessageFormat.format("{0}, {1}, {2}, this", args);
  }

	/** See {@link ComponentDesignerI ComponentDesignerI}. */
  public Property[] getDropletsProperties()
  {
    return DROPLETS_PROPERTIES;
  }

  /** See {@link ComponentDesigner ComponentDesigner.restoreFromState}. */
  protected void restoreConstructorArgumentsFromState(ComponentState.ConstructorArgs[] args)
    throws ArgumentParsingException
  {
    // Four arguments match the four slots written by getConstructorArgs; a null list or any other
    // count ends in the exception at the bottom.
    if(args != null && args.length == 4)
    {
      restoreLayoutPlacement(args[0]);
      // Value and group name are required, so a missing slot or one marked as a new object makes
      // restoring fail instead of leaving the field unset.
      if(args[1] == null || args[1].isNewObject())
      {
        throw new ArgumentParsingException(this.getThisComponentType(),
          "Constructor expects a property that was not set.");
      }
      else
      {
        restoreField(Property.VALUE.getValue(), args[1].getValue());
      }

      if(args[2] == null || args[2].isNewObject())
      {
        throw new ArgumentParsingException(this.getThisComponentType(),
          "Constructor expects a property that was not set.");
      }
      else
      {
        restoreField(Property.RADIO_BUTTON_GROUP_NAME.getValue(), args[2].getValue());
      }
      // The last slot is the parent reference written as "this".
      restoreParentWindow(args[3]);
    }
    else
    {
      throw new ArgumentParsingException(this.getThisComponentType(),
        "The arguments passed into the constructor are invalid.");
    }
  }
}
