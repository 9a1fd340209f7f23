package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.EnumValue;
import com.dalvavik.utils.ReadOnlyLookupTable;

import java.awt.GridBagConstraints;

/**
 * Represents the <b>fill</b> property, which sets the
 * GridBagConstraints fill of the component.
 */


public class FillProperty extends EnumValue
    {
    /**
     * Built once and shared by every FillProperty. It maps fill names to GridBagConstraints fill
     * ints.
     */
    private static final FillMap CHOICES = new FillMap();


    // Constructor for the internal object
    protected FillProperty()
        { super( Property.FILL, "setFill", "Component", "FILL_", null, CHOICES, "NONE" ); }


    /**
     * Set the property to the given enumerated type.
     */
    protected void setEnumValue( ComponentDesigner designer, Object oldChoice, Object newChoice )
        {
        // Only fill changes, and the constraints go back through setConstraints. newChoice must be
        // one of the Integer values from FillMap, or the cast fails.
        GridBagConstraints c = designer.getConstraints();
        c.fill = ((Integer) newChoice).intValue();
        designer.setConstraints( c, true );
        }


    /**
     * Gets the property as an enumerated type.
     */
    protected Object getEnumValue( ComponentDesigner designer )
        { return new Integer( designer.getConstraints().fill ); }


    /**
     Maps the fill names to their GridBagConstraints values.
     */
    private static class FillMap extends ReadOnlyLookupTable
        {
        public FillMap()
            {
            super( true );
            put( "BOTH",        new Integer( GridBagConstraints.BOTH ) );
            put( "VERTICAL",    new Integer( GridBagConstraints.VERTICAL ) );
            put( "HORIZONTAL",  new Integer( GridBagConstraints.HORIZONTAL ) );
            // "NONE" is also the default choice name passed to the constructor, so it must stay in
            // this table.
            put( "NONE",        new Integer( GridBagConstraints.NONE ) );
            }
        }
    }
