/*
 * A single shared, stateless Enumeration with no elements; nextElement returns null.
 */
package com.dalvavik.apix.servlet;

import java.util.Enumeration;

class DropletsEmptyEnumeration implements Enumeration {
    private static DropletsEmptyEnumeration m_instance =
        new DropletsEmptyEnumeration();

    private DropletsEmptyEnumeration() {}

    /**
     * Returns the one instance created when the class loads.
     */
    public static DropletsEmptyEnumeration get() {
        return m_instance;
    }

    public boolean hasMoreElements() {
        return false;
    }

    public Object nextElement() {
        return null;
    }
}
