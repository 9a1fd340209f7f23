package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.BasePropertyValue;
import com.dalvavik.guidesigner.CodeGeneration;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.DropletsGuiDesigner;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.exceptions.ParseException;
import com.dalvavik.guidesigner.parsing.PropertyArgumentParser;

import java.awt.Container;
import java.awt.Frame;

/**
 * Abstract base class for all types of property values.
 * Adds the following functionality to base BasePropertyValue class:
 * <ul>
 * <li>Abstract Property get, set and generate methods
 * <li>Generation of full property setter code
 * <li>Centralized exception handling and UI notification
 * for abstract get, set and default check methods.
 * <li>Centralized property import validation
 * <li>List of the built in properties
 * </ul>
 *
 * @see com.dalvavik.guidesigner.BasePropertyValue
 */
public abstract class PropertyValue extends BasePropertyValue
{
  // ==========================================================================
  // ==== Public static properties that contain the singleton instance
  // ==== of each property in the system.  These are used to represent the
  // ==== built in Properties for Droplets.

  public static NameProperty NAME                             = new NameProperty();
  /**
   * These fields are public and not final, so any code can reassign them. Each is created when
   * PropertyValue is initialized, in the order written here.
   */
  public static ItemsProperty ITEMS                           = new ItemsProperty();
  public static ValueProperty VALUE                           = new ValueProperty();
  public static GridXProperty GRIDX                           = new GridXProperty();
  public static GridYProperty GRIDY                           = new GridYProperty();
  public static GridWidthProperty GRIDWIDTH                   = new GridWidthProperty();
  public static GridHeightProperty GRIDHEIGHT                 = new GridHeightProperty();
  public static IPadXProperty IPADX                           = new IPadXProperty();
  public static IPadYProperty IPADY                           = new IPadYProperty();
  public static WeightXProperty WEIGHTX                       = new WeightXProperty();
  public static WeightYProperty WEIGHTY                       = new WeightYProperty();
  public static FillProperty FILL                             = new FillProperty();
  public static AnchorProperty ANCHOR                         = new AnchorProperty();
  public static InsetsProperty INSETS                         = new InsetsProperty();
  public static BgColorProperty BGCOLOR                       = new BgColorProperty();
  public static FgColorProperty FGCOLOR                       = new FgColorProperty();
  public static VisibleProperty VISIBLE                       = new VisibleProperty();
  public static EnabledProperty ENABLED                       = new EnabledProperty();
  public static FontProperty FONT                             = new FontProperty();
  public static CursorProperty CURSOR                         = new CursorProperty();
  public static ToolTipProperty TOOLTIP                       = new ToolTipProperty();
  public static FocusTraversableProperty FOCUSTRAVERSABLE     = new FocusTraversableProperty();
  public static DrpWidthProperty DRP_WIDTH                    = new DrpWidthProperty();
  public static DrpHeightProperty DRP_HEIGHT                  = new DrpHeightProperty();
  public static ImageNameProperty IMAGE_NAME                  = new ImageNameProperty();
  public static ImageRedirectorProperty IMAGE_REDIRECTOR      = new ImageRedirectorProperty();
  public static ImageUrlProperty IMAGE_URL                    = new ImageUrlProperty();
  public static ImageSetNameProperty IMAGE_SET_NAME           = new ImageSetNameProperty();
  public static UseImageSizeProperty USE_IMAGE_SIZE           = new UseImageSizeProperty();
  public static RedirectorUrlProperty REDIRECTOR_URL          = new RedirectorUrlProperty();
  public static TargetUrlProperty TARGET_URL                  = new TargetUrlProperty();
  public static ForceUseRedirectorProperty FORCE_USE_REDIRECTOR = new ForceUseRedirectorProperty();
  public static ImageWidthProperty IMAGE_WIDTH                = new ImageWidthProperty();
  public static ImageHeightProperty IMAGE_HEIGHT              = new ImageHeightProperty();
  public static IsMoveHandleProperty IS_MOVE_HANDLE           = new IsMoveHandleProperty();
  public static IsResizeHandleProperty IS_RESIZE_HANDLE       = new IsResizeHandleProperty();
  public static DragOverFgColorProperty DRAG_OVER_FGCOLOR     = new DragOverFgColorProperty();
  public static DragOverBgColorProperty DRAG_OVER_BGCOLOR     = new DragOverBgColorProperty();
  public static ButtonLabelProperty BUTTON_LABEL              = new ButtonLabelProperty();
  public static ActionCommandProperty ACTION_COMMAND          = new ActionCommandProperty();
  public static LabelWidthProperty LABEL_WIDTH                = new LabelWidthProperty();
  public static LabelAlignmentProperty LABEL_ALIGNMENT        = new LabelAlignmentProperty();
  public static LabelShadowProperty LABEL_SHADOW              = new LabelShadowProperty();
  public static LabelMarginProperty LABEL_MARGIN              = new LabelMarginProperty();
  public static CheckboxCheckedProperty CHECKBOX_CHECKED      = new CheckboxCheckedProperty();
  public static MainPanelAcceptDropProperty MAIN_PANEL_ACCEPT_DROP= new MainPanelAcceptDropProperty();
  public static PanelImageModeProperty PANEL_IMAGE_MODE       = new PanelImageModeProperty();
  public static PanelSizeToImageProperty PANEL_SIZE_TO_IMAGE  = new PanelSizeToImageProperty();
  public static PanelScrollEnableProperty PANEL_SCROLL_CONTENT_ENABLE = new PanelScrollEnableProperty();
  public static PanelMinScrollContentHeightProperty PANEL_SCROLL_CONTENT_MIN_HEIGHT = new PanelMinScrollContentHeightProperty();
  public static PanelMinScrollContentWidthProperty PANEL_SCROLL_CONTENT_MIN_WIDTH = new PanelMinScrollContentWidthProperty();
  public static PanelScrollbarDisplayModeProperty PANEL_SCROLLBAR_DISPLAY_MODE = new PanelScrollbarDisplayModeProperty();
  public static RadioButtonGroupNameProperty RADIO_BUTTON_GROUP_NAME = new RadioButtonGroupNameProperty();
  public static TableModelNameProperty TABLE_MODEL_NAME       = new TableModelNameProperty();
  public static ImageComponentSaveOnDoubleClickProperty IMAGECOMPONENT_SAVE_ON_DOUBLECLICK = new ImageComponentSaveOnDoubleClickProperty();
  public static ImageComponentImageModeProperty IMAGECOMPONENT_IMAGE_MODE = new ImageComponentImageModeProperty();
  public static FocusColorProperty FOCUS_COLOR                = new FocusColorProperty();
  public static ReadOnlyFocusColorProperty READ_ONLY_FOCUS_COLOR = new ReadOnlyFocusColorProperty();
  public static ScrollbarVisibleProperty SCROLLBAR_VISIBLE    = new ScrollbarVisibleProperty();
  public static KeysEnabledProperty KEYS_ENABLED              = new KeysEnabledProperty();
  public static LocalStoreProperty LOCAL_STORE                = new LocalStoreProperty();
  public static ColumnHeadersVisibleProperty COLUMN_HEADERS_VISIBLE = new ColumnHeadersVisibleProperty();
  public static ColumnHeaderFgColorProperty COLUMN_HEADER_FGCOLOR = new ColumnHeaderFgColorProperty();
  public static ColumnHeaderBgColorProperty COLUMN_HEADER_BGCOLOR = new ColumnHeaderBgColorProperty();
  public static GridlinesProperty GRIDLINES                   = new GridlinesProperty();
  public static GridlineColorProperty GRIDLINE_COLOR          = new GridlineColorProperty();
  public static SortOnClickProperty SORT_ON_CLICK            = new SortOnClickProperty();
  public static ShowSeconarySortProperty SHOW_SECONDARY_SORT = new ShowSeconarySortProperty();
  public static SelectionModeProperty SELECTION_MODE          = new SelectionModeProperty();
  public static SelectionFgColorProperty SELECTION_FGCOLOR    = new SelectionFgColorProperty();
  public static SelectionBgColorProperty SELECTION_BGCOLOR    = new SelectionBgColorProperty();
  public static HorizontalTextDisplacementProperty HORIZONTAL_TEXT_DISPLACEMENT = new HorizontalTextDisplacementProperty();
  public static VerticalTextDisplacementProperty VERTICAL_TEXT_DISPLACEMENT = new VerticalTextDisplacementProperty();
  public static SendImmediateUpdatesProperty SEND_IMMEDIATE_UPDATES = new SendImmediateUpdatesProperty();
  public static TreeScrollbarDisplayModeProperty TREE_SCROLLBAR_DISPLAY_MODE = new TreeScrollbarDisplayModeProperty();
  public static RichTextScrollbarDisplayModeProperty RICHTEXT_SCROLLBAR_DISPLAY_MODE = new RichTextScrollbarDisplayModeProperty();
  public static PasswordModeProperty PASSWORD_MODE            = new PasswordModeProperty();
  public static SendPreviewProperty SEND_PREVIEW             = new SendPreviewProperty();
  public static MaxLengthProperty MAX_LENGTH                  = new MaxLengthProperty();
  public static TextFieldWidthProperty TEXT_FIELD_WIDTH       = new TextFieldWidthProperty();
  public static TextAreaWidthProperty TEXT_AREA_WIDTH         = new TextAreaWidthProperty();
  public static TextAreaHeightProperty TEXT_AREA_HEIGHT       = new TextAreaHeightProperty();
  public static AutoFormatProperty AUTO_FORMAT                = new AutoFormatProperty();
  public static AutoScrollProperty AUTO_SCROLL                = new AutoScrollProperty();
  public static RichTextColorProperty RICHTEXT_COLOR          = new RichTextColorProperty();
  public static LegendVisibleProperty LEGEND_VISIBLE          = new LegendVisibleProperty();
  public static ZoomableProperty ZOOMABLE                     = new ZoomableProperty();
  public static XAxisDataTypeProperty X_AXIS_DATA_TYPE        = new XAxisDataTypeProperty();
  public static YAxisDataTypeProperty Y_AXIS_DATA_TYPE        = new YAxisDataTypeProperty();
  public static XTickLabelsProperty X_TICK_LABELS             = new XTickLabelsProperty();

