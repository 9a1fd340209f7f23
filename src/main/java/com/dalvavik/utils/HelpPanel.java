package com.dalvavik.utils;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * This help panel displays your specified help file in a popup window.
 * When a new hypertext link is clicked, it opens the link in a brand new 
 * browser window.
 */

public class HelpPanel
{
   //The constant below specifies the location of the archived discription
   // files.  This will be the base directory in doc directory (i.e. all doc
   // files must be inside doc).
   
   // for files which want the brief help.
   
   public static final String HELP_PROJWIZ_JBUILDER = "/doc/WizardJBuilder.htm";
   public static final String HELP_PROJWIZ_STANDALONE = "/doc/WizardStandalone.htm";
    
   public static final String HELP_WINWIZ_JBUILDER = "/doc/WinWizJBuilder.htm";
   public static final String HELP_WINWIZ_STANDALONE = "/doc/WinWizStandalone.htm";
   
   public static final String HELP_DLG_DROPLETS_CONFIG = "/doc/DlgDropletsConfig.htm";     
  
   public static String showHelpPanel(Window parentWindow, String docToDisplay)
   {
      String errors = "";
      
      final JTextPane textPane = new JTextPane();
      textPane.setContentType("text/html");
      URL help = null;  
      try 
      {
         // check for master help file
         help = GuiUtilities.get().getDocument(docToDisplay);
         if ( help == null )
         {
            return "Internal error: Help file \"" + docToDisplay + "\" not found.";
         }
         
         loadPage(textPane, help);  
         
      } 
      catch ( MalformedURLException e ) 
      {
         errors = "Help file \"" + docToDisplay + "\" not found. " + e.getMessage() + ";" + help;
         textPane.setText(errors);
      }
   
      textPane.setEditable(false);
   
      textPane.addHyperlinkListener(
         new HyperlinkListener()
         {
            public void hyperlinkUpdate(HyperlinkEvent e)
            {
               if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
               {      
                  // command to start a new cmd.
                  String execCommandCmd = "cmd /c \"" + e.getURL() + "\"";
               
                  // command to start the new cmd.
                  Runtime runtime = Runtime.getRuntime();
                  try
                  {
                     runtime.exec(execCommandCmd);
                  }
                  catch ( IOException ex)
                  {
                     textPane.setText(ex.getMessage());
                  }
               }
            }
         } );
   
      JDialog helpDlg = null;
      if ( parentWindow instanceof Frame )
      {
         helpDlg = new JDialog((Frame)parentWindow, "Droplets Project Wizard Help", false );
      }
      else if ( parentWindow instanceof Dialog )
      {
         helpDlg = new JDialog((Dialog)parentWindow, "Droplets Project Wizard Help", false );
      }
      else
      {
         // show some error in the dialog.
         errors = "unknown window type: " +  parentWindow.getClass();
         textPane.setText(errors);
      }
   
      JScrollPane textSP = new JScrollPane(textPane);
   
      if ( helpDlg != null )
      {
         // finish building the dialog.
         helpDlg.setSize(600, 600);
         helpDlg.getContentPane().add(textSP);
         helpDlg.show();
      }
      
      return errors;
   }


   private static void loadPage(JTextPane textPane, URL url)
   {
      try
      {
         textPane.setPage(url);
      }
      catch ( IOException e )
      {
         textPane.setText("Help file \"" + url.toString() + "\" not found.<br>" + e.getMessage() );
      }
   }

}
