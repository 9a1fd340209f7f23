package com.dalvavik.guidesigner.properties;

import com.dalvavik.utils.ReadOnlyLookupTable;

public class TreeScrollbarDisplayModeProperty extends NonGuiEnumProperty
{
  protected TreeScrollbarDisplayModeProperty()
  {
    super( Property.TREE_SCROLLBAR_DISPLAY_MODE, // property enum
           "setScrollbarDisplayMode", // set command
           "Tree", // property prefix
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

      // There are only two choices here, while the rich text variant also offers NEVER. AUTO must
      // stay, because it is the default.
      put( "ALWAYS" );
      put( "AUTO" );
    }
  }
}
