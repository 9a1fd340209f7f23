package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.designers.ButtonDesigner;
import com.dalvavik.guidesigner.designers.CheckboxDesigner;
import com.dalvavik.guidesigner.designers.ChoiceDesigner;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.designers.CurrencyFieldDesigner;
import com.dalvavik.guidesigner.designers.DateChooserDesigner;
import com.dalvavik.guidesigner.designers.DateFieldDesigner;
import com.dalvavik.guidesigner.designers.DoubleFieldDesigner;
import com.dalvavik.guidesigner.designers.EnumFieldDesigner;
import com.dalvavik.guidesigner.designers.GenericDesigner;
import com.dalvavik.guidesigner.designers.GraphDesigner;
import com.dalvavik.guidesigner.designers.ImageButtonDesigner;
import com.dalvavik.guidesigner.designers.ImageComponentDesigner;
import com.dalvavik.guidesigner.designers.ImageLinkDesigner;
import com.dalvavik.guidesigner.designers.IntFieldDesigner;
import com.dalvavik.guidesigner.designers.LabelButtonDesigner;
import com.dalvavik.guidesigner.designers.LabelDesigner;
import com.dalvavik.guidesigner.designers.ListDesigner;
import com.dalvavik.guidesigner.designers.MainPanelDesigner;
import com.dalvavik.guidesigner.designers.NumberFieldDesigner;
import com.dalvavik.guidesigner.designers.PanelDesigner;
import com.dalvavik.guidesigner.designers.PercentFieldDesigner;
import com.dalvavik.guidesigner.designers.RadioButtonDesigner;
import com.dalvavik.guidesigner.designers.RichTextDisplayDesigner;
import com.dalvavik.guidesigner.designers.TableDesigner;
import com.dalvavik.guidesigner.designers.TextAreaDesigner;
import com.dalvavik.guidesigner.designers.TextFieldDesigner;
import com.dalvavik.guidesigner.designers.TimeFieldDesigner;
import com.dalvavik.guidesigner.designers.TreeDesigner;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.exceptions.InvalidComponentStateException;
import com.dalvavik.guidesigner.exceptions.UnknownComponentException;
import com.dalvavik.guidesigner.properties.Property;

import java.awt.Container;

/**
 *  This contains factory methods for creating component designers and the
 *  design proxy objects that wrap them.
 *
 */
public class ComponentFactory
{


    /**
     *  Gets the type from a designer object
     *
     *@param  designer  The ComponentDesigner from which to get the type
     *@return           The ComponentType
     */
    public static ComponentType getTypeFromDesigner(ComponentDesigner designer)
    {
        // The UNKNOWN default is never returned, because both branches below overwrite it.
        ComponentType type = ComponentType.UNKNOWN;

        // A generic designer keeps its type only as a name string, so the type is looked up from
        // that name. Every other designer reports its own type directly.
        if (designer instanceof GenericDesigner)
        {
            type = ComponentType.fromString(designer.getDropletsName());
        }
        else
        {
            type = designer.getThisComponentType();
        }

        return type;
    }


    /**
     *  Creates a ComponentDesigner of the specified type to be used as a child
     *  of another container
     *
     *@param  type           The type of ComponentDesigner to be created
     *@param  name           The name for the new component
     *@param  parent         The parent designer component in which the return
     *      designer will be contained
     *@return                The ComponentDesigner
     *@throws  UnknownComponentException  Thrown if no designer exists for the type
     */
    public static ComponentDesigner createChildDesigner(ComponentType type, String name, DesignComponentI parent)
        throws UnknownComponentException
    {
        ComponentDesigner designer;

        // Types flagged for the generic designer skip the type-by-type lookup. For those types,
        // this method never throws.
        if (type.useGenericDesigner())
        {
            designer = new GenericDesigner(type.getName(), name, parent);
        }
        else
        {
            // Only the child branch is searched here. PANEL or MAINPANEL passed to this method
            // therefore gives null, and so the exception.
            designer = createDesignerObject(type, name, parent, true, false);
        }

        // Null means no designer matched the type in the branch that was searched.
        if (designer == null)
        {
            throw new UnknownComponentException(type.getName());
        }

        return designer;
    }


