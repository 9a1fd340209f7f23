/*
 * Registers the zoomable flag as a non-GUI boolean property that starts as false.
 */
package com.dalvavik.guidesigner.properties;

public class ZoomableProperty extends NonGuiBooleanProperty {

   protected ZoomableProperty() {
      
      super(Property.ZOOMABLE, "setZoomable", Boolean.FALSE);
   }   
}
