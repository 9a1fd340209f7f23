/*
 * Binds EventProperty.TABLE_CELL_VALUE_CHANGE to the strings SimpleEventValue uses for the
 * table-cell value listener, its tableCellValueChanged method, its event type and
 * addTableCellValueChangeListener.
 */
package com.dalvavik.guidesigner.eventproperties;

import com.dalvavik.guidesigner.eventproperties.types.SimpleEventValue;

  public class TableCellValueChangeEventProperty extends SimpleEventValue
  {

    protected TableCellValueChangeEventProperty()
    {
      super(EventProperty.TABLE_CELL_VALUE_CHANGE,
            "TableCellValueChangeListener",
            "TableCellValueChange",
            "tableCellValueChanged",
            "TableCellValueChangeEvent",
            "addTableCellValueChangeListener");
    }
  }
