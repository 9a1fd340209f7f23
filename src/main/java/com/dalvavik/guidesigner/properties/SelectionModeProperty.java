package com.dalvavik.guidesigner.properties;

import com.dalvavik.utils.ReadOnlyLookupTable;

public class SelectionModeProperty extends NonGuiEnumProperty
{
  protected SelectionModeProperty()
  {
    // The default "SINGLE_ROW" must stay one of the Choices entries, and it is also the first
    // entry put.
    super( Property.SELECTION_MODE, // property enum
           "setSelectionMode", // set command
           "Table", // property prefix
           "SELECT_", // enum prefix
           null, // optional mapper
           new Choices(), // choices
           "SINGLE_ROW" ); // default enum value
  }


  static class Choices extends ReadOnlyLookupTable
  {
    public Choices()
    {
      super( true );

      // note: not sorted alphabetically!
      put( "SINGLE_ROW" );
      put( "CONTIGUOUS_ROWS" );
      put( "SINGLE_CELL" );
    }
  }
}
