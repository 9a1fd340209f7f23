/*
 * Collects small Swing helpers behind one instance created when the class loads: placing
 * components in a GridBagLayout container, and loading icons and documents as class-path resources
 * found relative to ProjectSetupWizardFrame, warning the user when a resource is missing.
 */
package com.dalvavik.utils;

import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.projectwizard.standalone.ProjectSetupWizardFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

public class GuiUtilities
{
   private static GuiUtilities m_instance = new GuiUtilities();
    
   public static GuiUtilities get()
   {
      return m_instance;
   }
      
   public void addComponent(Container container, Component component, int row, int col, int width, int height, int weightX, int weightY,
      int fill )
   {
      // Defaults the anchor to WEST, so a component smaller than its cell sits at the cell's left
      // edge.
      addComponent(container, component, row, col, width, height, weightX, weightY, fill, GridBagConstraints.WEST);
   }
   public void addComponent(Container container, Component component, int row, int col, int width, int height, int weightX, int weightY,
      int fill, int anchor )
   {
      GridBagConstraints gc = new GridBagConstraints();
      // The value passed as row becomes gridx, the horizontal cell index, and col becomes gridy.
      gc.gridx = row;
      gc.gridy = col;
      gc.gridwidth = width;
      gc.gridheight = height;
      gc.weightx = weightX;
      gc.weighty = weightY;
      gc.fill = fill;
      gc.anchor = anchor;
      gc.insets = new Insets(2, 2, 2, 2);
      container.add(component, gc);
   }
  
   public ImageIcon getIcon(String iconName)
   {
      // A name starting with "/" is looked up from the class-path root; any other name is resolved
      // relative to the package of ProjectSetupWizardFrame.
      URL url = ProjectSetupWizardFrame.class.getResource(iconName);
      if ( url == null )
      {
         GuiBaseException.warnUserOfError(this, "getIcon failed icon name (" + iconName + "), icon url (" + url + ")"  );
         return null;
      }
       
      return new ImageIcon(url);
   }
   
   /**
    * When creating images in java.  It is difficult to tell if it showed up or not.  This method
    * provides a neat trick to check the results (i.e. check what caused if them to not load).
    */
   public String getIconLoadStatus(ImageIcon image)
   {
      String status = "UNKOWN";
   
      // Any status other than these four MediaTracker values leaves the default text.
      switch ( image.getImageLoadStatus() )
      {
         case MediaTracker.LOADING  :   status = "loading";      break;
         case MediaTracker.ABORTED  :   status = "ABORTED";      break;
         case MediaTracker.ERRORED  :   status = "Errored";      break;
         case MediaTracker.COMPLETE :   status = "complete";     break;
      }
   
      return status;
   }
   
   public URL getDocument(String docName) throws MalformedURLException
   {
      if ( docName.startsWith("http://") )   // use web doc based on http://
      {
         return new URL(docName);
      }
      
      URL url = ProjectSetupWizardFrame.class.getResource(docName);
      if ( url == null )
      {
         GuiBaseException.warnUserOfError(this, "getDocument failed doc name (" + docName + "), doc url (" + url + ")"  );
      }
   
      // Returns null after the warning when the resource is missing, so callers must check for
      // null.
      return url;
   }
}
