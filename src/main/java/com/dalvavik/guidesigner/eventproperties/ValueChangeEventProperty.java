/*
 * Binds EventProperty.VALUE_CHANGE to the strings SimpleEventValue uses for the value-change
 * listener, its valueChanged method, event type and addValueChangeListener.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.eventproperties.types.SimpleEventValue;

  public class ValueChangeEventProperty extends SimpleEventValue
  {

    protected ValueChangeEventProperty()
    {
      super(EventProperty.VALUE_CHANGE,
            "ValueChangeListener",
            "ValueChange",
            "valueChanged",
            "ValueChangeEvent",
            "addValueChangeListener");
    }
  }
