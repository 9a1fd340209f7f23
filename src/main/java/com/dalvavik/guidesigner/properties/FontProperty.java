package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.CodeGeneration;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.properties.editors.PropertyEditor;
import com.dalvavik.guidesigner.properties.types.IntValue;
import com.dalvavik.guidesigner.properties.types.StringListValue;
import com.dalvavik.guidesigner.properties.types.StringValue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Represents the <b>font</b> property, which is special since
 * it is distributed across several basic java types (strings and ints).
 * <p>
 * The font property is held as a string array of the font's
 * name, style and size.
 */


public class FontProperty extends StringListValue
    {
    // Constructor for the internal object
    protected FontProperty()
        { super( Property.FONT, "setFont" ); }


    // This initialization method is called after the parent object is constructed.
    public void initialize( ComponentDesigner designer )
        {
        // if no font is specified at this level, take the parent's
        if( !designer.internalGetPropertySetFlag( getProperty() ) )
            {
            // Only an unset font inherits. Without a parent designer, the component keeps whatever
            // font it already has.
            ComponentDesigner parent = getParent( designer );

            if( parent != null )
                {
                // Get the parent's font.
                Font f = parent.getGuiComponent().getFont();
                designer.getGuiComponent().setFont( f );
                }
            }
        }


    /**
     * Cascade the font down through the children that
     * have no font of their own set.
     */
    protected void cascadeUpdate( ComponentDesigner designer, Font f )
        {
        // Design-component children with no font of their own get f, and their unset
        // descendants follow in turn. f may be null.
        DesignComponentI dc = designer.getDesignComponent();

        if( dc.isContainer() )
            {
            Component[] components = dc.getComponents();
            Property fp = getProperty();

            for( int i=0; i < components.length; i++ )
                {
                // only design components are updated
                if( !(components[i] instanceof DesignComponentI) )
                    continue;

                DesignComponentI comp2 = (DesignComponentI) components[i];

                ComponentDesigner child = comp2.getComponentDesigner();

                // if not set, then get cascaded value
                if( !child.internalGetPropertySetFlag( fp ) )
                    {
                    child.getGuiComponent().setFont( f );
                    cascadeUpdate( child, f );
                    }
                }
            }
        }


    /**
     * Sets this property's associated gui and internal components to the given value.
     */
    protected void setStrings( ComponentDesigner designer, String[] it )
        {
        // convert string array to font object
        Font f = null;
        // A null array, or one that stringArrayToFont reads as the null font, means "not set". The
        // parent's font is used and the set flag is cleared. With no parent, f stays null and null
        // is applied.
        if( it != null )
            f = stringArrayToFont( it );

        if( f == null )
            {
            Container p = designer.getDesignComponent().getParent();

            if( p != null )
                f = p.getFont();

            // set flag to false indicating that the font was not specified
            designer.internalSetPropertySetFlag( getProperty(), false );
            }
        else
            {
            // set flag to true indicating that the font was specified
            designer.internalSetPropertySetFlag( getProperty(), true );
            }

        // Easy.  Just use the font object.
        designer.getDesignComponent().setFont( f );
        // The design component and its gui component get the same font before the unset children
        // follow it.
        designer.getGuiComponent().setFont( f );

        // cascade the font down to the rest of the components
        cascadeUpdate( designer, f );
        }


    /**
     * Gets this property's value from its associated gui component.
     */
    protected String[] getStrings( ComponentDesigner designer )
        {
        // An unset font reports null even though the gui component holds the inherited font.
        // Inherited fonts are therefore never generated or counted as set.
        if( designer.internalGetPropertySetFlag( getProperty() ) )
            return( fontToStringArray( designer.getGuiComponent().getFont() ) );
        else
            return( null );
        }


    // Generates code
    public String generate( ComponentDesigner designer )
        {
        // An unset font generates the literal null. Otherwise the name is unquoted before being
        // escaped and quoted again, so existing quotes are not doubled. The style goes through
        // generateObjectAttribute with the "Font" class name.
        String[] fontStrings = getStrings( designer );
        if( fontStrings == null )
            return( "null" );

        // remove quotes from the name
        fontStrings[0] = StringValue.unQuoteString( fontStrings[0] );

        // add quotes to the name
        fontStrings[0] = StringValue.quoteString( StringValue.escapeStringValue( fontStrings[0] ) );

        // add text to font style attribute
        fontStrings[1] = CodeGeneration.generateObjectAttribute( "Font", "", fontStrings[1], "" );

        // fontToStringArray builds a new array on each call, so the elements overwritten above
        // never touch the component.
        String result = MessageFormat.format( "new {0}( {1} )", new String[] { "Font", StringListValue.stringArrayToString( fontStrings ) } );
        return( result );
        }


    /**
     * Returns true if doing default checks and no font is set
     * at this level.
     */
    protected boolean internalIsDefault( ComponentDesigner designer )
        {
        // Only an unset font counts as default, and only while default checking is on.
        boolean result = false;

        if( checkForDefaultValues() )
            {
            String[] fontStrings = getStrings( designer );
            if( fontStrings == null )
                result = true;
            }

        return( result );
        }


    // Parses code and puts the data in the design object.
    // Throws a 'InvalidPropertyValueException' when there are validation problems.
    public String validateObjectFromCode( String objName, String[] data )
                            throws InvalidPropertyValueException
        {
        // check that the type is correct: must be a Font of three parts
        if( (data == null) || (data.length != 3) || (objName == null) || (!objName.equals("Font")) )
            throw new InvalidPropertyValueException( "Invalid object type was received.", makeDefaultFontStr() );

        // parse arguments
        data[1] = CodeGeneration.parseAttributeFromString( data[1], "Font", "", "" );

        // data[1] is replaced in place by the parsed style. A null result means the style constant
        // was not recognised.
        if( data[1] == null )
            throw new InvalidPropertyValueException( "An invalid constant value was received.", makeDefaultFontStr() );

        // convert string array to font object
        Font f = stringArrayToFontNoDefault( data );
        // A round trip through a Font writes the parts in the same form fontToStringArray
        // produces. A bad name, style or size throws first. With three parts, f is never null
        // here.
        return( StringListValue.stringArrayToString( fontToStringArray( f ) ) );
        }


    public String validateStringFromCode( String data )
                            throws InvalidPropertyValueException
        {
        // The only plain string accepted from code is the literal null, in any case. Anything else
        // is rejected with "null" as the suggested value.
        if( (data != null) && (data.equalsIgnoreCase("null")) )
            return( "null" );

        throw new InvalidPropertyValueException( "An invalid constant value was received.", "null" );
        }


    /**
     * Gets an appropriate table cell editor object to use for this
     * type of property: the font editor, or the text editor if
     * the parent frame is not available.
     */
    public TableCellEditor getTableCellEditor( ComponentDesigner designer, JTable table )
        {
        // The font editor needs the owning frame. Without one, the user is warned and the text
        // editor is used instead.
        TableCellEditor result;

        // the font editor needs the parent frame
        if( getParentFrameOfComponent( designer ) == null )
            {
            GuiBaseException.warnUserOfError( this, "Unable to get the parent frame, using standard text editor instead of font editor." );

            // use the standard text editor instead
            result = PropertyEditor.getTextEditor( table );
            }
        else
            result = PropertyEditor.getFontEditor( table );

        return( result );
        }


    //
    // Some helper methods that other objects may want to see:
    //


    /**
     * Returns the font represented by the string.  Returns the
     * default font if the string is invalid.
     */
    public static Font stringToFont( String s )
        { return( stringArrayToFont( StringListValue.stringToStringArray( s ) ) ); }


    /**
     Converts the 'font' object to a string.   Returns null if font is null.
     */
    public static String fontToString( Font f )
        { return( StringListValue.stringArrayToString( fontToStringArray( f ) ) ); }


    /**
     * Converts the fonts string array to a font.   Returns the null
     * font if the string array is a null font.  Returns the default
     * font if the string array is not valid.
     */
    public static Font stringArrayToFont( String[] s )
        {
        // handle the null font
        if( (s == null) || (s.length == 0) || (s[0].length() == 0) || (s[0].equalsIgnoreCase("null")) )
            return( null );
 
        // use defaults
        String name = "Dialog";
        // These are the fallbacks for parts missing from a short array: plain (0) style and
        // FONT_SIZE_DEFAULT, the same values makeDefaultFont uses.
        int style = 0;
        int size = PropertyValueConstants.FONT_SIZE_DEFAULT.intValue();

        if( s.length > 0 )
            {
            // stringToName maps an unknown family to "Dialog". Only a name that unquotes to null
            // returns the null font here.
            name = Name.stringToName( s[0] );

            // name should be valid
            if( (name == null) || (name.length() == 0) || (name.equalsIgnoreCase("null")) )
                return( null );

            if( s.length > 1 )
                {
                // Style and size never fail at this point. An unknown style becomes plain and a
                // bad size becomes FONT_SIZE_DEFAULT. For example, {"\"Serif\"", "b"} gives bold
                // at the default size, using Dialog if Serif is not listed.
                style = Style.stringToStyle( s[1] );
                if( s.length > 2 )
                    size = Size.stringToSize( s[2] );
                }
            }

        return( new Font( name, style, size ) );
        }


    /**
     * Same as above, but throws an error report if the string array
     * is invalid.  Also allows a null font to be returned (for serialization).
     */
    public static Font stringArrayToFontNoDefault( String[] s )
            throws InvalidPropertyValueException
        {
        // allow the null font to pass through
        if( (s != null) && (s.length == 1) && (s[0].equalsIgnoreCase("null")) )
            return( null );

        // structure of the parts should be correct
        if( (s == null) || (s.length != 3) || (s[0].length() == 0) )
            throw new InvalidPropertyValueException( "An invalid constant value was received.", makeDefaultFontStr() );

        String name;
        int style, size;

        // The strict form needs exactly name, style and size. A failure in any part is rethrown
        // with the whole default font string as the suggested value.
        try   
            {
            name = Name.stringToNameNoDefault( s[0] );
            style = Style.stringToStyleNoDefault( s[1] );
            size = Size.stringToSizeNoDefault( s[2] );
            }
        catch( InvalidPropertyValueException e )
            { throw new InvalidPropertyValueException( "An invalid constant value was received.", makeDefaultFontStr() ); }

        return( new Font( name, style, size ) );
        }


    /**
     Converts the font to its string array of name, style and size.
     Returns null if the font is null.
     */
    public static String[] fontToStringArray( Font f )
        {
        // For example, a bold Dialog font gives a quoted Dialog name and "BOLD". A null font gives
        // null, not an empty array.
        String[] result = null;

        if( f == null )
            return( result );

        // Each part uses a utility helper class.
        result = new String[3];
        result[0] = Name.nameToString( f.getName() );
        result[1] = Style.styleToString( f.getStyle() );
        result[2] = Size.sizeToString( f.getSize() );
        return( result );
        }


    /**
     * Returns the 'default' font object.
     */
    public static Font makeDefaultFont()
        {
        // Style 0 is Font.PLAIN. Keep these values in step with the fallbacks in
        // stringArrayToFont.
        return( new Font( "Dialog", 0, PropertyValueConstants.FONT_SIZE_DEFAULT.intValue() ) );
        }


    /**
     * Returns the 'default' font string array.
     */
    public static String makeDefaultFontStr()
        { return( StringListValue.stringArrayToString( fontToStringArray( makeDefaultFont() ) ) ); }




    //
    // Utility objects used by the property:
    //

    public static class Style
        {
        /**
         * Converts the font style name to a style type specified by
         * the Font object.  Returns plain (0) if style name is invalid.
         */
        public static int stringToStyle( String it )
            {
            int result;
            // Any rejected style, including null, becomes plain (0).
            try   { result = stringToStyleNoDefault( it ); }
            catch( InvalidPropertyValueException e )
                { result = 0; }

            return( result );
            }


        /**
         * Converts the font style name to a style type specified by
         * the Font object.  Throws an error report if any problems.
         * Returns the corresponding value.
         */
        public static int stringToStyleNoDefault( String it )
                throws InvalidPropertyValueException
            {
            if( it == null )
                throw new InvalidPropertyValueException( "An invalid constant value was received.", "PLAIN" );

            int result;
            // Case and surrounding spaces are ignored, and abbreviations are accepted. For
            // example, " bi " gives 3 (bold and italic).
            it = it.trim().toUpperCase();

            // determine the style
            if( (it.equals("PLAIN")) || (it.equals("P")) )
                result = 0;             // Font.PLAIN;
            else if( (it.equals("BOLD")) || (it.equals("B")) )
                result = 1;             // Font.BOLD;
            else if( (it.equals("ITALIC")) || (it.equals("I")) )
                result = 2;              // Font.ITALIC;
            else if( (it.equals("BOLD_ITALIC")) || (it.equals("BI")) )
                result = 3;              // Font.BOLD | Font.ITALIC;
            else
                throw new InvalidPropertyValueException( "An invalid constant value was received.", "PLAIN" );

            return( result );
            }


        /**
         * Converts a 'style' value to a valid style value.  This will map
         * invalid values to 'plain' (0).
         */
        public static String styleToString( int style )
            {
            // This is the inverse of stringToStyleNoDefault, but it always writes the full name:
            // "B" read in comes back as "BOLD". Styles outside 0 to 3 are written as PLAIN.
            String result;

            // do not allow invalid styles - map to plain
            switch( style )
                {
                case 0:     result = "PLAIN";                   break;
                case 1:     result = "BOLD";                    break;
                case 2:     result = "ITALIC";                  break;
                case 3:     result = "BOLD_ITALIC";             break;
                default:    result = "PLAIN";                   break; // default to plain
                }

            return( result );
            }
        }


    public static class Name
        {
        // font family names of the system, cached on first use
        private static String[] m_fontNames = null;
        private static String[] m_sortedNames = null;


        /**
         * Gets all the font names available on the system/virtual
         * machine or returns the cached copy if already obtained.
         */
        public static String[] getNames()
            {
            // The family list is queried once and kept for the life of the class. Fonts added
            // afterwards are not seen.
            if( m_fontNames == null )
                m_fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

            return( m_fontNames );
            }


        /**
         * Returns the font family names sorted (as strings).
         * Returns the cached sorted copy if already available.
         */
        private static String[] getSortedNames()
            {
            if( m_sortedNames == null )
                {
                String[] names = getNames();
                // A lower-cased, sorted copy lets isValid binary-search without regard to case.
                // m_fontNames keeps the original case and order.
                m_sortedNames = new String[names.length];

                for( int i=0; i < names.length; i++ )
                    m_sortedNames[i] = names[i].toLowerCase();

                Arrays.sort( m_sortedNames );
                }

            return( m_sortedNames );
            }


        /**
         * Returns 'true' if the given value represents
         * a valid font family name on the host system.
         */
        public static boolean isValid( String v )
            {
            boolean result = false;
            // The exact word null is never a valid family.
            if( (v != null) && (v.length() != 0) && (!v.equals("null")) )
                {
                String[] names = getSortedNames();

                // A non-negative index means found. For example, "arial" matches a listed "Arial".
                int index = Arrays.binarySearch( names, v.toLowerCase() );
                if( index >= 0 )
                    result = true;
                }

            return( result );
            }


        /**
         * Converts the font family name to a name known by the system.
         * The name is compared with the list of names and, if not
         * equal, the name is changed to the default value ("Dialog").
         * Quotes around the name are removed.
         */
        public static String stringToName( String s )
            {
            // Empty or unknown names fall back to "Dialog". A name that unquotes to null passes
            // through as "null" for the caller's null-font check. A valid name keeps the caller's
            // case, not the system's.
            String result = "Dialog";

            // allow null strings to map to default
            if( (s != null) && (s.length() != 0) )
                {
                String name = StringValue.unQuoteString( s );

                if( name.equals("null") )
                    result = "null";
                else if( isValid( name ) )
                    result = name;
                }

            return( result );
            }


        /**
         * Converts the font family name to a name known by the system.
         * The name is compared with the list of names and, if not
         * equal, an error is thrown.
         */
        public static String stringToNameNoDefault( String s )
                throws InvalidPropertyValueException
            {
            // The strict form also requires the original to be quoted, so a bare family name is
            // rejected even if it is installed.
            String name = StringValue.unQuoteString( s );

            // name has to be valid and has to have been quoted
            if( !StringValue.isStringQuoted( s ) || !isValid( name ) )
                throw new InvalidPropertyValueException( "An invalid constant value was received.", "Dialog" );

            return( name );
            }


        /**
         * Converts the name to its quoted string value.
         */
        public static String nameToString( String name )
            { return( StringValue.quoteString( name ) ); }
        }


    /**
     * m_sizes is only the list offered for choosing. Any size within the bounds below is accepted,
     * not just these.
     */
    public static class Size
        {
        // constants used to determine the structure and default values
        private static final String[] m_sizes = new String[]
                { "8", "9", "10", "11", "12", "13", "14", "16", "18", "20", "24", "26", "28", "32", "36", "40", "48", "56", "64", "72" };

        /**
         * Only a minimum applies: there is no maximum, and the minimum is ZERO.
         */
        private static final boolean m_hasMax = false;
        private static final Integer m_max = PropertyValueConstants.ZERO;
        private static final boolean m_hasMin = true;
        private static final Integer m_min = PropertyValueConstants.ZERO;


        /**
         * Returns the list of offered font sizes.
         */
        public static String[] getSizes()
            { return( m_sizes ); }


        /**
         * Converts the font size string to a valid numeric value.
         * Returns the default font size if string is invalid.
         */
        public static int stringToSize( String s )
            {
            // An invalid string falls back to FONT_SIZE_DEFAULT rather than throwing.
            return( IntValue.stringToInteger( s, PropertyValueConstants.FONT_SIZE_DEFAULT, false, m_max, true, m_min ) );
            }


        /**
         * Converts the font size string to a valid numeric value.
         * Throws an error report if string is invalid.
         */
        public static int stringToSizeNoDefault( String s )
                throws InvalidPropertyValueException
            {
            // With null as the default, an invalid string comes back as null, which is turned into
            // the exception.
            Integer result = IntValue.stringToInteger( s, null, false, m_max, true, m_min );
            if( result == null )
                throw new InvalidPropertyValueException( "An invalid constant value was received.", PropertyValueConstants.FONT_SIZE_DEFAULT.toString() );

            return( result.intValue() );
            }


        /**
         * Converts the size value to a string.
         */
        public static String sizeToString( int size )
            {
            return( IntValue.integerToString( new Integer(size), PropertyValueConstants.FONT_SIZE_DEFAULT, false, m_max, true, m_min ) );
            }
        }
    }
