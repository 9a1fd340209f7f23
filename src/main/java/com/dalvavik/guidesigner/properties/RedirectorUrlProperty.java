/*
 * Declares the REDIRECTOR_URL string property, set through setRedirectorURL, with an empty
 * default.
 */
package com.dalvavik.guidesigner.properties;

public class RedirectorUrlProperty extends NonGuiStringProperty
{
  protected RedirectorUrlProperty()
  {
    super( Property.REDIRECTOR_URL, "setRedirectorURL", "" );
  }
}