    /**
     *  Creates a ComponentDesigner of the specified type to be used as the main
     *  container (parent)
     *
     *@param  type           The type of ComponentDesigner to be created
     *@param  name           The name for the new component
     *@param  parent         the parent designer component; this will usually
     *      be null
     *@return                The ComponentDesigner
     *@throws  UnknownComponentException  Thrown if no designer exists for the type
     */
    public static ComponentDesigner createParentDesigner(ComponentType type, String name, DesignComponentI parent)
        throws UnknownComponentException
    {
        ComponentDesigner designer;

        if (type.useGenericDesigner())
        {
            designer = new GenericDesigner(type.getName(), name, parent);
        }
        else
        {
            // Only PanelDesigner and MainPanelDesigner can match here. Any other non-generic type
            // ends in UnknownComponentException.
            designer = createDesignerObject(type, name, parent, false, true);
        }

        if (designer == null)
        {
            throw new UnknownComponentException(type.getName());
        }

        return designer;
    }


    /**
     *  Creates a DesignComponentI proxy object from a saved state. This object
     *  will be ready to use in the designer and can either be the parent of
     *  another component or used directly.
     *
     *@param  state  The state of the component being proxied
     *@param  designer  The DropletsGuiDesigner being designed
     *@param  parent  The DesignComponentI that is the parent of the component
     *      being proxied
     *@return           The proxy
     *@throws  UnknownComponentException  Thrown if the type of component being proxied is unknown
     *@throws  InvalidComponentStateException  Thrown if the state is invalid
     *@throws  ArgumentParsingException  Thrown if there is a problem parsing the state
     */
    public static DesignComponentI createDesignProxyFromState(ComponentState state, DropletsGuiDesigner designer, DesignComponentI parent)
        throws UnknownComponentException, InvalidComponentStateException, ArgumentParsingException
    {
        ComponentType type = state.getComponentType();
        DesignComponentI comp;
        String name = state.getPropertyValue(Property.NAME);

        // A missing name is rejected before anything is built. The main panel is the only type
        // allowed to have no stored name.
        if ((name == null) && (type != ComponentType.MAINPANEL)) // NOT an error for main panel though
        {
            throw new InvalidComponentStateException("Unknown name while trying to create component.");
        }

        // The proxy and its designer are built with the name as stored, which can be null for the
        // main panel. The final name is applied at the end.
        comp = createDesignProxyFromType(type, name, designer);

        // This passes only when the parent is null for the main panel, or when the parent is a
        // container matching the stored parent name.
        if (!state.isChildOfDesignComponent(parent))
        {
            throw new InvalidComponentStateException("Wrong parent passed for state object.");
        }

        // The main panel has no parent, so it is added nowhere.
        if (parent != null)
        {
            // The component is added to its parent before its properties are restored. The restore
            // therefore runs with the component already placed under the type's initial
            // constraints.
            parent.add((Container)comp, type.makeInitialConstraints());
        }

        ComponentDesigner compDesigner = comp.getComponentDesigner();
        compDesigner.restorePropertiesFromState(state);

        // The main panel may have no stored name, so it gets a default one.
        if (name == null)
        {
            name = "MainPanel";
        }
        // Setting the name after the restore makes the stored name, or the default, the one the
        // proxy ends with.
        comp.setName(name);

        return comp;
    }


    /**
     *  Creates a DesignComponentI proxy object for a component of specified type.
     *
     *@param  type  The ComponentType from which to create the proxy object
     *@param  name  The name of the component
     *@param  designer  The DropletsGuiDesigner being designed
     *@return           The proxy
     *@throws  UnknownComponentException  Thrown if the type is unknown
     */
    public static DesignComponentI createDesignProxyFromType(ComponentType type, String name, DropletsGuiDesigner designer)
        throws UnknownComponentException
    {
        DesignComponentI comp;

        // Panels get a DesignPanel. Every other type gets a DesignComponent, whose constructor
        // only builds child designers.
        if ((type == ComponentType.PANEL) || (type == ComponentType.MAINPANEL))
        {
            comp = new DesignPanel(type, name, designer);
        }
        else
        {
            comp = new DesignComponent(type, name, designer);
        }

        // For the main panel the name can be null at this point. createDesignProxyFromState sets
        // it again later.
        comp.setName(name);
        return comp;
    }


