package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;

/**
 * Color property written with setReadOnlyFocusColor. The component itself never takes on this
 * color.
 */
public class ReadOnlyFocusColorProperty extends NonGuiColorProperty
{
  protected ReadOnlyFocusColorProperty()
  {
    super( Property.READ_ONLY_FOCUS_COLOR, "setReadOnlyFocusColor" );
    setCheckForDefaultValues( true );
  }

  /**
   * Overridden so the component does not take on this color when it is updated.
   */
  protected boolean getComponentInheritsColor( ComponentDesigner designer )
  {
    return false;
  }
}
