package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.exceptions.InvalidComponentStateException;
import com.dalvavik.guidesigner.exceptions.UnknownComponentException;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.utils.ProjectInfo;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

public class DropletsGuiState
{
  private ArrayList m_listStates;

  // the associated gui designer that the state belongs to.
  private DropletsGuiDesigner m_guiDesigner;

  // m_windowLocation is the location of the main frame of GUIDesigner, giving location and size.
  private Rectangle m_windowLocation = null;

  /**
   * The list is stored as given, so marks set during restore() also appear in the caller's list.
   */
  public DropletsGuiState(DropletsGuiDesigner guiDesigner, ArrayList list)
  {
    m_guiDesigner = guiDesigner;
    m_listStates = list;
  }

  public DropletsGuiState(DropletsGuiDesigner designer, ComponentsList components)
  {
    m_guiDesigner = designer;
    m_listStates = new ArrayList();
    save(components);
  }

  /**
   * If we are in testing mode, check for duplicate mainpanels in the ArrayList.
   */
   private void checkForDuplicateMainPanel()
   {
     // This check runs only in testing mode. It warns once for each main panel after the first.
     if(ProjectInfo.isGuiDesignerTestingEnabled())
     {
       // check for extra mainpanel
       boolean foundOne = false;
       for(int i=0; i<m_listStates.size(); i++)
       {
         if(((ComponentState)m_listStates.get(i)).getComponentType() == ComponentType.MAINPANEL)
         {
           if(!foundOne)
           {
             foundOne = true;
             continue;
           }
           else
           {
             // second mainpanel found.  Error!
             GuiBaseException.warnUserOfError(this, "MainPanel Duplicated!");
           }
         }
       }
     }
   }

  /**
   * The DropletsGuiState constructor body calls this with the current components list.  Saves the list in the
   * list of states.
   */
  private void save(ComponentsList vectorComponents)
  {
    // Clearing first makes save() replace any earlier contents rather than append to them.
    m_listStates.clear();
    int numComps = vectorComponents.size();
    for (int i = 0; i < numComps; i++)
    {
      ComponentState state = 
        vectorComponents.getComponent(i).getComponentDesigner().getCurrentState();
      m_listStates.add(state);
    }
    
    checkForDuplicateMainPanel();
  }

  public Rectangle getWindowLocation()
  {
    return m_windowLocation;
  }

  public void setWindowLocation(Rectangle location)
  {
    m_windowLocation = location;
  }

  /**
   * Restores the GUI state for this object.
   */
  public void restore() throws InvalidComponentStateException
  {
    // Find the main panel object
    ComponentState mainPanelState = findStateObjectByName(null);

    // The first state without a NAME is taken as the main panel; if that state is missing or has
    // another type, nothing is restored.
    if ((mainPanelState == null) ||
      (mainPanelState.getComponentType() != ComponentType.MAINPANEL))
    {
      throw new InvalidComponentStateException("Error restoring component states: " +
        "cannot find main panel state.");
    }

    ComponentsList listComps = new ComponentsList();

    DesignComponentI mainPanel = restore(mainPanelState, null, listComps);
    if (mainPanel == null)
    {
      throw new InvalidComponentStateException("Error restoring component states: " +
        "cannot restore main panel.");
    }

    ArrayList listErrors = new ArrayList();
    // Now that the main panel is restored, restore all its children
    restoreChildren(mainPanel, listComps);

    // Make sure that all the component state objects were used. If they were not, log an
    // error message to the console
    Iterator it = m_listStates.iterator();
    while (it.hasNext())
    {
      ComponentState compState = (ComponentState) it.next();
      // An unmarked state is one that no parent chain from the main panel reached.
      if (!compState.isMarked())
      {
        // If this state wasn't used, log an error message
        GuiBaseException.warnUserOfError(this,
          "Warning: State object not restored: " +
          compState.getPropertyValue(Property.NAME));
      }
      else
      {
        // Marks are cleared so that a later restore() on this same object starts with every state
        // unmarked.
        compState.resetMark();
      }
    }

    // The saved window size is applied only when a location was set through setWindowLocation.
    if (m_windowLocation != null)
    {
      m_guiDesigner.setMainPanelSize(m_windowLocation.width, m_windowLocation.height);
    }
    // Finally, update the GUI Designer
    updateGuiDesignerComponents(listComps);
  }

  /** Return ArrayList of ComponentState */
  public ArrayList getComponentStates()
  {
    // This is the live list, not a copy, so changes made through it affect restore().
    return m_listStates;
  }

