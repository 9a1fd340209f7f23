package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.BasePropertyValue;
import com.dalvavik.guidesigner.CodeGeneration;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.generation.EventHandlerStub;
import com.dalvavik.guidesigner.properties.NameProperty;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.editors.PropertyEditor;
import com.dalvavik.guidesigner.properties.editors.TextEditor;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

  /**
   * EventProperty values are use to describe the methods that handle events
   * on objects (e.g. what method is called when this object is clicked).  They
   * are used have a name with some simple rules to specify listener types,
   * listener interface methods, and add listener methods.
   *
   * @see EventProperty
   */
  public abstract class EventPropertyValue extends BasePropertyValue
  {

    /* Static event constants are defined here, their functionality is implemented in the
     * subclasses.
     */
    public static ActionEventProperty ACTION = new ActionEventProperty();
    public static AttributeChangeEventProperty ATTRIBUTE_CHANGE = new AttributeChangeEventProperty();
    public static ValueChangeEventProperty VALUE_CHANGE = new ValueChangeEventProperty();
    public static DropEventProperty DROP = new DropEventProperty();
    public static KeyPressEventProperty KEY_PRESS = new KeyPressEventProperty();
    public static SelectionEventProperty SELECTION = new SelectionEventProperty();
    public static ClickEventProperty CLICK = new ClickEventProperty();
    public static TableCellValueChangeEventProperty TABLE_CELL_VALUE_CHANGE = new TableCellValueChangeEventProperty();
    public static TreeSelectionEventProperty TREE_SELECTION = new TreeSelectionEventProperty();
    public static TreeWillExpandEventProperty TREE_WILL_EXPAND = new TreeWillExpandEventProperty();
    public static TreeCheckboxEventProperty TREE_CHECKBOX = new TreeCheckboxEventProperty();
    public static WindowCloseEventProperty WINDOW_CLOSE = new WindowCloseEventProperty();
    public static OpenDialogEventProperty OPEN_DIALOG = new OpenDialogEventProperty();
    public static DateChooserEventProperty DATE_CHOOSER = new DateChooserEventProperty();
    public static PreviewEventProperty PREVIEW = new PreviewEventProperty();

    
    /**
     * One instance per event type is shared by every component, so these fields hold only
     * type-wide data. Each component's handler name lives in its ComponentDesigner.
     */
    private String m_listenerShortName;
    private String m_addListenerCommand;

    /**
     * Ignores compType here; overrides may return a different command per component type.
     */
    public String getAddListenerCommand(ComponentType compType) {
      return m_addListenerCommand;
    }

    /**
     * Returns an empty string when there is no add-listener command or the anonymous class text is
     * empty. A null designer is allowed and counts as ComponentType.UNKNOWN.
     */
    public String generateAddListener(String componentVariableName, ComponentDesigner designer) {
      String addListenerCode = "";
      ComponentType compType;
      if (designer != null) {
        compType = designer.getThisComponentType();
      } else {
        compType = ComponentType.UNKNOWN;
      }
      String addListenerCommand = getAddListenerCommand(compType);
      if (addListenerCommand.length() > 0) {
        String anonRegionText = generateAnonymousClass(designer);
        if (anonRegionText.length() > 0) {
          addListenerCode =
              CodeGeneration.generateSetCommandCode(componentVariableName, addListenerCommand, anonRegionText);
        }
      }
      return addListenerCode;
    }

    public abstract String generateAnonymousClass(ComponentDesigner designer);

    public abstract String generateStubDefinition(String openCurly);

    /**
     * Builds "on" plus the capitalized component name plus the listener short name, with the
     * member-variable prefix and suffix removed. For example, prefix "m_", name "m_okButton" and
     * short name "Action" give "onOkButtonAction". An empty name falls back to the component
     * type's name. The designer must not be null.
     */
    protected String generateInitialEventHandlerName(ComponentDesigner designer) {
      String id = designer.getPropertyValue(Property.NAME);
      if (id.length() == 0) id = designer.getThisComponentType().getName();
      
      String varNamePrefix = CodeGeneration.getMemberVariableNamePrefix();
      if (varNamePrefix.length() > 0 && id.startsWith(varNamePrefix))
        id = id.substring(varNamePrefix.length());

      String varNameSuffix = CodeGeneration.getMemberVariableNameSuffix();
      if (varNameSuffix.length() > 0 && id.endsWith(varNameSuffix))
        id = id.substring(0, id.length() - varNameSuffix.length());

      id = id.substring(0,1).toUpperCase() + id.substring(1);
      StringBuffer sb = new StringBuffer();
      sb.append("on");
      sb.append(id);
      sb.append(m_listenerShortName);
      return sb.toString();
    }

    /**
     * A generated name is suggested only when the component has no handler name yet.
     */
    public TableCellEditor getTableCellEditor(ComponentDesigner designer, JTable componentEditorTable) {
      TextEditor te = PropertyEditor.getTextEditor(componentEditorTable);
      String existingName = get(designer);
      if (existingName.length() == 0) {
        te.setInitialText(generateInitialEventHandlerName(designer));
      }
      return te;
    }

    /**
     *
     * @param ep The EventProperty for this value.
     * @param listenerShortName The listener name used in generated event handler names.
     * @param addListenerCommand The method used to add the listener to a component.
     */
    protected EventPropertyValue(EventProperty ep, String listenerShortName, String addListenerCommand)
    {
      // The default value is the empty string, which get returns when nothing is stored.
      super(ep, "");
      m_listenerShortName = listenerShortName;
      m_addListenerCommand = addListenerCommand;
    }

    /**
     * convenience override that returns the base property ENSURING that is of type EventProperty.
     */
    protected final EventProperty getEventProperty()
    {
      return(EventProperty)getBaseProperty();
    }

    /**
     * convenience override that returns the return value of getDefaultValue
     * ENSURING that is of type String.
     */
    protected final String getDefaultValue()
    {
      return(String)getBaseDefaultValue();
    }

    /**
     * Initializes this property for the current component. If no value is
     * set yet, the default value is set; otherwise, when no original is
     * recorded yet, the current value is recorded as the "original" property value.
     */
    public final void initialize(ComponentDesigner cd)
    {
      // The original recorded here is what getEventHandlerStub later pairs with the current name.
      Object origVal = cd.internalGetNonGuiProperty(getEventProperty());
      if (origVal == null)
        set(cd, getDefaultValue());
      else if (cd.internalGetOriginalProperty(getEventProperty()) == null)
        cd.internalSetOriginalProperty(getEventProperty(), get(cd));
    }

    /**
     * Sets the event handler name.  The name is trimmed and spaces are replaced
     * with underscore characters; it is only stored if it is empty or a valid
     * java identifier.
     * @param cd the ComponentDesigner of the component who's event handler name is being set
     * @param left the new event handler name
     */
    public final void set(ComponentDesigner cd, String left)
    {
      // A null name becomes the default, and " on click " becomes "on_click". Names that are not
      // valid Java identifiers are not stored and raise no warning. An empty name is always
      // stored, which clears the handler.
      try {
                
        if (left == null) left = getDefaultValue();
        left = left.trim().replace(' ', '_');

        boolean isEmptyString = left.length() == 0;
        boolean isValidName = isEmptyString ? false : NameProperty.isValidJavaName(left);
        if (isEmptyString || isValidName) {
          EventProperty ep = getEventProperty();
          String origVal = ((String)cd.internalGetOriginalProperty(ep));
          // Only the first change records an original, namely the value before it. Later changes
          // keep that original, so getEventHandlerStub sees the first name next to the latest one.
          if (origVal == null) {
            String oldEditVal = get(cd);
            // Setting the value it already has records nothing.
            if (!left.equals(oldEditVal)) {
              cd.internalSetOriginalProperty(ep, oldEditVal);
              cd.internalSetNonGuiProperty(ep, left);
            }
          } else {
            // There was already an original value, so we forgo checking oldEditVal.
            cd.internalSetNonGuiProperty(ep, left);
          }
        }
      }
      catch (Throwable t) {
        // Failures are reported to the user and never thrown to the caller.
        GuiBaseException.warnUserOfError(this, t, true, "Unable to set EventPropertyValue (" + getEventProperty() + ").");
      }
    }

    /**
     * Returns the non gui value of this property. Returns the current value
     * of the property in the given ComponentDesigner (the value returned by
     * the last set call or the value from the original ui class file -- set
     * during initialization).
     */
    public final String get(ComponentDesigner cd)
    {
      String v = null;
      try {
        v = (String)cd.internalGetNonGuiProperty(getEventProperty());
      }
      catch (Throwable t) {
        v = null;
        String errMsg = "Call to internalGet threw, using a blank value.";
        GuiBaseException.warnUserOfError(this, t, true, errMsg);
      }
      // Falls back to the default both when nothing is stored and when the lookup throws.
      if (v == null)
        v = getDefaultValue();

      return v;
    }

    /**
     * Validates the event handler name read from code.
     * @return Returns the validated name, or the default value of the
     * validation exception if the code value is invalid.
     */
    public final String getFromCode(String code)
    {
      // An invalid code value yields the exception's default and a warning instead of an
      // exception.
      String v = null;
      try {
        v = validateStringFromCode(code);
      } catch (InvalidPropertyValueException ipve) {
        v = ipve.getDefaultValue();
        ipve.warnUserOfError(this);
      }
      return v;
    }
    
    public final EventHandlerStub getEventHandlerStub(ComponentDesigner cd)  {
      String nonGuiValue = get(cd);
      String originalValue = null;
      try {
        originalValue = (String)cd.internalGetOriginalProperty(getEventProperty());
      } catch (Throwable t) {
          String errMsg = "Unable to get original event value.";
          GuiBaseException.warnUserOfError(this, t, true, errMsg);
      }
      // A handler name never changed has no original, so the default is used.
      if (originalValue == null) {
        originalValue = getDefaultValue();
      }
      return new EventHandlerStub(originalValue, nonGuiValue, this);
    }
    
	  static Class eventPropertyValueClass;
    /**
     * Hands this class to the base-class reset for the singletons above.
     */
    public static final boolean reinitializeSingletonsForUnitTests()
    {
        if (eventPropertyValueClass == null) {
            eventPropertyValueClass = loadClass("com.dalvavik.guidesigner.eventproperties.EventPropertyValue");
        }
        return BasePropertyValue.reinitializeSingletonsForUnitTests(eventPropertyValueClass);
    }

  /**
   * Creates instances only of EventPropertyValue subclasses. Other types raise
   * InstantiationException, and so does EventPropertyValue itself, being abstract. newInstance
   * needs a no-arg constructor; the protected ones of the event classes are reachable because this
   * code shares their package.
   */
  public static BasePropertyValue createBasePropertyValue(Class theType )
   throws IllegalAccessException, InstantiationException
  {
          if (eventPropertyValueClass == null) {
            eventPropertyValueClass = loadClass("com.dalvavik.guidesigner.eventproperties.EventPropertyValue");
        }
        if(eventPropertyValueClass.isAssignableFrom(theType)) {
            return (BasePropertyValue)(theType.newInstance());
        } else {
            throw new InstantiationException("Cannot create instance of type " + theType.getName());
        }
  }
  
  /**
   * A missing class becomes NoClassDefFoundError.
   */
  static Class loadClass(String cls)
   {
    try {
      return Class.forName(cls);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  }
