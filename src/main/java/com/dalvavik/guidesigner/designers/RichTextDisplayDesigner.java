package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiGenericComponent;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.properties.Property;

import java.text.MessageFormat;

/**
 * This class represents a droplets RichTextDisplay GUI component.
 *
 */
public class RichTextDisplayDesigner extends ComponentDesigner
{
  /** See {@link Property Property}. */
  public static final Property[] DROPLETS_PROPERTIES =
  appendToDropletsComponentProperties
               (
                 new Property[]
                 {
                   Property.AUTO_FORMAT,
                   Property.AUTO_SCROLL,
                   Property.RICHTEXT_COLOR,
                   Property.RICHTEXT_SCROLLBAR_DISPLAY_MODE
                 }
               );

  private GuiComponent m_guiComponent = null;

  /** See {@link ComponentDesignerI ComponentDesignerI}. */
  public RichTextDisplayDesigner(String key, DesignComponentI parent)
  {
    super(parent, getComponentType(), "RichTextDisplay", false, false);
    // getDropletsName() depends on the name passed to super above, so this line must stay after
    // the super call.
    m_guiComponent = new GuiGenericComponent(getDropletsName(), key);
  }

  /**
   * Returns the component type handled by this designer.
   */
  public static ComponentType getComponentType()
  {
    return ComponentType.RICHTEXTDISPLAY;
  }

	/** See {@link ComponentDesignerI ComponentDesignerI}. */
  public Property[] getDropletsProperties()
  {
    return DROPLETS_PROPERTIES;
  }

  /** Return m_guiComponent. */
  public GuiComponent getGuiComponent()
  {
    return m_guiComponent;
  }

  /** Return a string representing the arguments to pass into the constructor. */
  protected String getConstructorArgs()
  {
    // Only the bounds and the parent window are passed, which gives two arguments, the count
    // restore expects.
    return MessageFormat.format("{0}, this", new String[] {generateBounds()} );
  }

  /** See {@link ComponentDesigner ComponentDesigner.restoreFromState}. */
  protected void restoreConstructorArgumentsFromState(ComponentState.ConstructorArgs[] args)
    throws ArgumentParsingException
  {
    // Exactly two arguments are accepted: the layout placement, then the parent window.
    if(args != null && args.length == 2)
    {
      restoreLayoutPlacement(args[0]);
      restoreParentWindow(args[1]);
    }
    else
    {
      throw new ArgumentParsingException(this.getThisComponentType(),
        "The arguments passed into the constructor are invalid.");
    }
  }
}
