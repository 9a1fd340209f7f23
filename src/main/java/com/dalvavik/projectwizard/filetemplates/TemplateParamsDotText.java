/*
 * Builds a properties-style params file of key=value lines for the project's web directory and
 * returns it as a FileTemplate. getFileTemplate fills one shared instance with setParameters and
 * then reads its location, file name, contents and empty substitution table, so those reads
 * reflect the latest call. Fixed values come from the constant interfaces; the rest come from the
 * Parameters.
 */
package com.dalvavik.projectwizard.filetemplates;

import com.dalvavik.projectwizard.FileTemplate;
import com.dalvavik.projectwizard.Parameters;
import com.dalvavik.projectwizard.ProjectDefaultsI;
import static com.dalvavik.utils.DropletDrpParamsI.*;

import java.util.Hashtable;

/**
  *  <p>
  *  TemplateParamsDotText supports the ProjectWizard application by providing the text for the
  *  params.txt file in the droplet's web directory: the droplet parameters as a properties
  *  file, with the keys that DropletParamsFileParser reads back.
  *  </p>
*/
public class TemplateParamsDotText
   implements ProjectDefaultsI
{
   /**
    * Every call to getFileTemplate uses this one instance, and its fields keep the values from the
    * last setParameters.
    */
   private static final TemplateParamsDotText m_template = new TemplateParamsDotText();
   private Hashtable m_subs;
   private String m_location;
   private String m_fileName;
   private String m_hostName;
   private String m_projectName;
   private String m_windowWidth;
   private String m_windowHeight;
   private String m_imageDir;

   protected TemplateParamsDotText()
   {
   }

   /**
    * Must run before getContents. Until then the fields are null, and StringBuffer writes each one
    * as the text "null".
    */
   public void setParameters(Parameters p)
   {
      // A new, empty table each time, because getContents puts no placeholders in the text.
      m_subs = new Hashtable();

      m_location = p.getWebDirectory();
      m_fileName = PARAMS_FILENAME;
      m_hostName = p.getHostName();
      m_projectName = p.getProjectName();
      m_windowWidth = p.getWindowWidth();
      m_windowHeight = p.getWindowHeight();
      m_imageDir = p.getImageDir();
   }

   public String getLocation() { return m_location; }

   public String getFileName() { return m_fileName; }

   public Hashtable getSubstitutions() { return m_subs; }

   /**
    * The value is appended as it is, with no escaping, and the line ends with \r\n. For example,
    * ("title","Demo") adds "title=Demo\r\n".
    */
   protected void generateParameter(StringBuffer buf, String prop, String val)
   {
      buf.append(prop);
      buf.append("=");
      buf.append(val);
      buf.append("\r\n");
   }

   public String getContents()
   {
      StringBuffer buf = new StringBuffer();

      // The order of these calls is the line order in the file, and the project name is written
      // under three keys.
      generateParameter(buf, PARAM_ADDRESS, m_hostName);
      generateParameter(buf, PARAM_PORT, DEFAULT_PORT);
      generateParameter(buf, PARAM_CALC, m_projectName);
      generateParameter(buf, "title", m_projectName);
      generateParameter(buf, "name", m_projectName);
      generateParameter(buf, "bgrgb", DEFAULT_BG_COLOR);
      generateParameter(buf, "mainpaneloff", DEFAULT_MAIN_PANEL_OFF);
      generateParameter(buf, PARAM_WIDTH, m_windowWidth);
      generateParameter(buf, PARAM_HEIGHT, m_windowHeight);
      generateParameter(buf, PARAM_IMAGEDIR, m_imageDir);
      generateParameter(buf, PARAM_ICONDATA, DEFAULT_ICON_DATA);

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