    /**
     * Returns null when no branch matches. Callers set exactly one flag, choosing either the leaf
     * types or the two panel types. Matching uses reference equality, so the type passed must be
     * the same instance that the designer's getComponentType returns.
     */
    private static ComponentDesigner createDesignerObject(ComponentType type, String name, DesignComponentI parent, boolean createChild, boolean createParent)
    {
        ComponentDesigner designer = null;

        if (createChild)
        {
            if (type == ButtonDesigner.getComponentType())
            {
                designer = new ButtonDesigner(name, parent);
            }
            else if (type == ImageButtonDesigner.getComponentType())
            {
                designer = new ImageButtonDesigner(name, parent);
            }
            else if (type == CheckboxDesigner.getComponentType())
            {
                designer = new CheckboxDesigner(name, parent);
            }
            else if (type == ChoiceDesigner.getComponentType())
            {
                designer = new ChoiceDesigner(name, parent);
            }
            else if (type == GraphDesigner.getComponentType())
            {
                designer = new GraphDesigner(name, parent);
            }
            else if (type == RichTextDisplayDesigner.getComponentType())
            {
                designer = new RichTextDisplayDesigner(name, parent);
            }
            else if (type == ListDesigner.getComponentType())
            {
                designer = new ListDesigner(name, parent);
            }
            else if (type == LabelDesigner.getComponentType())
            {
                designer = new LabelDesigner(name, parent);
            }
            else if (type == LabelButtonDesigner.getComponentType())
            {
                designer = new LabelButtonDesigner(name, parent);
            }
            else if (type == TextFieldDesigner.getComponentType())
            {
                designer = new TextFieldDesigner(name, parent);
            }
            else if (type == CurrencyFieldDesigner.getComponentType())
            {
                designer = new CurrencyFieldDesigner(name, parent);
            }
            else if (type == EnumFieldDesigner.getComponentType())
            {
                designer = new EnumFieldDesigner(name, parent);
            }
            else if (type == NumberFieldDesigner.getComponentType())
            {
                designer = new NumberFieldDesigner(name, parent);
            }
            else if (type == IntFieldDesigner.getComponentType())
            {
                designer = new IntFieldDesigner(name, parent);
            }
            else if (type == DoubleFieldDesigner.getComponentType())
            {
                designer = new DoubleFieldDesigner(name, parent);
            }
            else if (type == PercentFieldDesigner.getComponentType())
            {
                designer = new PercentFieldDesigner(name, parent);
            }
            else if (type == DateFieldDesigner.getComponentType())
            {
                designer = new DateFieldDesigner(name, parent);
            }
            else if (type == TimeFieldDesigner.getComponentType())
            {
                designer = new TimeFieldDesigner(name, parent);
            }
            else if (type == DateChooserDesigner.getComponentType())
            {
                designer = new DateChooserDesigner(name, parent);
            }
            else if (type == TableDesigner.getComponentType())
            {
                designer = new TableDesigner(name, parent);
            }
            else if (type == RadioButtonDesigner.getComponentType())
            {
                designer = new RadioButtonDesigner(name, parent);
            }
            else if (type == TextAreaDesigner.getComponentType())
            {
                designer = new TextAreaDesigner(name, parent);
            }
            else if (type == TreeDesigner.getComponentType())
            {
                designer = new com.dalvavik.guidesigner.designers.TreeDesigner(name, parent);
            }
            else if (type == ImageComponentDesigner.getComponentType())
            {
                designer = new ImageComponentDesigner(name, parent);
            }
            else if (type == ImageLinkDesigner.getComponentType())
            {
                designer = new ImageLinkDesigner(name, parent);
            }
        }

        if (createParent)
        {
            if (type == PanelDesigner.getComponentType())
            {
                designer = new PanelDesigner(name, parent);
            }
            else if (type == MainPanelDesigner.getComponentType())
            {
                // The main panel designer takes no name. Any name passed is ignored for this type.
                designer = new MainPanelDesigner(parent);
            }
        }

        return designer;
    }

}
