package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.eventproperties.EventProperty;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.structureviewer.GuiStructureViewer;
import com.dalvavik.utils.GuiUtilities;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;

/**
 * Encapsulates the behavior (and information) about the different
 * types of components that can appear in the GUI designer.
 */
//
// This is an instance managed class. The static initializer creates
// one instance of this class for each type of component managed by the
// GUI designer. There MUST be corresponding designer classes for each type.
//
public class ComponentType 
{
    /**
     * Created before every other constant, so that fromString can fall back to it and the
     * one-argument constructor can cache the generic designer class first. Its name matches no
     * fromString branch, so it is only ever reached as the fallback.
     */
    public static final ComponentType UNKNOWN = new ComponentType("UNKNOWN-TYPE");
    /**
     * Both UNKNOWN and GENERIC are refused by initializeToolBarIcon, so neither gets a tool bar
     * button.
     */
    public static final ComponentType GENERIC = new ComponentType("GenericComponent");
    
    //
    // ALL COMPONENT TYPES ARE DEFINED HERE AND INITIALIZE THE
    // APPROPRIATE MEMBERS. ALL COMPONENTS MUST PROVIDE INITIALIZATION
    // DATA HERE!!!
    //
    public static final ComponentType ADBANNER = new ComponentType(
        "AdBanner");
    /**
     * Each designer class is loaded and cached in a static field declared below, during this
     * class's static initialization. Those cache fields must keep having no initializer: an
     * explicit "= null" would run after these constants and clear what they stored. A designer
     * class that cannot be found throws NoClassDefFoundError here, and ComponentType then fails to
     * initialize.
     */
    public static final ComponentType BUTTON = new ComponentType(
        "Button",
        ((ComponentType.buttonDesignerClass == null) ? (ComponentType.buttonDesignerClass = classForName("com.dalvavik.guidesigner.designers.ButtonDesigner")) : ComponentType.buttonDesignerClass),
            false, false, false);
    public static final ComponentType DATECHOOSER = new ComponentType(
        "DateChooser",
        ((ComponentType.dateChooserDesignerClass == null) ? (ComponentType.dateChooserDesignerClass = classForName("com.dalvavik.guidesigner.designers.DateChooserDesigner")) : ComponentType.dateChooserDesignerClass),
            true, false, false);
    public static final ComponentType CHECKBOX = new ComponentType(
        "Checkbox",
        ((ComponentType.checkboxDesignerClass == null) ? (ComponentType.checkboxDesignerClass = classForName("com.dalvavik.guidesigner.designers.CheckboxDesigner")) : ComponentType.checkboxDesignerClass),
            false, false, false);
    public static final ComponentType CHOICE = new ComponentType(
        "Choice",
        ((ComponentType.choiceDesignerClass == null) ? (ComponentType.choiceDesignerClass = classForName("com.dalvavik.guidesigner.designers.ChoiceDesigner")) : ComponentType.choiceDesignerClass),
            true, false, false);
    public static final ComponentType GRAPH = new ComponentType(
        "Graph",
        ((ComponentType.graphDesignerClass == null) ? (ComponentType.graphDesignerClass = classForName("com.dalvavik.guidesigner.designers.GraphDesigner")) : ComponentType.graphDesignerClass),
            false, false, false);
    public static final ComponentType IMAGEBUTTON = new ComponentType(
        "ImageButton",
        ((ComponentType.imageButtonDesignerClass == null) ? (ComponentType.imageButtonDesignerClass = classForName("com.dalvavik.guidesigner.designers.ImageButtonDesigner")) : ComponentType.imageButtonDesignerClass),
            false, false, false);
    public static final ComponentType IMAGECOMPONENT = new ComponentType(
        "ImageComponent",
        ((ComponentType.imageComponentDesignerClass == null) ? (ComponentType.imageComponentDesignerClass = classForName("com.dalvavik.guidesigner.designers.ImageComponentDesigner")) : ComponentType.imageComponentDesignerClass),
            false, false, false);
    public static final ComponentType IMAGELINK = new ComponentType(
        "ImageLink",
        ((ComponentType.imageLinkDesignerClass == null) ? (ComponentType.imageLinkDesignerClass = classForName("com.dalvavik.guidesigner.designers.ImageLinkDesigner")) : ComponentType.imageLinkDesignerClass),
            false, false, false);
    public static final ComponentType LABEL = new ComponentType(
        "Label",
        ((ComponentType.labelDesignerClass == null) ? (ComponentType.labelDesignerClass = classForName("com.dalvavik.guidesigner.designers.LabelDesigner")) : ComponentType.labelDesignerClass),
            false, false, false);
    public static final ComponentType LABELBUTTON = new ComponentType(
        "LabelButton",
        ((ComponentType.labelButtonDesignerClass == null) ? (ComponentType.labelButtonDesignerClass = classForName("com.dalvavik.guidesigner.designers.LabelButtonDesigner")) : ComponentType.labelButtonDesignerClass),
            true, false, false);
    public static final ComponentType LIST = new ComponentType(
        "List",
        ((ComponentType.listDesignerClass == null) ? (ComponentType.listDesignerClass = classForName("com.dalvavik.guidesigner.designers.ListDesigner")) : ComponentType.listDesignerClass),
            true, false, false);
    public static final ComponentType RADIOBUTTON = new ComponentType(
        "RadioButton",
        ((ComponentType.radioButtonDesignerClass == null) ? (ComponentType.radioButtonDesignerClass = classForName("com.dalvavik.guidesigner.designers.RadioButtonDesigner")) : ComponentType.radioButtonDesignerClass),
            false, false, false);
    public static final ComponentType RICHTEXTDISPLAY = new ComponentType(
        "RichTextDisplay",
        ((ComponentType.richTextDisplayDesignerClass == null) ? (ComponentType.richTextDisplayDesignerClass = classForName("com.dalvavik.guidesigner.designers.RichTextDisplayDesigner")) : ComponentType.richTextDisplayDesignerClass),
            false, false, false);
    public static final ComponentType TABLE = new ComponentType(
        "Table",
        ((ComponentType.tableDesignerClass == null) ? (ComponentType.tableDesignerClass = classForName("com.dalvavik.guidesigner.designers.TableDesigner")) : ComponentType.tableDesignerClass),
            true, false, true);
    public static final ComponentType TEXTAREA = new ComponentType(
        "TextArea",
        ((ComponentType.textAreaDesignerClass == null) ? (ComponentType.textAreaDesignerClass = classForName("com.dalvavik.guidesigner.designers.TextAreaDesigner")) : ComponentType.textAreaDesignerClass),
            true, false, false);
    public static final ComponentType TEXTFIELD = new ComponentType(
        "TextField",
        ((ComponentType.textFieldDesignerClass == null) ? (ComponentType.textFieldDesignerClass = classForName("com.dalvavik.guidesigner.designers.TextFieldDesigner")) : ComponentType.textFieldDesignerClass),
            true, false, false);
    public static final ComponentType TREE = new ComponentType(
        "Tree",
        ((ComponentType.treeDesignerClass == null) ? (ComponentType.treeDesignerClass = classForName("com.dalvavik.guidesigner.designers.TreeDesigner")) : ComponentType.treeDesignerClass),
            true, false, true);
    public static final ComponentType PANEL = new ComponentType(
        "Panel",
        ((ComponentType.panelDesignerClass == null) ? (ComponentType.panelDesignerClass = classForName("com.dalvavik.guidesigner.designers.PanelDesigner")) : ComponentType.panelDesignerClass),
            false, true, true);
    /**
     * The only type that is a container, uses BOTH fill and also generates value setters.
     */
    public static final ComponentType MAINPANEL = new ComponentType(
        "MainPanel",
        ((ComponentType.mainPanelDesignerClass == null) ? (ComponentType.mainPanelDesignerClass = classForName("com.dalvavik.guidesigner.designers.MainPanelDesigner")) : ComponentType.mainPanelDesignerClass),
            true, true, true);
    /**
     * Uses the generic designer, so it has no toolbar-specific properties or events. Unlike
     * GENERIC, it still passes the check in initializeToolBarIcon.
     */
    public static final ComponentType TOOLBARPANEL = new ComponentType(
        "ToolbarPanel");

