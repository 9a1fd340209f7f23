package com.dalvavik.guidesigner;

/**
 * BaseProperty represents a property of a gui component.  A property
 * has a name and a location, which is used to order the properties.
 * The value of the property is held by an object that is a subtype
 * of BasePropertyValue.
 */
public abstract class BaseProperty implements Comparable {

	/**
	 * Returns the java.lang.Class of the value associated with
	 * this property.
	 */
	protected abstract Class getValueClass();

	// Name of the property
	private String m_name;

  // Location of the property
  private int m_location;

	// Value of the property
	private BasePropertyValue m_value;

	// Register whether this Property must be unique to any given component
	// The default value is false
	private boolean m_mustBeUnique;
	
  /**
   * The value starts null; it is filled in when a BasePropertyValue is constructed for this
   * property.
   */
  protected BaseProperty(String name, int location, boolean mustBeUnique ) {
		m_name = name;
    m_location = location;
		m_value = null;
		m_mustBeUnique = mustBeUnique;
  }

	protected BaseProperty(String name, int location) {
		this(name, location, false);
	}

	public String getName() {
		return m_name;
	}

  public int getLocation() {
    return m_location;
  }

	/**
	 * Returns the BasePropertyValue associated with this property, or
	 * null if none has been associated yet.
	 */
	public BasePropertyValue getValue() {
		if (m_value == null ) {
			getValueClass();
		}
		return m_value;
	}

	/*
	 * Called by the BasePropertyValue constructor to associate the value
	 * with this property.
	 */
	void setValue( BasePropertyValue value ) {
		// A BasePropertyValue constructed later for the same property replaces the earlier one.
		m_value = value;
	}

  /**
   * Used for sorting properies.
   */
  public int compareTo( Object obj ) {
    // Orders by location alone, so properties at the same location compare equal; a
    // non-BaseProperty argument throws ClassCastException.
    BaseProperty other = (BaseProperty) obj;
    if( m_location < other.m_location ) {
      return -1;
    }
    else if( m_location == other.m_location ) {
      return 0;
    }
    else {
      return 1;
    }
  }
  
  /**
   * Return whether this Property must be unique to an individual component
   */
  public boolean mustBeUnique() {
	  return m_mustBeUnique;
  }
}
