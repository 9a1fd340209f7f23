// Stands in for JBuilder's OpenTools class com.borland.jbuilder.paths.PathSet (plain stand-in
// written from its callers): a named library of class and source paths, saved as
// <user home>/.jbuilder/<name>.library.
package com.borland.jbuilder.paths;

import com.borland.primetime.vfs.Url;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class PathSet {
    private final String name;
    private Url[] classPath = new Url[0];
    private Url[] sourcePath = new Url[0];

    PathSet(String name) {
        this.name = name;
    }

    public void setClassPath(Url[] urls) {
        classPath = urls;
    }

    public void setSourcePath(Url[] urls) {
        sourcePath = urls;
    }

    public void save() throws IOException {
        Properties p = new Properties();
        p.setProperty("ClassPath", join(classPath));
        p.setProperty("SourcePath", join(sourcePath));
        File file = new File(System.getProperty("user.home"), ".jbuilder/" + name + ".library");
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            p.storeToXML(out, name);
        } finally {
            out.close();
        }
    }

    private static String join(Url[] urls) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < urls.length; i++) {
            buf.append(i > 0 ? File.pathSeparator : "").append(urls[i]);
        }
        return buf.toString();
    }
}
