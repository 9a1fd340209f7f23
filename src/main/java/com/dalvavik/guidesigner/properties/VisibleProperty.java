/*
 * Ties the visible property to the design component's logical visibility flag rather than to a
 * setter on the component itself.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.BooleanValue;

public class VisibleProperty extends BooleanValue {
   
   protected VisibleProperty() {
      
      super(Property.VISIBLE, "setVisible", PropertyValueConstants.VISIBLE_STATE_DEFAULT);
   }
   
   public void setBoolean(ComponentDesigner compDes, Boolean state) {
      
      compDes.getDesignComponent().setLogicallyVisible(state);
   }
   
   public Boolean getBoolean(ComponentDesigner compDes) {
      
      // Maps the primitive result onto the shared Boolean constants, so callers always get
      // Boolean.TRUE or Boolean.FALSE.
      return compDes.getDesignComponent().isLogicallyVisible() ? Boolean.TRUE : Boolean.FALSE;
   }   
}
