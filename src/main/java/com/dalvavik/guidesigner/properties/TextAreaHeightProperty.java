/*
 * Keeps the TEXT_AREA_HEIGHT value in the GuiTextArea row count instead of separate storage:
 * setInteger writes the rows, and getInteger reads them back and boxes them. The bounds give a
 * floor of 0 and, with the ceiling flag false, no upper limit.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.components.GuiTextArea;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.IntValue;

/**
 *  Represents the text area height, stored as the number of rows.
 */
public class TextAreaHeightProperty extends IntValue
{
  protected TextAreaHeightProperty()
  {
    super( Property.TEXT_AREA_HEIGHT, // property enum
           "setHeight", // set command
           PropertyValueConstants.ZERO, // default value
           false,
           PropertyValueConstants.DEFAULT_INTEGER_MAX, // max
           true,
           PropertyValueConstants.ZERO ); // min

    setCheckForDefaultValues( true );
  }

  protected void setInteger( final ComponentDesigner cd, final Integer value )
  {
    // The cast needs the designer's component to be a GuiTextArea; any other type throws
    // ClassCastException.
    final GuiTextArea textarea = (GuiTextArea)cd.getGuiComponent();
    textarea.setRows ( value );
  }

  protected Integer getInteger( final ComponentDesigner cd )
  {
    final GuiTextArea textarea = (GuiTextArea)cd.getGuiComponent();
    final int value = textarea.getRows();
    // Boxes the row count so IntValue gets an Integer back.
    return new Integer( value );
  }
}
