/*
 * Defines the SELECTION_BGCOLOR color property, sent through setSelectionBgColor, with
 * default-value checking on. The component does not inherit this color itself.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiTable;
import com.dalvavik.guidesigner.designers.ComponentDesigner;

import java.awt.Color;

public class SelectionBgColorProperty extends NonGuiColorProperty
{
  protected SelectionBgColorProperty()
  {
    super( Property.SELECTION_BGCOLOR, "setSelectionBgColor" );
    setCheckForDefaultValues( true );
  }


  /**
   * Overridden so the component does not take on this color when it is updated.
   */
  protected boolean getComponentInheritsColor( ComponentDesigner designer )
  {
    return false;
  }


  protected void setComponentColor( final ComponentDesigner cd, final Color color )
  {
    // The superclass runs first; then, for tables only, the color is also copied to the GuiTable
    // selection background.
    super.setComponentColor( cd, color );

    final GuiComponent c = cd.getGuiComponent();

    // Other component types get only the superclass handling.
    if ( c instanceof GuiTable )
    {
      ( (GuiTable)c ).setSelectionBgColor( color );
    }
  }
}
