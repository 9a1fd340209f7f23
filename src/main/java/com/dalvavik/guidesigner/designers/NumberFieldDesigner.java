package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;

/**
 * This class represents a NumberField component.
 */
public class NumberFieldDesigner extends TypedTextFieldDesigner
{

  /**
   * Returns the component type handled by this designer.
   */
  public static ComponentType getComponentType()
  {
    return ComponentType.NUMBERFIELD;
  }

  /** See {@link TextFieldDesigner TextFieldDesigner}. */
  public NumberFieldDesigner(String componentKey,
                             DesignComponentI parent)
  {
    super(componentKey, parent, getComponentType(), "NumberField");
  }

  @Override
  protected int getConstructorArgCount()
  {
    // Three arguments: the bounds, a NumberFormat and the parent window. This count must match the
    // placeholders in the format, since restore checks the length against it.
    return 3;
  }

  @Override
  protected String getConstructorArgFormat()
  {
    // {0} receives generateBounds(). Every created field gets the default NumberFormat.
    return "{0}, java.text.NumberFormat.getInstance(), this";
  }
}