    public static final ComponentType CURRENCYFIELD = new ComponentType(
        "CurrencyField",
        ((ComponentType.currencyFieldDesignerClass == null) ? (ComponentType.currencyFieldDesignerClass = classForName("com.dalvavik.guidesigner.designers.CurrencyFieldDesigner")) : ComponentType.currencyFieldDesignerClass),
            true, false, false);
    public static final ComponentType DATEFIELD = new ComponentType(
        "DateField",
        ((ComponentType.dateFieldDesignerClass == null) ? (ComponentType.dateFieldDesignerClass = classForName("com.dalvavik.guidesigner.designers.DateFieldDesigner")) : ComponentType.dateFieldDesignerClass),
            true, false, false);
    public static final ComponentType DOUBLEFIELD = new ComponentType(
        "DoubleField",
        ((ComponentType.doubleFieldDesignerClass == null) ? (ComponentType.doubleFieldDesignerClass = classForName("com.dalvavik.guidesigner.designers.DoubleFieldDesigner")) : ComponentType.doubleFieldDesignerClass),
            true, false, false);
    public static final ComponentType ENUMFIELD = new ComponentType(
        "EnumField",
        ((ComponentType.enumFieldDesignerClass == null) ? (ComponentType.enumFieldDesignerClass = classForName("com.dalvavik.guidesigner.designers.EnumFieldDesigner")) : ComponentType.enumFieldDesignerClass),
            true, false, false);
    public static final ComponentType INTFIELD = new ComponentType(
        "IntField",
        ((ComponentType.intFieldDesignerClass == null) ? (ComponentType.intFieldDesignerClass = classForName("com.dalvavik.guidesigner.designers.IntFieldDesigner")) : ComponentType.intFieldDesignerClass),
            true, false, false);
    public static final ComponentType NUMBERFIELD = new ComponentType(
        "NumberField",
        ((ComponentType.numberFieldDesignerClass == null) ? (ComponentType.numberFieldDesignerClass = classForName("com.dalvavik.guidesigner.designers.NumberFieldDesigner")) : ComponentType.numberFieldDesignerClass),
            true, false, false);
    public static final ComponentType PERCENTFIELD = new ComponentType(
        "PercentField",
        ((ComponentType.percentFieldDesignerClass == null) ? (ComponentType.percentFieldDesignerClass = classForName("com.dalvavik.guidesigner.designers.PercentFieldDesigner")) : ComponentType.percentFieldDesignerClass),
            true, false, false);
    public static final ComponentType TIMEFIELD = new ComponentType(
        "TimeField",
        ((ComponentType.timeFieldDesignerClass == null) ? (ComponentType.timeFieldDesignerClass = classForName("com.dalvavik.guidesigner.designers.TimeFieldDesigner")) : ComponentType.timeFieldDesignerClass),
            true, false, false);


