/*
 * Stores a component's color as a list of three integers (red, green, blue) and keeps inheritance
 * from the parent designer in step. A per-property set flag on the designer marks a locally set
 * color: getIntegers returns null when the flag is clear, and setIntegers with null clears it and
 * takes the parent's color if the component inherits. Each change is passed by cascadeUpdate to
 * direct design-component children that inherit and have not set the color themselves. Parsing
 * from code accepts only "new Color( r, g, b )" or the constant null.
 */
package com.dalvavik.guidesigner.properties.types;

import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.PropertyValue;
import com.dalvavik.guidesigner.properties.PropertyValueConstants;
import com.dalvavik.guidesigner.properties.editors.PropertyEditor;

import java.awt.Color;
import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public abstract class ColorValue
extends IntListValue
{
   protected abstract Color getComponentColor( ComponentDesigner d );
   
   protected abstract void setComponentColor( ComponentDesigner d, Color color );
   
   
   protected abstract boolean getComponentInheritsColor( ComponentDesigner d );


   protected ColorValue( Property parent, String fullName )
   {
      super( parent, fullName, 
               PropertyValueConstants.COLOR_DEFAULT, true, PropertyValueConstants.COLOR_MAX, true, 
                PropertyValueConstants.COLOR_MIN );
   }
   
      
   
   /**
    * Acts only on inheriting components with no local setting; a component without a parent keeps
    * its current color.
    */
   public void initialize( ComponentDesigner d )
   {
      // Make sure we inherit from our parent properly:
      if ( this.getComponentInheritsColor( d ) 
            && ! d.internalGetPropertySetFlag( this.getProperty() ) )
      {
         ComponentDesigner p  = PropertyValue.getParent( d );
         if ( p != null )  this.setComponentColor( d, this.getComponentColor( p ) );
      }
   }
   
   
   /**
    * Updates only immediate children and does not call itself, so grandchildren are not visited by
    * this method.
    */
   protected void cascadeUpdate( ComponentDesigner d, Color color )
   {
      DesignComponentI dc  = d.getDesignComponent();
      // A component that is not a container has no children to update.
      if ( dc.isContainer() )
      {
         Component[] aCs   = dc.getComponents();
         Property     theP  = this.getProperty();
         for ( int i = 0; i < aCs.length; i++ )
         {
            // Skip children that are not design components.
            if ( aCs[i] instanceof DesignComponentI )
            {
               DesignComponentI dci = (DesignComponentI)aCs[i];
               ComponentDesigner d2  = dci.getComponentDesigner();
               // Children that set the color locally, or do not inherit, keep their own color.
               if ( this.getComponentInheritsColor( d2 ) 
                     && ! d2.internalGetPropertySetFlag( theP ) )
               {
                  this.setComponentColor( d2, color );
               }
            }
         }
      }
   }
   
   
   // .........................................................................
   // IntListValue glue:

   protected void setIntegers( ComponentDesigner d, Integer[] ary )
   {
      Color color = null;
      // A null array means not set locally. The color becomes the parent's when the component
      // inherits and has a parent, and null otherwise. The flag is cleared, so getIntegers will
      // report null.
      if ( ary == null )   
      {
         if ( this.getComponentInheritsColor( d ) )
         {
            ComponentDesigner   p  = PropertyValue.getParent( d );
            if ( p != null ) color = this.getComponentColor( p );
         }
         
         d.internalSetPropertySetFlag( this.getProperty(), false );         
      }
      else 
      {
         //-- Set to the color values.
         color = integerArrayToColor( ary );
         // The flag marks this color as set locally, so initialize and parent cascades leave it
         // alone from now on.
         d.internalSetPropertySetFlag( this.getProperty(), true );         
      }
      
      this.setComponentColor( d, color );
      // Children follow the new color even when it is null.
      this.cascadeUpdate( d, color );
   }
   
   
   /**
    * Returns null whenever the color was not set locally, even if the component currently shows an
    * inherited color.
    */
   protected Integer[] getIntegers( ComponentDesigner d )
   {
      Integer[]   val_r  = null;

      // Was set locally?
      if ( d.internalGetPropertySetFlag( this.getProperty() ) )  
         val_r    = colorToIntegerArray( this.getComponentColor( d ), this.getDefaultValue() );

      return val_r;      
   }
   
   
   protected boolean internalIsDefault( ComponentDesigner d )
   {
      boolean val_r  = false;
      // Default here means not set locally, whatever the actual color value is.
      if ( this.checkForDefaultValues() && this.getIntegers( d ) == null )  val_r   = true;
      return val_r;
   }
   
   
   public String generate( ComponentDesigner d )
   {
      Integer[] ary  = this.getIntegers( d );
      // An unset color generates the literal null; otherwise the text is "new Color( … )" wrapped
      // around integerArrayToString of the three values.
      if ( ary == null )   return "null";
      else return MessageFormat.format( "new {0}( {1} )", 
                     new String[] { "Color", 
                                    integerArrayToString( ary ) } ); 
   }


   public String validateObjectFromCode( String className, String[] args )
   throws InvalidPropertyValueException
   {
      String valStr_r   = null;

      // Requires exactly three arguments and the class name written exactly as "Color";
      // "java.awt.Color" is rejected.
      if ( args == null 
            || args.length != 3
            || className == null 
            || ! className.equals( "Color" ) )
      {
         throw new InvalidPropertyValueException( "Invalid object type was received.", makeDefaultColorStr() );
      }
      
      //-- We are guaranteed three values.
      Integer[]   colorAry = new Integer[3];
      // A null fallback makes an unparsable argument show up as null, and the check below catches
      // it.
      colorAry[0] = stringToInteger( args[0], null );
      colorAry[1] = stringToInteger( args[1], null );
      colorAry[2] = stringToInteger( args[2], null );
      if ( colorAry[0] == null 
            || colorAry[1] == null 
            || colorAry[2] == null )
      {
         throw new InvalidPropertyValueException( "Invalid object type was received.", 
                  makeDefaultColorStr() );
      }
      
      valStr_r   = integerArrayToString( colorAry );      
      return valStr_r;
   }
   
   
   public String validateStringFromCode( String val )
   throws InvalidPropertyValueException
   {
      String valStr_r   = null;
      
      // Only the null constant is accepted.
      if ( val == null || ! val.equalsIgnoreCase( "null" ) )
      {
         throw new InvalidPropertyValueException( "An invalid constant value was received.", 
                                                   "null" );
      }
   
      valStr_r  = "null";
      return valStr_r;
   }   
   
   
   public TableCellEditor getTableCellEditor( ComponentDesigner d, JTable t )
   {
      PropertyEditor   edit   = null;
      // The color editor is chosen only when a parent frame is found; otherwise the user is warned
      // and a plain text editor is returned.
      if ( getParentFrameOfComponent( d ) == null )
      {
         GuiBaseException.warnUserOfError( this, "Unable to get the parent frame, using standard text editor instead of color editor." );
         edit  = PropertyEditor.getTextEditor( t );
      }
      else edit   = PropertyEditor.getColorEditor( t );      
      return edit;
   }           
   

   // .........................................................................
   // Convenience:

   protected String makeDefaultColorStr()
   {
      // Builds the fallback text by repeating the single default integer for red, green and blue.
      Integer c   = this.getDefaultValue();
      return integerArrayToString( new Integer[] { c, c, c } );
   }
   
   
   protected static Integer checkInsetBounds( Integer i )
   {
      // Checks one channel using the same default and bound settings that the constructor passes
      // to IntListValue.
      return IntValue.checkBounds( i, PropertyValueConstants.COLOR_DEFAULT, true, 
                                     PropertyValueConstants.COLOR_MAX, true, PropertyValueConstants.COLOR_MIN );
   }
   
   
      
   /**
    * Missing trailing entries keep the default D (COLOR_DEFAULT). For example, {200} gives
    * Color(200, D, D), and a null or empty array gives Color(D, D, D). new Color throws
    * IllegalArgumentException for a component outside 0 to 255.
    */
   protected static Color integerArrayToColor( Integer[] ary )
   {
      int val_r   = PropertyValueConstants.COLOR_DEFAULT;
      int red     = val_r;
      int green   = val_r;
      int blue    = val_r;
      if ( ary != null && ary.length > 0 )
      {
         red   = checkInsetBounds( ary[0] );
         if ( ary.length > 1 )
         {
            green = checkInsetBounds( ary[1] );
            if ( ary.length > 2 ) blue  = checkInsetBounds( ary[2] );
         }
      }
      return new Color( red, green, blue );            
   }      
   
   
   protected static Integer[] colorToIntegerArray( Color c, Integer defaultI )
   {
      // Always returns three entries; a null color yields defaultI in every slot.
      Integer [] val_r  ;
      val_r  = new Integer[3];
      if ( c != null )
      {
         val_r[0] = new Integer( c.getRed() );
         val_r[1] = new Integer( c.getGreen() );
         val_r[2] = new Integer( c.getBlue() );
      }
      else
      {
         val_r[0] = defaultI;
         val_r[1] = defaultI;
         val_r[2] = defaultI;
      }
      return val_r;         
   }      
   
   
   public static String colorToString( Color c )
   {
      // Passes COLOR_DEFAULT as the fallback, so a null color becomes a triple of defaults before
      // it is formatted with the color range settings.
      return IntListValue.integerArrayToString( colorToIntegerArray( c, PropertyValueConstants.COLOR_DEFAULT ), 
                                                                     PropertyValueConstants.COLOR_DEFAULT, true, 
                                                                     PropertyValueConstants.COLOR_MAX, true, 
                                                                     PropertyValueConstants.COLOR_MIN );
   }      
   
   
   public static Color stringToColor( String str )
   {
      // Parses the text using the same range settings, then lets integerArrayToColor fill any
      // missing trailing channels with the default.
      return integerArrayToColor( IntListValue.stringToIntegerArray( str, PropertyValueConstants.COLOR_DEFAULT, 
                                                                        true, PropertyValueConstants.COLOR_MAX,
                                                                        true, PropertyValueConstants.COLOR_MIN ) );
   }   
   
   
   
}
