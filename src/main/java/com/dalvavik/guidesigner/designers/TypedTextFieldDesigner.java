package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;

import java.text.MessageFormat;

/**
 * This class is the base for droplets text fields that accept a certain
 * kind of input.
 */
public abstract class TypedTextFieldDesigner extends TextFieldDesigner
{
  /** Imports required for using this component in a droplets GUI screen. */
  public static final String[] DROPLETS_IMPORTS =
    appendToDropletsImports(new String[] {"com.dalvavik.api.util.*"});

  /** See {@link ComponentDesignerI ComponentDesignerI}. */
  public TypedTextFieldDesigner(String componentKey, DesignComponentI parent,
		  ComponentType componentType, String dropletsName)
  {
	  // Each typed field shows the tree icon of its own component type.
	  super(componentKey, parent, componentType, dropletsName,
			  	componentType.getTreeIcon());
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
    // The length must equal getConstructorArgCount(). A subclass that changes
    // getConstructorArgFormat must change the count to match, or restoring always throws.
    if(args != null && args.length == this.getConstructorArgCount())
    {
      restoreLayoutPlacement(args[0]);
      // The parent window is always the last argument. For example, with a count of 3 it is index
      // 2. Middle arguments such as a format or locale are not restored.
      restoreParentWindow(args[this.getConstructorArgCount() - 1]);
    }
    else
    {
      throw new ArgumentParsingException(this.getThisComponentType(),
        "The arguments passed into the constructor are invalid.");
    }
  }

  /**
   * Return a string representing the arguments to pass into the constructor,
   * built from the pattern of getConstructorArgFormat.
   */
  protected String getConstructorArgs()
  {
    // Only {0} is filled. Any other text in the pattern is copied literally, and a single quote in
    // it would start a MessageFormat quoted section.
    return MessageFormat.format(
      this.getConstructorArgFormat(),
      new String[] { generateBounds() });
  }

  /**
   * Return the number of arguments in the constructor.
   */
  protected int getConstructorArgCount()
  {
    // The default is two arguments, bounds and parent window, which matches "{0}, this".
    return 2;
  }

  /** Return the format pattern of the arguments to getConstructorArgs. */
  protected String getConstructorArgFormat()
  {
    return "{0}, this";
  }
}
