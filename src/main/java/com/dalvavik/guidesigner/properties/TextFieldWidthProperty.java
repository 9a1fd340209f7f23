package com.dalvavik.guidesigner.properties;

/**
 * Represents an int text field width property.
 */
public class TextFieldWidthProperty extends NonGuiIntProperty
{
  protected TextFieldWidthProperty()
  {
    // A floor of zero is enforced. The ceiling flag is false, so no upper limit applies.
    super( Property.TEXT_FIELD_WIDTH, // property enum
           "setWidth", // set command
           PropertyValueConstants.ZERO, // default value
           false,
           PropertyValueConstants.DEFAULT_INTEGER_MAX, // max
           true,
           PropertyValueConstants.ZERO ); // min

    setCheckForDefaultValues( true );
  }
}
