package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.eventproperties.EventProperty;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.exceptions.ParseException;
import com.dalvavik.guidesigner.parsing.PropertyArgumentParser;
import com.dalvavik.guidesigner.properties.Property;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 *  This holds the state of a component which is useful for persisting the
 *  settings of a component.
 *
 */
public class ComponentState
{
    private ComponentType m_type = null;
    /**
     * Both maps are keyed by property or event and hold string values. Setting the same key again
     * replaces the earlier value.
     */
    private HashMap m_properties = new HashMap();
    private HashMap m_events = new HashMap();
    /**
     * This maps property names to their original settings. It is copied on the way in and on the
     * way out, so callers never share this map.
     */
    private HashMap m_originalPropertyValues = new HashMap();

    private String m_parent = null;

    private ConstructorArgs[] m_constructorArgs = null;

    /**
     * This only ever holds 0 or 1. It starts at 0 through resetMark in the constructor.
     */
    private int m_mark;

    public ComponentState(ComponentType type)
    {
        m_type = type;
        resetMark();
    }

    /**
     *  Gets the component type for the component for which this state is being
     *  persisted.
     *
     *@return    The component type for the component that has this state
     */
    public ComponentType getComponentType()
    {
        return m_type;
    }

    /**
     *  Sets the contructor arguments based on the actual constructor. These
     *  arguments will be used to construct the objects at persistence.
     *
     *@param  argsArray  Array of argument parsers
     */
    public void setConstructorFromCode(PropertyArgumentParser[] argsArray)
    {
        // Any earlier arguments are replaced. An empty array gives an empty argument array.
        int length = argsArray.length;
        m_constructorArgs = new ConstructorArgs[length];

        for (int argNum = 0; argNum < length; argNum++)
        {
            m_constructorArgs[argNum] = new ConstructorArgs(argsArray[argNum]);
        }
    }

    /**
     *  Gets the actual constructor arguments saved with this component state
     *
     *@return    The constructor arguments
     */
    public ConstructorArgs[] getConstructorArgs()
    {
        // This is null until setConstructorFromCode has run. The array itself is returned, not a
        // copy.
        return m_constructorArgs;
    }

    /**
     *  Sets a property value from the actual parameterized code that holds the
     *  value for that property.
     *
     *@param  property       The property to set
     *@param  codeValue      The code value for the property
     */
    public void setPropertyFromCode(Property property, PropertyArgumentParser codeValue)
    {
        // The property's value handler converts the code form into the internal string stored
        // here.
        String value = property.getPropertyValue().getFromCode(codeValue);
        m_properties.put(property, value);
    }
    
    /**
     *  Sets a property value directly
     *
     *@param  property       The property to set
     *@param  propertyValue  The internal property's String value
     */
    public void setPropertyFromValue(Property property, String propertyValue)
    {
        m_properties.put(property, propertyValue);
    }

    public String getPropertyValue(Property property)
    {
        return (String)m_properties.get(property);
    }

    /**
     *  An array of the properties held in this state
     *
     *@return    Set of stored properties
     */
    public Property[] getStoredProperties()
    {
        // The order follows HashMap iteration, which is unspecified. It is not the order in which
        // properties were set.
        Set propertySet = m_properties.keySet();
        int size = propertySet.size();
        Iterator propertyIterator = propertySet.iterator();

        Property[] propertyArray = new Property[size];

        // The loop count is the size taken before iterating. The map must not change while the
        // array is filled.
        for (int i = 0; i < size; i++)
        {
            propertyArray[i] = (Property)propertyIterator.next();
        }

        return propertyArray;
    }

    /**
     *  Sets an event value from the actual code that holds the value for that
     *  event.
     *
     *@param  event          The event to set
     *@param  codeValue      The code value for the event
     */
    public void setEventFromCode(EventProperty event, String codeValue)
    {
        String value = event.getEventValue().getFromCode(codeValue);
        m_events.put(event, value);
    }
    
    /**
     *  Sets an event value directly.
     *
     *@param  event          The event to set
     *@param  eventValue     The internal event's String value
     */
    public void setEventFromValue(EventProperty event, String eventValue)
    {
        m_events.put(event, eventValue);
    }

    public String getEventValue(EventProperty event)
    {
        return (String)m_events.get(event);
    }

    /**
     *  An array of the events held in this state
     *
     *@return    Set of stored events
     */
    public EventProperty[] getStoredEvents()
    {
        Set eventSet = m_events.keySet();
        int size = eventSet.size();
        Iterator eventIterator = eventSet.iterator();

        EventProperty[] eventArray = new EventProperty[size];

        for (int i = 0; i < size; i++)
        {
            eventArray[i] = (EventProperty)eventIterator.next();
        }

        return eventArray;
    }

    /**
     *  This sets the list of original property values saved with this state
     *
     *@param  originalValues A map of property name to its original setting
     */
    public void setOriginalPropertyValues(Map originalValues)
    {
        // The map is copied. Passing null throws a NullPointerException from the HashMap
        // constructor.
        m_originalPropertyValues = new HashMap(originalValues);
    }

