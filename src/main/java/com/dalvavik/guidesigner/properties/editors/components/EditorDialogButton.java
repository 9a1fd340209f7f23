/*
 * Provides a small "..." button for property editors. It shows the dot icons when both images load
 * and falls back to "..." text otherwise. requestFocus raises a one-shot flag that
 * isRequestingFocus reads and clears, so a caller can tell whether focus came from this button's
 * own request.
 */
package com.dalvavik.guidesigner.properties.editors.components;

import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.utils.GuiUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class EditorDialogButton extends JButton
{
   private static final ImageIcon   ICON_DOTS         = GuiUtilities.get().getIcon( "/images/Dots.gif" );
   private static final ImageIcon   ICON_DOTS_DOWN    = GuiUtilities.get().getIcon( "/images/DotsDown.gif" );
   private static final String      TEXT_DOTS         = "...";   
   /**
    * Used as both minimum and preferred size, which fixes the width at 16 pixels; the height can
    * still stretch through the VERTICAL fill in makeDefaultConstraints.
    */
   private static final Dimension   BUTTON_MIN_SIZE   = new Dimension( 16, 16 );
   
      
   private boolean m_isRequestingFocus = false;
   

   public EditorDialogButton()
   {
      if ( ICON_DOTS != null && ICON_DOTS_DOWN != null ) 
      {
         this.setIcon( ICON_DOTS );
         this.setPressedIcon( ICON_DOTS_DOWN );
      }
      else
      {
         GuiBaseException.printDebugMessage( this, 
                 "Unable to find /images/Dots.gif or /images/DotsDown.gif, reverting to text ..." );
         this.setText( TEXT_DOTS );
      }
      this.setMinimumSize( BUTTON_MIN_SIZE );
      this.setPreferredSize( BUTTON_MIN_SIZE );
      this.setFocusPainted( false );
      this.setHorizontalAlignment( SwingConstants.CENTER );
   }
   
   
   /**
    * Puts the button in grid column 1 with no horizontal weight, anchored east and filling
    * vertically, so it sits right of the text field in column 0 and keeps its preferred width.
    */
   public static GridBagConstraints makeDefaultConstraints()
   {
      return new GridBagConstraints( 1, 0, 1, 1, 0.0, 100.0,
                  GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                  new Insets( 0, 0, 0, 0 ), 0, 0 );      
   }
   
   
   /**
    * Reading clears the flag, so a second call returns false until requestFocus runs again.
    */
   public boolean isRequestingFocus() 
   {
      boolean val_r  = m_isRequestingFocus;
      m_isRequestingFocus  = false; 
      return val_r;
   }
   
   public void requestFocus() 
   {
      m_isRequestingFocus  = true;
      super.requestFocus();
   }
   
   
}
