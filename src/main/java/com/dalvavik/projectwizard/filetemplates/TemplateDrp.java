/*
 * Builds the .drp file for a project: setParameters copies the droplets directory, host, project
 * name, window size and image directory out of a Parameters object into fields. getContents then
 * writes those values as alternating key and value lines joined by CRLF, followed by fixed hex
 * data under IconData. The static getFileTemplate drives the sequence on one shared instance,
 * calling setParameters first and then the getters. It packs the location, file name, text and an
 * always-empty substitution table into a FileTemplate. The getters only reflect the most recent
 * setParameters call, so they are meaningful only after one has run.
 */
package com.dalvavik.projectwizard.filetemplates;

import com.dalvavik.projectwizard.FileTemplate;
import com.dalvavik.projectwizard.Parameters;
import com.dalvavik.projectwizard.ProjectDefaultsI;

import java.util.Hashtable;

/**
  *  <p>
  *  TemplateDrp supports the ProjectWizard application by providing the text for the
  *  droplet icon definition file, the name and location of the file, and the 
  *  substitutions to be applied to it.
  *  </p>
*/
public class TemplateDrp
   implements ProjectDefaultsI
{
   /**
    * Single shared instance that getFileTemplate reconfigures on every call; its fields hold only
    * the values from the latest Parameters passed in.
    */
   private static final  TemplateDrp m_template = new TemplateDrp();
   /**
    * Substitution table; setParameters replaces it with a new, empty one and nothing adds entries,
    * so the FileTemplate always receives an empty table.
    */
   private Hashtable m_subs;
   /**
    * Directory the file is written to, taken from the droplets directory; m_fileName is the bare
    * name within it.
    */
   private String m_location;
   private String m_fileName;
   /**
    * This and the next four fields are copied as-is from Parameters and appended unescaped by
    * getContents; a null one would appear as the text null, since StringBuffer.append writes null
    * that way.
    */
   private String m_hostName;
   private String m_projectName;
   /**
    * Window size is kept as the strings Parameters supplies, so no numeric range or format is
    * checked here.
    */
   private String m_windowWidth;
   private String m_windowHeight;
   private String m_imageDir;
      
   /**
    *  TemplateDrp constructor.
    */
   protected TemplateDrp()
   {
   }

   /**
    *  Called by public getFileTemplate to configure the 
    *  Droplet properties of the specific droplet.
    */
   public void setParameters(Parameters p)
   {
      // A new table on each call means every getFileTemplate call hands a distinct table object to
      // the FileTemplate constructor.
      m_subs = new Hashtable();
      
      m_location = p.getDropletsDirectory();
      // For a project named Demo the file name is Demo.drp; the name is used unmodified, so
      // whatever characters it holds end up in the file name.
      m_fileName = p.getProjectName() + ".drp";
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
    *  Get contents.
    */
   public String getContents()
   {
      StringBuffer buf =
         new StringBuffer();

      // Each entry is a key line followed by a value line, and each append after a value starts
      // with CRLF, which ends that value's line. With host h and project P the text begins
      // address, h, port, 8194, calc, P, title, P, each on its own line.
      buf.append("address\r\n");
      buf.append(m_hostName);
      // The port value is a fixed literal, the same one TemplateHtml writes, and does not come
      // from Parameters.
      buf.append("\r\nport\r\n8194");
      buf.append("\r\ncalc\r\n");
      buf.append(m_projectName);
      buf.append("\r\ntitle\r\n");
      buf.append(m_projectName);
      buf.append("\r\nname\r\n");
      buf.append(m_projectName);
      // bgrgb is also a fixed literal; only host, project name, window size and image directory
      // vary between projects.
      buf.append("\r\nbgrgb\r\n192,192,192");
      // Height is written before width, each on the line after its own key.
      buf.append("\r\nheight\r\n");
      buf.append(m_windowHeight);
      buf.append("\r\nwidth\r\n");
      buf.append(m_windowWidth);
      buf.append("\r\nimagedir\r\n");
      buf.append(m_imageDir);
      // The IconData value spans the next two appends, which add no separator between them, so
      // both hex strings together form one value line.
      buf.append("\r\nIconData\r\n");

      // This hex text is constant and appended verbatim; no Parameters value alters it.
      buf.append("2800000020000000400000000100180000000000000c0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000006b6b6b2727271313130a0a0a0404040303030303030303030909090c0c0c4848480000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000004a4a4a050505010101929292dfdfdfffffffffffffffffffffffffe2e2e26e6e6e0202020d0d0d5858580000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000002b2b2b010101acacacfffffffffffffffffffffffffffffffffffffffffffffffffffffff3f3f39595950000003a3a3a0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000002e2e2e010101eaeaeafffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff2f2f20101013a3a3a000000000000000000000000000000000000000000000000000000000000000000000000000000454545000000efefeffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffafafa010101515151000000000000000000000000000000000000000000000000000000000000000000757575040404a2a2a2ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffc7c7c70a0a0a767676000000000000000000000000000000000000000000000000000000000000151515000000ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff010101474747000000000000000000000000000000000000000000000000000000000000040404808080ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffbbbbbb181818000000000000000000000000000000000000000000000000000000000000040404e8e8e8fffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff2f2f2070707000000000000000000000000000000000000000000000000000000000000010101ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff030303000000000000000000000000000000000000000000000000000000000000010101ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff030303000000000000000000000000000000000000000000000000000000000000020202ffffffffffffffffffffffffffffffffffffffffffd9d6d9020202010101010101020202eae6e8ffffffffffffffffffffffffffffffffffffffffff030303000000000000000000000000000000000000000000000000000000000000060606e6e6e6ffffffffffffffffffffffffffffffc4c1c400000000070000a30000a300000000000000e8e4e8fffffffffffffffffffffffffffffff3f3f3040404000000000000000000000000000000000000000000000000000000000000121212a8a8a8ffffffffffffffffffffffffffffff00010000640000e00000ce0000ce0000e200001900020202ffffffffffffffffffffffffffffffc3c3c30909090000000000000000000000000000000000000000000000000000000000003c3c3c000000ffffffffffffffffffffffffbfb6bf00000000d50000c70000c50000c50000ca0000c500000000eae3eaffffffffffffffffffffffff0101011a1a1a000000000000000000000000000000000000000000000000000000000000646464010101e0e0e0ffffffffffffffffff86748600000000d60000c50000c50000c50000c70000cf00000000cec6ceffffffffffffffffffe0e0e00404045959590000000000000000000000000000000000000000000000000000000000000000000b0b0b000000ffffffffffffffffffb1a8b100000000d50000c60000c50000c50000c90000cb00000000dbd3dbffffffffffffffffff0101012424240000000000000000000000000000000000000000000000000000000000000000000000002a2a2a000000d8d8d8fffffffffffff3eef300000000b60000cd0000c50000c50000d300008800000100ffffffffffffffffffb6b6b60707077575750000000000000000000000000000000000000000000000000000000000000000000000005f5f5f000000010101ffffffffffffffffff08030800000000d50000c20000c70000ca00000000aca3abffffffffffffffffff0000004848480000000000000000000000000000000000000000000000000000000000000000000000000000000000000b0b0b0000008c8c8cffffffffffffe6e3e600000000bd0000c90000d600000000030303ffffffffffffffffff4242420e0e0e000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000292929000000010101e5e5e5ffffffffffff02020200000000e300007100010101ffffffffffffffffffeaeaea020202616161000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000585858030303010101636363ffffffffffffe5dfe500000000c300000100b4acb3ffffffffffffffffff000000252525000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000080808919191010101ffffffffffffffffff060306000000000100f6f2f6ffffffffffffb2b2b20505057575750000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000002323238686860202024e4e4effffffffffffe7e3e7000000000000f3eff3ffffffffffff000000464646000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000020202dcdcdc000000fbfbfbffffffffffff010401010101222121ffffff403d40111111000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000040504eeeeee0e0e0e333333ffffffffffffbfbebf1010100606060101010304037079710000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000001a1c1a969194b4b4b4000000eaeaeaffffffd5d2d50909097474743c3c3c5a5e5b0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000004b514c010101ffffff2a2a2a171717ffffff100e0e0303036c6d6d000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000040504f4f2f4f5f5f500000000000000000004040463636300000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000019211b665e64fffffff2f2f2000000c3bfc2080908767876000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000010101f3f3f33d3b3d000000000000374139000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000191e190101011414141313133036307e7f7e000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000");
      
      // Appended directly after the previous block with no CRLF, continuing the same value line.
      buf.append("ffc007ffff8001ffff0000fffe00007ffc00003ff800001ff800001ff800001ff800001ff800001ff800001ff800001ff800001ff800001ff800001ff800001ffc00003ffc00003ffc00007ffe0000fffe0000fffe0001ffff0001ffff0003ffff8007ffff8007ffff800fffff803fffffc03fffffc03fffffe07fffffe07fff");
      
      // The trailing CRLF ends the last value line, so the returned text always ends with a line
      // break.
      buf.append("\r\n");
      
      return buf.toString();
   }
   
   /**
    *  Get FileTemplate.
    */
   public static FileTemplate getFileTemplate(Parameters p)
   {
      // setParameters must run first: it overwrites every field the getters read, so the
      // FileTemplate reflects p rather than an earlier call's values.
      m_template.setParameters(p);
      // The arguments are evaluated left to right after setParameters, so getContents builds its
      // text from the fields just set.
      return new FileTemplate(
         m_template.getLocation(),
         m_template.getFileName(),
         m_template.getContents(),
         m_template.getSubstitutions());
   }
}