    /**
     * Prefixed to the component name for tool tips, so "Button" becomes "com.dalvavik.api.Button".
     */
    private static final String DROPLETS_PACKAGE_PREFIX = "com.dalvavik.api.";

    // these are the default styles for the tool bar icons
    private static final Font TOOLBAR_FONT = 
        new Font("Dialog", Font.PLAIN, 11);
    /**
     * A null border makes Swing paint no border around the tool bar buttons.
     */
    private static final Border TOOLBAR_BORDER = null;
    /**
     * Used as minimum, maximum and preferred size, so the tool bar cannot stretch or shrink a
     * button.
     */
    private static final Dimension TOOLBAR_SIZE =
        new Dimension(35, 35);
    private static final boolean TOOLBAR_PAINT_BORDER = false;
    private static final boolean TOOLBAR_PAINT_FOCUS = false;
    private static final boolean TOOLBAR_ENABLE_ROLLOVER = true;
    /**
     * With the 35-pixel height, this leaves 35 - 7 - 5 = 23 pixels vertically for the icon and
     * text.
     */
    private static final Insets TOOLBAR_MARGIN = new Insets(7, 0, 5, 0);
    private static final String TOOLBAR_ICON_ROOT = "/images/";
    private static final String IMAGE_ICON_EXT = ".gif";
    private static final String IMAGE_ICON_OVER = "Over";
    private static final String IMAGE_ICON_DOWN = "Down";
    private static final String TREE_ICON_ROOT = "/images/tree/";

