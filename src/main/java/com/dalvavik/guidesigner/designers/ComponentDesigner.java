package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.BaseProperty;
import com.dalvavik.guidesigner.BasePropertyList;
import com.dalvavik.guidesigner.BasePropertyValue;
import com.dalvavik.guidesigner.CodeGeneration;
import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.eventproperties.EventProperty;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.PropertyValue;
import com.dalvavik.guidesigner.properties.types.StringListValue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The base class for a component designer.  Generally, each type of component will have a specific component designer.
 */
public abstract class ComponentDesigner {

	/**
	 * The imports for a droplet designer.
	 */
	public final static String[] DROPLETS_IMPORTS = new String[] {
		"com.dalvavik.api.*",
		"com.dalvavik.api.event.*",
	};

	/**
	 * The list of properties for a droplet - other designers can override this.
	 */
	public final static Property[] DROPLETS_PROPERTIES = new Property[] {
		Property.NAME,
		Property.BGCOLOR,
		Property.FGCOLOR,
		Property.VALUE,
		Property.GRIDX,
		Property.GRIDY,
		Property.GRIDWIDTH,
		Property.GRIDHEIGHT,
		Property.IPADX,
		Property.IPADY,
		Property.WEIGHTX,
		Property.WEIGHTY,
		Property.FILL,
		Property.ANCHOR,
		Property.INSETS,
		Property.VISIBLE,
		Property.ENABLED,
		Property.FONT,
		Property.CURSOR,
		Property.TOOLTIP,
		Property.FOCUSTRAVERSABLE,
	};

	/**
	 * The list of events for a droplet - other designers can override this.
	 */
	public final static EventProperty[] DROPLETS_EVENTS = new EventProperty[] {
		EventProperty.ACTION,
		EventProperty.VALUE_CHANGE,
	};

	// Some internal variables
	private BasePropertyList m_properties = null;
	/**
	 * Lazy cache of the properties in sorted order. It is reset to null whenever a property is
	 * added.
	 */
	private Property[] m_sortedProperties = null;
	private BasePropertyList m_events = null;
	private EventProperty[] m_sortedEvents = null;

	private ComponentType m_componentType = null;			// This designer's type

	// This property list is used to store property values which are not automatically stored by a Swing component.
	private Map m_nonGuiPropertyValues = new HashMap();
	/**
	 * Replaced wholesale by the map from a restored ComponentState, and cleared after a save.
	 */
	private Map m_originalPropertyValues = new HashMap();		// property values at the last save
	/**
	 * A property with no entry counts as not set.
	 */
	private Map m_propertySetFlags = new HashMap();				// has key == true if the property has been set

	/**
	 * Expected to be a Component whose parent uses a GridBagLayout. getConstraints and
	 * setConstraints cast on that basis.
	 */
	private DesignComponentI m_designComponent = null;	// The component that this droplet operates on

	// The following variables are read-only and have corresponding accessor methods or are used while in this class
	private boolean m_inheritsBgColor;					// True if the underlying Swing component does NOT store bgColor
	private boolean m_inheritsFgColor;					// True if the underlying Swing component does NOT store fgColor
	private boolean m_generateStartCode;				// True if this designer generates start code
	private String m_dropletsName;						// The name of this droplet

	/**
	 * Get the GuiComponent shown for this designer.
	 */
	public abstract GuiComponent getGuiComponent();

	/**
	 * Get the arguments for the droplet's constructor.  By default only the layout placement and the parent window.
	 */
	protected String getConstructorArgs() {
		// Produces "<bounds>, this". Designers that change these pieces must change
		// restoreConstructorArgumentsFromState to match.
		return MessageFormat.format("{0}, this", new String[] {generateBounds()});
	}

