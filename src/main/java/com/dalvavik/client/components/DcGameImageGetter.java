/*
 * Supplies images by name; the board component passes its getter into cell and piece painting.
 */
package com.dalvavik.client.components;

import java.awt.Image;

public interface DcGameImageGetter {
	  Image getImage(String name);
	  boolean waitForImage(Image img, boolean threaded);
}
