/*
 * Defines the graph's X-axis data type as a non-GUI enumerated property whose allowed values come
 * from the nested table of NUMERICAL and DATE.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.utils.ReadOnlyLookupTable;

public class XAxisDataTypeProperty extends NonGuiEnumProperty {

   protected XAxisDataTypeProperty() {
   
      super(Property.X_AXIS_DATA_TYPE, "setXAxisDataType",
            "Graph", "TYPE_", null,
            new Choices(), "NUMERICAL");
   }
   
   static class Choices extends ReadOnlyLookupTable {
      
      public Choices() {
         
         super(true);
         put("NUMERICAL");
         put("DATE");
      }      
   }
}
