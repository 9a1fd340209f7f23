package com.dalvavik.utils;

import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.projectwizard.ProjectDefaultsI;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;

/**
 * A collection of information about the current project.
 */
public abstract class ProjectInfo implements ProjectDefaultsI
{
  // Cached settings read from the wizard properties
  private static File m_dropletsApiJar = null;
  private static File m_dropletsApiSrc = null;
  private static Boolean m_enableGuiDesigner = null;
  private static Boolean m_enableGuiDesignerTesting = null;
  private static Boolean m_enableStructureViewDebugMessages = null;
  private static Boolean m_enableServiceHandlerDebugMessages = null;

  protected File m_projPath = null;

  protected String m_projName = null;

  protected File m_drpFile = null;

  protected File m_paramsFile = null;

  protected File m_srcPath = null;

  protected File m_rootPath = null;

  protected String m_packageName = null;

  // Cache of parsed objects
  protected DropletDrpParser m_drpParser = null;
  protected DropletParamsFileParser m_paramsParser = null;

  private static String m_protocolVersion = null;
  
  /**
   * Get the protocol version from the wizard properties, or use the default value otherwise.
   * @return Protocol version.
   */
  public static String getProtocolVersion()
  {
    // The value is read once and then cached. If the key is missing, the default is written into
    // the properties file, so the first call can write to disk.
    if (m_protocolVersion == null)
    {
      // The default is "0x00" followed by the constant in lowercase hex without leading zeros.
      String defaultValue = "0x00" + Integer.toHexString(139520);
      m_protocolVersion = PropertiesReader.get().getProperty("GeneratedProtocolVersion", defaultValue);
    }

    return m_protocolVersion;
  }

  /**
   * Set the protocol version in the wizard properties.
   * @param protocolVersion desired protocol version.
   */
  public static void setProtocolVersion(String protocolVersion)
  {
    // Clearing the cache first makes the next getProtocolVersion call re-read the value just
    // stored.
    m_protocolVersion = null;
    PropertiesReader.get().setProperty("GeneratedProtocolVersion", protocolVersion);
  }

  /**
   * Whether service handler debug messages are enabled, read from the wizard properties.
   * @return true when debug messages are enabled, false otherwise.
   */
  public static boolean isServiceHandlerDebugMessageEnabled()
  {
    // The value is cached after the first read, so later edits to the properties are not seen.
    // Only "true" enables it, in any case and with surrounding spaces ignored. A missing key
    // writes "false" into the file.
    if (m_enableServiceHandlerDebugMessages != null)
    {
      return m_enableServiceHandlerDebugMessages.booleanValue();
    }

    String enableServiceHandlerDebugMessages = PropertiesReader.get().getProperty("EnableServiceHandlerDebugMessages", "false");
    if (enableServiceHandlerDebugMessages.trim().toLowerCase().equals("true"))
    {
      m_enableServiceHandlerDebugMessages = Boolean.TRUE;
    }
    else
    {
      m_enableServiceHandlerDebugMessages = Boolean.FALSE;
    }
    return m_enableServiceHandlerDebugMessages.booleanValue();
  }

  /**
   * Whether structure view debug messages are enabled, read from the wizard properties.
   * @return true if debug messages are enabled, false otherwise.
   */
  public static boolean isStructureViewDebugMessageEnabled()
  {
    if (m_enableStructureViewDebugMessages != null)
    {
      return m_enableStructureViewDebugMessages.booleanValue();
    }

    String enableDebugMessages = PropertiesReader.get().getProperty("EnableStructureViewDebugMessages", "false");
    if (enableDebugMessages.trim().toLowerCase().equals("true"))
    {
      m_enableStructureViewDebugMessages = Boolean.TRUE;
    }
    else
    {
      m_enableStructureViewDebugMessages = Boolean.FALSE;
    }
    return m_enableStructureViewDebugMessages.booleanValue();
  }

