package com.dalvavik.guidesigner.properties;

/**
 * String property written with setToolTip. Its default is an empty string.
 */
public class ToolTipProperty extends NonGuiStringProperty
{
  protected ToolTipProperty()
  {
    super( Property.TOOLTIP, // property enum
           "setToolTip", // set command
           "" ); // default value
  }
}
