package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.StringValue;

/**
 *  Represents the string value property.
 */
public class ValueProperty extends StringValue
{
  protected ValueProperty()
  {
    super( Property.VALUE, // property enum
           "setValue", // set command
           "" );  // default value
  }

  /**
   * Null becomes the default before trimming, so trim never sees null. For example, "  abc " is
   * stored as "abc".
   */
  protected String validateStringValue( final ComponentDesigner cd, String value )
  {
    if ( value == null )
    {
      value = getDefaultValue();
    }

    // truncate any leading/trailing whitespace
    return value.trim();
  }

  protected void setString( final ComponentDesigner cd, final String value )
  {
    final GuiComponent c = cd.getGuiComponent();
    c.setValue( value );
  }

  protected String getString( final ComponentDesigner cd )
  {
    final GuiComponent c = cd.getGuiComponent();

    return c.getValue();
  }

  /**
   *  Override to return empty string when this component does not have a setValue command.
   */
  public String getSetCommand( final ComponentType type )
  {
    // Component types that do not generate setValue get an empty set command instead of the
    // inherited one.
    String setValueCmd = "";
    if ( type.generateSetValue() )
    {
      setValueCmd = super.getSetCommand( type );
    }

    return setValueCmd;
  }

}