  /**
   * Return the droplets api.jar file.
   * @return api.jar file.
   */
  public static File getDropletsApiJar()
  {
    // The path is cached even if the file does not exist, so it is not checked again. The fallback
    // is used only when the configured file is missing and the fallback exists. If neither exists,
    // the missing configured path is returned, never null.
    if (m_dropletsApiJar != null)
    {
      return m_dropletsApiJar;
    }

    String jar = PropertiesReader.get().getProperty("DropletsApiJar", "c:/dropletsdk2.0/java/api/lib/dropletapi.jar");
    m_dropletsApiJar = new File(jar);
    if ( ! m_dropletsApiJar.exists())
    {
      File testDir = new File("c:/project/lib/dropletappapijava/lib/dropletapi.jar");
      if (testDir.exists())
      {
        m_dropletsApiJar = testDir;
      }
    }

    return m_dropletsApiJar;
  }

  /**
   * Return the droplets api.jar source directory.
   * @return source directory for the api.jar
   */
  public static File getDropletsApiSrc()
  {
    // This follows the same rule as getDropletsApiJar: the configured path wins, the fallback is
    // used only when it exists, and the result is never null.
    if (m_dropletsApiSrc != null)
    {
      return m_dropletsApiSrc;
    }

    String src = PropertiesReader.get().getProperty("DropletsApiSrc", "c:/dropletsdk2.0/java/api/src");
    m_dropletsApiSrc = new File(src);
    if ( ! m_dropletsApiSrc.exists())
    {
      File testDir = new File("c:/project/lib/dropletappapijava/src");
      if (testDir.exists())
      {
        m_dropletsApiSrc = testDir;
      }
    }

    return m_dropletsApiSrc;
  }

  /**
   * Get the path to the project file.
   * @return File representing the path of the file containing the project.
   */
  public abstract File getProjectPath();

  /**
   * Get the name of the project.
   * @return Name of the project.
   */
  public abstract String getProjectName();

  /**
   * Get the frame that the current project is running under.
   * @return the frame associated with the project tool.
   */
  public abstract Frame getParentFrame();

  /**
   * Returns the path to the source directory.
   * @return the path to the source directory.
   */
  public abstract File getSrcPath();

  /**
   * Whether gui designer is enabled, read from the wizard properties.
   * @return true if gui designer is enabled, false otherwise.
   */
  public static boolean isGuiDesignerEnabled()
  {
    // Enabled only by "true", in any case and with spaces trimmed. The value is cached after the
    // first read, and a missing key writes "false".
    if (m_enableGuiDesigner != null)
    {
      return m_enableGuiDesigner.booleanValue();
    }

    String enableGuiDesigner = PropertiesReader.get().getProperty("EnableGuiDesigner", "false");
    if (enableGuiDesigner.trim().toLowerCase().equals("true"))
    {
      m_enableGuiDesigner = Boolean.TRUE;
    }
    else
    {
      m_enableGuiDesigner = Boolean.FALSE;
    }
    return m_enableGuiDesigner.booleanValue();
  }

  /**
   * Whether gui designer testing is enabled, read from the wizard properties.
   * @return true if gui designer testing is enabled, false otherwise.
   */
  public static boolean isGuiDesignerTestingEnabled()
  {
    // Enabled only by "true", in any case and with spaces trimmed. The value is cached after the
    // first read, and a missing key writes "false".
    if (m_enableGuiDesignerTesting != null)
    {
      return m_enableGuiDesignerTesting.booleanValue();
    }

    String enableGuiDesignerTesting = PropertiesReader.get().getProperty("EnableGuiDesignerTesting", "false");
    if (enableGuiDesignerTesting.trim().toLowerCase().equals("true"))
    {
      m_enableGuiDesignerTesting = Boolean.TRUE;
    }
    else
    {
      m_enableGuiDesignerTesting = Boolean.FALSE;
    }
    return m_enableGuiDesignerTesting.booleanValue();
  }

  /**
   * Standard constructor
   */
  protected ProjectInfo()
  {}
  
