package com.dalvavik.utils;

import com.dalvavik.guidesigner.exceptions.GuiBaseException;

import java.util.HashMap;

/**
 * Object responsible for managing instances of ProjectInfo.
 */
public class ProjectManager
{
  /**
   * Entries are keyed by the owning object's equals and hashCode. They are never removed, and
   * access is not synchronized.
   */
  private static final HashMap s_map = new HashMap();

  /**
   * Return the ProjectInfo object associated with a given object.
   * @param obj whose ProjectInfo is to be retreived.
   * @return ProjectInfo associated with an object.
   */
  public static ProjectInfo getProjectInfo(Object obj)
  {
    return (ProjectInfo)s_map.get(obj);
  }

  /**
   * Add a ProjectInfo for a given object.
   * @param obj object to associate with the ProjectInfo.
   * @param projInfo object to associate with the given object.
   */
  public static void addProjectInfo(Object obj, ProjectInfo projInfo)
  {
    if (projInfo == null)
    {
      // A null is warned about but still stored, so getProjectInfo then returns null for that key.
      GuiBaseException.warnUserOfError(ProjectManager.class.getName(), null, false, "Trying to add a null ProjectInfo for project (" + obj + ").");
    }

    // Adding the same instance again does nothing. A different instance replaces the earlier one
    // after a debug message.
    if (s_map.containsKey(obj))
    {
      if (s_map.get(obj) == projInfo)
      {
        return;
      }
      GuiBaseException.printDebugMessage(ProjectManager.class.getName(), "Warning, a second project info has been created for project (" + obj + ").");
    }
    
    s_map.put(obj, projInfo);
  }
}
