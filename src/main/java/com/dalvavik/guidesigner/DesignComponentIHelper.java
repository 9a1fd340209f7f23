/*
 * Ties a design component to its designer's lifecycle. The constructor registers the helper as an
 * ancestor listener on the component, so whenever the component is added to a shown hierarchy or
 * moved, the designer re-initializes its properties and events. It also answers whether the
 * component's current parent uses a given GridBagLayout instance.
 */
package com.dalvavik.guidesigner;

import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class DesignComponentIHelper
    implements AncestorListener
{

    private DesignComponentI m_designComponent;

    public DesignComponentIHelper(DesignComponentI dc)
    {
        m_designComponent = dc;
        m_designComponent.addAncestorListener(this);
    }
    
    public void ancestorAdded(AncestorEvent event)
    {
        // Added to the UI, so initialize the properties and events
        m_designComponent.getComponentDesigner().initializePropertiesAndEvents();
    }
    
    public void ancestorRemoved(AncestorEvent event)
    {
    }
    
    public void ancestorMoved(AncestorEvent event)
    {
        m_designComponent.getComponentDesigner().initializePropertiesAndEvents();
    }
    
    public boolean isContainedInLayout(GridBagLayout layout)
    {
        boolean    containedInLayout = false;

        final Container parent = m_designComponent.getParent();

        if (parent != null)
        {
            final LayoutManager layoutManager = parent.getLayout();
            // The layouts are compared by identity, so an equal but distinct layout object counts
            // as not containing the component, and a component with no parent yields false.
            containedInLayout = (layoutManager == layout);
        }

        return containedInLayout;

    }
}