    /**
     *  This returns the original property values saved with this state
     *
     *@return A map of property name to its original setting
     */
    public Map getOriginalPropertyValues()
    {
        // Callers get a copy, so changes they make never reach this state.
        return new HashMap(m_originalPropertyValues);
    }

    /**
     *  Sets the generated name of the component's parent panel
     *
     *@param  name  The parent name
     */
    public void setParentName(String name)
    {
        m_parent = name;
    }

    /**
     *  Gets the parent name stored in this component state
     *
     *@return    The parent Name
     */
    public String getParentName()
    {
        return m_parent;
    }

    /**
     *  This determines if the parameter can be used as a child of this state's
     *  component
     *
     *@param  child  The potential child component state
     *@return    Can this state's component contain the child
     */
    public boolean canHaveChild(ComponentState child)
    {
        boolean result = false;

        // Only container types can have children, and even then UNKNOWN and GENERIC children are
        // refused. Parent names are not checked here.
        if (m_type.isContainer())
        {
            ComponentType childCompType = child.getComponentType();

            if ((childCompType != ComponentType.UNKNOWN) && (childCompType != ComponentType.GENERIC))
            {
                result = true;
            }
        }

        return result;
    }

    /**
     *  This determines if a component can be added to a parent based on its
     *  parent's name stored on the component and the parent's name
     *
     *@param  parent  The proxy object of the parent container
     *@return    Is this container component the parent of the component
     */
    public boolean isChildOfDesignComponent(DesignComponentI parent)
    {
        ComponentType type = getComponentType();

        // The main panel is the only state allowed a null parent, and it may never have a non-null
        // one.
        if ((parent == null) && (type != ComponentType.MAINPANEL))
        {
            return false;
        }

        if ((parent != null) && (type == ComponentType.MAINPANEL))
        {
            return false;
        }

        if (parent != null)
        {
            if (!parent.isContainer())
            {
                return false;
            }

            // The parent's name is read through the NAME property of its designer, not through the
            // component's getName.
            String name = Property.NAME.getValue().get(parent.getComponentDesigner());

            // A state with no stored parent name belongs directly to the main panel.
            if (getParentName() == null)
            {
                return (parent.getComponentDesigner().getThisComponentType() == ComponentType.MAINPANEL);
            }
            else
            {
                // The match is exact and case-sensitive.
                return getParentName().equals(name);
            }
        }

        return true;
    }

    /**
     *  Determines of the state has been marked
     *
     *@return    The marked vaue
     */
    public boolean isMarked()
    {
        return m_mark == 1;
    }

    /**
     *  Sets the mark for the state
     */
    public void setMark()
    {
        m_mark = 1;
    }

    /**
     *  Resets the mark value for the state
     */
    public void resetMark()
    {
        m_mark = 0;
    }

    /**
     *  Creates a representation of the ComponentState in String form.
     *
     *@return    The string value
     */
    public String toString()
    {
        // Only the type and the mark are shown. Properties and events are left out.
        String result = "ComponentType: ";

        ComponentType compType = getComponentType();

        result += compType.toString() + " ";

        result += "Mark: ";
        result += Integer.toString(m_mark) + " ";

        return result;
    }

    /**
     *  This contains both the parameters for a constructor as well as the
     *  possible new object as a constructor parameter.
     *
     */
    public class ConstructorArgs
    {
        /**
         * Either the new-object fields or m_value are filled, never both. With a null parser, the
         * user is warned and the defaults stay: not a new object, and a null value.
         */
        private boolean m_isNewObject = false;
        private String m_newObjectType = null;
        private String[] m_newObjectArgs = null;
        private String m_value = null;

        public ConstructorArgs(PropertyArgumentParser argParser)
        {
            try
            {
                if (argParser != null)
                {
                    m_isNewObject = argParser.isNewObject();

                    if (m_isNewObject)
                    {
                        m_newObjectType = argParser.getNewObjectType();
                        m_newObjectArgs = argParser.getNewObjectArgs();
                    }
                    else
                    {
                        m_value = argParser.getValue();
                    }
                }
                else
                {
                    GuiBaseException.warnUserOfError(this, "The constructor argument chould not be created due to a null argument parser.");
                }
            }
            catch (ParseException e)
            {
                // A parse failure partway through can leave some fields set and others at their
                // defaults.
                e.warnUserOfError(this);
            }
        }

        /**
         *  Determines if the argument represents a new object
         *
         *@return    Is the argument a new object
         */
        public boolean isNewObject()
        {
            return m_isNewObject;
        }

        /**
         *  Gets the new object type
         *
         *@return    The new object type
         */
        public String getNewObjectType()
        {
            return m_newObjectType;
        }

        /**
         *  Gets the new object arguments
         *
         *@return    The new object arguments
         */
        public String[] getNewObjectArgs()
        {
            return m_newObjectArgs;
        }

        /**
         *  Gets the value in case this is not a new object
         *
         *@return    The vlue of this argument if not used for a new object
         */
        public String getValue()
        {
            return m_value;
        }
    }
}
