/*
 * Declares the SORT_ON_CLICK boolean property, set by setSortOnClick, false by default.
 */
package com.dalvavik.guidesigner.properties;

public class SortOnClickProperty extends NonGuiBooleanProperty
{
  protected SortOnClickProperty()
  {
    super( Property.SORT_ON_CLICK, "setSortOnClick", Boolean.FALSE );
  }
}