  /**
   * Finds all children of the given component and restores them to the GUI.
   */
  private void restoreChildren(DesignComponentI parent,
    ComponentsList listDesignComponents)
  {
    // Restore all direct children of the parent; containers among them
    // are handled recursively below.
    Iterator it = m_listStates.iterator();
    ComponentState compState = null;

    while (it.hasNext())
    {
      compState = (ComponentState) it.next();
      // A state that is already marked was restored under an earlier parent, so skipping marked
      // states keeps any state from being restored twice.
      while ((compState != null) &&
        ((compState.isMarked()) || (!compState.isChildOfDesignComponent(parent))))
      { // keep running while compState is defined and
        // is marked or is not a child.
        compState = (it.hasNext()) ? (ComponentState) it.next() : null;
      }
      // The iterator ran out without another unmarked child of this parent.
      if (compState == null)
        break;

      restore(compState, parent, listDesignComponents);
    }

    // Containers are descended into only after every direct child of this parent has been restored
    // from the list.
    Component children[] = parent.getComponents();
    DesignComponentI child = null;
    for (int i = 0; i < children.length; i++)
    {
      child = (DesignComponentI)children[i];
      if (child.isContainer())
      {
        // Restore the children for this child
        restoreChildren(child, listDesignComponents);
      }
    }
    return;
  }

  /**
   * This method will restore from the given state. This also will add mouse
   * listeners to all restored components (proxies).
   * catches various exceptions.
   *
   * @param state ComponentState object to get state information from
   * @param parent The parent DesignComponentI for the restored component
   */
  private DesignComponentI restore(ComponentState state, DesignComponentI parent,
   ComponentsList listComps
  )
  {
    DesignComponentI component = null;

    try
    {
      component = ComponentFactory.createDesignProxyFromState(state, m_guiDesigner, parent);
    }
    catch (InvalidComponentStateException exceptInvState)
    {
      InvalidComponentStateException.warnUserOfError(this,
        exceptInvState);
      return null;
    }
    catch (ArgumentParsingException pe)
    {
      System.err.println(pe);
      pe.printStackTrace();
      return null;
    }
    catch(UnknownComponentException uce)
    {
      System.err.println(uce);
      uce.printStackTrace();
      return null;
    }

    // Only non-main-panel components get the designer's click listener.
    if (state.getComponentType() != ComponentType.MAINPANEL)
    {
      m_guiDesigner.addMouseClickListener(component);
    }
    // The mark records that this state was used. restore() reads these marks to report leftover
    // states.
    state.setMark();

    // add the component to the list of components being added.
    listComps.add(component);

    return component;
  }

  /**
   * Finds a state object in the list with the given component name.
   * If not found, null is returned. Note that for the
   * Main panel, this function may be called with a componentName of null -
   * and the state object for the mainpanel will be returned.
   *
   * @param componentName String to search for in component state objects
   */
  private ComponentState findStateObjectByName(String componentName)
  {
    Iterator it = m_listStates.iterator();

    while (it.hasNext())
    {
      ComponentState compState = (ComponentState) it.next();

      String propertyValue = compState.getPropertyValue(Property.NAME);

      // The == test matches a null name to the first state whose NAME is null. Otherwise equals()
      // decides, so a null name never matches a named state.
      if ((componentName == propertyValue) ||
        ((propertyValue != null) &&
        (compState.getPropertyValue(Property.NAME).equals(componentName))))
      {
        return compState;
      }
    }

    return null;
  }

  /**
   * This method is called after the restored components are created and listeners are added
   * (where applicable) and updates the ComponentsList and the MainPanel object, both familiar
   * members inside the DropletsGuiDesigner.
   *
   * @param listDesignComponents New components list for use by the GUI
   *                Designer - replaces the old one
   */
  private void updateGuiDesignerComponents(ComponentsList listDesignComponents)
  {
    m_guiDesigner.getComponentsList().replace(listDesignComponents);

    // Make the new mainPanel the active one. To do this,
    // pass in False at the end, to indicate that
    // the children have already been restored
    m_guiDesigner.setMainPanel(listDesignComponents.getMainPanel(), false);
  }

  public String toString()
  {
    String text = "\tDropletGuiState: \n" ;
    for(int i=0; i<m_listStates.size(); i++)
    {
      ComponentState state = (ComponentState)m_listStates.get(i);
      text += "\t\t" + state.toString() + "\n" ;
    }
    return text;
  }

} // end class DropletsGuiState