  /* Method name used to set the property in generated code, never null */
  private String m_setCommand;

  /* Stores whether by default we should check properties for default values */
  private boolean m_checkForDefaultValues = false;

  /**
   * Implemented by each sub class to perform the internal set logic on
   * a target component.  Exceptions thrown from this method are handled
   * by {@link #set}.
   *
   * @param target  designer of the component to set property on.
   * @param value   String value to set.
   */
  protected abstract void internalSet(ComponentDesigner target, String value);

  /**
   * Implemented by each sub class to perform the internal get logic on
   * a target component.  Exceptions thrown from this method are handled
   * by {@link #get}.
   *
   * @param  target  designer of the component to retrieve value from
   * @return String  value of property of the target component
   */
  protected abstract String internalGet(ComponentDesigner target);

  /**
   * Implemented by each sub class to retrieve a property value from a
   * component and return it as a code snippet usable in generated code.
   *
   * @param target  designer of the component to read property from.
   *
   * @return  String representation of the property value in generated code.
   */
  public abstract String generate(ComponentDesigner target);

  /**
   * Implemented by each sub class to determine whether the target component property has its
   * default value.  Exceptions thrown from this method are handled by {@link #isDefault}.
   *
   * @param target  designer of the component that will be checked for property.
   * @return        True if target property is default (and hence should NOT be set), false if the
   *                target property has a value that should be used.
   *
   * @see #generateSetCommand
   */
  protected abstract boolean internalIsDefault(ComponentDesigner target);

