package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiTextField;
import com.dalvavik.guidesigner.eventproperties.EventProperty;
import com.dalvavik.guidesigner.properties.Property;

import javax.swing.Icon;

/**
 * This class represents a droplets text field component.
 *
 */
public class TextFieldDesigner extends ComponentDesigner
{
  /** See {@link Property Property}. */
  public static final Property[] DROPLETS_PROPERTIES =
  appendToDropletsComponentProperties
               (
                 new Property[]
                 {
                   Property.PASSWORD_MODE,
                   Property.SEND_PREVIEW,
                   Property.MAX_LENGTH,
                   Property.TEXT_FIELD_WIDTH
                 }
               );

  /** See {@link EventProperty Property}. */
  public static final EventProperty[] DROPLETS_EVENTS =
  appendToDropletsComponentEvents
                    (
                      new EventProperty[]
                      {
                        EventProperty.PREVIEW
                      }
                    );

  // The designed text field.
  private GuiTextField m_textField;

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
    return ComponentType.TEXTFIELD;
  }

  /** See {@link ComponentDesignerI ComponentDesignerI}. */
  public TextFieldDesigner(String componentKey, DesignComponentI parent)
  {
    // A plain text field has no icon.
    this(componentKey, parent, getComponentType(), "TextField", null);
  }

  /**
   * This constructor is useful for the Designers that inherit from the
   * TextFieldDesigner but are implementing a text field with a different icon.
   *
   * @param componentKey the key string associated with this component.
   * @param parent the component that contains the component being designed.
   * @param componentType is the ComponentType of the derived class.
   * @param dropletsName is the droplets name of the component.
   * @param icon the icon to set this field to
   */
  protected TextFieldDesigner(
      String componentKey,
      DesignComponentI parent,
      ComponentType componentType,
      String dropletsName,
      Icon icon)
  {
    // Text fields are neither resizable nor movable here, and subclasses inherit this.
    super(parent, componentType, dropletsName, false, false);
    // The field is private. Subclasses reach it only through getGuiComponent().
    m_textField = new GuiTextField(componentKey, icon);
  }

  /** Return m_textField. */
  public GuiComponent getGuiComponent()
  {
    return m_textField;
  }
}
