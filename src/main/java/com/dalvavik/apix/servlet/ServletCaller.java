/*
 * Runs one method of a servlet named by its class. It creates a fresh instance through the public
 * no-argument constructor and initializes it with a DropletsServletConfig named after the class.
 * It then reflectively calls the public method that takes a request and a response.
 */
package com.dalvavik.apix.servlet;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServletCaller {

    public static void call(String classname, String methodname,
            HttpServletRequest req, HttpServletResponse resp) throws Exception {
        Class clazz = Class.forName(classname);
        Object servlet = clazz.getConstructor(new Class[0]).newInstance(new Object[0]);

        ((HttpServlet)servlet).init(new DropletsServletConfig(classname));

        // The parameter types are resolved once and cached in the static fields.
        Method m = clazz.getMethod(methodname, new Class[] {
                httpServletRequestClass == null ? (httpServletRequestClass = classForName("javax.servlet.http.HttpServletRequest")) : httpServletRequestClass,
                httpServletResponseClass == null ? (httpServletResponseClass = classForName("javax.servlet.http.HttpServletResponse")) : httpServletResponseClass 
        });

        // An exception thrown by the servlet method arrives wrapped in InvocationTargetException.
        m.invoke(servlet, new Object[] {
            req, resp
        });
    }
    static Class httpServletRequestClass;
    static Class httpServletResponseClass;

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
