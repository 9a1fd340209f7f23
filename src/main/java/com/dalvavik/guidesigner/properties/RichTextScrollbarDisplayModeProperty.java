package com.dalvavik.guidesigner.properties;

import com.dalvavik.utils.ReadOnlyLookupTable;

public class RichTextScrollbarDisplayModeProperty extends NonGuiEnumProperty
{
  protected RichTextScrollbarDisplayModeProperty()
  {
    // The default "AUTO" must remain one of the Choices entries below.
    super( Property.RICHTEXT_SCROLLBAR_DISPLAY_MODE, // property enum
           "setScrollbarDisplayMode", // set command
           "RichTextDisplay", // property prefix
           "SCROLLBAR_DISPLAY_", // enum prefix
           null, // optional mapper
           new Choices(), // choices
           "AUTO" ); // default enum value
  }


  static class Choices extends ReadOnlyLookupTable
  {
    public Choices()
    {
      super( true );

      // note: sorted alphabetically
      put( "ALWAYS" );
      // Removing AUTO would leave the constructor's default outside the allowed choices.
      put( "AUTO" );
      put( "NEVER" );
    }
  }
}
