package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiGenericComponent;
import com.dalvavik.guidesigner.eventproperties.EventProperty;
import com.dalvavik.guidesigner.properties.Property;

/**
 * This class represents a Tree component.
 */
public class TreeDesigner extends ComponentDesigner
{

  /** See {@link Property Property}. */
  public static final Property[] DROPLETS_PROPERTIES =
  appendToDropletsComponentProperties
               (
                 new Property[]
                 {
                   Property.SELECTION_FGCOLOR,
                   Property.SELECTION_BGCOLOR,
                   Property.TREE_SCROLLBAR_DISPLAY_MODE
                 }
               );

  /** See {@link EventProperty Property}. */
  public static final EventProperty[] DROPLETS_EVENTS =
  appendToDropletsComponentEvents
                    (
                      new EventProperty[]
                      {
                        EventProperty.CLICK,
                        EventProperty.TREE_CHECKBOX
                      }
                    );

  /**
   * The tree package is added to the common imports so that generated screens compile.
   */
  public static final String[] DROPLETS_IMPORTS =
    appendToDropletsImports(new String[] {"com.dalvavik.api.tree.*"});

  /** A GuiGenericComponent that holds the GUI version of this component. */
  protected GuiGenericComponent m_tree;

  /** See {@link ComponentDesignerI ComponentDesignerI}. */
  public Property[] getDropletsProperties()
  {
    return DROPLETS_PROPERTIES;
  }

  /** See {@link ComponentDesignerI ComponentDesignerI}. */
  public EventProperty[] getDropletsEvents()
  {
    return DROPLETS_EVENTS;
  }

  /**
   * Returns the component type handled by this designer.
   */
  public static ComponentType getComponentType()
  {
    return ComponentType.TREE;
  }

  /** See {@link ComponentDesignerI ComponentDesignerI}. */
  public TreeDesigner(String componentKey, DesignComponentI parent)
  {
    // Unlike a text field, a tree can be resized and moved.
    super(parent, getComponentType(), "Tree", true, true, true);
    // getDropletsName() depends on the name passed to super above, so this line must stay after
    // the super call.
    m_tree = new GuiGenericComponent(getDropletsName(), componentKey);
  }

  /** Return m_tree. */
  public GuiComponent getGuiComponent()
  {
    return m_tree;
  }

  /** See {@link ComponentDesignerI ComponentDesignerI}. */
  public String[] getImports()
  {
    return DROPLETS_IMPORTS;
  }

}