	/**
	 * A designer needs to restore specific information about a component's construction depending on the class
	 * of this designer.  This method lets each designer specifically do this.
	 */
	protected void restoreConstructorArgumentsFromState(ComponentState.ConstructorArgs[] constructorArgs) throws ArgumentParsingException {
		// Exactly two arguments are expected, in getConstructorArgs order: layout placement, then
		// parent window.
		if ((constructorArgs == null) || (constructorArgs.length != 2)) {
			throw new ArgumentParsingException(getThisComponentType(), "The arguments passed into the constructor are invalid.");
		}

		restoreLayoutPlacement(constructorArgs[0]);
		restoreParentWindow(constructorArgs[1]);
	}

	/**
	 * Constructor - create a ComponentDesigner for the specified DesignComponentI object.
	 *
	 * @param designComponent The GuiComponent to apply the name, value, etc. to.
	 * @param componentType The component type for this designer
	 * @param dropletsName The name of this droplet, and used to create the variable name in Java code.
	 * @param inheritsBgColor True if the Swing component overrides the background color property like JRadioButton and JComboBox.
	 * @param inheritsFgColor True if the Swing component overrides the foreground color property like JRadioButton and JComboBox.
	 */
	public ComponentDesigner(DesignComponentI designComponent, ComponentType componentType, String dropletsName, boolean inheritsBgColor, boolean inheritsFgColor) {
		// Designers using this constructor produce no start code.
		this(designComponent, componentType, dropletsName, inheritsBgColor, inheritsFgColor, false);
	}


	/**
	 * Constructor - create a ComponentDesigner for the specified DesignComponentI object.
	 *
	 * @param designComponent The GuiComponent to apply the name, value, etc. to.
	 * @param componentType The component type for this designer
	 * @param dropletsName The name of this droplet, and used to create the variable name in Java code.
	 * @param inheritsBgColor True if the Swing component overrides the background color property like JRadioButton and JComboBox.
	 * @param inheritsFgColor True if the Swing component overrides the foreground color property like JRadioButton and JComboBox.
	 * @param generateStartCode If this component requires special start code.
	 */
	public ComponentDesigner(DesignComponentI designComponent, ComponentType componentType, String dropletsName, boolean inheritsBgColor, boolean inheritsFgColor, boolean generateStartCode) {
		m_designComponent = designComponent;
		m_componentType = componentType;
		m_properties = new BasePropertyList(this);
		m_events = new BasePropertyList(this);
		m_dropletsName = dropletsName;
		m_inheritsBgColor = inheritsBgColor;
		m_inheritsFgColor = inheritsFgColor;
		m_generateStartCode = generateStartCode;

		// Get the initial lists of properties and event properties
		addProperties(getDropletsProperties());
		// These call overridable methods during construction. Overrides run before subclass fields
		// are assigned, so they must return static arrays.
		addEvents(getDropletsEvents());
	}


	/**
	 * @return The name of the component designer, e.g. "Button".
	 */
	public final String getDropletsName() {
		return m_dropletsName;
	}

	/**
	 * @return True if this component's Swing component overrides the bgColor property, else false.
	 */
	public final boolean getComponentInheritsBgColor() {
		return m_inheritsBgColor;
	}

	/**
	 * @return True if this component's Swing component overrides the fgColor property, else false.
	 */
	public final boolean getComponentInheritsFgColor() {
		return m_inheritsFgColor;
	}

