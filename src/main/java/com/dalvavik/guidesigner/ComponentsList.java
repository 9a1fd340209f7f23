package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.utils.ProjectInfo;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

/**
 *  This is a custom list class to contain the components for the DesignPanel.
 *  This class handles some logic/maintenance that needs to be done.
 *
 */
public class ComponentsList
{
    private ArrayList m_list;

    public ComponentsList()
    {
        m_list = new ArrayList();
    }

    /**
     *  Gets the number of components in the list
     *
     *@return    The size of the list
     */
    public int size()
    {
        return m_list.size();
    }

    /**
     *  Verifies that a form only contains one main panel. Warns user if two or
     *  more are found.
     */
    private void checkForDuplicateMainPanel()
    {
        // Duplicates are only looked for when testing is enabled. Each extra main panel after the
        // first gives its own warning, and every add rescans the whole list.
        if (ProjectInfo.isGuiDesignerTestingEnabled())
        {
            boolean foundMainPanel = false;

            for (int i = 0; i < m_list.size(); i++)
            {
                DesignComponentI component = (DesignComponentI)m_list.get(i);

                if (component.getComponentDesigner().getThisComponentType() == ComponentType.MAINPANEL)
                {
                    if (foundMainPanel == false)
                    {
                        foundMainPanel = true;
                    }
                    else
                    {
                        GuiBaseException.warnUserOfError(this, "MainPanel Duplicated ComponentList!");
                    }
                }
            }
        }
    }

    /**
     *  Adds the component to the list
     *
     *@param  component  The component to be added
     */
    public void add(DesignComponentI component)
    {
        m_list.add(component);
        checkForDuplicateMainPanel();
    }

    /**
     *  This replaces the components in the list with the components in the
     *  passed list
     *
     *@param  newList  The list to be used to replace the current list
     */
    public void replace(ComponentsList newList)
    {
        m_list.clear();
        m_list.addAll(newList.m_list);
        checkForDuplicateMainPanel();
    }

    /**
     *  Removes the specified index component from the list
     *
     *@param  index  The index for the component to be removed
     */
    public void remove(int index)
    {
        // Unlike deleteComponent, this removes only the one entry, leaving its children in the
        // list.
        m_list.remove(index);
    }

    /**
     *  Gets the iterator for this list
     *
     *@return    The iterator
     */
    public Iterator iterator()
    {
        return m_list.iterator();
    }

    /**
     *  Clears all values from the list
     */
    public void clear()
    {
        m_list.clear();
    }

    /**
     *  Gets the main panel or parent of the form
     *
     *@return    The main panel
     */
    public DesignComponentI getMainPanel()
    {
        // This relies on the main panel being at index 0. An empty list throws
        // IndexOutOfBoundsException.
        return getComponent(0);
    }

    /**
     *  Gets the component with the specified name
     *
     *@param  name  The name of the component to be returned
     *@return    The component with the specified name
     */
    public DesignComponentI getComponentByName(String name)
    {
        for (int i = 0; i < size(); i++)
        {
            DesignComponentI component = getComponent(i);

            // A null name throws here. Components whose name is null are never matched.
            if (name.equals(component.getName()))
            {
                return component;
            }
        }

        return null;
    }

    /**
     *  Gets the next unique name based off the passed name string
     *
     *@param  name  A name to be reused as a base value
     *@return    The next unique value
     */
    public String getNextUniqueComponentName(String name)
    {
        // Numbering starts at 1 and takes the first free number. For the base "Button", the
        // candidates are the prefix plus "button1" plus the suffix, then "button2", and so on.
        String prefix = CodeGeneration.getMemberVariableNamePrefix() + name.toLowerCase();
        String suffix = CodeGeneration.getMemberVariableNameSuffix();
        int i = 1;
        String result = prefix + i + suffix;

        while (getComponentByName(result) != null)
        {
            i++;
            result = prefix + i + suffix;
        }

        return result;
    }
    
    /**
     *  This removes the component from the list
     *
     *@param  component  The component to remove from the list
     */
    public void deleteComponent(DesignComponentI component)
    {
        // Children are removed first, recursively, so deleting a container leaves none of its
        // descendants behind. Removing a component that is not in the list does nothing.
        if (component.isContainer())
        {
            Component[] comps = component.getComponents();

            for (int i = 0; i < comps.length; i++)
            {
                deleteComponent((DesignComponentI)comps[i]);
            }
        }

        m_list.remove(component);
    }
    
    /**
     *  Gets the component for the specified index
     *
     *@param  index  The index of the component to be returned
     *@return    The DesignComponentI
     */
    public DesignComponentI getComponent(int index)
    {
        return (DesignComponentI)m_list.get(index);
    }

    /**
     *  This ensures that the parent is placed before all of its children in the
     *  list
     *
     *@param  parent   The parent component
     *@param  child    The child component
     */
    public void ensureComponentOrder(DesignComponentI parent, DesignComponentI child)
    {
        int parentIndex = m_list.indexOf(parent);
        int childIndex = m_list.indexOf(child);

        // If either component is not in the list, nothing is moved.
        if ((parentIndex < 0) || (childIndex < 0))
        {
            return;
        }

        // Example: the child is at 2 and the parent at 5. Removing the child shifts the parent to
        // 4, and the child is reinserted at 5, just after it. The child's own children are
        // rechecked only when a move happened, since the move may have put the child after them.
        if (childIndex < parentIndex)
        {
            m_list.remove(childIndex);
            parentIndex--;
            m_list.add(parentIndex + 1, child);

            if (child.isContainer())
            {
                Component[] components = child.getComponents();

                for (int i = 0; i < components.length; i++)
                {
                    ensureComponentOrder(child, (DesignComponentI)components[i]);
                }
            }
        }
    }

}