  // ==========================================================================

  /**
   * Retrieves the method used to set the property for a given ComponentType.
   * Sub classes that have a specific method for a ComponentType
   * can override this and check the ComponentType first.
   */
  public String getSetCommand(ComponentType forComponent)
  {
    // The default ignores the componentType.
    return m_setCommand;
  }

  /**
   * Returns the full property setter code, or a blank string if the
   * property should not be set.  This does the following:
   * a) Pull out the component type from the designer passed, UNKNOWN if
   *    no designer is passed.
   * b) if setCommand for the property is blank returns an empty string.
   * c) if isDefault returns true returns an empty string.
   * d) builds the setter code using the command from getSetCommand and
   *    the parameter from generate.
   *
   * @param variableName  Name of the variable that represents the component being set.
   * @param target        designer of the component property will be tested against.
   * @return              Generated setter code, or an empty string.
   */
  public String generateSetCommand(String variableName, ComponentDesigner target)
  {
    // Initialize the return value to an empty string
    String result = "";

    // A null target is allowed here. It only picks the UNKNOWN set command, and the same null is
    // still passed to isDefault and generate. If internalIsDefault throws on it, isDefault reports
    // "not default". Nothing catches generate, so its exceptions reach the caller.
    ComponentType thisComponentType;
    if (target != null)
      thisComponentType = target.getThisComponentType();
    else
      thisComponentType = ComponentType.UNKNOWN;

    // Retrieve the set command for the ComponentType
    String setCommand = getSetCommand(thisComponentType);

    // If the setCommand is empty we return a blank string - this is how we represent
    // a property with no set method
    if (setCommand.length() > 0)
    {
      // Only generate code if the property is NOT the default value
      if (isDefault(target) == false)
      {
        // Pull out the value of the property (returns a code snippet)
        String param = generate(target);

        // Treat an empty string literal as a blank parameter
        if (param.equals("\"\""))
          param = "";

        // Build the code to produce the statement - for a blank param
        // dont include any code.
        if (param.length() > 0)
        {
          // The parameter is dropped only when it is exactly the two-character literal "" with
          // quotes. A generated value of "" yields no statement, while one holding a space, such
          // as " ", still produces a setter call.
          result = CodeGeneration.generateSetCommandCode(
            variableName,
            setCommand,
            param);
        }
      }
    }
    // Empty in three cases: the set command is blank, the value is default, or the generated
    // parameter is blank. Callers cannot tell these apart.
    return result;
  }

