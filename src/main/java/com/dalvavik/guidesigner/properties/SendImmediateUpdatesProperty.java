/*
 * Declares the SEND_IMMEDIATE_UPDATES boolean property, set by setSendImmediateUpdates and false
 * by default.
 */
package com.dalvavik.guidesigner.properties;

public class SendImmediateUpdatesProperty extends NonGuiBooleanProperty
{
  protected SendImmediateUpdatesProperty()
  {
    super( Property.SEND_IMMEDIATE_UPDATES, "setSendImmediateUpdates", Boolean.FALSE );
  }
}
