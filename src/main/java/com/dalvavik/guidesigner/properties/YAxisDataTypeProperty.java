/*
 * Defines the graph's Y-axis data type as a non-GUI enumerated property whose allowed values come
 * from the nested table of NUMERICAL and DATE.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.utils.ReadOnlyLookupTable;

public class YAxisDataTypeProperty extends NonGuiEnumProperty {

   protected YAxisDataTypeProperty() {
   
      super(Property.Y_AXIS_DATA_TYPE, "setYAxisDataType",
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
