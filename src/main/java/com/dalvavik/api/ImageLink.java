/*
 * Image-link component, created with the type code "IL", whose every setting is stored as a named
 * attribute through the inherited attribute getters and setters. The image comes from either a URL
 * or a name, and storing one clears the other. Each setter has two forms: one takes a description,
 * and the other passes "" for it. Getters supply a default when an attribute is unset: true for
 * the two boolean flags and -1 for width and height.
 */
package com.dalvavik.api;

public class ImageLink
        extends Component {
    private static final String ATTR_IMAGE_URL = "imageurl";
    private static final String ATTR_IMAGE_NAME = "imagename";
    private static final String ATTR_TARGET_URL = "linktourl";
    private static final String ATTR_REDIRECTOR_URL = "imageredirectorurl";
    private static final String ATTR_FORCE_USE_REDIRECTOR = "forceuseredirector";
    private static final String ATTR_USE_IMAGE_SIZE = "useimgsz";
    private static final String ATTR_WIDTH = "w";
    private static final String ATTR_HEIGHT = "h";

    public ImageLink(LayoutPlacement place, Window window) {
        super("IL", place, "", window);
    }

    public void setImageURL(String s, String desc) {
        // The URL and the name are kept exclusive. If a name is present, it is blanked before the
        // URL is stored, so setImageName("a") followed by setImageURL("b") leaves the name "" and
        // the URL "b".
        if (!getStringAttribute(ATTR_IMAGE_NAME, "").equals("")) {
            // clear
            storeAttribute(ATTR_IMAGE_NAME, "", "");
        }
        setStringAttribute(ATTR_IMAGE_URL, s, desc);
    }

    public void setImageURL(String s) {
        setImageURL(s, "");
    }

    public String getImageURL() {
        return getStringAttribute(ATTR_IMAGE_URL, "");
    }

    public String getImageName() {
        return getStringAttribute(ATTR_IMAGE_NAME, "");
    }

    public void setImageName(String s, String desc) {
        // This is the mirror of setImageURL: a non-empty image URL is blanked before the name is
        // stored.
        if (!getStringAttribute(ATTR_IMAGE_URL, "").equals("")) {
            // clear
            storeAttribute(ATTR_IMAGE_URL, "", "");
        }
        setStringAttribute(ATTR_IMAGE_NAME, s, desc);
    }

    public void setImageName(String s) {
        setImageName(s, "");
    }

    public void setTargetURL(String s, String desc) {
        setStringAttribute(ATTR_TARGET_URL, s, desc);
    }

    public void setTargetURL(String s) {
        setTargetURL(s, "");
    }

    public String getTargetURL() {
        return getStringAttribute(ATTR_TARGET_URL, "");
    }

    public void setRedirectorURL(String s, String desc) {
        setStringAttribute(ATTR_REDIRECTOR_URL, s, desc);
    }

    public void setRedirectorURL(String s) {
        setRedirectorURL(s, "");
    }

    public String getRedirectorURL() {
        return getStringAttribute(ATTR_REDIRECTOR_URL, "");
    }

    public void setForceUseRedirector(boolean b, String desc) {
        setBoolAttribute(ATTR_FORCE_USE_REDIRECTOR, b, desc);
    }

    public void setForceUseRedirector(boolean b) {
        setForceUseRedirector(b, "");
    }

    public boolean getForceUseRedirector() {
        // Unlike getUseImageSize's sibling flags elsewhere, an unset value here reads as true.
        return getBoolAttribute(ATTR_FORCE_USE_REDIRECTOR, true);
    }

    public void setUseImageSize(boolean b, String desc) {
        setBoolAttribute(ATTR_USE_IMAGE_SIZE, b, desc);
    }

    public void setUseImageSize(boolean b) {
        setUseImageSize(b, "");
    }

    public boolean getUseImageSize() {
        // An unset value reads as true.
        return getBoolAttribute(ATTR_USE_IMAGE_SIZE, true);
    }

    public void setWidth(int w, String desc) {
        setIntAttribute(ATTR_WIDTH, w, desc);
    }

    public void setWidth(int w) {
        setWidth(w, "");
    }

    public int getWidth() {
        // Returns -1 when no width attribute has been set, so it differs from an explicit 0.
        return getIntAttribute(ATTR_WIDTH, -1);
    }

    public void setHeight(int h, String desc) {
        setIntAttribute(ATTR_HEIGHT, h, desc);
    }

    public void setHeight(int h) {
        setHeight(h, "");
    }

    public int getHeight() {
        // Returns -1 when no height attribute has been set.
        return getIntAttribute(ATTR_HEIGHT, -1);
    }

    /**
     * Image link is not focus traversable.
     */
    protected boolean isFocusTraversableDefault() {
        return false;
    }
}
