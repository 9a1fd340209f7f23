package com.dalvavik.api;

import java.util.StringTokenizer;

/**
 * This object describes the borders of various Components.
 */
public class Borders
{
    /**
     * Each side is a distinct bit so sides can be OR'ed into one mask: NORTH=1, WEST=2, SOUTH=4,
     * EAST=8.
     */
    public static final int NORTH = 1;
    public static final int SOUTH = 4;
    public static final int EAST = 8;
    public static final int WEST = 2;
    /** No sides of the border are specified. */
    public static final int NONE = 0;
    /**
     * 1|4|8|2 = 15. verifySidesValid uses this as the upper bound, so any mask from 1 to 15 is
     * accepted.
     */
    public static final int ALL_SIDES = NORTH | SOUTH | EAST | WEST;
    
    
    private BorderSide m_northSide = null;
    private BorderSide m_southSide = null;
    private BorderSide m_eastSide = null;
    private BorderSide m_westSide = null;
    
    public Borders()
    {
    }
    
    public Borders( int thickness, Color c )
    {
        BorderSide bs = new BorderSide( thickness, c );
        // All four sides share the same BorderSide instance.
        m_westSide = m_eastSide = m_southSide = m_northSide = bs;
    }

    /**
     * Returns a Color object describing the Color of the 
     * side of this border specified by the side argument. 
     */
    public Color getColor( int side )
    {
        // getSide throws IllegalArgumentException unless side is exactly one side constant, so
        // NONE or ALL_SIDES are rejected here.
        if( getSide( side ) == null )
        {
            return null;
        }
        return getSide( side ).getColor();
    }
    
    /**
     * Returns the thickness of the border on the side specified
     * by int side.
     */
    public int getThickness( int side )
    {
        if( getSide( side ) == null )
        {
            // A side that was never set reads as thickness 0.
            return 0;
        }
        
        return getSide( side ).getThickness();
    }
    
    
    // Add or Config the border on the specified side
    public void setBorderSides( int sides, int thickness, Color color )
    {
        // Every side named in the mask gets the same new BorderSide instance.
        setBorderSides( sides, new BorderSide( thickness, color ) );
    }    

    /** @return true if the specified side of this border has a thickness > 0. */
    public boolean hasSide( int side )
    {
        // A side set with thickness 0 counts as absent.
        return( getSide( side ) != null 
                &&  getSide( side ).getThickness() > 0 );
    }
    
    /*******************************************************************/
    /* String specification of the Borders object */
    /*******************************************************************/
    String getSpec( )
    {
        // Sides are written in N, S, E, W order and unset sides are skipped, so a Borders with no
        // sides gives an empty string. Each side is written as its own group even when the sides
        // share one BorderSide.
        StringBuffer sb = new StringBuffer(60);
        addSideToSpec( sb, m_northSide, 'N' );
        addSideToSpec( sb, m_southSide, 'S' );
        addSideToSpec( sb, m_eastSide, 'E' );
        addSideToSpec( sb, m_westSide, 'W' );
        
        return sb.toString();
    }
    