    /**
     * Looks up a component type by its name.
     * @param name The component type name.
     * @return The matching component type, or UNKNOWN if none matches.
     */
    public static ComponentType fromString(String name)
    {
        ComponentType type = UNKNOWN;
        // A null name throws NullPointerException. Matching is exact and case-sensitive. Every new
        // constant needs its own branch here, or its name resolves to UNKNOWN.
        if (name.equals(GENERIC.getName()))
        {
            type = GENERIC;
        } else if (name.equals(ADBANNER.getName()))
        {
            type = ADBANNER;
        } else if (name.equals(BUTTON.getName()))
        {
            type = BUTTON;
        } else if (name.equals(DATECHOOSER.getName()))
        {
            type = DATECHOOSER;
        } else if (name.equals(CHECKBOX.getName()))
        {
            type = CHECKBOX;
        } else if (name.equals(CHOICE.getName()))
        {
            type = CHOICE;
        } else if (name.equals(GRAPH.getName()))
        {
            type = GRAPH;
        } else if (name.equals(IMAGEBUTTON.getName()))
        {
            type = IMAGEBUTTON;
        } else if (name.equals(IMAGECOMPONENT.getName()))
        {
            type = IMAGECOMPONENT;
        } else if (name.equals(IMAGELINK.getName()))
        {
            type = IMAGELINK;
        } else if (name.equals(LABELBUTTON.getName()))
        {
            type = LABELBUTTON;
        } else if (name.equals(LABEL.getName()))
        {
            type = LABEL;
        } else if (name.equals(LIST.getName()))
        {
            type = LIST;
        } else if (name.equals(RADIOBUTTON.getName()))
        {
            type = RADIOBUTTON;
        } else if (name.equals(RICHTEXTDISPLAY.getName()))
        {
            type = RICHTEXTDISPLAY;
        } else if (name.equals(TABLE.getName()))
        {
            type = TABLE;
        } else if (name.equals(TEXTAREA.getName()))
        {
            type = TEXTAREA;
        } else if (name.equals(TEXTFIELD.getName()))
        {
            type = TEXTFIELD;
        } else if (name.equals(TREE.getName()))
        {
            type = TREE;
        } else if (name.equals(PANEL.getName()))
        {
            type = PANEL;
        } else if (name.equals(MAINPANEL.getName()))
        {
            type = MAINPANEL;
        } else if (name.equals(TOOLBARPANEL.getName()))
        {
            type = TOOLBARPANEL;
        } else if (name.equals(CURRENCYFIELD.getName()))
        {
            type = CURRENCYFIELD;
        } else if (name.equals(DATEFIELD.getName()))
        {
            type = DATEFIELD;
        } else if (name.equals(DOUBLEFIELD.getName()))
        {
            type = DOUBLEFIELD;
        } else if (name.equals(ENUMFIELD.getName()))
        {
            type = ENUMFIELD;
        } else if (name.equals(INTFIELD.getName()))
        {
            type = INTFIELD;
        } else if (name.equals(NUMBERFIELD.getName()))
        {
            type = NUMBERFIELD;
        } else if (name.equals(PERCENTFIELD.getName()))
        {
            type = PERCENTFIELD;
        } else if (name.equals(TIMEFIELD.getName()))
        {
            type = TIMEFIELD;
        }

        // Names that match no branch, including UNKNOWN's own name, return UNKNOWN rather than
        // null.
        return type;
    }

    //
    // property information for this component type
    //
    private String m_name;
    private Class m_designer;
    private ImageIcon m_treeIcon;
    private boolean m_generateSetValue;
    private boolean m_isContainer;
    /**
     * Stays null when the designer has no public DROPLETS_PROPERTIES field. The set-command lookup
     * then always returns null.
     */
    private Property[] m_properties;
    private EventProperty[] m_events;

    // Indicates if generated constraints should have fill = BOTH
    private boolean m_useMaxFillConstraints;

