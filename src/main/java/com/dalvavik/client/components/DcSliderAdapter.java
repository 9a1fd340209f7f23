/*
 * Maps named string attributes onto slider properties: numbers are parsed as integers, flags are
 * true only for "1", and colors come from "r,g,b" text. When the slider reports a new value, the
 * value is written back as the "value" attribute. start creates the slider and registers this
 * adapter as its listener before running the superclass start.
 */
package com.dalvavik.client.components;

import com.dalvavik.client.ComponentAdapter;

import java.awt.Color;
import java.awt.Component;

/**
 * Maps server-side attribute settings to client-side
 * object properties that change the state of the slider
 */
public class DcSliderAdapter extends ComponentAdapter {
    public DcSliderComponent slider;
    
    public boolean canStart(String id, String className, boolean hasParent){
        return true;
    }
    
    public void start(){
        slider = new DcSliderComponent();
        slider.setListener(this);
        super.start();
    }
    
    public Component getAwtComponent(){
        return slider;
    }
    
    public void onCustomAttributeChanged(String attr, String value) 
    {
        try
        {
            // An empty attribute name is treated as "value"; unknown names are ignored. A bad
            // number prints a stack trace and leaves the slider unchanged. "kw" sets the thumb
            // height and "kl" sets the thumb width.
            if(attr.equals("value") || attr.equals(""))
                slider.setValue(Integer.parseInt(value));
                
            else if(attr.equals("dir"))
                slider.setOrientation(value);
            
            else if(attr.equals("min"))
                slider.setMinimum(Integer.parseInt(value));
            
            else if(attr.equals("max"))
                slider.setMaximum(Integer.parseInt(value));
            
            else if(attr.equals("majtick"))
                slider.setMajorTicksVisible(value.equals("1"));
            
            else if(attr.equals("mintick"))
                slider.setMinorTicksVisible(value.equals("1"));
            
            else if(attr.equals("majinc"))
                slider.setMajorTickSpacing(Integer.parseInt(value));
            
            else if(attr.equals("mininc"))
                slider.setMinorTickSpacing(Integer.parseInt(value));
            
            else if(attr.equals("live"))
                slider.setContinuous(value.equals("1"));
            
            else if(attr.equals("majts"))
                slider.setMajorTickLength(Integer.parseInt(value));
            
            else if(attr.equals("mints"))
                slider.setMinorTickLength(Integer.parseInt(value));
            
            else if(attr.equals("kw"))
                slider.setThumbHeight(Integer.parseInt(value));
            
            else if(attr.equals("kl"))
                slider.setThumbWidth(Integer.parseInt(value));
            
            else if(attr.equals("tw"))
                slider.setTrackThickness(Integer.parseInt(value));
            
            else if(attr.equals("krgb"))
                slider.setThumbColor(parseRgb(value));
            
            else if(attr.equals("hirgb"))
                slider.setDraggingColor(parseRgb(value));
            
            else if(attr.equals("tickrgb"))
                slider.setTickColor(parseRgb(value));
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public void onValueChanged(DcSliderComponent c, int value){
        // Only changes from this adapter's own slider are forwarded, sent as decimal text.
        if (c == slider){
            this.setCustomAttribute("value", String.valueOf(value));
        }
    }
    
    /**
     * Splits at the first and last comma, so "10,20,30" gives red 10, green 20, blue 30. Text with
     * fewer than two commas, or with extra commas such as "1,2,3,4" (green becomes "2,3"), returns
     * null. A component outside 0-255 makes Color throw IllegalArgumentException, which is caught
     * by onCustomAttributeChanged rather than here.
     */
    private Color parseRgb(String s) {
        if (s == null || s.equals(""))
            return null;

        int firstComma = s.indexOf(",");
        int lastComma = s.lastIndexOf(",");
        if (firstComma < 0 || lastComma == firstComma)
            return null;

        try {
            int red = Integer.parseInt(s.substring(0, firstComma));
            int green = Integer.parseInt(s.substring(firstComma + 1, lastComma));
            int blue = Integer.parseInt(s.substring(lastComma + 1));

            return new Color(red, green, blue);
        } catch (NumberFormatException nfex) {
            return null;
        }
    }
    
}
