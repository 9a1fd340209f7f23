/*
 * Binds EventProperty.KEY_PRESS to the strings SimpleEventValue uses for the key-press listener,
 * its keyPressed method, event type and addKeyPressListener.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.eventproperties.types.SimpleEventValue;

  public class KeyPressEventProperty extends SimpleEventValue
  {

    protected KeyPressEventProperty()
    {
      super(EventProperty.KEY_PRESS,
            "KeyPressListener",
            "KeyPress",
            "keyPressed",
            "KeyPressEvent",
            "addKeyPressListener");
    }
  }
