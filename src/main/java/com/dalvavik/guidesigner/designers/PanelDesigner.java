package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiPanel;
import com.dalvavik.guidesigner.properties.Property;

/**
 * This class represents a droplets panel.
 *
 */
public class PanelDesigner extends ComponentDesigner
{
  /** See {@link Property Property}. */
  public static final Property[] DROPLETS_PROPERTIES =
  appendToDropletsComponentProperties
               (
                 new Property[]
                 {
                   Property.PANEL_IMAGE_MODE,
                   Property.IMAGE_NAME,
                   Property.IMAGE_REDIRECTOR,
                   Property.IMAGE_URL,
                   Property.PANEL_SIZE_TO_IMAGE,
                   Property.IS_MOVE_HANDLE,
                   Property.PANEL_SCROLL_CONTENT_ENABLE,
                   Property.PANEL_SCROLL_CONTENT_MIN_HEIGHT,
                   Property.PANEL_SCROLL_CONTENT_MIN_WIDTH,
                   Property.PANEL_SCROLLBAR_DISPLAY_MODE
                 }
               );

  // The designed panel.
  protected GuiPanel m_panel;

  /**
   * Returns the component type handled by this designer.
   */
  public static ComponentType getComponentType()
  {
    return ComponentType.PANEL;
  }

  /** See {@link ComponentDesignerI ComponentDesignerI}. */
  public PanelDesigner(String key,
                       DesignComponentI parent)
  {
    // A plain panel prompts for a name and can be resized, but canMove is false.
    this(key, parent, getComponentType(), "Panel", true, true, false);
  }

  /**
   * Lets derived panel designers supply their own component type and
   * droplets name.
   * @param key is set as the name of the designed panel.
   * @param componentType is the component type of the designed component.
   * @param dropletsName is the droplets name of the component.
   */
  protected PanelDesigner(String key, DesignComponentI parent,
                          ComponentType componentType,
                          String dropletsName,
                          boolean usePromptForName,
                          boolean canResize, boolean canMove)
  {
    super(parent,  componentType, dropletsName,
          usePromptForName, canResize, canMove);
    // The parent itself is the designed panel, so it must be a GuiPanel or this cast throws
    // ClassCastException.
    m_panel = (GuiPanel)parent;
    // This renames the parent panel to the key. For MainPanelDesigner the key is always
    // "MainPanel".
    m_panel.setName(key);
  }

  /** Return m_panel. */
  public GuiComponent getGuiComponent()
  {
    return m_panel;
  }

  /** See {@link ComponentDesignerI ComponentDesignerI}. */
  public Property[] getDropletsProperties()
  {
    return DROPLETS_PROPERTIES;
  }
}