    //
    // designer classes, loaded lazily by name
    //
    static Class buttonDesignerClass;
    static Class dateChooserDesignerClass;
    static Class checkboxDesignerClass;
    static Class choiceDesignerClass;
    static Class graphDesignerClass;
    static Class imageButtonDesignerClass;
    static Class imageComponentDesignerClass;
    static Class imageLinkDesignerClass;
    static Class labelDesignerClass;
    static Class labelButtonDesignerClass;
    static Class listDesignerClass;
    static Class radioButtonDesignerClass;
    static Class richTextDisplayDesignerClass;
    static Class tableDesignerClass;
    static Class textAreaDesignerClass;
    static Class textFieldDesignerClass;
    static Class treeDesignerClass;
    static Class panelDesignerClass;
    static Class mainPanelDesignerClass;
    static Class currencyFieldDesignerClass;
    static Class dateFieldDesignerClass;
    static Class doubleFieldDesignerClass;
    static Class enumFieldDesignerClass;
    static Class intFieldDesignerClass;
    static Class numberFieldDesignerClass;
    static Class percentFieldDesignerClass;
    static Class timeFieldDesignerClass;
    static Class genericDesignerClass;

    /**
     * Creates a ComponentType with the default GenericDesigner class.
     * @param name The name of the component.
     */
    private ComponentType(String name)
    {
        // Every type built this way shares GenericDesigner and has all three flags false: no value
        // setters, not a container, no fill.
        this(name,
                ((genericDesignerClass == null) ?
                        (genericDesignerClass = classForName("com.dalvavik.guidesigner.designers.GenericDesigner")) :
                            genericDesignerClass),
                            false, false, false);
    }


    /**
     * Creates a ComponentType
     * @param name The name of the component.
     * @param designer The class that designs the component.
     * @param generateSetValue A flag indicating if value setters should be generated when the field is referenced.
     * @param isContainer A flag indictating if the component contains other components.
     * @param useMaxFillConstraints A flag indicating if constraints should be generated with BOTH fill.
     */
    private ComponentType(String name, Class designer, boolean generateSetValue, boolean isContainer,
            boolean useMaxFillConstraints)
    {
        m_name = name;
        m_designer = designer;
        m_treeIcon = null;
        m_generateSetValue = generateSetValue;
        m_isContainer = isContainer;
        m_useMaxFillConstraints = useMaxFillConstraints;

        try
        {
            // getField only finds public fields, and get(null) reads them as static fields. A
            // missing or inaccessible field leaves the properties null instead of failing
            // construction.
            Field field = m_designer.getField("DROPLETS_PROPERTIES");
            m_properties = (Property[])field.get(null);
        } catch (NoSuchFieldException ex)
        {
            m_properties = null;
        } catch (java.lang.IllegalAccessException ex)
        {
            m_properties = null;
        }

        try
        {
            // Events follow the same rule as properties: a missing or inaccessible DROPLETS_EVENTS
            // field leaves m_events null.
            Field field = m_designer.getField("DROPLETS_EVENTS");
            m_events = (EventProperty[])field.get(null);
        } catch (NoSuchFieldException ex)
        {
            m_events = null;
        } catch (java.lang.IllegalAccessException ex)
        {
            m_events = null;
        }
    }


    /**
     * Gets the name of the component.
     * @return The string name.
     */
    public String getName()
    {
        return m_name;
    }


    /**
     * Gets a flag indicating if the generic designer should be used to manipulate this type.
     * @return The boolean switch.
     */
    public boolean useGenericDesigner()
    {
        // Compared by identity with the cached Class object. Only the types built with the
        // one-argument constructor report true: UNKNOWN, GENERIC, ADBANNER and TOOLBARPANEL.
        return (m_designer == ((genericDesignerClass == null) ?
                (genericDesignerClass = classForName("com.dalvavik.guidesigner.designers.GenericDesigner")) :
                genericDesignerClass));
    }


    /**
     * Gets a flag indicating if setter values should be generated..
     * @return The boolean switch.
     */
    public boolean generateSetValue()
    {
        return m_generateSetValue;
    }


    /**
     * Gets a flag indicating if this component is a container.
     * @return The boolean switch.
     */
    public boolean isContainer()
    {
        return m_isContainer;
    }


