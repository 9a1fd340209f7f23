/*
 * Exposes an ad banner component whose settings live as named attributes in the Component base
 * class. Each setter writes one attribute key through the inherited setString/Int/BoolAttribute
 * methods, and its matching getter reads the same key back with a fallback. The one-argument
 * setters delegate to the two-argument form with an empty returnTo string.
 */
package com.dalvavik.api;

/**
 * AdBanner component API.
 */
public class AdBanner extends Component {
    /**
     * Attribute keys shared by each setter/getter pair, so a getter returns what its matching
     * setter last wrote under the same key.
     */
    private static final String ATTR_CGI_URL = "adcgiurl";
    private static final String ATTR_REFRESH_INTERVAL = "refreshinterval";
    private static final String ATTR_REDIRECTOR_URL = "imageredirectorurl";
    private static final String ATTR_FORCE_USE_REDIRECTOR = "forceuseredirector";

    /**
     * Passes a fixed type code and an empty string to Component, along with the placement and the
     * owning window.
     */
    public AdBanner(LayoutPlacement placement, Window window) {
        super("AB", placement, "", window);
    }

    /**
     * Returns false as the banner's default focus-traversable setting.
     */
    protected boolean isFocusTraversableDefault() {
        return false;
    }

    public void setCgiURL(String cgiURL, String returnTo) {
        setStringAttribute(ATTR_CGI_URL, cgiURL, returnTo);
    }
    
    public void setCgiURL(String cgiURL) {
        setCgiURL(cgiURL, "");
    }
    
    public String getCgiURL() {
        return getStringAttribute(ATTR_CGI_URL, "");
    }
     
    public void setRefreshInterval(int refreshInterval, String returnTo) {
        setIntAttribute(ATTR_REFRESH_INTERVAL, refreshInterval, returnTo);
    }
    
    public void setRefreshInterval(int refreshInterval) {
        setRefreshInterval(refreshInterval, "");
    }
    
    public int getRefreshInterval() {
        // Reads 0 when no refresh interval was ever set.
        return getIntAttribute(ATTR_REFRESH_INTERVAL, 0);
    }

    public void setRedirectorURL(String redirectorURL, String returnTo) {
        setStringAttribute(ATTR_REDIRECTOR_URL, redirectorURL, returnTo);
    }
    
    public void setRedirectorURL(String redirectorURL) {
        setRedirectorURL(redirectorURL, "");
    }
    
    public String getRedirectorURL() {
        return getStringAttribute(ATTR_REDIRECTOR_URL, "");
    }

    public void setForceUseRedirector(boolean force, String returnTo) {
        setBoolAttribute(ATTR_FORCE_USE_REDIRECTOR, force, returnTo);
    }
    
    public void setForceUseRedirector(boolean force) {
        setForceUseRedirector(force, "");
    }
    
    public boolean getForceUseRedirector() {
        // Falls back to true when the attribute was never set, unlike the URL getters, which fall
        // back to an empty string.
        return getBoolAttribute(ATTR_FORCE_USE_REDIRECTOR, true);
    }
}
