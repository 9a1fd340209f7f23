package com.dalvavik.api;

import com.dalvavik.api.event.ClickListener;

/**
 * Components that accept ClickListeners. Button implements it by delegating to ClickableSupport.
 */
public interface Clickable 
{ 

    /**
     * Add a ClickListener for this object
     *
     * @param    l    the listener
     *
     */
    public void addClickListener( ClickListener l );
    
    public void removeClickListener( ClickListener l );

}
