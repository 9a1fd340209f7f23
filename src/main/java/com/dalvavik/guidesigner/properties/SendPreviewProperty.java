/*
 * Declares the SEND_PREVIEW boolean property, set by setSendPreview, false by default.
 */
package com.dalvavik.guidesigner.properties;

public class SendPreviewProperty extends NonGuiBooleanProperty
{
  protected SendPreviewProperty()
  {
    super( Property.SEND_PREVIEW, "setSendPreview", Boolean.FALSE );
  }
}
