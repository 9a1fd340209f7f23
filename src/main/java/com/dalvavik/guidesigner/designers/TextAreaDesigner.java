package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiTextArea;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.properties.Property;

import java.text.MessageFormat;

/**
 * This class represents a droplets text area component.
 *
 */
public class TextAreaDesigner extends ComponentDesigner
{
  /** See {@link Property Property}. */
  public static final Property[] DROPLETS_PROPERTIES =
  appendToDropletsComponentProperties
               (
                 new Property[]
                 {
                   Property.TEXT_AREA_WIDTH,
                   Property.TEXT_AREA_HEIGHT
                 }
               );

  /** Imports required for using this component in a droplets GUI screen. */
  public static final String[] DROPLETS_IMPORTS =
    appendToDropletsImports(new String[] {"com.dalvavik.api.util.*"});

  // The designed text area.
  protected GuiTextArea m_textArea;

	/** See {@link ComponentDesignerI ComponentDesignerI}. */
  public Property[] getDropletsProperties()
  {
    return DROPLETS_PROPERTIES;
  }

  /**
   * Returns the component type handled by this designer.
   */
  public static ComponentType getComponentType()
  {
    return ComponentType.TEXTAREA;
  }

	/** See {@link ComponentDesignerI ComponentDesignerI}. */
  public TextAreaDesigner(String componentKey, DesignComponentI parent)
  {
    super(parent, getComponentType(), "TextArea", false, false);

    m_textArea = new GuiTextArea(componentKey);
  }

	/** See {@link ComponentDesignerI ComponentDesignerI}. */
  public GuiComponent getGuiComponent() { return m_textArea; }

	/** See {@link ComponentDesignerI ComponentDesignerI}. */
  protected String getConstructorArgs()
  {
    // The counts are passed as strings so MessageFormat inserts them verbatim. A numeric argument
    // would be locale formatted, for example 1000 as "1,000", which would break both the generated
    // code and parseInt on restore.
    Object[] args = new String[] { generateBounds(),
      String.valueOf(m_textArea.getRows()),
      String.valueOf(m_textArea.getColumns())};
    return MessageFormat.format("{0}, {1}, {2}, this", args);
  }

  /** See {@link ComponentDesignerI ComponentDesignerI}. */
  public String[] getImports()
  {
    return DROPLETS_IMPORTS;
  }

  /** See {@link ComponentDesigner ComponentDesigner.restoreFromState}. */
  protected void restoreConstructorArgumentsFromState(ComponentState.ConstructorArgs[] args)
    throws ArgumentParsingException
  {
    if(args != null && args.length == 4)
    {
      restoreLayoutPlacement(args[0]);
      // The parent window is the fourth argument, after rows and columns.
      restoreParentWindow(args[3]);
      // These are the fallbacks when parsing fails: 10 rows and 2 columns.
      int rows = 10;
      int columns = 2;

      // Values that cannot be parsed keep their defaults.
      try
      {
        // If rows fails to parse, columns is never parsed and both keep their defaults. If only
        // columns fails, rows keeps its parsed value. A null argument also lands in the catch.
        rows = Integer.parseInt(args[1].getValue());
        columns = Integer.parseInt(args[2].getValue());
      }
      catch(Exception ex)
      {
      }

      m_textArea.setRows(rows);
      m_textArea.setColumns(columns);
    }
    else
    {
      throw new ArgumentParsingException(this.getThisComponentType(),
        "The arguments passed into the constructor are invalid.");
    }
  }
}
