package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiTable;
import com.dalvavik.guidesigner.designers.ComponentDesigner;

public class ScrollbarVisibleProperty extends NonGuiBooleanProperty
{
  protected ScrollbarVisibleProperty()
  {
    super( Property.SCROLLBAR_VISIBLE, "setScrollbarVisible", Boolean.FALSE );
  }


  protected void setBoolean( final ComponentDesigner cd, final Boolean bool )
  {
    // Base handling runs first. Only a GuiTable also receives the value directly, and every other
    // component gets only the base handling.
    super.setBoolean( cd, bool );

    final GuiComponent c = cd.getGuiComponent();

    // if the component is a table, apply the scrollbar visible
    // property value to the table
    if ( c instanceof GuiTable )
    {
      ( (GuiTable)c ).setScrollbarVisible( bool );
    }
  }
}
