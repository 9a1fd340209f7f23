/*
 * Binds EventProperty.DATE_CHOOSER to the strings SimpleEventValue uses for the date chooser
 * listener, its dateChooserChanged method, event type and addDateChooserListener.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.eventproperties.types.SimpleEventValue;

  public class DateChooserEventProperty extends SimpleEventValue
  {

    protected DateChooserEventProperty()
    {
      super(EventProperty.DATE_CHOOSER,
            "DateChooserListener",
            "DateChooser",
            "dateChooserChanged",
            "DateChooserEvent",
            "addDateChooserListener");
    }
  }
