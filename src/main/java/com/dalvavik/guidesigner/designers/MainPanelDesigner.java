package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.eventproperties.EventProperty;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.properties.FontProperty;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.PropertyValueConstants;

import java.awt.GridBagConstraints;

/**
 * This is a special instance of {@link PanelDesigner PanelDesigner} that
 * represents the root droplets panel.
 */
public class MainPanelDesigner extends PanelDesigner
{
  /** See {@link Property Property}. */
  public static final Property[] DROPLETS_PROPERTIES = new Property[]
  {
    Property.NAME,
    Property.VALUE,
    Property.BGCOLOR,
    Property.FGCOLOR,
    Property.VISIBLE,
    Property.FONT,
    Property.PANEL_IMAGE_MODE,
    Property.IMAGE_NAME,
    Property.IMAGE_REDIRECTOR,
    Property.IMAGE_URL,
    Property.IS_MOVE_HANDLE,
    Property.MAIN_PANEL_ACCEPT_DROP,
  };

  /** See {@link EventProperty EventProperty}. */
  public static final EventProperty[] DROPLETS_EVENTS =
  appendToDropletsComponentEvents(new EventProperty[]
    { EventProperty.DROP });

  /**
   * Returns the component type handled by this designer.
   */
  public static ComponentType getComponentType()
  {
    return ComponentType.MAINPANEL;
  }

  /**
   * Creates a new mainpanel designer. This constructor basically only
   * sets up m_panel.
   */
  public MainPanelDesigner(DesignComponentI parent)
  {
    super("MainPanel", parent, getComponentType(), "MainPanel", false, false,
          true);

    // Marks this panel as the root so it is treated differently from nested panels.
    m_panel.setMainPanel(true);

    // The root panel starts with the default font and background rather than inheriting them from
    // a parent.
    m_panel.setFont(FontProperty.makeDefaultFont());
    m_panel.setBackground(PropertyValueConstants.MAINPANEL_BGCOLOR_DEFAULT);
  }

  /** Return m_panel. */
  public GuiComponent getGuiComponent()
  {
    return m_panel;
  }

  /** See {@link ComponentDesignerI ComponentDesignerI}. */
  public Property[] getDropletsProperties()
  {
    // Unlike PanelDesigner, this list is not built with appendToDropletsComponentProperties, so
    // only the entries listed here are offered.
    return DROPLETS_PROPERTIES;
  }

  /** See {@link ComponentDesignerI ComponentDesignerI}. */
  public EventProperty[] getDropletsEvents()
  {
    return DROPLETS_EVENTS;
  }

  /**
   * The main panel takes no layout constraints, so this does nothing.
   */
  @Override
  public void setConstraints(GridBagConstraints constraints, boolean visible)
  {
  }

  /**
   * This method always returns an empty string.
   */
  @Override
  public String generateCode()
  {
    // The main panel is never constructed in generated code, so it produces no creation statement.
    // Its settings come from generateStartCode instead.
    return "";
  }

  /**
   * This method always returns an empty string.
   */
  @Override
  public String generateMemberDeclaration()
  {
    // No member field is declared, which is why generateStartCode reaches the panel through
    // getMainPanel().
    return "";
  }

  @Override
  protected String getConstructorArgs()
  {
    // There is no constructor call, so there are no arguments to emit.
    return "";
  }

  @Override
  protected void restoreConstructorArgumentsFromState(
    ComponentState.ConstructorArgs[] constructorArgs) throws ArgumentParsingException
  {
    // Only null is accepted. Any array, even an empty one, throws, because a saved state holding
    // constructor arguments cannot belong to the main panel.
    if (constructorArgs == null)
    {
      // The main panel has no constructor arguments, so there is nothing
      // to restore.
    }
    else
    {
      throw new ArgumentParsingException(this.getThisComponentType(),
                          "The main panel does not get constructed in code.");
    }
  }

  /**
   * Returns the property and event code for the main panel.
   */
  @Override
  public String generateStartCode()
  {
    StringBuffer ret = new StringBuffer();
    // Property code comes first and event code is appended after it, both applied to the object
    // returned by getMainPanel().
    ret.append(generateProperties("getMainPanel()"));
    ret.append(generateEvents("getMainPanel()"));
    return ret.toString();
  }

  @Override
  public ComponentState getCurrentState()
  {
    ComponentState comState = super.getCurrentState();
    // The name is cleared from the saved state. It is fixed at "MainPanel" by the constructor and
    // cannot be edited.
    comState.setPropertyFromValue(Property.NAME, null);
    return comState;
  }

  public boolean isEditable(Property prop)
  {
    boolean isEditable;
    // NAME is always read-only here. Every other property defers to the base rule.
    if (prop == Property.NAME)
    {
      isEditable = false;
    }
    else
    {
      isEditable = super.isEditable(prop);
    }

    return isEditable;
  }
}
