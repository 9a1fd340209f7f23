package com.dalvavik.guidesigner.jbuilder;

import com.borland.jbuilder.node.JavaFileNode;
import com.borland.primetime.node.DuplicateNodeException;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.utils.GuiUtilities;
import com.dalvavik.utils.ProjectInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.Icon;

public class JBDropletsWindowNode extends JavaFileNode
{
    /**
     * If this line of code is found then consider the display of the DropletsTab to be disabled.
     * This is used only if the GuiDesigner is disabled.
     */
    private static final String DISABLE_DROPLETS_TAB = "//Display Droplets tab";
    private static final String ENABLE_DROPLETS_TAB = "// Begin Auto-Generated Block - GUI Imports - Do not edit";
    private static final Icon ICON = GuiUtilities.get().getIcon( "/images/About.gif");

    /**
     * Constructor
     */
    public JBDropletsWindowNode( Project project, Node parent, Url url ) throws DuplicateNodeException
    {
        super( project, parent, url );
    }

    /**
     * Get Icon for displaying this node type
     */
    public Icon getDisplayIcon( )
    {
        return isDropletsWindowNode() ? ICON : super.getDisplayIcon();
    }

    /**
     * Method called by JBuilder to initialize this class
     */
    public static void initOpenTool( byte majorver, byte minorver )
    {
        FileNode.findFileNodeClass( "java", false );
        FileNode.registerFileNodeClass( "java", "Droplets source file", jbDropletsWindowNodeClass == null ?
            jbDropletsWindowNodeClass = classForName("com.dalvavik.guidesigner.jbuilder.JBDropletsWindowNode") :
            jbDropletsWindowNodeClass , ICON );
    }

    /**
     * Return true if this is a Droplets window node by searching the
     * content of the node.
     */
    public boolean isDropletsWindowNode()
    {
        boolean ret = false;
        try
        {
            BufferedReader br = new BufferedReader(new InputStreamReader(getInputStream()));
            try
            {
                // If GuiDesigner disabled, then search for a comment that indicates how the
                // display of the Droplets tab is to be enabled/disabled.
                String str = ProjectInfo.isGuiDesignerEnabled() ? ENABLE_DROPLETS_TAB : DISABLE_DROPLETS_TAB;
                String line;
                while(null != (line = br.readLine()))
                {
                    if(line.indexOf(str) != -1)
                    {
                        ret = true;
                        break;
                    }
                }
            }
            finally
            {
                br.close();
            }
        }
        catch(Throwable th)
        {
            GuiBaseException.warnUserOfError( this, th, false );
        }
        return ret;
    }
    static Class jbDropletsWindowNodeClass;

    static Class classForName(String className)
    {
        try
        {
            return Class.forName( className );
        }
        catch( ClassNotFoundException ex )
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
