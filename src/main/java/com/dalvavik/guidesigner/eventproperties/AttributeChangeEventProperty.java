/*
 * Binds EventProperty.ATTRIBUTE_CHANGE to the strings SimpleEventValue uses for the
 * attribute-change listener, its attributeChanged method, event type and
 * addAttributeChangeListener.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.eventproperties.types.SimpleEventValue;

  public class AttributeChangeEventProperty extends SimpleEventValue
  {

    protected AttributeChangeEventProperty()
    {
      super(EventProperty.ATTRIBUTE_CHANGE,
            "AttributeChangeListener",
            "AttributeChange",
            "attributeChanged",
            "AttributeChangeEvent",
            "addAttributeChangeListener");
    }
  }
