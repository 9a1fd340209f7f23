/*
 * In-memory HttpSession that keeps attributes in a HashMap and numbers its instances from a shared
 * counter. Most container features are fixed: the last access time equals the creation time, the
 * servlet and session contexts are null, invalidate and logout do nothing, and isNew is false. The
 * value methods delegate to their attribute counterparts.
 */
package com.dalvavik.apix.servlet;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

public class DropletsHttpSession implements HttpSession {
    /**
     * Guarded by m_nextIdGuard; the first session gets 1, so getId returns "SessionID:1", then
     * "SessionID:2", and so on.
     */
    private static int m_nextId = 0;
    private static Object m_nextIdGuard = new Object();

    private int m_id;
    /**
     * Milliseconds since the epoch at construction.
     */
    private long m_createTime = Calendar.getInstance().getTime().getTime();
    /**
     * -1 unless set; nothing in this class expires the session.
     */
    private int m_maxInactiveInterval = -1;
    private HashMap m_attributes = new HashMap();

    public DropletsHttpSession() {
        synchronized (m_nextIdGuard) {
            m_id = ++m_nextId;
        }
    }

    public long getCreationTime() {
        return m_createTime;
    }

    public String getId() {
        return "SessionID:" + m_id;
    }

    public long getLastAccessedTime() {
        return m_createTime;
    }

    public ServletContext getServletContext() {
        return null;
    }

    public void setMaxInactiveInterval(int myMaxIdleSeconds) {
        m_maxInactiveInterval = myMaxIdleSeconds;
    }

    public int getMaxInactiveInterval() {
        return m_maxInactiveInterval;
    }

    public HttpSessionContext getSessionContext() {
        return null;
    }

    public Object getAttribute(String name) {
        Object ret = m_attributes.get(name);

        // For "si", a missing or empty value falls back to the session id, so "si" never reads as
        // null.
        if (name.equals("si") && (ret == null || ret.equals(""))) {
            ret = getId();
        }

        return ret;
    }

    public Object getValue(String name) {
        return getAttribute(name);
    }

    public Enumeration getAttributeNames() {
        return new Enumeration() {
            // Iterates the live key set, so adding or removing attributes during enumeration makes
            // the HashMap iterator throw ConcurrentModificationException.
            Iterator m_iter = m_attributes.keySet().iterator();

            public boolean hasMoreElements() {
                return m_iter.hasNext();
            }

            public Object nextElement() {
                return m_iter.next();
            }
        };
    }

    public String[] getValueNames() {
        return null;
    }

    public void setAttribute(String name, Object val) {
        m_attributes.put(name, val);
    }

    public void putValue(String name, Object ob) {
        setAttribute(name, ob);
    }

    public void removeAttribute(String name) {
        m_attributes.remove(name);
    }

    public void removeValue(String name) {
        removeAttribute(name);
    }

    public void invalidate() {}

    public boolean isNew() {
        return false;
    }

    public void logout() {}
}
