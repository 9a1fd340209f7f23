/*
 * Binds EventProperty.TREE_SELECTION to the tree selection listener, its handleNodeSelected method
 * and addTreeSelectionListener, sharing the TreeEvent type with the other tree events.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.eventproperties.types.SimpleEventValue;

  public class TreeSelectionEventProperty extends SimpleEventValue
  {

    protected TreeSelectionEventProperty()
    {
      super(EventProperty.TREE_SELECTION,
            "TreeSelectionListener",
            "TreeSelection",
            "handleNodeSelected",
            "TreeEvent",
            "addTreeSelectionListener");
    }
  }
