/*
 * ServletConfig that carries only a servlet name, has no init parameters and owns a new
 * DropletsServletContext.
 */
package com.dalvavik.apix.servlet;

import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public class DropletsServletConfig implements ServletConfig {
    private String m_name;
    /**
     * The shared empty enumeration, so getInitParameterNames never returns null.
     */
    private static Enumeration m_emptyEnumeration =
            DropletsEmptyEnumeration.get();
    /**
     * Created per config, so two configs never share a context.
     */
    private DropletsServletContext m_context =
            new DropletsServletContext();

    public DropletsServletConfig(String name) {
        m_name = name;
    }

    public String getServletName() {
        return m_name;
    }

    public ServletContext getServletContext() {
        return m_context;
    }

    public String getInitParameter(String name) {
        return null;
    }

    public Enumeration getInitParameterNames() {
        return m_emptyEnumeration;
    }
}
