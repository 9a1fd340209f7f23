/*
 * Declares the TARGET_URL string property, set through setTargetURL, with an empty default.
 */
package com.dalvavik.guidesigner.properties;

public class TargetUrlProperty extends NonGuiStringProperty
{
  protected TargetUrlProperty()
  {
    super( Property.TARGET_URL, "setTargetURL", "" );
  }
}
