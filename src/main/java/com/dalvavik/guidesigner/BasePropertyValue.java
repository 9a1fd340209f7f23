package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.properties.editors.PropertyEditor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * BasePropertyValue represents the value side of a BaseProperty.  It
 * reads and writes the property's value on a component.
 */
public abstract class BasePropertyValue {

	// Reference to the property that own this value.
	private BaseProperty m_property;

	// Default value of the property.
	private Object m_defaultValue;

    // Cached class literal for java.lang.Class
    static Class classLiteralCache;

	/**
	 * Applies the string value to this property of the component.
	 */
    public abstract void set(ComponentDesigner component, String value);

	/**
	 * Returns the string value of this property for the component.
	 *
	 * @param component that is being edited
	 */
	public abstract String get( ComponentDesigner component );

	/**
	 * Validates an object value given in code.
	 *
	 * @param node The value to validate
	 * @param children The list of values it is checked against
	 * @throws InvalidPropertyValueException If the value is not valid.
	 * @return String the validated string reference
	 */
	public abstract String validateObjectFromCode( String node, String[] children )
        throws InvalidPropertyValueException;

	/**
	 * Validates a string value given in code.
	 *
	 * @param node The value to validate
	 * @return the validated value
	 * @throws InvalidPropertyValueException If the value is not valid.
	 */
	public abstract String validateStringFromCode( String node )
        throws InvalidPropertyValueException;

    /**
     * Does nothing by default; BasePropertyList.initialize calls it with the list's designer.
     */
    public void initialize(ComponentDesigner component) {
    }

	/*
	 * Indicate whether the cell editor should be active or
	 * inactive.  For example, it may be desirable to make a
	 * cell active only when certain preconditions are met.
	 */
	public boolean isEditable( ComponentDesigner component ) {
		return true;
	}

	/**
	 * Indicate the type of TableEditor that is to be used
	 * for the given property.  By default a text editor is returned.
	 */
	public TableCellEditor getTableCellEditor( ComponentDesigner component, JTable table ) {
		return PropertyEditor.getTextEditor(table);
	}

	/**
	 * Override this method in order to provide a per property
	 * renderer.  Returns null by default.
	 */
	public TableCellRenderer getTableCellRenderer( ComponentDesigner component ) {
		return null;
	}

  /**
   * BasePropertyValue must be associated with some BaseProperty.  The
   * property is given a reference to this value.
   *
   * @param property The property for which this value will be assigned.
   * @param defaultValue
   * @throws NullPointerException If property is null.
   */
    protected BasePropertyValue( BaseProperty property, Object defaultValue ) {
        if( property == null ) {
            throw new NullPointerException( getClass().getName() + " cannot be associated with a null property!" );
        }
        m_property = property;
        // This is handed to the property before subclass constructor bodies run, so subclass
        // fields are still unset at that moment.
        m_property.setValue(this);
		m_defaultValue = defaultValue;
    }

	public final BaseProperty getBaseProperty() {
		return m_property;
	}

	protected final Object getBaseDefaultValue() {
		return m_defaultValue;
	}

	/*
	 * Replaces every public static field of valueCls whose type is assignable
	 * to valueCls with a new instance created by valueCls.createBasePropertyValue.
	 * Returns whether this succeeded.
	 */
	protected static final boolean reinitializeSingletonsForUnitTests( Class valueCls ) {
		boolean succeeded = false;
		try {
            // valueCls must have a public static createBasePropertyValue(Class), declared or
            // inherited; a missing method throws NoSuchMethodException, and invoking with a null
            // receiver needs it static.
            Method method =
                valueCls.getMethod("createBasePropertyValue",
                                   classLiteralCache == null ? (classLiteralCache =
                                    loadClass("java.lang.Class")) : classLiteralCache);
            Field[] fields = valueCls.getDeclaredFields();
            for (int i = 0; i < fields.length; ++i) {
                Field field = fields[i];
                int m = field.getModifiers();
                if( Modifier.isPublic(m) == true &&
                    Modifier.isStatic(m) == true &&
                    valueCls.isAssignableFrom( field.getType() ) ) {
                    field.set(null, method.invoke(null, field.getType()));
                }
            }
            // Reached only when every qualifying field was replaced; a failure part way leaves the
            // fields already replaced in place.
            succeeded = true;
		}
		catch( Throwable e ) {
            // Any Throwable, errors included, is reported to the user rather than rethrown, and
            // the method returns false.
            GuiBaseException.warnUserOfError( valueCls.getName(), e );
		}
		return succeeded;
	}

    static Class loadClass( String name ) {
      try {
      return Class.forName( name );
      }
      catch( ClassNotFoundException e ) {
      // Rethrown as an Error so callers need not declare ClassNotFoundException.
      throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
