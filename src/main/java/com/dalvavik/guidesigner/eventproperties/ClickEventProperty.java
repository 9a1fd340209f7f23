/*
 * Binds EventProperty.CLICK to the strings SimpleEventValue uses for the click listener, its
 * handleClick method, event type and addClickListener.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.eventproperties.types.SimpleEventValue;

  public class ClickEventProperty extends SimpleEventValue
  {

    protected ClickEventProperty()
    {
      super(EventProperty.CLICK,
            "ClickListener",
            "Click",
            "handleClick",
            "ClickEvent",
            "addClickListener");
    }
  }