    /**
     * Gets a string representation of this component.
     * 
     * @return The string representation.
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return m_name;
    }


    /**
     * Gets the property associated with a set command.
     * @param command The source string.
     * @return The Property object, if any. Null if the property does not exists or the source string warrants it.
     */
    public Property getPropertyFromSetCommand(String command)
    {
        // Null or empty commands never match, even if some property's setter were empty.
        if ((m_properties == null) || (command == null) ||
                (command.length() == 0))
        {
            return null;
        }

        for (int i = 0; i < m_properties.length; i++)
        {
            // The set command is rebuilt for this type on every call. When several properties
            // share a setter, the first one in the array wins.
            String setter = m_properties[i].getPropertyValue().getSetCommand(this);
            if (command.equals(setter))
            {
                return m_properties[i];
            }
        }

        return null;
    }


    /**
     * Gets the event associated with an add-listener command.
     * @param command The source string.
     * @return The EventProperty object, if any. Null if the event does not exists or the source string warrants it.
     */
    public EventProperty getEventFromAddListenerCommand(String command)
    {
        if ((m_events == null) || (command == null) ||
                (command.length() == 0))
        {
            return null;
        }

        for (int i = 0; i < m_events.length; i++)
        {
            // As with properties, the first event whose add-listener command matches is returned.
            String adder = m_events[i].getEventValue().getAddListenerCommand(this);
            if (command.equals(adder))
            {
                return m_events[i];
            }
        }

        return null;
    }


    /**
     * Gets the tree icon for this component.
     * 
     * @return The icon.
     */
    public ImageIcon getTreeIcon()
    {
        // only load the icon if we need to.
        if (m_treeIcon == null)
        {
            // Example: "Button" gives "/images/tree/Button.gif".
            String iconName = TREE_ICON_ROOT + m_name + IMAGE_ICON_EXT;
            GuiUtilities utils = GuiUtilities.get();
            // Only a successful load is cached. After a failure m_treeIcon stays null, so every
            // later call retries the load and warns again.
            m_treeIcon = utils.getIcon(iconName);

            // Warn that we were unable to load the icon.
            if (m_treeIcon == null)
            {
                GuiBaseException.warnUserOfError(this,
                        "FAILED to load tree icon (" + 
                        iconName + ")");
            } else
            {
                GuiStructureViewer.printDebugMessage(this,
                        "Tree icon load status for (" + iconName + ") " +
                        "is as follows: " + 
                        utils.getIconLoadStatus(m_treeIcon));
            }
        }
        return m_treeIcon;
    }


    /**
     * Gets the tree tool tip for this component.
     * 
     * @return The tool tip. Empty if the component has no name.
     */
    public String getTreeToolTip()
    {
        String toolTip = "";
        if (m_name != null)
        {
            // The constants always have a name, so the empty tool tip is only returned for a null
            // name.
            toolTip = DROPLETS_PACKAGE_PREFIX + m_name;
        }
        return toolTip;
    }


