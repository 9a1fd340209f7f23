package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;

/**
 * Represents the name property for Radio Button Groups. It is (for all intents and purposes) the same
 * as a name property (but it does NOT represent an instance of <code>Identifier</code>).
 */
public class RadioButtonGroupNameProperty extends NonGuiIdentifierProperty
{
  protected RadioButtonGroupNameProperty()
  {
    super( Property.RADIO_BUTTON_GROUP_NAME, // property enum
           null, // set command (Component does not have set/get command)
           PropertyValueConstants.RADIO_BUTTON_GROUP_DEFAULT ); // default value
  }

  /**
   * Validates the String value used to form the identifier name, falling back to the default value.
   */
  protected String validateIdentifierValue( final ComponentDesigner cd,
                                            final String value )
  {
    // Applies NameProperty's rules and passes this property's default as the fallback value.
    return NameProperty.validateName( value, getDefaultValue() );
  }

  /** overrides method to set default value if no value was previously set. */
  public void initialize( final ComponentDesigner cd )
  {
    // Fills in the default only when nothing is stored yet, so a name set or loaded earlier
    // survives a repeated initialize.
    if ( cd.internalGetNonGuiProperty( getProperty() ) == null )
    {
      set( cd, getDefaultValue() );
    }
  }
}
