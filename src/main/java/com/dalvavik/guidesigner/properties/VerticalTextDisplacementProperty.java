/*
 * Declares the VERTICAL_TEXT_DISPLACEMENT integer property, set via setVerticalTextDisplacement,
 * with a default of 0 and default-value checking on.
 */
package com.dalvavik.guidesigner.properties;

/**
 * Represents the vertical text displacement property.
 */
public class VerticalTextDisplacementProperty extends NonGuiIntProperty
{
  protected VerticalTextDisplacementProperty()
  {
    // Both limit flags are false and the limits span the full int range, so negative displacements
    // are accepted.
    super( Property.VERTICAL_TEXT_DISPLACEMENT,
           "setVerticalTextDisplacement",
           PropertyValueConstants.ZERO,
           false, // no ceiling
           PropertyValueConstants.DEFAULT_INTEGER_MAX,
           false, // no floor
           PropertyValueConstants.DEFAULT_INTEGER_MIN );
    
    setCheckForDefaultValues( true );
    
  }
  
}
