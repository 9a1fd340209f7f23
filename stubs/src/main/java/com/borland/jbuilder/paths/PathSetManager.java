// Stands in for JBuilder's OpenTools class com.borland.jbuilder.paths.PathSetManager (plain
// stand-in written from its callers): the libraries by name.
package com.borland.jbuilder.paths;

import java.util.HashMap;
import java.util.Map;

public class PathSetManager {
    private static final Map libraries = new HashMap();

    /** The library of that name, made empty on first request. */
    public static PathSet getLibrary(String name) {
        PathSet library = (PathSet) libraries.get(name);
        if (library == null) {
            library = new PathSet(name);
            libraries.put(name, library);
        }
        return library;
    }
}