    /**
     * Initialize the tool button with icons, actions,
     * and add it to the specified tool bar.
     * 
     * @param button The toggle button to initialize.
     * @param listener The action listener to add to the toggle button.
     * @param toolBar The tool bar to add the toggle button to.
     */
    public void initializeToolBarIcon(
        JToggleButton button, 
        ActionListener listener, 
        JToolBar toolBar)
    {
        // Identity checks are enough because the constructors are private and each type exists
        // exactly once.
        if (this != UNKNOWN && this != GENERIC)
        {
            try
            {
                // first, set up the standard properties
                button.setFont(TOOLBAR_FONT);
                button.setBorder(TOOLBAR_BORDER);
                button.setMaximumSize(TOOLBAR_SIZE);
                button.setMinimumSize(TOOLBAR_SIZE);
                button.setPreferredSize(TOOLBAR_SIZE);
                button.setMargin(TOOLBAR_MARGIN);
                button.setBorderPainted(TOOLBAR_PAINT_BORDER);
                button.setFocusPainted(TOOLBAR_PAINT_FOCUS);
                button.setRolloverEnabled(TOOLBAR_ENABLE_ROLLOVER);
                // The action command and the component name are both the type name. fromString can
                // map either one back to this type.
                button.setToolTipText(DROPLETS_PACKAGE_PREFIX + m_name);
                button.setActionCommand(m_name);
                button.setName(m_name);

                // now set up the icons
                GuiUtilities utils = GuiUtilities.get();

                // Example: for "Button" the three icons are "/images/Button.gif",
                // "/images/ButtonOver.gif" and "/images/ButtonDown.gif".
                String iconName = TOOLBAR_ICON_ROOT + m_name + IMAGE_ICON_EXT;
                ImageIcon imageIcon = utils.getIcon(iconName);

                // Warn that we were unable to load the icon.
                if (imageIcon == null)
                {
                    // A missing icon is only reported. The button is still given a null icon and
                    // added to the tool bar.
                    GuiBaseException.warnUserOfError(this,
                    "FAILED to load toolbar icon (" + 
                    iconName + ")");
                }

                String rollOverIconName = TOOLBAR_ICON_ROOT + m_name + 
                    IMAGE_ICON_OVER + IMAGE_ICON_EXT;
                ImageIcon rollOverIcon = utils.getIcon(rollOverIconName);

                // Warn that we were unable to load the icon.
                if (rollOverIcon == null)
                {
                    GuiBaseException.warnUserOfError(this,
                    "FAILED to load toolbar icon (" + 
                    rollOverIconName + ")");
                }

                String downIconName = TOOLBAR_ICON_ROOT + m_name + 
                    IMAGE_ICON_DOWN + IMAGE_ICON_EXT;
                ImageIcon downIcon = utils.getIcon(downIconName);

                // Warn that we were unable to load the icon.
                if (downIcon == null)
                {
                    GuiBaseException.warnUserOfError(this,
                    "FAILED to load toolbar icon (" + 
                    downIconName + ")");
                }

                button.setIcon(imageIcon);
                button.setRolloverIcon(rollOverIcon);
                // The down icon is used for the selected, rollover-selected and pressed states.
                // The toggle therefore looks the same while held and while it stays selected.
                button.setSelectedIcon(downIcon);
                button.setRolloverSelectedIcon(downIcon);
                button.setPressedIcon(downIcon);

                // add the action listener and put the button on the tool bar
                button.addActionListener(listener);
                toolBar.add(button);
            } catch (Exception e)
            {
                // Any failure is reported and not rethrown. The button may then be partly
                // configured and left off the tool bar.
                GuiBaseException.warnUserOfError(this, e);
            }
        } else
        {
            GuiBaseException.warnUserOfError(this,
                "Unable to initialize tool bar " +
                "icon for an unknown or generic " +
                "component.");
        }
    }

    /**
     * Makes the initial set of grid bag layout constraints for a 
     * component of this type.
     * 
     * @return The constraints.
     */
    public GridBagConstraints makeInitialConstraints()
    {
        int weightX;
        int weightY;
        int fill;
        if (m_useMaxFillConstraints)
        {
            // Weights are relative among components in the same GridBagLayout. With 100, these
            // types share the extra space with other weighted cells, and BOTH fill lets them grow
            // into it.
            weightX = 100;
            weightY = 100;
            fill = GridBagConstraints.BOTH;
        } else
        {
            // A zero weight means the component gets no extra space and keeps its preferred size,
            // centered in its cell.
            weightX = 0;
            weightY = 0;
            fill = GridBagConstraints.NONE;
        }
        // Always cell (0, 0), spanning one column and one row, with zero insets and zero internal
        // padding. A new Insets object is created on every call, so changing the returned
        // constraints never affects other calls.
        return new GridBagConstraints(
                0,
                0,
                1,
                1,
                weightX,
                weightY,
                GridBagConstraints.CENTER,
                fill,
                new Insets(0, 0, 0, 0),
                0,
                0);
    }


    /**
     * Turns the checked ClassNotFoundException into an Error, so the call can appear inside static
     * field initializers. Class.forName also initializes the designer class. If a designer's
     * static initializer reads ComponentType constants, those declared after the type being built
     * are still null at that point.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException e)
        {
            // Only the message is kept; the original exception is not attached as the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
