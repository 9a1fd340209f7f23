package com.dalvavik.projectwizard.filetemplates;

import com.dalvavik.projectwizard.FileTemplate;
import com.dalvavik.projectwizard.Parameters;
import com.dalvavik.projectwizard.ProjectDefaultsI;

import java.util.Hashtable;

/**
  *  <p>
  *  TemplateHtml supports the ProjectWizard application by providing the text for the
  *  droplet web page, the name and location of the file, and the substituions 
  *  to be applied to it.
  *  </p>
*/
public class TemplateHtml
   implements ProjectDefaultsI
{
   /**
    * One shared instance serves every call. Each getFileTemplate call overwrites its fields before
    * use.
    */
   private static final TemplateHtml m_template = new TemplateHtml();
   private Hashtable  m_subs;
   private String     m_location;
   private String     m_fileName;
   private String     m_hostName;
   private String     m_projectName;
   private String     m_windowWidth;
   private String     m_windowHeight;
   private String     m_imageDir;
   
   /**
    *  TemplateHtml constructor.
    */
   protected TemplateHtml()
   {
   }

   /**
    *  Called by public getFileTemplate to configure the 
    *  Droplet properties of the specific droplet.
    */
   public void setParameters(Parameters p)
   {
      // The table stays empty. The page embeds the values directly, so nothing in it is a
      // placeholder.
      m_subs = new Hashtable();
      
      m_location = p.getDropletsDirectory();
      m_fileName = p.getProjectName() + ".html";
      m_hostName = p.getHostName();
      m_projectName = p.getProjectName();
      m_windowWidth = p.getWindowWidth();
      m_windowHeight = p.getWindowHeight();
      m_imageDir = p.getImageDir();
   }

   /**
    *  Get location.
    */
   public String getLocation() { return m_location; }

   /**
    *  Get filename.
    */
   public String getFileName() { return m_fileName; }

   /**
    *  Get substitutions.
    *  This template defines none, so the table is empty.
    */
   public Hashtable getSubstitutions() { return m_subs; }
   
   /**
    *  Generate parameter source line.
    *  This member function generates a line that calls droplet.SetProperty
    *  to set the property in the Droplet javascript object.
    */
   protected void generateParameter(StringBuffer buf, String prop, String val)
   {
      // Each call emits one indented JavaScript statement ending in CRLF, with the property and
      // value inside single-quoted string literals.
      buf.append("      droplet.SetProperty('");
      buf.append(prop);
      buf.append("', '");
      buf.append(val);
      buf.append("');\r\n");
   }
   
   /**
    *  Get contents.
    */
   public String getContents()
   {
      StringBuffer buf = new StringBuffer();
      
      //Add preamble.
      buf.append("<html>\r\n");
      buf.append("  <head>\r\n");
      buf.append("    <!-- The next line must appear in the <head> section of your page -->\r\n");
      buf.append("    <script language=\"JavaScript\" src=\"http://platform.example/Client/Droplet.js\"></script>\r\n");
      buf.append("  </head>\r\n");
      buf.append("  <body onResize=\"resize()\" onLoad=\"resize()\" >\r\n");
      buf.append("    <script language=\"JavaScript\"><!--\r\n");
      buf.append("      function resize() { droplet.ResizeToWindow(22, 42); }\r\n");
      buf.append("      window.onLoad = resize;\r\n");
      buf.append("      window.onResize = resize;\r\n\r\n");
      buf.append("      var droplet = new DropletObject();\r\n");
      
      //Parameters
      generateParameter(buf, "address", m_hostName);
      // The port is fixed text and must match the port written by TemplateDrp.
      generateParameter(buf, "port", "8194");
      generateParameter(buf, "calc", m_projectName);
      generateParameter(buf, "imageDir", m_imageDir);
      // This prefix turns the following statement into a JavaScript line comment, so the page does
      // not set imageJar until the user edits it.
      buf.append("// ");
      generateParameter(buf, "imageJar", "ReplaceMeWithYourImageJarName");
      generateParameter(buf, "title", m_projectName );
      generateParameter(buf, "name", m_projectName);
      // An empty vars value is still emitted, so the property is set explicitly to an empty
      // string.
      generateParameter(buf, "vars", "" );
      
      //createIcon
      buf.append("      // the next line creates the drag-off icon\r\n");
      buf.append("      droplet.CreateDropIcon(22,22);\r\n");
      buf.append("      document.write('<br>');\r\n");
      buf.append("      // the next line creates the applet tag for the droplet\r\n");
      // CreateApplet takes width first, unlike the .drp file, which writes height before width.
      buf.append("      droplet.CreateApplet( ");
      buf.append(m_windowWidth);
      buf.append(", ");
      buf.append(m_windowHeight);
      buf.append(" );\r\n");
      buf.append("    // -->\r\n");
      buf.append("    </script>\r\n");
      buf.append("  </body>\r\n");
      buf.append("</html>\r\n");
      
      return buf.toString();
   }
   
   /**
    *  Get FileTemplate.
    */
   public static FileTemplate getFileTemplate(Parameters p)
   {
      m_template.setParameters(p);
      return new FileTemplate( 
         m_template.getLocation(),
         m_template.getFileName(),
         m_template.getContents(),
         m_template.getSubstitutions() );
   }
}
