package com.dalvavik.api;

/**
 * The ApplicationFactory3 interface defines methods for retrieving
 * version, copyright and about texts of a droplet.
 */
public interface ApplicationFactory3 {

    /**
     * Simply retrieves the version of the droplet;
     * can include html.
     */
    String getVersionText();
    
    /**
     * Simply retrieves the copyright text; can include
     * HTML.
     */
    String getCopyrightText();
    
    /**
     * Simply retrieves the about text; can include
     * HTML.
     */
    String getAboutText();

}
