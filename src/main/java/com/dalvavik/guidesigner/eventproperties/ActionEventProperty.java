/*
 * Binds EventProperty.ACTION to the strings SimpleEventValue uses for the action listener, its
 * actionPerformed method, its event type and addActionListener.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.eventproperties.types.SimpleEventValue;

  public class ActionEventProperty extends SimpleEventValue
  {

    protected ActionEventProperty()
    {
      super(EventProperty.ACTION,
            "ActionListener",
            "Action",
            "actionPerformed", // interface method name
            "ActionEvent",
            "addActionListener");
    }

  }
