/*
 * Binds EventProperty.TREE_CHECKBOX to the tree checkbox listener, its
 * handleNodeCheckboxValueChanged method and addCheckboxListener, sharing the TreeEvent type with
 * the other tree events.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.eventproperties.types.SimpleEventValue;

  public class TreeCheckboxEventProperty extends SimpleEventValue
  {

    protected TreeCheckboxEventProperty()
    {
      super(EventProperty.TREE_CHECKBOX,
            "TreeCheckboxListener",
            "TreeCheckbox",
            "handleNodeCheckboxValueChanged",
            "TreeEvent",
            "addCheckboxListener");
    }
  }