  /**
   * Sets whether properties should be checked for default values.
   */
  protected final void setCheckForDefaultValues(boolean checkForDefaultValues)
  {
    // This only stores the flag, which starts as false. Subclasses read it back through
    // checkForDefaultValues().
    m_checkForDefaultValues = checkForDefaultValues;
  }

  // ==========================================================================

  /**
   * Initializes the property that each type of property value encapsulates.
   *
   * @param property        Property descriptor that will be used to create values of this property
   * @param setCommand      Method name used to set the property, null is treated as blank.
   * @param defaultValue    Default value of the property.
   *
   * @see #getSetCommand
   */
  protected PropertyValue(
    Property property,
    String setCommand,
    Object defaultValue)
  {
    // A null set command becomes "" so that the default getSetCommand never returns null.
    // generateSetCommand calls length() on it without a check, so an override of getSetCommand
    // must also return non-null.
    super(property, defaultValue);

    // Initialize values
    if (setCommand == null)
      this.m_setCommand = "";
    else
      m_setCommand = setCommand;
  }

  // ==========================================================================

  /**
   * Returns the property associated with the value for ease of access.
   *
   * @return  Property
   */
  protected final Property getProperty()
  {
    // This assumes the base property given to the constructor is a Property. Anything else throws
    // ClassCastException here.
    return ((Property)getBaseProperty());
  }

  /**
   * Set the property value on the component.
   * If setting the value throws, the user is warned and a blank value is
   * set instead; if that throws too, the user is warned again.
   *
   * @param target        designer of the component property will be set on.
   * @param propertyValue String that represents value.
   */
  public final void set(ComponentDesigner target, String propertyValue)
  {
    try
    {
      // Throwable is caught, not just Exception. This keeps one bad property from stopping
      // whatever loop applies many properties.
      internalSet(target,propertyValue);
    }
    catch(Throwable t)
    {
      GuiBaseException.warnUserOfError(this,t,true,
        "Call to internalSet threw, trying to set a blank value.");

      // Try and set an empty value.
      try
      {
        // The fallback reuses the same internalSet with "". The first failed call may already have
        // changed the component partly. Because Throwable is caught twice, set never throws to its
        // caller, even for Errors.
        internalSet(target,"");
      }
      catch(Throwable t2)
      {
        GuiBaseException.warnUserOfError(this,t2,true,
          "Call to internalSet with a blank value threw!");
      }
    }
  }

  /**
   * Retrieve the property value from the component.
   * If retrieving the value throws, the user is warned and a blank string
   * is returned.
   *
   * @param target        designer of the component property will be read from.
   * @return              String value of property.
   */
  public final String get(ComponentDesigner target)
  {
    String value;

    try
    {
      value = internalGet(target);
    }
    catch(Throwable t)
    {
      GuiBaseException.warnUserOfError(this,t,true,
        "Call to internalGet threw, using a blank value.");

      // A failed read and a genuinely blank value both come back as "". Callers cannot tell them
      // apart, and get never throws.
      value = "";
    }

    return value;
  }

  /**
   * Determine whether a target component property is its default value.  This
   * is called to determine whether a property is to be written into generated code.
   *
   * @param target        designer of the component that will be checked for property.
   * @return              True if property is default, false if property value should be used
   *                      or the check threw.
   */
  public final boolean isDefault(ComponentDesigner target)
  {
    boolean value;

    try
    {
      value = internalIsDefault(target);
    }
    catch(Throwable t)
    {
      GuiBaseException.warnUserOfError(this,t,true,
        "Call to internalIsDefault threw, assuming not default value.");

      // A failed default check counts as "not default", so the property is still written into
      // generated code. Emitting a redundant setter is preferred over silently losing a value.
      value = false;
    }

    return value;
  }

