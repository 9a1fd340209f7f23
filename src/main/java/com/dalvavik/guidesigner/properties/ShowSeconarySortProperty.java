/*
 * Declares the SHOW_SECONDARY_SORT boolean property, set by setShowSecondarySort, false by
 * default.
 */
package com.dalvavik.guidesigner.properties;

public class ShowSeconarySortProperty extends NonGuiBooleanProperty
{
  protected ShowSeconarySortProperty()
  {
    super( Property.SHOW_SECONDARY_SORT, "setShowSecondarySort", Boolean.FALSE );
  }
}