    /**
     * Tokens are read in groups of five: side letters, thickness, then three color integers. Later
     * groups overwrite sides set by earlier ones. A short group, a non-number, a bad letter or a
     * negative thickness all end up as one IllegalArgumentException with the generic message.
     */
    static Borders createBordersFromSpec( String spec )
    {
        Borders borders = new Borders( );
        
        // Trimming before the length test makes a whitespace-only spec give the empty Borders.
        if( spec != null ) { spec = spec.trim(); }
        
        if( spec == null || spec.length() == 0 )
        {
            return borders; // no sides are specified - the null Borders
        }
    
        // Tokenize the spec
        // The format of the spec will either be "N", "S", "E", "W"
        // or a combination of "N,S,E and W", followed by the thickness of the
        // border for each of these sides in pixels, followed by all the color
        // info (which is the following 3 integers).
        //
        // For Example:
        // N,1,255,255,255,S,2,255,0,0    
        StringTokenizer st = new StringTokenizer( spec, "," );
        try
        {
            while( st.hasMoreTokens() )
            {
                // Java evaluates arguments left to right, so the five nextToken calls consume the
                // group in spec order. The order of the arguments must not change.
                borders.setBorderSides( 
                                    Borders.buildSidesFromSpec( st.nextToken() ),
                                    Integer.parseInt( st.nextToken() ),
                                    new Color( 
                                        Integer.parseInt( st.nextToken() ),
                                        Integer.parseInt( st.nextToken() ),
                                        Integer.parseInt( st.nextToken() ) ) );
            }
        }
        catch( Exception ex )
        {
            throwException( "Could not parse borders object from string specification" );
        }
        
        return borders;
    }
 
 
    /*********************************************************************/
    /* Internal helper functions */
    /*********************************************************************/
    private static void addSideToSpec( StringBuffer sb, BorderSide side, char letter )
    {
        if( side == null )
        {
            return;  // do not add it to the buffer
        }
        
        // The comma goes only between groups, so the spec never starts with one.
        if( sb.length() > 0 ){ sb.append(','); }
        
        sb.append( letter );
        sb.append(',');
        sb.append( String.valueOf( side.getThickness() ) );
        sb.append(',');
        // getColor is never null here, because the BorderSide constructor replaces a null color
        // with black.
        sb.append( side.getColor().getSpec() );
    }
    
    
    private void setBorderSides( int sides, BorderSide bSide )
    {
        // Rejects zero, negative masks and anything above 15.
        verifySidesValid( sides );

        // Now place it in the appropriate slots
        if( ( sides & NORTH ) > 0 )
        {
            m_northSide = bSide;
        }
        if( ( sides & SOUTH ) > 0 )
        {
            m_southSide = bSide;
        }
        if( ( sides & EAST ) > 0 )
        {
            m_eastSide = bSide;
        }
        if( ( sides & WEST ) > 0 )
        {
            m_westSide = bSide;
        }
    }
            
    
    /**
     * Only a single-bit value matches a case. Combined masks fall to the default and throw.
     */
    private BorderSide getSide( int side )
    {
        switch( side )
        {
            case NORTH:
                return m_northSide;
            case WEST:
                return m_westSide;
            case SOUTH:
                return m_southSide;
            case EAST:
                return m_eastSide;
            default:
                throwException("Invalid side specification. The argument " + 
                                "to this function must specify only one side.");
        }
        // Never reached, since throwException always throws. The return exists only because the
        // compiler cannot see that throwException never returns.
        return new BorderSide( 0, Color.BLACK );
    }
    
    
    private static void verifySidesValid( int sides )
    {
        // Invariant - validate sides
        if( sides <= 0 || ( sides > ALL_SIDES ) )
        {
            throwException( "Invalid sides specification for Borders object" );
        }
    }
    
    
    private static void throwException( String message )
    {
        // redirect this here if we need to
        throw new IllegalArgumentException( message );
    }
    
    
    /**
     * Pass in "N,S,E,W" or any combination
     */
    private static int buildSidesFromSpec( String spec )
    {
        int sides = 0;
        // Lower case letters are accepted, and repeated letters such as "NN" give the same mask as
        // "N".
        spec = spec.toUpperCase();
        char c;
        
        for( int i = 0; i < spec.length(); i++ )
        {
            c = spec.charAt(i);
            switch( c )
            {
                case 'N':
                    sides = sides | NORTH;
                    break;
                case 'S':
                    sides = sides | SOUTH;
                    break;
                case 'E':
                    sides = sides | EAST;
                    break;
                case 'W':
                    sides = sides | WEST;
                    break;
                default:
                    throwException( "Invalid sides specification for Borders object" );
            }
        }
        return sides;
    }
    
    
    /**
     * First compares the masks of sides with positive thickness, then compares each side that has
     * a positive thickness.
     */
    public boolean equals( Object obj )
    {
        if( this == obj )
        {
            return true;
        }
        if( !( obj instanceof Borders ) )
        {
            return false;
        }
        
        Borders border = ( Borders )obj;
        
        if( border.getDefinedSides() != this.getDefinedSides() )
        {
            return false;
        }
        
        // we know what sides there are, so compare 'em
        return ( ( getThickness( NORTH ) == 0 ) || m_northSide.equals( border.m_northSide ) )
            && ( ( getThickness( SOUTH ) == 0 ) || m_southSide.equals( border.m_southSide ) )
            && ( ( getThickness( EAST ) == 0 )|| m_eastSide.equals( border.m_eastSide ) )
            && ( ( getThickness( WEST ) == 0 ) || m_westSide.equals( border.m_westSide ) );
    }
    
    
    public int hashCode()
    {
        int hash = getDefinedSides();
        hash = 31 * hash + getThickness( NORTH );
        hash = 31 * hash + getThickness( SOUTH );
        hash = 31 * hash + getThickness( EAST );
        hash = 31 * hash + getThickness( WEST );
        return hash;
    }
    
    
    /**
     * Returns a bit mask of the sides whose thickness is above 0. Null sides and zero-thickness
     * sides are both left out.
     */
    private int getDefinedSides()
    {
        int sides = 0;
        if( ( m_northSide != null ) && m_northSide.getThickness() > 0 )
        {
            sides = sides | NORTH;
        }
        if( ( m_southSide != null ) && m_southSide.getThickness() > 0 )
        {
            sides = sides | SOUTH;
        }
        if( ( m_eastSide != null ) && m_eastSide.getThickness() > 0 )
        {
            sides = sides | EAST;
        }
        if( ( m_westSide != null ) && m_westSide.getThickness() > 0 )
        {
            sides = sides | WEST;
        }
        
        return sides;
    }
    
    
    /**
     * Rules: thickness must be at least 0, and a null color is allowed only with thickness 0, in
     * which case it becomes black.
     */
    private class BorderSide
    {
        private int    m_thickness;
        private Color  m_color;
        
        // package private
        BorderSide( int thickness, Color c )
        {
            m_thickness = thickness;
            m_color = c;
            
            if( thickness < 0 )
            {
                throwException( "Thickness cannot be negative.");
            }
            if( c == null )
            {
                if( thickness != 0 )
                {
                    throwException( "The Color for a border side that has " + 
                                    "thickness > 0 cannot be null." );
                }
                else
                {
                    m_color = Color.BLACK;
                }
            }
        }
        
        int getThickness()
        {
            return m_thickness;
        }
        
        Color getColor()
        {
            return m_color;
        }
        
        
        public boolean equals( Object obj )
        {
            if( this == obj )
            {
                return true;
            }
            if( !( obj instanceof BorderSide ) )
            {
                return false;
            }
            
            BorderSide other = ( BorderSide )obj;
            // getColor cannot be null here, because the constructor substitutes black for it.
            return other.getThickness() == this.getThickness() && other.getColor().equals( this.getColor() );
        }
    }


}