  /**
   * Print some useful information on the console.
   */
  protected void dump()
  {
    // getParentFrame must return non-null here, because its class name is printed.
    System.out.println("------------------ Start Project Information -------------------");
    System.out.println("-- Project path:  " + FileSystemUtilities.getSafeCanonicalPath(getProjectPath()));
    System.out.println("-- Project name:  " + getProjectName());
    System.out.println("-- Drp file:  " + FileSystemUtilities.getSafeCanonicalPath(getDrp()));
    System.out.println("-- Params.txt file:  " + FileSystemUtilities.getSafeCanonicalPath(getParamsTxt()));
    System.out.println("-- Source path:  " + FileSystemUtilities.getSafeCanonicalPath(getSrcPath()));
    System.out.println("-- Root path:  " + FileSystemUtilities.getSafeCanonicalPath(getRootPath()));
    System.out.println("-- Package:  " + getPackage());
    System.out.println("-- ParentFrame type:  " + getParentFrame().getClass().getName());
    System.out.println("--------------------------- Static Information ---");
    System.out.println("-- Droplets Api Jar File:  " + FileSystemUtilities.getSafeCanonicalPath(getDropletsApiJar()));
    System.out.println("-- Droplets Api Source Path:  " + FileSystemUtilities.getSafeCanonicalPath(getDropletsApiSrc()));
    System.out.println("-- Is Gui designer enabled:  " + ((isGuiDesignerEnabled()) ? "yes" : "no"));
    System.out.println("------------------ End Project Information -------------------");
  }
  
  /**
   * Get the location of the drp file.
   * @return The path to the drp file.
   */
  public File getDrp()
  {
    // For project path /work/MyApp with name "MyApp", this gives /work/MyApp/Droplets/MyApp.drp.
    // With no project path the field stays null, so each call warns again and returns null.
    if (m_drpFile == null)
    {
      File projPath = getProjectPath();
      if (projPath != null)
      {
        File droplets = new File(projPath, "Droplets");
        m_drpFile = new File(droplets, getProjectName() + ".drp");
      }
      else
      {
        GuiBaseException.warnUserOfError(this, "Unable to get drp file due to unknown project path!");
      }
    }
    return m_drpFile;
  }

  /**
   * Get the location of the params file.
   * @return The path to the params file.
   */
  public File getParamsTxt()
  {
    if (m_paramsFile == null)
    {
      File projPath = getProjectPath();
      if (projPath != null)
      {
        // For project path /work/MyApp with name "MyApp", this gives
        // /work/MyApp/web/iisroot/MyApp/params.txt. It stays null and re-warns while the project
        // path is unknown.
        File iisRoot = new File(projPath, "web/iisroot/" + getProjectName());
        m_paramsFile = new File(iisRoot, "params.txt");
      }
      else
      {
        GuiBaseException.warnUserOfError(this, "Unable to get params.txt file due to unknown project path!");
      }
    }
    return m_paramsFile;
  }

  /**
   * Retrieve a DropletDrpParser for the current project, reusing the cached parser if there is one.
   * @return DropletDrpParser for the current project.
   */
  public DropletDrpParser getDrpParser()
  {
    return getDrpParser(false, true);
  }

  /**
   * Retrieve a DropletDrpParser for the current project.
   * @param forceReparse if true, a new parser is created.
   * @param warnOnError if true, warn the user when an error occurs.
   * @return DropletDrpParser for the current project.
   */
  public DropletDrpParser getDrpParser(boolean forceReparse, boolean warnOnError)
  {
    // A forced reparse replaces the cached parser. Throwable is caught, so Errors from the parser
    // are also reported rather than thrown.
    if ((m_drpParser == null) || forceReparse)
    {
      String drpFileName = FileSystemUtilities.getSafeCanonicalPath(getDrp());
      try
      {
        m_drpParser = new DropletDrpParser(drpFileName);
      }
      catch (Throwable e)
      {
        if (warnOnError)
        {
          GuiBaseException.warnUserOfError(this, e, true, "Exception parsing drp:  " + drpFileName);
        }
        // On failure the cache is cleared, even if a good parser was cached before, so the caller
        // gets null and the next call tries again.
        m_drpParser = null;
      }
    }
    return m_drpParser;
  }

