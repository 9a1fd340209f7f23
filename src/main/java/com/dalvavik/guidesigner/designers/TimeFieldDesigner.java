package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;

/**
 * This class represents a TimeField component.
 */
public class TimeFieldDesigner extends TypedTextFieldDesigner
{

  /**
   * Returns the component type handled by this designer.
   */
  public static ComponentType getComponentType()
  {
    return ComponentType.TIMEFIELD;
  }

  /** See {@link TextFieldDesigner TextFieldDesigner}. */
  public TimeFieldDesigner(String componentKey,
                           DesignComponentI parent)
  {
    // No argument methods are overridden, so this field uses the base two-argument form "{0},
    // this".
    super(componentKey, parent, getComponentType(), "TimeField");
  }
}
