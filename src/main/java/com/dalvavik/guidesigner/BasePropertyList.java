package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.designers.ComponentDesigner;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Ordered list of properties tied to one component designer; every delegating method hands that
 * designer to the property's value.
 */
public class BasePropertyList {

	private ArrayList m_properties = new ArrayList();

    private ComponentDesigner m_component = null;

    public BasePropertyList(ComponentDesigner component) {
        m_component = component;
    }

	/**
	 * Duplicates are not checked; a property added twice has its value initialized twice.
	 */
	public void add( BaseProperty property ) {
		m_properties.add(property);
	}

	public BaseProperty get( int propertyIndex ) {
		return (BaseProperty) m_properties.get(propertyIndex);
	}

	public int size() {
		return m_properties.size();
	}

	public boolean contains( BaseProperty property ) {
		return m_properties.contains(property);
	}

	/**
	 * Initialize the value of each property for the component.
	 */
	public void initialize() {
		BasePropertyValue value;
		BaseProperty property;
		int count = m_properties.size();	// Number of properties
		if( count > 0 ) {
			for( int i=0; i < count; i++ ){
				property = get(i);
				// Each property must already have a value: getValue returns null until a
				// BasePropertyValue is constructed for it, and the next line would then throw
				// NullPointerException.
				value = property.getValue();
				value.initialize(m_component);
			}
		}
	}

	/**
	 * Convenience method to delegate to BasePropertyValue.  Calling
	 * this method has the side effect of editing the designer
	 * component.
	 *
	 * @param property The property to be set.
	 * @param value A string value that is converted to whatever
	 *        value type the property requires.
	 */
	public void setValue( BaseProperty property, String value ) {
		// A property not in this list is ignored and the component is left unchanged.
		if( m_properties.contains(property) == true ) {
			property.getValue().set( m_component, value );
		}
	}

	/**
	 * Convenience method to delegate to BasePropertyValue.
	 *
	 * @return String representation of the component's property, or
	 *         an empty string if the property is not in this list
	 */
	public String getValue( BaseProperty property ) {
		if( m_properties.contains(property) == true ) {
			return property.getValue().get(m_component);
		}
		return "";
	}

	/**
	 * Convenience method to delegate to BasePropertyValue.
	 *
	 * @return If the property is editable for the component.
	 */
	public boolean isEditable( BaseProperty property ) {
		// The && keeps getValue from being reached for a property outside this list.
		if( m_properties.contains(property) == true && property.getValue().isEditable(m_component) ) {
			return true;
		}
		return false;
	}

	/**
	 * Convenience method to delegate to BasePropertyValue.
	 *
	 * @return TableCellEditor for the property on the component, or
	 *         null if the property is not in this list.
	 */
	public TableCellEditor getTableCellEditor( BaseProperty property, JTable table ) {
		if( m_properties.contains(property) == true ) {
			return property.getValue().getTableCellEditor(m_component, table);
		}
		return null;
	}

	/*
	 * Provide a way for BasePropertyValues to override the cell renderer
	 * on a per property basis.
	 */
	public TableCellRenderer getTableCellRenderer( BaseProperty property ) {
		if( m_properties.contains(property) == true ) {
			return property.getValue().getTableCellRenderer(m_component);
		}
		return null;
	}
}
