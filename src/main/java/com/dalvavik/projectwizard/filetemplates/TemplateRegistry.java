/*
 * Builds a registry import file for the config directory that records the project's class path and
 * application factory, and returns it as a FileTemplate. getFileTemplate fills one shared instance
 * through setParameters and then reads its location, file name, contents and empty substitution
 * table.
 */
package com.dalvavik.projectwizard.filetemplates;

import com.dalvavik.projectwizard.FileTemplate;
import com.dalvavik.projectwizard.Parameters;
import com.dalvavik.projectwizard.ProjectDefaultsI;

import java.util.Hashtable;

/**
  *  <p>
  *  TemplateRegistry supports the ProjectWizard application by providing the text for the
  *  Droplets deployment registry file (config/&lt;project&gt;.reg), which tells a server
  *  where the droplet's classes are and which application factory starts it.
  *  </p>
*/
public class TemplateRegistry
   implements ProjectDefaultsI
{
   /**
    * Shared by all calls, and getFileTemplate overwrites its fields each time.
    */
   private static final TemplateRegistry m_template = new TemplateRegistry();
   private Hashtable m_subs;
   private String m_location;
   private String m_fileName;
   private String m_projectName;
   private String m_classPath;
   private String m_appFactory;

   protected TemplateRegistry()
   {
   }

   public void setParameters(Parameters p)
   {
      m_subs = new Hashtable();

      m_location = p.getConfigDirectory();
      m_fileName = p.getRegistryFilename();
      m_projectName = p.getProjectName();
      m_classPath = p.getClassPathForRegistry();
      m_appFactory = p.getAppFactoryClassNameForRegistry();
   }

   public String getLocation() { return m_location; }

   public String getFileName() { return m_fileName; }

   public Hashtable getSubstitutions() { return m_subs; }

   /**
    * The REGEDIT4 header and a blank line come first, then a key named after the project holding
    * two quoted string values. The values go between the quotes as they are. For example, project
    * "Demo" gives a key line ending in "\Demo]".
    */
   public String getContents()
   {
      StringBuffer buf = new StringBuffer();

      buf.append("REGEDIT4\r\n\r\n");
      buf.append("[HKEY_LOCAL_MACHINE\\SOFTWARE\\Droplets\\Applications\\");
      buf.append(m_projectName);
      buf.append("]\r\n");
      buf.append("\"ClassPath\"=\"");
      buf.append(m_classPath);
      buf.append("\"\r\n");
      buf.append("\"ApplicationFactory\"=\"");
      buf.append(m_appFactory);
      buf.append("\"\r\n");

      return buf.toString();
   }

   public static FileTemplate getFileTemplate(Parameters p)
   {
      m_template.setParameters(p);
      return new FileTemplate(
         m_template.getLocation(),
         m_template.getFileName(),
         m_template.getContents(),
         m_template.getSubstitutions());
   }
}
