/*
 * Generates readme.html, an HTML page listing the files the wizard produces and the steps for
 * adding a web alias by hand. Its text carries three placeholders, and setParameters builds a
 * table mapping each one to a value from Parameters. The web directory, by contrast, is
 * concatenated straight into the text. getFileTemplate reconfigures one shared instance and then
 * reads location, name, contents and table from it, in that order.
 */
package com.dalvavik.projectwizard.filetemplates;

import com.dalvavik.projectwizard.FileTemplate;
import com.dalvavik.projectwizard.Parameters;
import com.dalvavik.projectwizard.ProjectDefaultsI;

import java.util.Hashtable;

/**
  *  <p>
  *  TemplateReadMe supports the ProjectWizard application by generating a
  *  readme.html file that documents the Droplet Project Wizard's ouput.
  *  </p>
*/
public class TemplateReadMe
   implements ProjectDefaultsI
{
   /**
    * Shared instance; every getFileTemplate call overwrites its table and stored Parameters.
    */
   private static final TemplateReadMe m_template = new TemplateReadMe(); 

   private Hashtable m_subs;
   /**
    * Kept so getLocation and getContents can read directories later; until setParameters runs it
    * is null and both of those methods throw NullPointerException.
    */
   private Parameters m_params;
   
   protected TemplateReadMe()
   {
   }

   public void setParameters(Parameters p)
   {
      m_subs = new Hashtable();
      // Hashtable rejects null values, so a null project, window class or factory class name makes
      // this throw NullPointerException. Each key appears literally in getContents; with project
      // Demo, the row text <$.PROJECT$>.drp corresponds to Demo.drp.
      m_subs.put("<$.PROJECT$>", p.getProjectName());
      m_subs.put("<$.WINDOW$>", p.getWindowClassName());
      m_subs.put("<$.APPFACTORY$>", p.getAppFactoryClassName());
      m_params = p;
   }

   /**
    * Read from m_params on each call rather than cached, so it follows the Parameters from the
    * latest setParameters.
    */
   public String getLocation() { return m_params.getConfigDirectory(); }

   public String getFileName() { return "readme.html"; }

   public Hashtable getSubstitutions() { return m_subs; }

   public String getContents()
   {
      StringBuffer buf =
         new StringBuffer();

      buf.append("<html><title>Droplet Project Readme</title>");
      buf.append("<body><h1>Droplet Project Readme</h1>");
      buf.append("<p>The Droplets Project Wizard has created the following files:</p>");
      buf.append("<table border=1 cellpadding=5 cellspacing=0 width=100%  bgcolor=#dfedde>");
      buf.append("<tr bgcolor=forestgreen fgcolor=white><th width=10%><font face=Arial size=2 color=mintcream>Subdirectory</font></th><th width=10%><font face=Arial size=2 color=mintcream>File</font></th><th><font face=Arial size=2 color=mintcream>Description</font></th></tr>");
      // Placeholders such as <$.WINDOW$> stay unreplaced in this text; their values exist only in
      // the substitution table.
      buf.append("<tr><td><font face=Arial size=2><font face=Arial size=2>src</font></td><td><font face=Arial size=2><$.WINDOW$>.java</font></td><td><font face=Arial size=2>The main window of the Droplet</font></td><tr>");
      buf.append("<tr><td><font face=Arial size=2>src</font></td><td><font face=Arial size=2><$.APPFACTORY$>.java</font></td><td><font face=Arial size=2>The application factory class to create Droplet application instances</font></td><tr>");
      buf.append("<tr><td><font face=Arial size=2>build</font></td><td><font face=Arial size=2>build.bat</font></td><td><font face=Arial size=2>A build script for building the Droplet outside of an IDE or in a daily build script</font></td><tr>");
      buf.append("<tr><td><font face=Arial size=2>config</font></td><td><font face=Arial size=2><$.PROJECT$>.reg</font></td><td><font face=Arial size=2>The Droplets deployment registry file for deploying this Droplet to other servers</font></td><tr>");
      buf.append("<tr><td><font face=Arial size=2>Droplets</font></td><td><font face=Arial size=2><$.PROJECT$>.drp</font></td><td><font face=Arial size=2>The Droplet file used to access your application</font></td><tr>");
      buf.append("<tr><td><font face=Arial size=2>Droplets</font></td><td><font face=Arial size=2><$.PROJECT$>.html</font></td><td><font face=Arial size=2>A sample web page with the Droplet embedded in it</font></td><tr></table>");
      buf.append("<h2>Important note for Apache users</h2>");
      buf.append("<p>The wizard also created a sub directory called web/iisroot/<$.PROJECT$> with a file called params.txt in it.  ");
      buf.append("If IIS is installed, the wizard tries to make an IIS virtual directory called DropletConfig/apps/<$.PROJECT$> that maps to this directory.");
      buf.append("If you are using Apache, you need to make this virtual directory (alias) manually.</p>");
      // Unlike the placeholders, the web directory is concatenated in when getContents runs,
      // inside a double-quoted path, instead of going through the substitution table.
      buf.append("<ol><li>Edit your Apache httpd.conf file</li><li>Add the following alias<br/><pre><font face=courier size=2>Alias /DropletConfig/apps/<$.PROJECT$> \""+m_params.getWebDirectory()+"\"</font></pre></li>");
      buf.append("<li>To test, try the following URL:<br/><br/><a href=http://localhost/DropletConfig/apps/<$.PROJECT$>/params.txt>http://localhost/DropletConfig/apps/<$.PROJECT$>/params.txt</a><br/><br/>");
      buf.append("You should get a small properties file, not a 404 error.</li></ol></body></html>");
      
      return buf.toString();
   }

   public static FileTemplate getFileTemplate(Parameters p)
   {
      // Must precede the getters below, because getLocation and getContents read m_params, which
      // this call sets.
      m_template.setParameters(p);
      return new FileTemplate(
         m_template.getLocation(),
         m_template.getFileName(),
         m_template.getContents(),
         m_template.getSubstitutions());
   }
}
