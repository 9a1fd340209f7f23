/*
 * Declares the legend-visible boolean property, bound to setLegendVisible, with false as its
 * default.
 */
package com.dalvavik.guidesigner.properties;

public class LegendVisibleProperty extends NonGuiBooleanProperty
{
    protected LegendVisibleProperty()
    {
        super(Property.LEGEND_VISIBLE,
                "setLegendVisible",
                Boolean.FALSE);
    }
}
