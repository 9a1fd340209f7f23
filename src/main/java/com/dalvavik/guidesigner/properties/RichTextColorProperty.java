package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;

/**
 * Color property written with setColor. The component itself never takes on this color.
 */
public class RichTextColorProperty extends NonGuiColorProperty
{


  protected RichTextColorProperty()
  {
    super( Property.RICHTEXT_COLOR, "setColor" );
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
