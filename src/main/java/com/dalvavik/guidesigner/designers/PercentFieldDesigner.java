package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;

/**
 * This class represents a percent field component.
 */
public class PercentFieldDesigner extends TypedTextFieldDesigner
{

  /**
   * Returns the component type handled by this designer.
   */
  public static ComponentType getComponentType()
  {
    return ComponentType.PERCENTFIELD;
  }

  /** See {@link TextFieldDesigner TextFieldDesigner}. */
  public PercentFieldDesigner(String componentKey,
                              DesignComponentI parent)
  {
    super(componentKey, parent, getComponentType(), "PercentField");
  }

  @Override
  protected int getConstructorArgCount()
  {
    // Three arguments: the bounds, a fixed locale and the parent window. This must agree with the
    // format below for restore to succeed.
    return 3;
  }

  @Override
  protected String getConstructorArgFormat()
  {
    // The locale is always US, whatever locale the designer runs in.
    return "{0}, java.util.Locale.US, this";
  }
}
