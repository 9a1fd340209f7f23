/*
 * Binds EventProperty.WINDOW_CLOSE to the strings SimpleEventValue uses for the window-close
 * listener, its windowClosed method, event type and addCloseListener.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.eventproperties.types.SimpleEventValue;

  public class WindowCloseEventProperty extends SimpleEventValue
  {

    protected WindowCloseEventProperty()
    {
      super(EventProperty.WINDOW_CLOSE,
            "WindowCloseListener",
            "WindowClose",
            "windowClosed",
            "WindowCloseEvent",
            "addCloseListener");
    }
  }
