package com.dalvavik.api;

import com.dalvavik.util.Utilities;

import java.util.StringTokenizer;

/**
  * An Insets object describes the spacing around an edge of a rectangle.
  *
  */

public class Insets  {

	/**
	 * Instance variables
	 */
	
	private int m_top;
    private int m_left;
    private int m_bottom;
    private int m_right;

    /**
     * Constructor
     */

    // Creates a new Insets object with the specified top, left, bottom, and
    // right insets.
    //
    // Parameters:
    //   top    - the top inset.
    //   left   - the left inset.
    //   bottom - the bottom inset.
    //   right  - the right inset.
    //

    public Insets(int top, int left, int bottom, int right) {
        // There are no range checks, so negative and zero insets are stored as given.
        m_top = top;
        m_left = left;
        m_bottom = bottom;
        m_right = right;
    }

    /**
     * Accessor methods
     */

    public int getTop() {
        return m_top;
    }

    public int getLeft() {
        return m_left;
    }

    public int getBottom() {
        return m_bottom;
    }

    public int getRight() {
        return m_right;
    }

    public void setTop(int top) {
        m_top = top;
    }

    public void setLeft(int left) {
        m_left = left;
    }

    public void setBottom(int bottom) {
        m_bottom = bottom;
    }

    public void setRight(int right) {
        m_right = right;
    }

    /**
     * Create an Insets object from a string specification.
     *
     * The specification is a comma-separated list of top, left,
     * bottom and right inset values.
     *
     * @return A new Insets object with the parameters from spec.
     */
    static Insets createInsetsFromSpec(String spec) {
        // Commas only separate values, and StringTokenizer skips empty fields, so "5,,7" sets top
        // 5 and left 7. Missing values stay 0 and tokens past the fourth are ignored, so "5,10"
        // gives 5,10,0,0.
        StringTokenizer st = new StringTokenizer(spec, ",");
        Insets result = new Insets(0,0,0,0);

        if (st.hasMoreTokens())
            result.setTop(Utilities.stringToInt(st.nextToken()));
        if (st.hasMoreTokens())
            result.setLeft(Utilities.stringToInt(st.nextToken()));
        if (st.hasMoreTokens())
            result.setBottom(Utilities.stringToInt(st.nextToken()));
        if (st.hasMoreTokens())
            result.setRight(Utilities.stringToInt(st.nextToken()));

        return result;
    }

    /**
     * Get the Insets in string specification format.
     *
     */
    String getSpec() {
        // Writes top, left, bottom and right in the order createInsetsFromSpec reads them, so
        // sides 1,2,3,4 become "1,2,3,4" and a spec round-trips.
        StringBuffer result = new StringBuffer();

        result.append("");
        result.append(m_top);
        result.append(",");
        result.append(m_left);
        result.append(",");
        result.append(m_bottom);
        result.append(",");
        result.append(m_right);

        return result.toString();
    }
    
    /**
     * Overriding method to compare two insets.
     */
    public boolean equals(Object o) {
    	if ( this == o ) return true;
    	
    	if ( !(o instanceof Insets) ) return false;
    	
    	Insets i = (Insets) o;
    	
    	// Two Insets are equal exactly when all four sides match.
    	return (i.getTop() == getTop() && i.getLeft() == getLeft()
    			  && i.getBottom() == getBottom() && i.getRight() == getRight());
    }

    public int hashCode() {
        return ((m_top * 31 + m_left) * 31 + m_bottom) * 31 + m_right;
    }

}
