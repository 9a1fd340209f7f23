/*
 * Binds EventProperty.SELECTION to the strings SimpleEventValue uses for the selection listener,
 * its selectionChanged method, event type and addSelectionListener.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.eventproperties.types.SimpleEventValue;

  public class SelectionEventProperty extends SimpleEventValue
  {

    protected SelectionEventProperty()
    {
      super(EventProperty.SELECTION,
            "SelectionListener",
            "Selection",
            "selectionChanged",
            "SelectionEvent",
            "addSelectionListener");
    }
  }
