/*
 * Binds EventProperty.DROP to the strings SimpleEventValue uses for the drop listener, its
 * handleDrop method, event type and addDropListener.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.eventproperties.types.SimpleEventValue;

  public class DropEventProperty extends SimpleEventValue
  {

    protected DropEventProperty()
    {
      super(EventProperty.DROP,
            "DropListener",
            "Drop",
            "handleDrop",
            "DropEvent",
            "addDropListener");
    }

  }