  /**
   * Gets the parent Frame of the project of the designer passed in.
   *
   * @param target  designer to retrieve the Frame for, cannot be null.
   * @return  Frame, may be null if the component has no GUI designer.
   */
  protected final Frame getParentFrameOfComponent(ComponentDesigner target)
  {
    // Retrieve the frame from the project info
    Frame frame = null;
    // target itself must be non-null. A null design component or GUI designer only yields a null
    // frame.
    DesignComponentI designComponent = target.getDesignComponent();
    if (designComponent != null)
    {
      DropletsGuiDesigner guiDesigner = designComponent.getGuiDesigner();
      if (guiDesigner != null)
      {
        // getProjectInfo() is dereferenced without a check once a GUI designer exists.
        frame = guiDesigner.getProjectInfo().getParentFrame();
      }
    }

    return frame;
  }

  /**
   * Retrieves the property value from a parsed code argument and validates it.
   * If validation fails, the user is warned and the default value is returned.
   *
   * @param  pc        Parser of the property argument, may be null.
   * @return           Validated String value of property.
   */
  public final String getFromCode(PropertyArgumentParser pc)
  {
    // Initialize the values we need
    String sValue = "";
    // These defaults are what gets validated when pc is null or parsing fails early. A null parser
    // ends up as validateStringFromCode("").
    String objectName = "";
    String[] args = new String[0];
    boolean isNewObject = false;

    // Do some basic parsing of the code
    if (pc != null)
    {
      // The object/string branch is chosen here and drives both the parsing below and the later
      // validation.
      isNewObject = pc.isNewObject();
      // If parsing fails partway, whatever was filled in before the failure is kept. For example,
      // the object type may be read but the arguments fail. Then objectName is set and args stays
      // the empty array, and both still go to validation below.
      try
      {
        if (isNewObject)
        {
          objectName = pc.getNewObjectType();

          // Determine whether it is a new array or object definition
          if (pc.isNewArray())
            args = pc.getNewArrayInitializers();
          else
            args = pc.getNewObjectArgs();
        }
        else
        {
          sValue = pc.getValue();
        }
      }
      catch (ParseException ex)
      {
        // Warn the user of the error and go on with what we got
        ex.warnUserOfError(this);
      }
    }

    // Now validate the values we got
    try
    {
      // Only InvalidPropertyValueException is caught. Any other exception from validation reaches
      // the caller of getFromCode.
      if (isNewObject)
        return validateObjectFromCode(objectName, args);
      else
        return validateStringFromCode(sValue);
    }
    catch(InvalidPropertyValueException e)
    {
      // Retrieve the default value and substitute that, then warn the user of error
      String returnValue = e.getDefaultValue();
      // The default value is read from the exception before the warning is shown, and that default
      // is what gets returned.
      e.warnUserOfError(this);
      return returnValue;
    }
  }

  // ==========================================================================

  /**
   * Retrieves the designer of the direct parent of a component, if that
   * parent is derived from DesignComponentI.
   *
   * @param target        designer of the component to retrieve parent for.
   * @return              designer of the parent component, null if the parent does not
   *                      exist or is not a DesignComponentI.
   */
  protected final static ComponentDesigner getParent(ComponentDesigner target)
  {
    // getDesignComponent() is dereferenced without a check, so target must have a design
    // component. A missing parent and a parent that is not a DesignComponentI both give null.
    Container c = target.getDesignComponent().getParent();
    if ( (c!= null) && (c instanceof DesignComponentI))
    {
      // The parent's designer comes from the component itself, not from any separate registry.
      return ((DesignComponentI)((c))).getComponentDesigner();
    }
    else
      return null;
  }

  /**
   * Returns whether properties should be checked for default values.
   */
  protected final boolean checkForDefaultValues()
  {
    // Reflects the last setCheckForDefaultValues call, or false if it was never called.
    return m_checkForDefaultValues;
  }

  // ==========================================================================

  /**
   * For unit testing only - reinitializes PropertyValue singletons.
   */
  public static final boolean reinitializeSingletonsForUnitTests()
  {
    // PropertyValue.class is passed so that the shared helper works on this class's singletons.
    return BasePropertyValue.reinitializeSingletonsForUnitTests(
        PropertyValue.class);
  }

  /**
   * Creates a new instance of the given property value type.
   *
   * @return          New base property value.
   * @param propertyValueType class object for a concrete sub-class of PropertyValue.
   */
  public static BasePropertyValue createBasePropertyValue(Class propertyValueType)
      throws IllegalAccessException, InstantiationException
  {
    // Check the value is of a PropertyValue derived type.
    if (PropertyValue.class.isAssignableFrom(propertyValueType))
      return (BasePropertyValue) propertyValueType.newInstance();
    else
      throw new InstantiationException(
          "Cannot create instance of type "+propertyValueType.getName());
  }

}
