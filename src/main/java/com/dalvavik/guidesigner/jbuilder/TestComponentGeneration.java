/*
 * Rebuilds the active designer window as a test. After the user confirms, it clears every
 * component except the main panel. It then adds one default instance of each component type
 * offered by a toggle button on the designer's tool bars, and finally generates code. A failure on
 * one component is reported and skipped so the remaining types are still tried, and the user is
 * told when the run ends.
 */
package com.dalvavik.guidesigner.jbuilder;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.dalvavik.guidesigner.ComponentFactory;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.ComponentsList;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.DropletsGuiDesigner;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.projectwizard.jbuilder.DropletsWindowViewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Test action that replaces the contents of the current window with one
 * instance of each component on the tool bar and then generates code.
 */
public class TestComponentGeneration extends BrowserAction {
    
    /**
     * Shown in a yes/no warning dialog. Any answer other than yes, including closing the dialog,
     * cancels the test.
     */
    private static final String s_testCompGenMessage =
        "This test should will do the following:\n" +
        "- remove all components in the current window\n" +
        "- create an instance of each component on the tool bar\n" +
        "- insert each component instance into the current window\n" +
        "- keep the default values for each component\n\n" +
        "It is advised that this test be run from a freshly generated project.\n\n\n" +
        "Do you still wish to continue?\n"; 
    
    private static final String s_testCompGenTitle = "Test Component Generation";
    
    private static final String s_testCompleteMessage = "Testing Complete";
    
    public TestComponentGeneration(String caption, char mneumonic) {
        super(caption, mneumonic, caption);
    }
    
    /** Performs our actual action */
    public void actionPerformed(Browser browser) {
        
        // With no active designer there is no window to rebuild, so the user is warned and nothing
        // changes.
        DropletsGuiDesigner gui = DropletsWindowViewer.getActiveGuiDesigner();
        if (null == gui) {
            GuiBaseException.warnUserOfError(this, "Generate did nothing...not applicable to current node.");
            return;
        }
        
        Frame parent = gui.getProjectInfo().getParentFrame();
        
        int result = JOptionPane.showConfirmDialog(parent, s_testCompGenMessage, s_testCompGenTitle,
                                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        
        if (JOptionPane.YES_OPTION != result) {
            return;
        }
        
        ComponentsList compList = gui.getComponentsList();
        DesignComponentI mainPanel = compList.getMainPanel();
        
        /* so we can add components later */
        Container container =
            (Container) mainPanel.getComponentDesigner().getGuiComponent();
        
        /* remove everything at this point */
        mainPanel.removeAll();
        // Clearing the list also drops the main panel, so it is added back as the list's only
        // entry.
        compList.clear();
        compList.add(mainPanel);
        
        // Only tool bars directly inside the available-components tab are searched, and only their
        // toggle buttons count. Other controls are ignored.
        Component comps[] = gui.getAvailableComponentsTab().getComponents();
        for (int i = 0; i < comps.length; ++i) {
            if (comps[i] instanceof JToolBar) {
                JToolBar toolBar = (JToolBar) comps[i];
                Component toolBarComps[] = toolBar.getComponents();
                for (int j = 0; j < toolBarComps.length; ++j) {
                    if (toolBarComps[j] instanceof JToggleButton) {
                        JToggleButton compButton = (JToggleButton) toolBarComps[j];
                        // The button's name is parsed into a component type, and the lowercased
                        // type text seeds a name that the list makes unique.
                        ComponentType compType = ComponentType.fromString(compButton.getName());
                        String componentName = compList.getNextUniqueComponentName(compType.toString().toLowerCase());
                        try {
                            DesignComponentI component = ComponentFactory.createDesignProxyFromType(compType, componentName, gui);
                            // Each type supplies its own initial constraints, so the new instance
                            // keeps its default values as the dialog promises.
                            gui.addDesignComponent(component, compType.makeInitialConstraints(), container); 
                        }
                        catch (Exception e) {
                            // Catching the failure per component lets the loop go on to the next
                            // button.
                            GuiBaseException.warnUserOfError(this, e, true, "Exception while adding components in test mode.");
                        }
                    }
                }
            }
        }

        /* generate the code and let the user know that we are done */
        gui.generateCode();
        JOptionPane.showMessageDialog(parent, s_testCompleteMessage, s_testCompGenTitle, JOptionPane.PLAIN_MESSAGE);
    }
}
