/*
 * Adapts the generic component editor table to a component's event properties: each
 * ComponentEditorTableModel hook is answered by the component's designer, with the BaseProperty
 * cast to EventProperty. Rows come from getSortedEvents, values and editability come from the
 * designer, and an edit goes back through setEventValue, after which the GUI designer is notified.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.BaseProperty;
import com.dalvavik.guidesigner.ComponentEditorTableModel;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.DropletsGuiDesigner;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

  /**
   * This table model represents the event properties of DesignComponents.
   */
  public class EventPropertiesTableModel extends ComponentEditorTableModel
  {

    protected BaseProperty[] getPropertiesFromComponent(DesignComponentI comp)
    {
      return comp.getComponentDesigner().getSortedEvents();
    }

    protected String getPropertyValueFromComponent(DesignComponentI comp, BaseProperty prop)
    {
      return comp.getComponentDesigner().getEventValue((EventProperty)prop);
    }

    protected boolean getIsPropertyEditableFromComponent(DesignComponentI comp, BaseProperty prop)
    {
      return comp.getComponentDesigner().isEditable((EventProperty)prop);
    }

    protected void setPropertyValueInComponent(DesignComponentI comp, BaseProperty prop, String value)
    {
      // Reading the current value first lets an unchanged edit return early, so no change
      // notification goes out; for example, an old value "onOk" and a new value "onOk" stop here.
      String oldValue = comp.getComponentDesigner().getEventValue((EventProperty)prop);
      // If both are null, they're equal so return.
      if (oldValue == null && value == null)
        return;
      // If old isn't null and equals the new value, return.
      if (oldValue != null && oldValue.equals(value))
        return;
      // Else set the value.
      comp.getComponentDesigner().setEventValue((EventProperty)prop, value);
      // The GUI designer may be absent, in which case the value is still stored but no one is
      // notified.
      DropletsGuiDesigner gDes = getGuiDesigner();
      if (gDes != null)
        gDes.onComponentPropertyChange(comp, prop, value);
    }

    protected TableCellEditor getTableCellEditorFromComponent(DesignComponentI comp,
                                                                   BaseProperty prop,
                                                                   JTable table)
    {
      return comp.getComponentDesigner().getTableCellEditor((EventProperty)prop, table);
    }

  }
