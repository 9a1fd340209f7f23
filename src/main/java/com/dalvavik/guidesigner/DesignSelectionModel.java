/*
 * Keeps the set of selected design components and notifies registered SelectionListenerI objects
 * of each change. Every mutator updates the Vector inside a synchronized block and fires events
 * only after leaving it, so listeners run without the model's lock and see the updated selection.
 * Events carry a string selector: DESELECTED, SINGLE_SELECTION or ADDED_TO_SELECTION.
 * deletedComponent and deletedAll change the list without firing anything.
 */
package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.event.SelectionEvent;
import com.dalvavik.guidesigner.event.SelectionListenerI;

import java.util.Vector;

import javax.swing.event.EventListenerList;

public class DesignSelectionModel
{
    /**
     * Selected components are kept in insertion order, each at most once, since every adding path
     * clears the list or checks contains first.
     */
    private Vector m_list;
    EventListenerList m_listeners;

    public DesignSelectionModel()
    {
        m_list = new Vector();
        m_listeners  = new EventListenerList(); 
    }
    
    public void selectNone()
    {
        // This stays null when nothing was selected, so an empty selection fires no events.
        DesignComponentI[]  deselectedComponents = null;

        synchronized (this)
        {
            if (m_list.size() > 0)
            {
                // The snapshot is taken before clearing so that one DESELECTED event per former
                // member can be fired outside the lock; getSelectedComponents re-enters the same
                // monitor, which Java permits.
                deselectedComponents = getSelectedComponents();
                m_list.clear();
            }
        }

        if (deselectedComponents != null)
        {
            for (int i = 0; i < deselectedComponents.length; ++i)
            {
                fireSelectionChanged("DESELECTED",
                    deselectedComponents[i]);
            }
        }
    }
    
    public void selectSingle(DesignComponentI component)
    {
        if (component == null)
        {
            // A null component is treated as a request to clear the selection.
            selectNone();
        }

        else
        {
            DesignComponentI[] deselectedComponents;

            synchronized (this)
            {
                int size = m_list.size();

                // Already selected?
                if ((size == 1) && (m_list.elementAt(0) == component))
                {
                    return;
                }

                deselectedComponents = getSelectedComponents();
                m_list.clear();
                m_list.addElement(component);
            }

            for (int i = 0; i < deselectedComponents.length; ++i)
            {
                fireSelectionChanged("DESELECTED",
                    deselectedComponents[i]);
            }

            fireSelectionChanged("SINGLE_SELECTION", component);
        }
    }

    public void addToSelection(DesignComponentI component)
    {
        if (component == null)
        {
            return;
        }
        boolean addedToList = false;
        boolean singleAdded = false;

        synchronized (this)
        {
            if (!m_list.contains(component))
            {
                m_list.addElement(component);
                addedToList = true;

                // The first component added to an empty selection is reported as SINGLE_SELECTION
                // and any later one as ADDED_TO_SELECTION; for example, adding A and then B fires
                // SINGLE_SELECTION for A and ADDED_TO_SELECTION for B.
                if (m_list.size() == 1)
                {
                    singleAdded = true;
                }
            }
        }

        if (addedToList)
        {
            fireSelectionChanged(singleAdded ?
                "SINGLE_SELECTION" :
                "ADDED_TO_SELECTION",
                component);
        }
    }

    public void removeFromSelection(DesignComponentI component)
    {
        if (component == null)
        {
            return;
        }
        boolean hasRemoved = false;

        synchronized (this)
        {
            if (m_list.contains(component))
            {
                m_list.removeElement(component);
                hasRemoved = true;
            }
        }

        if (hasRemoved)
        {
            fireSelectionChanged("DESELECTED", component);
        }
    }
    
    public void toggleSelection(DesignComponentI component)
    {
        if (component == null)
        {
            return;
        }
        boolean singleAdded = false;
        boolean propertyChanged = false;
        boolean hasRemoved = false;

        synchronized (this)
        {
            // The component is removed if present and added otherwise, so exactly one of the flags
            // is set and exactly one event fires.
            if (m_list.contains(component))
            {
                m_list.removeElement(component);
                hasRemoved = true;
            }

            else
            {
                m_list.addElement(component);
                propertyChanged = true;

                if (m_list.size() == 1)
                {
                    singleAdded = true;
                }
            }
        }

        if (propertyChanged)
        {
            fireSelectionChanged(singleAdded ?
                "SINGLE_SELECTION" :
                "ADDED_TO_SELECTION",
                component);
        }

        else if (hasRemoved)
        {
            fireSelectionChanged("DESELECTED", component);
        }
    }

    /**
     * Removes the component without firing any event, unlike removeFromSelection.
     */
    public void deletedComponent(DesignComponentI component)
    {
        synchronized (this)
        {
            if (m_list.contains(component))
            {
                m_list.removeElement(component);
            }
        }


    }
    
    public void deletedAll()
    {
        synchronized (this)
        {
            m_list.clear();
        }
    }

    public int getSelectionCount()
    {
        synchronized (this)
        {
            return m_list.size();
        }
    }
    
    public boolean isSelected(DesignComponentI component)
    {
        synchronized (this)
        {
            return m_list.contains(component);
        }
    }

    /**
     * Returns a new array copy, so callers can iterate it while the selection changes.
     */
    public DesignComponentI[] getSelectedComponents()
    {
        synchronized (this)
        {
            DesignComponentI[]  selected = new DesignComponentI[m_list.size()];
            m_list.copyInto(selected);
            return selected;
        }
    }

    /**
     * Cached Class object for SelectionListenerI, loaded by name on the first add or remove and
     * used as the key for EventListenerList's class/listener pairs.
     */
    static Class selectionListenerClass;
    public void addSelectionListener(SelectionListenerI l)
    {
        m_listeners.add((selectionListenerClass == null) ?
            (selectionListenerClass = loadClass("com.dalvavik.guidesigner.event.SelectionListenerI")) :
            selectionListenerClass, l);
    }

    public void removeSelectionListener(SelectionListenerI l)
    {
        m_listeners.remove((selectionListenerClass == null) ?
            (selectionListenerClass = loadClass("com.dalvavik.guidesigner.event.SelectionListenerI")) :
            selectionListenerClass, l);
    }

    protected void fireSelectionChanged(String changeSelector, DesignComponentI component)
    {
        // Guaranteed to return a non-null array
        Object[]    listeners = m_listeners.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in the event
        SelectionEvent e = null;

        // EventListenerList stores class/listener pairs in one flat array, so the loop steps by
        // two from the last pair and casts the odd slot. One event is created lazily for the first
        // listener and shared by all of them.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (e == null)
            {
                e = new SelectionEvent(this, changeSelector, component);
            }
            ((SelectionListenerI) listeners[i + 1]).selectionChanged(e);
        }
    }   
    
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // A missing listener class becomes an unchecked NoClassDefFoundError that carries the
            // original message.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