	/**
	 * Indicate if the property has been set yet.
	 */
	public final void internalSetPropertySetFlag(BaseProperty property, boolean isSet) {
		// Stored as Boolean objects. A property that was never set has no entry at all.
		m_propertySetFlags.put(property, isSet ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * @return true if the property has been set, else false.  If not set explicitly, will be false.
	 */
	public final boolean internalGetPropertySetFlag(BaseProperty property) {
		Boolean isSet = (Boolean) m_propertySetFlags.get(property);

		// Missing entries read as false, so callers need not set every flag first.
		if (isSet == null) return false;

		return isSet.booleanValue();
	}

	/**
	 * Get an internal non-gui property for this component.
	 */
	public final Object internalGetNonGuiProperty(BaseProperty property) {
		return m_nonGuiPropertyValues.get(property);
	}

	/**
	 * Set an internal non-gui property value for this component.
	 */
	public final void internalSetNonGuiProperty(BaseProperty property, Object value) {
		m_nonGuiPropertyValues.put(property, value);
	}

	/**
	 * Get an internal original property for this component - this was the value the last time the component was saved.
	 */
	public final Object internalGetOriginalProperty(BaseProperty property) {
		return m_originalPropertyValues.get(property);
	}

	/**
	 * Set an internal original property value for this component.
	 */
	public final void internalSetOriginalProperty(BaseProperty property, Object value) {
		m_originalPropertyValues.put(property, value);
	}

	/**
	 * Get the Droplets properties for this component - each base class can determine what this returns.
	 */
	public Property[] getDropletsProperties() {
		return DROPLETS_PROPERTIES;
	}

	/**
	 * Get the Droplets events for a particular component - each base class can determine what this returns.
	 */
	public EventProperty[] getDropletsEvents() {
		return DROPLETS_EVENTS;
	}

	/**
	 * Get a list of imports required for this droplet.
	 */
	public String[] getImports() {
		return DROPLETS_IMPORTS;
	}

	/**
	 * Allows the removal of a property from the list of properties.  This should force each subclass to think
	 * about which properties are valid for that component.
	 */
	public boolean canEditProperty(Property property) {
		return true;
	}

	/**
	 * Append a set of strings to the droplets imports.
	 *
	 * @param importList A list of import strings (example "mymodule.mypackage.*")
	 *
	 * @return A list of strings that contains all the droplets required imports plus the ones passed in.
	 */
	static public String[] appendToDropletsImports(String[] importList) {
		// importList must not be null. For example, the 2 base imports plus 3 passed in make 5,
		// with the base imports first.
		int totalLength = DROPLETS_IMPORTS.length + importList.length;

		String[] newImports = new String[totalLength];

		int i;
		for (i = 0; i < DROPLETS_IMPORTS.length; ++i) {
			newImports[i] = DROPLETS_IMPORTS[i];
		}

		// i carries on from the end of the base imports; j walks importList from 0.
		for (int j = 0; i < totalLength; ++i, ++j) {
			newImports[i] = importList[j];
		}

		return newImports;
	}

	/**
	 * Initialize the property lists.
	 */
	public void initializePropertiesAndEvents() {
		m_properties.initialize();
		m_events.initialize();
	}

	/**
	 * Set a value in the property list.
	 */
	public void setPropertyValue(Property property, String value) {
		m_properties.setValue(property, value);
	}

	/**
	 * Set a value in the event list.
	 */
	public void setEventValue(EventProperty event, String value) {
		m_events.setValue(event, value);
	}

	/**
	 * Get a value in the property list.
	 */
	public String getPropertyValue(Property property) {
		return m_properties.getValue(property);
	}

	/**
	 * Get a value in the event list.
	 */
	public String getEventValue(EventProperty event) {
		return m_events.getValue(event);
	}

	/**
	 * Determine if an property is editable - this allows individual designers to override things.
	 */
	public boolean isEditable(Property property) {
		return m_properties.isEditable(property);
	}

	/**
	 * Determine if an event is editable - this allows individual designers to override things.
	 */
	public boolean isEditable(EventProperty event) {
		return m_events.isEditable(event);
	}

	/**
	 * Return the table cell editor for the given property
	 */
	public TableCellEditor getTableCellEditor(Property property, JTable table) {
		return m_properties.getTableCellEditor(property, table);
	}

	/**
	 * Return the table cell editor for the given event
	 */
	public TableCellEditor getTableCellEditor(EventProperty event, JTable table) {
		return m_events.getTableCellEditor(event, table);
	}

	/**
	 * Return the table cell renderer for the given property
	 */
	public TableCellRenderer getTableCellRenderer(Property property) {
		return m_properties.getTableCellRenderer(property);
	}

	/**
	 * Add a property to the designer's list of properties.
	 */
	protected void addProperty(Property property) {
		// Drops the cached sorted array so the next getSortedProperties includes the new property.
		m_sortedProperties = null;
		m_properties.add(property);
	}

	/**
	 * Add an event to the designer's list of events.
	 */
	protected void addEvent(EventProperty event) {
		m_sortedEvents = null;
		m_events.add(event);
	}

	/**
	 * Add a list of properties to the designer's list of properties.
	 */
	protected void addProperties(Property[] properties) {
		// A null list adds nothing. A subclass may return null to get an empty property list.
		if (properties == null) return;

		for (int i = 0; i < properties.length; ++i) {
			addProperty(properties[i]);
		}
	}

	/**
	 * Add a list of events to the designer's list of events.
	 */
	protected void addEvents(EventProperty[] events) {
		if (events == null) return;

		for (int i = 0; i < events.length; ++i) {
			addEvent(events[i]);
		}
	}

	/**
	 * Get the number of properties for this designer.
	 */
	public int getPropertyCount() {
		return m_properties.size();
	}

	/**
	 * Get the number of events for this designer.
	 */
	public int getEventCount() {
		return m_events.size();
	}


	/**
	 * True if this designer has the given property.
	 */
	public boolean hasProperty(Property property) {
		return m_properties.contains(property);
	}

	/**
	 * True if this designer has the given event.
	 */
	public boolean hasEvent(EventProperty event) {
		return m_events.contains(event);
	}

	/**
	 * Get the sorted list of properties.
	 */
	public Property[] getSortedProperties() {
		// The sorted array is built once and reused until addProperty clears it.
		if (m_sortedProperties == null) {
			int size = m_properties.size();

			// With no properties the cache stays null and this method returns null, not an empty
			// array.
			if (size > 0) {
				m_sortedProperties = new Property[size];
				for (int i = 0; i < size; ++i) {
					m_sortedProperties[i] = (Property)m_properties.get(i);
				}

				// Natural ordering is used, so every Property must be Comparable to the others.
				Arrays.sort(m_sortedProperties);
			}
		}

		return m_sortedProperties;
	}

	/**
	 * Get the sorted list of events.
	 */
	public EventProperty[] getSortedEvents() {
		// The sorted array is built once and reused until addEvent clears it. With no events it
		// returns null.
		if (m_sortedEvents == null) {
			int size = m_events.size();

			if (size > 0) {
				m_sortedEvents = new EventProperty[size];
				for (int i = 0; i < size; ++i) {
					m_sortedEvents[i] = (EventProperty)m_events.get(i);
				}

				Arrays.sort(m_sortedEvents);
			}
		}

		return m_sortedEvents;
	}

	/**
	 * Return the droplets property list (used by all droplets components) with an different list of properties
	 * tacked on.
	 *
	 * @param otherProperties The list of other properties to return the components for.
	 * @param excluding The list of properties to exclude before adding others.
	 *
	 * @return An array that combines {@link #DROPLETS_PROPERTIES} with otherProperties.
	 */
	static public Property[] appendToDropletsComponentProperties(Property[] otherProperties, Property[] excluding) {
		// A null exclusion list means nothing is removed.
		int excludingLen = excluding == null ? 0 : excluding.length;

		// The size assumes each excluded property occurs exactly once in DROPLETS_PROPERTIES. For
		// example, 21 base properties minus 2 excluded plus 3 others gives 22.
		int totalLength = DROPLETS_PROPERTIES.length + otherProperties.length - excludingLen;

		Property[] newProperties = new Property[totalLength];

		int j = 0;
		// First add on all of the properties in DROPLETS_PROPERTIES after getting out the excludes
		for (int i = 0; i < DROPLETS_PROPERTIES.length; ++i) {
			boolean found = false;
			for (int k = 0; k < excludingLen; ++k) {
				// Compared by identity, which relies on each Property being a single shared
				// constant.
				if (excluding[k] == DROPLETS_PROPERTIES[i]) {
					found = true;
					break;
				}
			}

			if (!found) {
				// j only advances for kept properties, so the other properties start right after
				// the last kept base one.
				newProperties[j++] = DROPLETS_PROPERTIES[i];
			}
		}

		// Now, add on all of the properties in the other list
		for (int i = 0; i < otherProperties.length; ++i) {
			newProperties[j++] = otherProperties[i];
		}

		return newProperties;
	}

	/**
	 * Return the droplets property list (used by all droplets components) with an different list of properties
	 * tacked on.
	 *
	 * @param otherProperties The list of other properties to return the components for.
	 *
	 * @return An array that combines {@link #DROPLETS_PROPERTIES} with otherProperties.
	 */
	static public Property[] appendToDropletsComponentProperties(Property[] otherProperties) {
		return appendToDropletsComponentProperties(otherProperties, null);
	}

	/**
	 * Return the droplets event list (used by all droplets components) with an different
	 * list of events tacked on.
	 *
	 * @param otherEvents The list of other events to return the components for.
	 *
	 * @return An array that combines {@link #DROPLETS_EVENTS} with otherEvents.
	 */
	static public EventProperty[] appendToDropletsComponentEvents(EventProperty[] otherEvents) {
		// otherEvents must not be null. For example, the 2 base events plus 1 more make 3, with
		// the base events first.
		int totalLength = DROPLETS_EVENTS.length + otherEvents.length;

		EventProperty[] newEvents = new EventProperty[totalLength];

		int i;
		for (i = 0; i < DROPLETS_EVENTS.length; ++i) {
			newEvents[i] = DROPLETS_EVENTS[i];
		}

		for (int j = 0; i < totalLength; ++i, ++j) {
			newEvents[i] = otherEvents[j];
		}

		return newEvents;
	}

	/**
	 * Generate property settings for the specified componentName.  The componentName passed in should be the
	 * Java instance variable.
	 *
	 * @param componentName The name of this instance of the component.
	 *
	 * @return A String containing set commands for all of the properties.
	 */
	public String generateProperties(String componentName) {
		StringBuffer code = new StringBuffer();

		// The sorted order fixes the order of the generated set commands, so the output is stable
		// from one run to the next.
		Property[] properties = getSortedProperties();
		for (int i = 0; (properties != null) && (i < properties.length); ++i) {
			String nextLine = properties[i].getPropertyValue().generateSetCommand(componentName, this);
			// A property that generates an empty string adds nothing to the output.
			if (nextLine.length() > 0) {
				code.append(nextLine);
			}
		}

		return code.toString();
	}

	/**
	 * Generate listener code for the events of the specified componentName.  The componentName passed in should be the
	 * Java instance variable.
	 *
	 * @param componentName The name of this instance of the component.
	 *
	 * @return A String containing add listener commands for all of the events.
	 */
	public String generateEvents(String componentName) {
		StringBuffer code = new StringBuffer();

		EventProperty[] events = getSortedEvents();
		for (int i = 0; (events != null) && (i < events.length); ++i) {
			String nextLine = events[i].getEventValue().generateAddListener(componentName, this);
			if (nextLine.length() > 0) {
				code.append(nextLine);
			}
		}

		return code.toString();
	}

	/**
	 * Get the component that this designer operates on.
	 */
	public DesignComponentI getDesignComponent() {
		return m_designComponent;
	}

	/**
	 * Get the component type for this designer.
	 */
	public ComponentType getThisComponentType() {
		return m_componentType;
	}

	/**
	 * Get the current constraints for the DesignComponentI object associated with the ComponentDesigner object.
	 */
	public GridBagConstraints getConstraints() {
		// This throws if the component has no parent or the parent's layout is not a
		// GridBagLayout.
		return ((GridBagLayout)m_designComponent.getParent().getLayout()).getConstraints((Component)m_designComponent);
	}

	/**
	 * Set the constraints for a DesignComponentI object.
	 */
	public void setConstraints(GridBagConstraints constraints, boolean revalidate) {
		Container c = m_designComponent.getParent();
		((GridBagLayout)c.getLayout()).setConstraints((Component)m_designComponent, constraints);

		// Cause the component to redraw itself - if we're in the GuiDesigner - don't try to do anything if we're not.
		if (revalidate && isInGuiDesigner()) {
			// Only the parent is laid out again, and only while in the designer. Otherwise the
			// constraints are just stored.
			c.doLayout();
		}
	}

	/**
	 * Returns true if this designer is attached to a component in the GuiDesigner, else false.
	 */
	protected boolean isInGuiDesigner() {
		Container container = m_designComponent.getParent();

		// A detached component is not in the designer.
		if (container == null) return false;

		if (container instanceof DesignComponentI) {
			ComponentDesigner parentDesigner = ((DesignComponentI)container).getComponentDesigner();
			// Walks up the chain of design components until it reaches the main panel or a
			// container that is not a design component.
			return parentDesigner.isInGuiDesigner();
		}else if (getThisComponentType() == ComponentType.MAINPANEL) {
			return true;
		}else {
			// Any other parent produces a warning and counts as not in the designer.
			GuiBaseException.warnUserOfError(this, "This component (" + getThisComponentType() + ") has a parent that is NOT a DesignComponentI.");
		}

		return false;
	}

	/**
	 * Generate the bounds string for the designer.
	 */
	protected String generateBounds() {
		String[] args = new String[] {
			PropertyValue.GRIDX.generate(this),
			PropertyValue.GRIDY.generate(this),
			PropertyValue.GRIDWIDTH.generate(this),
			PropertyValue.GRIDHEIGHT.generate(this),
		};

		// Produces "new LayoutPlacement( ... )" from gridx, gridy, gridwidth and gridheight.
		// restoreLayoutPlacement requires this type name and these four arguments in this order.
		return MessageFormat.format("new {0}( {1} )", new String[] {"LayoutPlacement", StringListValue.stringArrayToString(args)});
	}

	/**
	 * Generate the code for creating this component, i.e. newComponent = new JLabel(name, value, bounds, color)
	 *
	 * @param componentName The name of the instance of the component (without $/.)
	 */
	protected String generateComponentConstructionCode(String componentName) {
		return CodeGeneration.generateObjectConstructionCode(componentName, getDropletsName(), getConstructorArgs());
	}

	/**
	 * Generate the code that adds this component to its parent, i.e. parent.addComponent(child).
	 */
	protected String generateAddToPanelCode(String componentName) {
		// The parent must be a DesignComponentI, or this cast throws.
		DesignComponentI parentComponent = ((DesignComponentI)m_designComponent.getParent());

		String parentComponentName = null;
		if (parentComponent.getComponentDesigner().getThisComponentType() == ComponentType.MAINPANEL) {
			// The main panel is reached through its accessor
			parentComponentName = "getMainPanel()";
		}else {
			// Use the parent component's name property
			parentComponentName = PropertyValue.NAME.generate(parentComponent.getComponentDesigner());
		}

		// A parent with no name would produce unusable code, so code generation stops here
		// instead.
		if ((parentComponentName != null) && (parentComponentName.length() != 0)) {
			return CodeGeneration.generateSetCommandCode(parentComponentName, "addComponent", componentName);
		}else {
			throw new IllegalStateException("Generating code for a component (" + componentName + ") that has a parent with no name.");
		}
	}

	/**
	 * Generate the code for the template method {@link #generateCode}.
	 *
	 * @param componentName The name of the instance of the component (without $/.)
	 */
	protected String generateDefaultCode(String componentName) {
		// Construction must come first because the add, set and listener lines all refer to the
		// new variable.
		StringBuffer code = new StringBuffer();

		// Generate the Constructor code - i.e. compName = new JLabel(name, value, bounds...)
		code.append(generateComponentConstructionCode(componentName));

		// Now add the newly constructed component to its parent
		code.append(generateAddToPanelCode(componentName));

		// Now set all of the properties
		code.append(generateProperties(componentName));

		// Now generate listeners (events)
		code.append(generateEvents(componentName));

		return code.toString();
	}

	/**
	 * Generate the code for creating this component.  Just a default implementation which subclasses can
	 * override.
	 *
	 * @return The code for this component.
	 */
	public String generateCode() {
		StringBuffer code = new StringBuffer();

		code.append(generateDefaultCode(PropertyValue.NAME.generate(this)));
		code.append(CodeGeneration.NEWLINE);

		return code.toString();
	}

	/**
	 * Generate the code for a member variable for this component.  Just a default implementation.
	 */
	public String generateMemberDeclaration() {
		return CodeGeneration.generateVariableDeclarationCode("private", getDropletsName(), PropertyValue.NAME.generate(this));
	}

	/**
	 * Generate code that is executed in the controller (i.e. session start)
	 */
	public String generateStartCode() {
		// Only designers constructed with generateStartCode true produce anything here. All others
		// return an empty string.
		if (m_generateStartCode) {
			return CodeGeneration.generateStartCode(PropertyValue.NAME.generate(this));
		}

		return "";
	}


	// The following methods are used to restore a component's state from a ComponentState object.
	/**
	 * Restore a field from a constructor argument's getValue() operation and update its appropriate value.
	 *
	 * @param pv The property value to update
	 * @param argument The argument used to update the property.
	 */
	protected void restoreField(BasePropertyValue pv, String argument) {
		try {
			// Verify that it can be parsed from code.
			argument = pv.validateStringFromCode(argument);
		} catch (InvalidPropertyValueException ipve) {
			// A failed check only warns. The unvalidated argument is still stored below.
			ipve.warnUserOfError(this);
		}

		pv.set(this, argument);
	}


	/**
	 * A LayoutPlacement object takes gridx, gridy, gridwidth, and gridheight arguments.
	 *
	 * Updates the following properties on the designer: gridx, gridy, gridwidth, gridheight.
	 */
	protected void restoreLayoutPlacement(ComponentState.ConstructorArgs constructorArgs) throws ArgumentParsingException {
		// All four grid properties must be present, because the placement arguments are written
		// into them.
		if (!hasProperty(Property.GRIDX) || !hasProperty(Property.GRIDY) || !hasProperty(Property.GRIDWIDTH) || !hasProperty(Property.GRIDHEIGHT)) {
			throw new ArgumentParsingException(getThisComponentType(), "This component does not take a LayoutPlacement object.");
		}

		String objectType = (constructorArgs == null) ? null : constructorArgs.getNewObjectType();

		// Only an inline "new LayoutPlacement(...)" is accepted, not a variable or any other type.
		if ((constructorArgs == null) || (!constructorArgs.isNewObject()) || (objectType == null) || (!objectType.equals("LayoutPlacement"))) {
			throw new ArgumentParsingException(getThisComponentType(), "Constructor expects a LayoutPlacement object.");
		}

		String[] args = constructorArgs.getNewObjectArgs();

		// There must be exactly four arguments, in the gridx, gridy, gridwidth, gridheight order
		// that generateBounds writes.
		if ((args == null) || (args.length != 4)) {
			throw new ArgumentParsingException(getThisComponentType(), "Invalid LayoutPlacement arguments.");
		}

		restoreField(Property.GRIDX.getPropertyValue(), args[0]);
		restoreField(Property.GRIDY.getPropertyValue(), args[1]);
		restoreField(Property.GRIDWIDTH.getPropertyValue(), args[2]);
		restoreField(Property.GRIDHEIGHT.getPropertyValue(), args[3]);
	}

	/**
	 * The parent window argument must be "this".
	 */
	protected void restoreParentWindow(ComponentState.ConstructorArgs constructorArgs) throws ArgumentParsingException {
		if ((constructorArgs == null) || (constructorArgs.isNewObject())) {
			throw new ArgumentParsingException(getThisComponentType(), "Constructor expects a pointer to the parent window but received a new object.");
		}

		String value = constructorArgs.getValue();

		// Only the literal "this" is accepted as the parent window.
		if ((value == null) || (!value.equals("this"))) {
			throw new ArgumentParsingException(getThisComponentType(), "Constructor expects a pointer to the parent window but received a new object.");
		}
	}

	/**
	 * Restore the properties for this class.
	 */
	public void restorePropertiesFromState(ComponentState cs) throws ArgumentParsingException {
		// Verify that this is the correct type...
		if (cs.getComponentType() != getThisComponentType()) {
			// The saved state must have exactly this designer's component type. Restoring across
			// types is refused.
			throw new ArgumentParsingException(getThisComponentType(), cs.getComponentType(), "Cannot restore state from a different component type.");
		}

		ComponentState.ConstructorArgs[] constructorArgs = cs.getConstructorArgs();

		// With no constructor arguments, the placement and value are left as they are and only the
		// stored properties apply.
		if (constructorArgs != null) {
			restoreConstructorArgumentsFromState(constructorArgs);
		}

		// Get current property values
		Property[] properties = cs.getStoredProperties();

		// Stored property values are applied after the constructor arguments. Where both carry the
		// same property, such as VALUE or the grid fields, the stored value wins.
		for (int i = 0; i < properties.length; ++i) {
			setPropertyValue(properties[i], cs.getPropertyValue(properties[i]));
		}

		// Get the events now
		EventProperty[] events = cs.getStoredEvents();
		for (int i = 0; i < events.length; ++i) {
			setEventValue(events[i], cs.getEventValue(events[i]));
		}

		// The saved originals replace those the set calls above recorded
		m_originalPropertyValues = cs.getOriginalPropertyValues();
	}


	/**
	 * Return the current state of this component with this designer's component type.
	 */
	public ComponentState getCurrentState() {
		return getCurrentState(getThisComponentType());
	}


	/**
	 * Return the current state of this component, stored under the given component type.
	 */
	protected ComponentState getCurrentState(ComponentType type) {
		// The type is taken as a parameter so a subclass can store its state under a type other
		// than its own.
		ComponentState cs = new ComponentState(type);

		// Store all of the properties
		int propertyCount = m_properties.size();
		for (int i = 0; i < propertyCount; ++i) {
			Property property = (Property)m_properties.get(i);

			// Get the property from the value object and store the value
			cs.setPropertyFromValue(property, property.getPropertyValue().get(this));
		}

		// Store all of the events (listeners added or not)
		int eventCount = m_events.size();
		for (int i = 0; i < eventCount; ++i) {
			EventProperty event = (EventProperty)m_events.get(i);

			// Get the event from the value object and store the value
			cs.setEventFromValue(event, event.getEventValue().get(this));
		}

		// Store the original property values
		cs.setOriginalPropertyValues(m_originalPropertyValues);

		Container parent = getDesignComponent().getParent();
		// Children of the main panel get a null parent name. Other design-component parents are
		// identified by their NAME property.
		if ((parent != null) && (parent instanceof DesignComponentI)) {
			ComponentDesigner parentDesigner = ((DesignComponentI)parent).getComponentDesigner();
			if (parentDesigner.getThisComponentType() == ComponentType.MAINPANEL) {
				cs.setParentName(null);
			}else {
				String parentName = parentDesigner.getPropertyValue(Property.NAME);
				cs.setParentName(parentName);
			}
		}

		return cs;
	}

	/**
	 * After a component is saved, both the current state and original state will be the same.  This does that.
	 */
	public void setCurrentStateAsOriginalState() {
		// After a save, the original-value map is emptied and the event list is re-initialized.
		m_originalPropertyValues.clear();
		m_events.initialize();
	}
}
