/*
 * Edits the horizontal grid-bag weight as a whole number. Each write reads the component
 * designer's constraints, changes weightx and hands the constraints back.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.IntValue;

import java.awt.GridBagConstraints;

public class WeightXProperty extends IntValue {
   
   protected WeightXProperty() {
      
      super(Property.WEIGHTX, "setWeightX", PropertyValueConstants.WEIGHTX_DEFAULT,
            false, PropertyValueConstants.ZERO, true, PropertyValueConstants.WEIGHTX_MIN);
   }
   
   protected void setInteger(ComponentDesigner component, Integer value) {
      
      GridBagConstraints cons = component.getConstraints();
      cons.weightx = value.doubleValue();
      
      component.setConstraints(cons, true);         
   }
   
   protected Integer getInteger(ComponentDesigner component) {
      
      GridBagConstraints cons = component.getConstraints();
      // Reading truncates toward zero, so a weightx of 0.75 shows as 0 and 2.9 shows as 2; saving
      // that shown value back stores 0.0 or 2.0.
      return new Integer(new Double(cons.weightx).intValue());
   }      
}
