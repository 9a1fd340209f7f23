/*
 * Designs a table component. It keeps a GuiTable for the editor, lists the table's configurable
 * properties, events and imports, and converts between a generated constructor call and saved
 * state. Unlike most designers, getConstructorArgs puts the parent reference second and the table
 * model name last. restoreConstructorArgumentsFromState reads the saved list back in those same
 * three positions, so the two must change together. The property, event and import arrays are
 * built once in static initializers and are shared by every instance.
 */
package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiTable;
import com.dalvavik.guidesigner.eventproperties.EventProperty;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.PropertyValue;

import java.text.MessageFormat;

/**
 * This class represents a Table component.
 */
public class TableDesigner extends ComponentDesigner
{

  /** Imports required for using this component in a droplets GUI screen. */
  public static final String[] DROPLETS_IMPORTS =
    appendToDropletsImports(new String[] {"com.dalvavik.api.table.*"});

  /** See {@link Property Property}. */
  public static final Property[] DROPLETS_PROPERTIES =
  appendToDropletsComponentProperties
               (
                 new Property[]
                 {
                   Property.TABLE_MODEL_NAME,
                   Property.FOCUS_COLOR,
                   Property.READ_ONLY_FOCUS_COLOR,
                   Property.SCROLLBAR_VISIBLE,
                   Property.KEYS_ENABLED,
                   Property.LOCAL_STORE,
                   Property.COLUMN_HEADERS_VISIBLE,
                   Property.COLUMN_HEADER_FGCOLOR,
                   Property.COLUMN_HEADER_BGCOLOR,
                   Property.GRIDLINES,
                   Property.GRIDLINE_COLOR,
                   Property.SORT_ON_CLICK,
                   Property.SHOW_SECONDARY_SORT,
                   Property.SELECTION_MODE,
                   Property.SELECTION_FGCOLOR,
                   Property.SELECTION_BGCOLOR,
                   Property.DRAG_OVER_FGCOLOR,
                   Property.DRAG_OVER_BGCOLOR
                 }
               );

  /** See {@link EventProperty Property}. */
  public static final EventProperty[] DROPLETS_EVENTS =
  appendToDropletsComponentEvents
                    (
                      new EventProperty[]
                      {
                        EventProperty.DROP,
                        EventProperty.KEY_PRESS,
                        EventProperty.SELECTION,
                        EventProperty.CLICK,
                        EventProperty.TABLE_CELL_VALUE_CHANGE
                      }
                    );

  /** A GuiTable that holds the GUI version of this component. */
  protected GuiTable m_table;

  /**
   * Returns the component type handled by this designer.
   */
  public static ComponentType getComponentType()
  {
    return ComponentType.TABLE;
  }

  /** See {@link ComponentDesignerI ComponentDesignerI}. */
  public TableDesigner(String key, DesignComponentI parent)
  {
    // The three true flags fill the same slots that PanelDesigner passes as usePromptForName,
    // canResize and canMove.
    super(parent, getComponentType(), "Table", true, true, true);
    m_table = new GuiTable(key);
  }

  /** Return m_table. */
  public GuiComponent getGuiComponent()
  {
    return m_table;
  }

  /** Return a string representing the arguments to pass into the constructor. */
  protected String getConstructorArgs()
  {
    // Two varargs values fill {0} and {1}, so bounds b and model m give "b, this, m"; the model
    // name comes from the designer's current TABLE_MODEL_NAME property.
    return MessageFormat.format("{0}, this, {1}", generateBounds(),
      PropertyValue.TABLE_MODEL_NAME.generate(this));
  }

  /** See {@link ComponentDesigner ComponentDesigner.restoreFromState}. */
  protected void restoreConstructorArgumentsFromState(
    ComponentState.ConstructorArgs[] constructorArgs) throws ArgumentParsingException
  {
    // Exactly three arguments are required, matching the three slots written above; a null list
    // also fails here.
    if (constructorArgs == null || constructorArgs.length != 3)
    {
      throw new ArgumentParsingException(this.getThisComponentType(),
          "The arguments passed into the constructor are invalid.");
    }

    // Placement and parent are restored before the model name is checked. If the model name slot
    // is invalid, the exception is thrown after these two have already been applied.
    restoreLayoutPlacement(constructorArgs[0]);
    restoreParentWindow(constructorArgs[1]);

    // The model name is mandatory, so a missing slot or one marked as a new object aborts the
    // restore.
    if ((constructorArgs[2] == null) || constructorArgs[2].isNewObject())
    {
      throw new ArgumentParsingException(this.getThisComponentType(),
          "Constructor expects a property that was not set.");
    }
    else
    {
      // Stores the saved argument text under the TABLE_MODEL_NAME property's key.
      restoreField(Property.TABLE_MODEL_NAME.getValue(), constructorArgs[2].getValue());
    }
  }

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

  /** See {@link ComponentDesignerI ComponentDesignerI}. */
  public String[] getImports()
  {
    // Returns the shared array, which holds the base droplets imports plus the table package.
    return DROPLETS_IMPORTS;
  }
}