  /**
   * Retrieve a DropletParamsFileParser for the current project, reusing the cached parser if there is one.
   * @return DropletParamsFileParser for the current project.
   */
  public DropletParamsFileParser getParamsFileParser()
  {
    return getParamsFileParser(false, true);
  }
  
  /**
   * Retrieve a DropletParamsFileParser for the current project.
   * @param forceReparse if true, a new parser is created.
   * @param warnOnError if true, warn the user when an error occurs.
   * @return DropletParamsFileParser for the current project.
   */
  public DropletParamsFileParser getParamsFileParser(boolean forceReparse, boolean warnOnError)
  {
    // This follows the same caching and failure rules as getDrpParser: a failed parse returns null
    // and drops any earlier parser.
    if ((m_paramsParser == null) || forceReparse)
    {
      String paramsFileName = FileSystemUtilities.getSafeCanonicalPath(getParamsTxt());
      try
      {
        m_paramsParser = new DropletParamsFileParser(paramsFileName);
      }
      catch (Throwable e)
      {
        if (warnOnError)
        {
          GuiBaseException.warnUserOfError(this, e, true, "Exception parsing params.txt:  " + paramsFileName);
        }
        m_paramsParser = null;
      }
    }
    return m_paramsParser;
  }
  
  /**
   * Get the source sub-directory for the project.  The returned directory is a single name, not the full path.
   * @return the name of the source directory that contains the project.
   */
  public String getSrcSubDirectory()
  {
    String srcSubDirectory = null;
    
    // Only the last path segment is returned, e.g. /work/MyApp/src gives "src". It is null when no
    // source path is known.
    if (getSrcPath() != null)
    {
      srcSubDirectory = getSrcPath().getName();
    }
    else
    {
      GuiBaseException.warnUserOfError(this, "Unable to get source sub-directory due to unknown source path!");
    }
    return srcSubDirectory;
  }
  
  /** 
   * Get the location of the root directory.  This is the parent of the project path when the
   * project path is named after the project, otherwise the project path itself.
   * @return the location of the root directory.
   */
  public File getRootPath()
  {
    // The result is cached once found. While the project path is unknown it stays null and
    // re-warns on each call.
    if (m_rootPath == null)
    {
      File projectPath = getProjectPath();
      if (projectPath != null)
      {
        String projectName = getProjectName();
        // The match ignores case. For /work/MyApp with name "myapp" the root is /work, and for
        // /work/Other it is /work/Other itself.
        if (projectPath.getName().equalsIgnoreCase(projectName))
        {
          m_rootPath = projectPath.getParentFile();
        }
        else
        {
          m_rootPath = projectPath;
        }
      }
      else
      {
        GuiBaseException.warnUserOfError(this, "Unable to get root path due to unknown project path!");
      }
    }
    return m_rootPath;
  }

  /** 
   * Get the root path as a string.
   * @return root path as a string.
   */
  public String getRootPathStr()
  {
    File rootPath = getRootPath();
    if (rootPath != null)
    {
      return FileSystemUtilities.getSafeCanonicalPath(rootPath);
    }

    // An unknown root gives an empty string, not null.
    GuiBaseException.warnUserOfError(this, "Unable to get root path string!");
    return "";
  }

  /**
   * Gets the package for the current project.  Returns an empty string if the AppFactory cannot be found.
   * @return the package for the current project.
   */
  public String getPackage()
  {
    // An empty result is cached as well, so a missing app factory or source path is never searched
    // for again.
    if (m_packageName == null)
    {
      if (getSrcPath() != null)
      {
        m_packageName = findPackage(getSrcPath());
      }
      else
      {
        GuiBaseException.warnUserOfError(this, "Unable to get package due to unknown source path!");
        m_packageName = "";
      }
    }
    
    return m_packageName;
  }

