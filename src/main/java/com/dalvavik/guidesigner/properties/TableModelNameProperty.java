package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;

/**
 * Represents the name property for Table Model Objects. It is (for all intents and purposes) the same
 * as a name property (but it does NOT represent an instance of <code>Identifier</code>).
 */
public class TableModelNameProperty extends NonGuiIdentifierProperty
{
  protected TableModelNameProperty()
  {
    super( Property.TABLE_MODEL_NAME, // property enum
           null, // set command (Component does not have set/get command)
           PropertyValueConstants.TABLE_MODEL_DEFAULT ); // default value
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
