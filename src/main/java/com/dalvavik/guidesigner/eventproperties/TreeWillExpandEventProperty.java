/*
 * Binds EventProperty.TREE_WILL_EXPAND to the tree will-expand listener, its handleNodeWillExpand
 * method and addTreeWillExpandListener, sharing the TreeEvent type with the other tree events.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.eventproperties.types.SimpleEventValue;

  public class TreeWillExpandEventProperty extends SimpleEventValue
  {

    protected TreeWillExpandEventProperty()
    {
      super(EventProperty.TREE_WILL_EXPAND,
            "TreeWillExpandListener",
            "TreeWillExpand",
            "handleNodeWillExpand",
            "TreeEvent",
            "addTreeWillExpandListener");
    }
  }