  /**
   * Determine the package of the AppFactory within a given directory.
   * @param directory the directory to start searching in.
   * @return the package for the project.
   */
  private String findPackage(File directory)
  {
    String packageName = "";

    // This returns the first .java file whose text contains the marker, in depth-first listFiles
    // order. That order is set by the file system, so with several matches the winner can vary.
    File appFactory = findFile(directory, "ApplicationFactoryDefaults");
    if (appFactory != null)
    {
      // For a search from /p/src with the factory in /p/src/com/acme, parsePackage gives
      // ".com.acme", which is lowercased and has its leading dot stripped to give "com.acme". A
      // factory directly in /p/src gives "".
      packageName = parsePackage(directory, appFactory.getParentFile()).toLowerCase();
      if (packageName.startsWith("."))
      {
        packageName = packageName.substring(1);
      }
    }
    else
    {
      GuiBaseException.warnUserOfError(this, "Unable to get package because the app factory could not be found!");
    }

    return packageName;
  }
  
  /**
   * Build a package string using the names of the directories between 2 directories.
   * @param top top-level directory.
   * @param current current directory to evaluate.
   * @return the package name.
   */
  private static String parsePackage(File top, File current)
  {
    // This ends because current was reached from top through listFiles, so walking up with
    // getParentFile reaches a File equal to top.
    if (top.equals(current))
    {
      return "";
    }

    // The recursion builds the name from the top down, so every segment is prefixed with a dot,
    // including the first.
    return parsePackage(top, current.getParentFile()) + "." + current.getName();
  }
  
  /**
   * Used internally by getPackage.
   */
  private static final FileFilter m_packageFilter = new FileFilter() 
  {
    // Directories are accepted so the search can recurse into them. Files are accepted only when
    // they end in ".java", in any case.
    public boolean accept(File file)
    {
      boolean accept = false;

      if (file.isDirectory())
      {
        accept = true;
      }
      else
      {
        if (file.getName().toLowerCase().endsWith(".java"))
        {
          accept = true;
        }
      }
      return accept;
    }
  };

  /**
   * Find a file containing the given content, or null.  This is a recursive method.
   * @param directory directory to search.
   * @param content content to search for.
   * @return file matching the content, or null.
   */
  private static File findFile(File directory, String content)
  {
    File retVal = null;

    // listFiles returns null for a non-directory or on an I/O error. Both cases, and an empty
    // directory, count as no match.
    File[] children = directory.listFiles(m_packageFilter);
    if ((children != null) && (children.length != 0))
    {
      for (int i = 0; i < children.length; i++)
      {
        if (children[i].isDirectory())
        {
          // A match inside a subdirectory returns at once, so a file deep in an earlier directory
          // wins over later siblings.
          File retValInsideRecursion = findFile(children[i], content);
          if (retValInsideRecursion != null)
          {
            return retValInsideRecursion;
          }
        }
        else
        {
          if (hasString(children[i], content))
          {
            return children[i];
          }
        }
      }
    }

    return retVal;
  }

  /**
   * Determine whether a given file contains a String.
   * @param file file to search.
   * @param content content to search for.
   * @return true when a file contains the given content, false otherwise.
   */
  private static boolean hasString(File file, String content)
  {
    // The search is case-sensitive and goes line by line, so text split across lines is not found.
    // Any read failure counts as "not found".
    boolean retVal = false;

    try
    {
      FileReader fileInput = new FileReader(file);
      try
      {
        BufferedReader breader = new BufferedReader(fileInput);
        try
        {
          String line = null;
          while (true)
          {
            line = breader.readLine();
            if (line == null)
            {
              break;
            }
            else if (line.indexOf(content) != -1)
            {
              // Found the content
              retVal = true;
              break;
            }
          }
        }
        finally
        {
          breader.close();
        }
      }
      finally
      {
        fileInput.close();
      }
    }
    catch (Throwable t)
    {
      // nothing much we can do here
    }
    return retVal;
  }
}
