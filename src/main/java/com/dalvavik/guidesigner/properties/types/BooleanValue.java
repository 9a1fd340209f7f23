/*
 * Serves as the base for boolean properties. Subclasses supply the getter and setter on a
 * ComponentDesigner, and this class converts between Boolean and the TRUE/FALSE constant strings.
 * Setting falls back to the default value when the text is not recognised, whereas validating text
 * from code rejects it with an exception. Editing uses an enum editor offering the two constants,
 * and generate emits the same string that get returns.
 */
package com.dalvavik.guidesigner.properties.types;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.exceptions.InvalidPropertyValueException;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.PropertyValue;
import com.dalvavik.guidesigner.properties.PropertyValueConstants;
import com.dalvavik.guidesigner.properties.editors.PropertyEditor;
import com.dalvavik.utils.ProjectInfo;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public abstract class BooleanValue
extends PropertyValue
{
   /**
    * Every boolean property shares this one array, so the cache's identity-keyed lookup gives all
    * of them the same enum editor for each table.
    */
   private static final String[]   CHOICES   = new String[] { PropertyValueConstants.TRUE, 
                                                               PropertyValueConstants.FALSE };   
   

   protected abstract void setBoolean( ComponentDesigner d, Boolean val );
   protected abstract Boolean getBoolean( ComponentDesigner d );

   
   protected boolean internalIsDefault( ComponentDesigner d )
   {
      boolean val_r  = false;
      // Reports default only when checkForDefaultValues holds; getBoolean must return non-null
      // here, or equals cannot be called.
      if ( this.checkForDefaultValues() )  val_r   = this.getBoolean( d ).equals( this.getDefaultValue() );
      return val_r;
   }
   
   
   protected void internalSet( ComponentDesigner d, String val )
   {
      // Unrecognised text, such as "yes", stores the property's default value instead of failing.
      this.setBoolean( d, stringToBoolean( val, this.getDefaultValue() ) );      
   }
   
   
   protected String internalGet( ComponentDesigner d )
   {
      return booleanToString( this.getBoolean( d ) );      
   }
   
   
   public String generate( ComponentDesigner d )
   {
      return this.get( d );
   }

   
   /**
    * Always throws, because no command sets this property from code; the exception carries the
    * default as its fallback text.
    */
   public String validateObjectFromCode( String className, String[] args )
   throws InvalidPropertyValueException
   {
      //-- No command to set these ATM:
      throw new InvalidPropertyValueException( "This property does not have a "
                                                + "command to be set.",
                                                booleanToString( this.getDefaultValue() ) );
   }
   
   
   public String validateStringFromCode( String val )
   throws InvalidPropertyValueException
   {
      // Just checking for aspects of a primitive value:
      Boolean valObj    = stringToBoolean( val, null );
      String valStr_r   = null;
      if ( valObj == null )  throw new InvalidPropertyValueException( "An invalid constant value was received.", 
                                                     booleanToString( this.getDefaultValue() ) );
      else valStr_r  = booleanToString( valObj );
      return valStr_r;
   }  
   
   
   public TableCellEditor getTableCellEditor( ComponentDesigner d, JTable t )
   {
      return PropertyEditor.getEnumEditor( CHOICES, t );   
   }   
    
   
   protected BooleanValue( Property parent, String fullName, Boolean defaultVal )
   {
      super( parent, fullName, defaultVal );
   }
   
   
   protected final Boolean getDefaultValue()
   {
      return (Boolean) this.getBaseDefaultValue();
   }

   
   // .........................................................................
   // Convenience:

   public static Boolean stringToBoolean( String val, Boolean defaultVal )
   {
      Boolean val_r  = defaultVal;
      if ( val != null )
      {
         // Input is trimmed and lowercased before it is compared with the constants, so
         // surrounding spaces and letter case are ignored; a constant containing uppercase letters
         // could therefore never match.
         val = val.trim().toLowerCase();
         if ( val.equals( PropertyValueConstants.TRUE ) )  val_r   = Boolean.TRUE;
         else if ( val.equals( PropertyValueConstants.FALSE ) )   val_r   = Boolean.FALSE;
      }
      return val_r;
   }
   
   
   public static String booleanToString( Boolean b )
   {
      // A null Boolean yields the text "null", with a warning shown only when testing is enabled.
      String val_r   = "null";
      if ( b == null )
      {
         if ( ProjectInfo.isGuiDesignerTestingEnabled() )
            GuiBaseException.warnUserOfError( BooleanValue.class.getName(), "Getting the string value of a null Boolean object.  Is this really what we want?" );
      }
      else val_r  = b.equals( Boolean.TRUE ) ? PropertyValueConstants.TRUE : PropertyValueConstants.FALSE;
      return val_r;
   }

}
