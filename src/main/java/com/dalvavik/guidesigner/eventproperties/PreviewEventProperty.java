/*
 * Binds EventProperty.PREVIEW to the strings SimpleEventValue uses for the preview listener, its
 * preview method and event type; registration uses setPreviewListener, not an add method.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.eventproperties.types.SimpleEventValue;

  public class PreviewEventProperty extends SimpleEventValue
  {

    protected PreviewEventProperty()
    {
      super(EventProperty.PREVIEW,
            "PreviewListener",
            "Preview",
            "preview",
            "PreviewEvent",
            "setPreviewListener");      
    }
  }
