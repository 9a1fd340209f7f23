/*
 * Binds EventProperty.OPEN_DIALOG to the strings SimpleEventValue uses for the open-dialog
 * listener, its handleFileChosen method, event type and addOpenDialogListener.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.eventproperties.types.SimpleEventValue;

  public class OpenDialogEventProperty extends SimpleEventValue
  {

    protected OpenDialogEventProperty()
    {
      super(EventProperty.OPEN_DIALOG,
            "OpenDialogListener",
            "OpenDialog",
            "handleFileChosen",
            "OpenDialogEvent",
            "addOpenDialogListener");
    }

  }
