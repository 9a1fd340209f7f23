package com.dalvavik.projectwizard.jbuilder;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.utils.ProjectInfo;
import com.dalvavik.utils.ProjectManager;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;

/**
 * ProjectInfo backed by an IDE project. Path, name and source directory are computed on first
 * request and cached in inherited fields, so later changes to the project are not picked up.
 */
public class JBProjectInfo extends ProjectInfo {

    private Project     m_jbProject = null;
    
        
    /**
     *    Static instance creator 
     */
    static public JBProjectInfo create(Project project) {
        return new JBProjectInfo(project);
    }
    
    /**
     *    Return the ProjectInfo for the active project. 
     */ 
    static public JBProjectInfo getActiveProjectInfo() {
        // Returns null, after a debug message, when the active project has no registered info or
        // has info of a different type.
        ProjectInfo  projInfo = ProjectManager.getProjectInfo(
                            Browser.getActiveBrowser().getActiveProject());
        if (projInfo == null) {
            // This shouldn't happen -- notify user?
            GuiBaseException.printDebugMessage(classForName("com.dalvavik.projectwizard.jbuilder.JBProjectInfo").getName(), 
                "WARNING -- active project does not have an associated ProjectInfo!");
            return null;
        }
        else if (projInfo instanceof JBProjectInfo == false) {
            // This shouldn't happen -- notify user?
            GuiBaseException.printDebugMessage(classForName("com.dalvavik.projectwizard.jbuilder.JBProjectInfo").getName(), 
                "WARNING -- active project has an unknown ProjectInfo type, expecting JBProjectInfo!");
            return null;
        }

        return (JBProjectInfo) projInfo;
    }

    /**
     *    The parameterized constructor.
     */
    protected JBProjectInfo(Project project) {
        // Rejecting null here lets every getter dereference m_jbProject without a check.
        if (project == null) {
            throw new NullPointerException("Null pointer while constructing a new JBProjectInfo!");
        }
        m_jbProject = project;
    }
    
    /**
     *    Return the frame that this project is associated with, may be null.
     *
     *    <p>@return the parent frame, null if unknown
     */
    public Frame getParentFrame() {
        // Uses the active browser
        return Browser.getActiveBrowser();
    }
    
    /**
     *    Return the directory containing the project (as opposed to filename of
     *    the project).
     *
     *    <p>@return the project directory without the ending file separator, null
     *                if unknown
     */
    public File getProjectPath() {
        
        if (m_projPath != null)
            return m_projPath;  // Already saved

        File jbProjPath = getJbProjectPath();
        if (jbProjPath != null) {
            // The directory above the project file's jbuilder folder, e.g.
            // /work/demo/jbuilder/demo.jpx gives /work/demo. If the project file is unknown,
            // m_projPath stays null and the next call tries again.
            m_projPath = jbProjPath.getParentFile().getParentFile();
        }
        return m_projPath;
    }
    
    /**
     *    Return the project name (as opoosed to the filename ending with '.jpx').
     *
     *    <p>@return the project name, null if unknown
     */
    public String getProjectName() {
        
        if (m_projName != null)
            return m_projName;      // Already saved
       
        String  name = m_jbProject.getDisplayName();
        // Strips a case-sensitive ".jpx" suffix: "Demo.jpx" becomes "Demo", while "Demo.JPX" is
        // kept whole.
        if (name.endsWith(".jpx"))
            name = name.substring(0, name.length() -4);
        m_projName = name;
        return m_projName;
    }
    
    /**
     *    Return the source directory of the project.
     *
     *    <p>@return the source directory
     */
    public File getSrcPath() {
        
        if (m_srcPath != null)
            return m_srcPath;   // Already saved

        // An absolute SourcePath is cached as given. A relative one is resolved against
        // getJbProjectPath() and canonicalized; if canonicalization fails, the uncanonicalized
        // file is cached instead.
        String  srcPath = m_jbProject.getProperty("SourcePath");
        File    file = new File(srcPath);
        if (!file.isAbsolute()) {       // Assume rel path (relative to proj)
            file = new File(getJbProjectPath(), srcPath);
            try {                       // Attempt to sanitize the path
                file = file.getCanonicalFile();
            }
            catch (IOException ioException) {
               GuiBaseException.printDebugMessage(classForName("com.dalvavik.projectwizard.jbuilder.JBProjectInfo").getName(), 
                    "WARNING -- unable to get canonical path of source directory!");
            }
        }
        m_srcPath = file;
        return m_srcPath;
    }
    
    /**
     *    Exposes the project file of the JBuilder project.
     *
     *    <p>@return the project file, null if unknown
     */
    public File getJbProjectPath(){
        // Null when the project has no location.
        Url    projUrl = m_jbProject.getProjectPath();
        if (projUrl != null) 
            return projUrl.getFileObject();
        return null;
    }
    /**
     * Turns the checked ClassNotFoundException into an Error, so callers need no try block.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }
}
