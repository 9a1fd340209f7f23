package com.dalvavik.projectwizard.jbuilder;

import com.borland.jbuilder.node.JavaFileNode;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.Context;
import com.borland.primetime.ide.NodeViewer;
import com.borland.primetime.ide.NodeViewerFactory;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.viewer.AbstractNodeViewer;
import com.dalvavik.guidesigner.DropletsGuiDesigner;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.jbuilder.JBDropletsGuiDesigner;
import com.dalvavik.guidesigner.jbuilder.JBDropletsWindowNode;
import com.dalvavik.guidesigner.jbuilder.JBGuiStructureViewer;
import com.dalvavik.utils.ProjectInfo;
import com.dalvavik.utils.ProjectManager;

import javax.swing.JComponent;

/**
 * Node viewer that hosts the Droplets GUI designer for a window node. The designer is created on
 * first need and then shared by the content area, the structure pane and the activation hooks.
 */
public class DropletsWindowViewer extends AbstractNodeViewer {
    
    private JBDropletsGuiDesigner   m_guiDesigner;
    private JBGuiStructureViewer    m_structureViewer;
        
    public   DropletsWindowViewer (Context context) {
        super(context);            
    }

    public JComponent createViewerComponent() {
        // NOTE  -- This must return a UI component to draw in the content area
        JavaFileNode  node = (JavaFileNode)getContext().getNode();

        // Looks up the node's own project. A missing ProjectInfo
        // only prints a debug message, and the designer is still built with null.
        ProjectInfo  projectInfo = ProjectManager.getProjectInfo(
                            node.getProject());
        if (projectInfo == null) {
            GuiBaseException.printDebugMessage(this, "WARNING, no ProjectInfo for this project!");
        }

        // The designer is created once and reused by later calls, which keeps all methods on a
        // single instance.
        if (m_guiDesigner == null) {
            m_guiDesigner = new JBDropletsGuiDesigner(node, projectInfo);
        }
        return m_guiDesigner;
    }
    
    public JComponent createStructureComponent() {
        // This must return a UI component to draw in the Structure Pane
        if (m_guiDesigner == null) {
            createViewerComponent();
        }
        
        // The structure pane wraps the same designer instance that the content area shows.
        m_structureViewer = new JBGuiStructureViewer(m_guiDesigner);
        return m_structureViewer.getStructurePanel();
    }
    
    public String getViewerDescription() {
        return "Droplets User Interface Designer";
    }

    public String getViewerTitle() {
        return "Droplets";
    }

    public DropletsGuiDesigner getGuiDesigner() {
        
        if (m_guiDesigner == null) 
            createViewerComponent();
        
        return m_guiDesigner;        
    }
    
    public void viewerActivated(boolean activationComplete){   

        // The ViewerActivated method is called to tell the NodeViewer it 
        // is now active AND visible.  While active (but not visible), the
        // onDesignerActivated and onDesignerDeactivated are called for the
        // NodeViewer to enable panels, change menus, etc.  When the NodeViewer
        // becomes visible (or hidden), the createViewerComponent and/or
        // createStructureComponent are called to add the appropriate 
        // components to the UI design. The purpose of this implementation is
        // to activate screen elements before the components are added.
        
        if (m_guiDesigner == null) 
            createViewerComponent();
        m_guiDesigner.onDesignerActivated();
    }
    
    public void viewerDeactivating() throws VetoException{
        // Relies on the designer having been created earlier by viewerActivated or one of the
        // create methods.
        m_guiDesigner.onDesignerDeactivated();
    }

    /**
     * Returns the active Droplets GUI Designer instance or null if one is 
     * not currently active.
     */
    static public DropletsGuiDesigner getActiveGuiDesigner() {
        Browser browser = Browser.getActiveBrowser();
        Class viewerClass;
        // Resolves the class once and caches it in a static field.
        if (dropletsWindowViewerClass == null) {
            viewerClass =
                dropletsWindowViewerClass =
                classForName("com.dalvavik.projectwizard.jbuilder.DropletsWindowViewer");
        } else {
            viewerClass = dropletsWindowViewerClass;
        }
        
        // Returns null when the active node has no Droplets viewer open, so callers must check for
        // null.
        DropletsWindowViewer viewer = (DropletsWindowViewer)
                        browser.getViewerOfType(browser.getActiveNode(), viewerClass);
        
        if (viewer == null) {
            return null;
        }
        
        return viewer.getGuiDesigner();
    }
    static Class dropletsWindowViewerClass;    
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }   
        
    
    public static class Factory implements NodeViewerFactory {
        
        /**
         * Accepts only window nodes that report themselves as Droplets windows. Any Throwable
         * raised while checking is shown to the user and treated as "cannot display", so one bad
         * node does not break viewer lookup.
         */
        public  boolean canDisplayNode(Node node) {
            try {
                if(node instanceof JBDropletsWindowNode)
                    return ((JBDropletsWindowNode)node).isDropletsWindowNode();
            }
            catch (Throwable t) {
                GuiBaseException.warnUserOfError(this, t, false);
            }
            return false;
        }
        
        public  NodeViewer createNodeViewer(Context context) {
            Node  node = context.getNode();
            if(canDisplayNode(node)) {
                // I wonder here if we shouldn't be moving this project info creation over
                // to the CreateProjectWizardModel so that when Projects are created, they're
                // always given a ProjectInfo up front. Imagine a build-thow or something
                // where a proj was never loaded into the IDE...in such a case would we expect
                // the project info to have been created already??? Hmmm...
                Project project = node.getProject();
                // Registers a ProjectInfo for the node's project the first time, before the viewer
                // exists. An existing entry is left as is. createViewerComponent looks up this
                // same project.
                if (project != null && ProjectManager.getProjectInfo(project) == null) {
                    ProjectManager.addProjectInfo(
                                            project, JBProjectInfo.create(project));
                }
                // Returning null tells the IDE that this factory does not handle the node.
                return new DropletsWindowViewer(context);
            }
            else
                return null;
        }
    }

}
