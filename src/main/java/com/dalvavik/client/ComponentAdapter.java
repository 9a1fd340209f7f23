/*
 * Lets a host embed a custom AWT component. The host injects a ComponentServices once, then calls
 * canStart, start and getAwtComponent, and pushes attribute changes and actions through the empty
 * hooks that subclasses may override. The helper methods forward image, parameter, variable and
 * outgoing attribute/action calls to the injected services.
 */
package com.dalvavik.client;

import java.awt.Component;
import java.awt.Image;

public abstract class ComponentAdapter {
	private ComponentServices m_services;

	protected ComponentAdapter() {

	}

	/**
	 * Write-once: a second call with services already set throws IllegalStateException, so the
	 * services cannot be swapped. Passing null leaves the field unset and allows a later call.
	 */
	public final void setServices(ComponentServices services) {
		if (m_services != null)
			throw new IllegalStateException("Services already set");
		m_services = services;
	}

	public abstract boolean canStart(String customAttr, String value,
			boolean canStartError);

	public void start() {
	}

	public abstract Component getAwtComponent();

	public void onCustomAttributeChanged(String key, String value) {
	}

	public void onCustomAttributeChanged(String key, byte[] value) {
	}

	public void onCustomAction(String action, String value) {
	}

	/**
	 * Each forwarding method below dereferences m_services, so calling one before setServices
	 * throws NullPointerException.
	 */
	public Image getImage(String path) {
		return m_services.getImage(path);
	}
	public String getParameter(String name, String def) {
		return m_services.getParameter(name, def);
	}

	public String getVar(String name, String def) {
		return m_services.getVar(name, def);
	}

	public boolean waitForImage(Image image, boolean anim) {
		return m_services.waitForImage(image, anim);
	}

	public final void setCustomAttribute(String key, String value) {
		m_services.setCustomAttribute(key, value);
	}

	public final void setCustomAttribute(String key, byte[] value) {
		m_services.setCustomAttribute(key, value);
	}

	public final void sendCustomAction(String action, String value) {
		m_services.sendCustomAction(action, value);
	}
}
