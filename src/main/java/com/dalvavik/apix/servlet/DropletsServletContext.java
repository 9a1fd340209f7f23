/*
 * Holds servlet attributes in one map that the get, set, remove and name-listing methods all
 * share. Lookups for servlets, init parameters and names return null or the shared empty
 * enumeration. Both error-logging overloads lead to the same ERROR-level write.
 */
package com.dalvavik.apix.servlet;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;

import com.dalvavik.util.DropletLog;

/**
 * The context of a servlet called without a container: attributes are kept in memory, there are
 * no init parameters, no other servlets and no dispatchers, resources come from the class path
 * and log lines go to the droplet log.
 */
public class DropletsServletContext implements ServletContext {
    /**
     * A HashMap accepts a null name and a null value, so setAttribute(name, null) stores null
     * instead of removing the entry.
     */
    private HashMap m_attributes = new HashMap();

    public ServletContext getContext(String uripath) {
        return null;
    }

    public String getContextPath() {
        return "";
    }

    /**
     * Together with getMinorVersion, this reports servlet API version 2.5.
     */
    public int getMajorVersion() {
        return 2;
    }

    public int getMinorVersion() {
        return 5;
    }

    public String getMimeType(String file) {
        return null;
    }

    public Set getResourcePaths(String path) {
        return null;
    }

    /**
     * Class.getResource resolves a path without a leading "/" relative to this class's package.
     */
    public URL getResource(String path) throws MalformedURLException {
        return getClass().getResource(path);
    }

    public InputStream getResourceAsStream(String path) {
        return getClass().getResourceAsStream(path);
    }

    public RequestDispatcher getRequestDispatcher(String path) {
        return null;
    }

    public RequestDispatcher getNamedDispatcher(String name) {
        return null;
    }

    public Servlet getServlet(String name) {
        return null;
    }

    public Enumeration getServlets() {
        return DropletsEmptyEnumeration.get();
    }

    public Enumeration getServletNames() {
        return DropletsEmptyEnumeration.get();
    }

    public void log(String msg) {
        DropletLog.get().write(DropletLog.INFO, msg);
    }

    /**
     * Swaps the arguments so that this older signature writes the same ERROR line as log(String,
     * Throwable).
     */
    public void log(Exception exception, String msg) {
        log(msg, exception);
    }

    /**
     * The throwable is added through its toString, so no stack trace is written. For example,
     * "read failed: java.io.IOException: gone".
     */
    public void log(String message, Throwable throwable) {
        DropletLog.get().write(DropletLog.ERROR, message + ": " + throwable);
    }

    public String getRealPath(String path) {
        return null;
    }

    public String getServerInfo() {
        return "Droplets";
    }

    public String getInitParameter(String name) {
        return null;
    }

    public Enumeration getInitParameterNames() {
        return DropletsEmptyEnumeration.get();
    }

    public Object getAttribute(String name) {
        return m_attributes.get(name);
    }

    /**
     * The enumeration walks the live key set, so changing attributes while enumerating can throw
     * ConcurrentModificationException.
     */
    public Enumeration getAttributeNames() {
        return Collections.enumeration(m_attributes.keySet());
    }

    public void setAttribute(String name, Object object) {
        m_attributes.put(name, object);
    }

    public void removeAttribute(String name) {
        m_attributes.remove(name);
    }

    public String getServletContextName() {
        return null;
    }
}
