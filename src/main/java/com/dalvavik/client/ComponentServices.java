/*
 * Abstract host side of the component contract, supplying images, parameters, variables, outgoing
 * attribute and action messages, and image waiting to ComponentAdapter's forwarding methods.
 */
package com.dalvavik.client;

import java.awt.Image;

public abstract class ComponentServices {

	public abstract Image getImage(String value);

	public abstract String getParameter(String key, String def);

	public abstract String getVar(String key, String def);

	public abstract void setCustomAttribute(String key, String value);

	public abstract void setCustomAttribute(String key, byte[] value);

	public abstract void sendCustomAction(String action, String value);

	public abstract boolean waitForImage(Image image, boolean anim);
}
