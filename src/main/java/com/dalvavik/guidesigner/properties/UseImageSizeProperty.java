/*
 * Declares the USE_IMAGE_SIZE boolean property, set by setUseImageSize, with a default of false
 * from PropertyValueConstants.
 */
package com.dalvavik.guidesigner.properties;

public class UseImageSizeProperty extends NonGuiBooleanProperty
{
  protected UseImageSizeProperty()
  {
    super( Property.USE_IMAGE_SIZE, // property enum
           "setUseImageSize", // set command
           PropertyValueConstants.USE_IMAGE_SIZE_DEFAULT );
  }
}
