/*
 * Holds the settings for generating a project (name, package, directory layout, window class and
 * size) and derives file system paths, class names and registry values from them. Derived paths
 * are recomputed on every call from the root directory and project name, so changing either moves
 * every path unless setProjectDirectory or setSourceDirectory has fixed an override. Empty or null
 * fields mean "unset": an empty app factory or window class name, a null window title or a null
 * host name falls back to a value built from the project name or the main-window flag.
 * makeFromCommandLine runs the constructor before parsing flags, so command-line values overwrite
 * constructor defaults.
 */
package com.dalvavik.projectwizard;

import com.dalvavik.utils.FileSystemUtilities;

import java.io.File;
import java.net.InetAddress;

public class Parameters implements ProjectDefaultsI
{
  protected String m_projectName = "";
  protected String m_rootDirectory = DEFAULT_ROOT_DIR;
  protected String m_sourceSubDirectory = DEFAULT_SOURCE_SUBDIR;
  protected String m_classesSubDirectory = DEFAULT_CLASSES_SUBDIR;
  protected String m_libSubDirectory = DEFAULT_LIB_SUBDIR;
  protected String m_buildSubDirectory = DEFAULT_BUILD_SUBDIR;
  protected String m_configSubDirectory = DEFAULT_CONFIG_SUBDIR;
  protected String m_packageName = DEFAULT_PACKAGE_PREFIX;
  protected boolean m_forceProjectCreation = false;
  protected String m_appFactoryClassName = "";
  /**
   * Null until getHostName first runs; after that it caches the looked-up or default name.
   */
  protected String m_hostname = null;

  protected boolean m_createVirtualDirectoryInstructions = false;
  /**
   * These three directories are null to mean "derive from the project directory"; a non-null value
   * is returned verbatim by its getter.
   */
  protected String m_projectDirectory = null;
  protected String m_sourceDirectory = null;
  protected String m_webDirectory = null;


  protected String m_windowClassName = "";
  protected String m_windowType = MAIN_WINDOW_SUPERCLASS;
  protected boolean m_isMainWindow = false;
  /**
   * getWindowTitle builds a title from the project name only when this field is null; otherwise it
   * returns this value unchanged.
   */
  protected String m_windowTitle = DEFAULT_SUBWINDOW_TITLE;
  protected String m_mainWindowTitle = DEFAULT_MAIN_WINDOW_TITLE;
  protected String m_windowWidth = DEFAULT_WINDOW_WIDTH;
  protected String m_windowHeight = DEFAULT_WINDOW_HEIGHT;

  public Parameters(boolean isMainWindow)
  {
    // The main-window branch only needs the flag and type, because an empty class name already
    // resolves to project name plus suffix in getWindowClassName; a subwindow gets an explicit
    // default class name instead.
    if( isMainWindow )
    {
      setIsMainWindow(true);
      setWindowType( MAIN_WINDOW_SUPERCLASS );
    }
    else
    {
      setWindowClassName(DEFAULT_SUBWINDOW_CLASS);
    }
  }

  public Parameters(String projectName, String packageName,
                    String windowClassName, String windowType)
  {
    // Subwindow defaults are applied first, then the four arguments overwrite them.
    this(false);
    setProjectName( projectName );
    setPackage(packageName);
    setWindowClassName( windowClassName );
    setWindowType( windowType );
  }

  protected void initFromCommandLine( String [] argv )
  {
    // Flags are exact, case-sensitive matches, and a repeated flag overwrites the earlier value;
    // e.g. ["-n","Foo","-f"] sets the project name to Foo and forces creation.
    for( int i = 0; i < argv.length; i++ )
    {
      if( argv[i].equals("-n") )
      {
        // nextArg gets the flag's index and reads the token after it; the post-increment plus the
        // loop increment skip that value, so for ["-n","Foo"] i goes 0 to 2.
        m_projectName = nextArg(argv, i++);
      }
      else if( argv[i].equals("-p") )
      {
        m_packageName = nextArg(argv, i++);
      }
      else if( argv[i].equals("-r") )
      {
        m_rootDirectory = nextArg(argv, i++);
      }
      else if( argv[i].equals("-s") )
      {
        m_sourceSubDirectory = nextArg(argv, i++);
      }
      else if( argv[i].equals("-c") )
      {
        m_classesSubDirectory = nextArg(argv, i++);
      }
      else if( argv[i].equals("-l") )
      {
        m_libSubDirectory = nextArg(argv, i++);
      }
      else if( argv[i].equals("-f") )
      {
        // This flag takes no value, so i is not advanced.
        m_forceProjectCreation = true;
      }
      else if( argv[i].equals("-af") )
      {
        m_appFactoryClassName = nextArg(argv, i++);
      }
      else if( argv[i].equals("-w") )
      {
        m_windowClassName = nextArg(argv, i++);
      }
      else if( argv[i].equals("-dw") )
      {
        m_windowWidth = nextArg(argv, i++);
      }
      else if( argv[i].equals("-dh") )
      {
        m_windowHeight = nextArg(argv, i++);
      }
      else
      {
        // Any unmatched token, including a stray value, aborts parsing; fields assigned before it
        // keep their new values.
        throw new IllegalArgumentException("Unknown argument: " + argv[i]);
      }
    }
  }

  private String nextArg( String[] argv, int idx)
  {
    // Only the bounds are checked, so in "-n -p" the project name becomes "-p".
    if( idx + 1 < argv.length )
    {
      return argv[idx + 1];
    }
    throw new IllegalArgumentException(argv[idx] + " argument needs a parameter");
  }

  public String getProjectName()
  {
    return m_projectName;
  }
  public void setProjectName( String projectName)
  {
    m_projectName = projectName;
  }

  /**
   * Returns the directory where all the project files will reside.
   *
   * By default this is the rootdir + the project name.
   */
  public String getProjectDirectory()
  {
    // A path set with setProjectDirectory also relocates every other path built on
    // getProjectDirectory.
    if( m_projectDirectory == null )
    {
      return FileSystemUtilities.appendDirs(getRootDirectory(),
                                            getProjectName());
    }
    else
    {
      return m_projectDirectory;
    }
  }

  public String getSourceDirectory()
  {
    if( m_sourceDirectory == null )
    {
      // Built on getProjectDirectory, so overriding the project directory moves the source
      // directory too unless it is overridden itself.
      return FileSystemUtilities.appendDirs(getProjectDirectory(),
                                            getSourceSubDirectory());
    }
    else
    {
      return  m_sourceDirectory;
    }
  }


  public String getWebDirectory()
  {
    // Only the derived branch uses s; for project Foo it nests a Foo folder under the web root
    // subdirectory of the project directory.
    String s = "/" + DEFAULT_WEBROOT_SUBDIR + "/" + getProjectName();
    if( m_webDirectory == null )
    {
      return FileSystemUtilities.appendDirs(getProjectDirectory(), s);
    }
    else
    {
      return m_webDirectory;
    }
  }

  public String getVirtualWebDir()
  {
    return DEFAULT_VIRTUAL_WEB_SUBDIR + "/" + getProjectName();
  }

  public String getImageDir()
  {
    // The first call may do a host name lookup through getHostName.
    return "http://" + getHostName() + "/" + getVirtualWebDir();
  }

  public String getTestSourceDirectory()
  {
    // Resolved under the project directory and returned in canonical form via
    // getSafeCanonicalPath.
    File f = new File(getProjectDirectory(),
                      getSourceSubDirectory() + "test");
    return FileSystemUtilities.getSafeCanonicalPath(f);
  }

  public String getRootDirectory()
  {
    return m_rootDirectory;
  }

  public void setRootDirectory( String s )
  {
    m_rootDirectory = s;
  }

  public String getSourceSubDirectory()
  {
    return m_sourceSubDirectory;
  }

  public void setSourceSubDirectory( String source )
  {
    m_sourceSubDirectory = source;
  }

  public String getClassesSubDirectory()
  {
    return m_classesSubDirectory;
  }

  public void setClassesSubDirectory( String classes )
  {
    m_classesSubDirectory = classes;
  }

  public String getLibSubDirectory()
  {
    return m_libSubDirectory;
  }

  public String getBuildSubDirectory()
  {
    return m_buildSubDirectory;
  }

  public String getConfigSubDirectory()
  {
    return m_configSubDirectory;
  }



  public void setLibSubDirectory( String lib )
  {
    m_libSubDirectory = lib;
  }

  public String getDropletsDirectory()
  {
    // Uses a fixed subdirectory that no setter here can change.
    return FileSystemUtilities.appendDirs(getProjectDirectory(), DEFAULT_DRP_SUBDIR);
  }

  public String getClassesDirectory()
  {
    return FileSystemUtilities.appendDirs(getProjectDirectory(), getClassesSubDirectory());
  }

  public String getLibDirectory()
  {
    return FileSystemUtilities.appendDirs(getProjectDirectory(), getLibSubDirectory());
  }

  public String getBuildDirectory()
  {
    return FileSystemUtilities.appendDirs(getProjectDirectory(), getBuildSubDirectory());
  }

  public String getBuildScript()
  {
    return BUILD_SCRIPT_FILENAME;
  }

  public String getConfigDirectory()
  {
    return FileSystemUtilities.appendDirs(getProjectDirectory(), getConfigSubDirectory());
  }


  public String getPackageSubDirectory()
  {
    // Turns the package name into a relative directory path; the package is read from the field,
    // so setPackage takes effect immediately.
    return FileSystemUtilities.makePackageSubdirectory(m_packageName);
  }
  public String getPackageDirectory()
  {
    return FileSystemUtilities.appendDirs(getSourceDirectory(), getPackageSubDirectory());
  }

  public String getPackage()
  {
    return m_packageName;
  }
  public void setPackage(String pckg)
  {
    m_packageName = pckg;
  }

  public String getAppFactoryClassPath()
  {
    // Path is source directory, then package subdirectory, then the class name with the source
    // extension, canonicalised.
    File base = new File(getSourceDirectory(), getPackageSubDirectory());
    File path = new File(base,
                         getAppFactoryClassName() + SOURCE_FILE_EXT);
    return FileSystemUtilities.getSafeCanonicalPath(path);
  }

  public String getAppFactoryClassName()
  {
    // Empty means derive: project Foo gives Foo followed by the factory suffix. The field must not
    // be null, or equals throws NullPointerException.
    if( m_appFactoryClassName.equals("") )
    {
      return getProjectName() + DEFAULT_APP_FACTORY_CLASS_SUFFIX;
    }
    else
    {
      return m_appFactoryClassName;
    }
  }

  public void setAppFactoryClassName(String s)
  {
    m_appFactoryClassName = s;
  }

  public String getAppFactory()
  {
    // Unlike getAppFactoryClassName, returns the raw field, so it is empty when no factory name
    // was given.
    return m_appFactoryClassName;
  }

  public boolean forceProjectCreation()
  {
    return m_forceProjectCreation;
  }

  public void setForceProjectCreation( boolean forceCreation)
  {
    m_forceProjectCreation = forceCreation;
  }

  public String getWindowClassPath()
  {
    File base = new File(getSourceDirectory(), getPackageSubDirectory());
    File f = new File(base, getWindowClassName() + SOURCE_FILE_EXT);
    return FileSystemUtilities.getSafeCanonicalPath(f);
  }

  public String getWindowClassName()
  {
    // Empty means derive: a main window for project Foo gets Foo plus the main-window suffix, a
    // subwindow the default subwindow class; must not be null.
    if( m_windowClassName.equals("") )
    {
      if( isMainWindow() )
      {
        return getProjectName() + DEFAULT_MAIN_WINDOW_CLASS_SUFFIX;
      }
      else
      {
        return DEFAULT_SUBWINDOW_CLASS;
      }
    }
    else
    {
      return m_windowClassName;
    }
  }

  public void setWindowClassName(String windowClassName)
  {
    m_windowClassName = windowClassName;
  }

  public String getWindowTitle()
  {
    if( m_windowTitle == null )
    {
      // Main windows take the bare project name; others get the project name, a space, then the
      // default subwindow title.
      if( isMainWindow() )
      {
        return getProjectName();
      }
      else
      {
        return getProjectName() + " " + DEFAULT_SUBWINDOW_TITLE;
      }
    }
    else
    {
      return m_windowTitle;
    }
  }

  public void setWindowTitle( String title )
  {
    m_windowTitle = title;
  }

  public String getClassPathForRegistry()
  {
    StringBuffer b = new StringBuffer();
    for( int i = 0; i < getClassesDirectory().length(); i++ )
    {
      char c = getClassesDirectory().charAt(i);
      // Each forward or back slash becomes two backslash characters, so C:/p/classes becomes
      // C:\\p\\classes.
      if( c == '\\' || c == '/' )
      {
        b.append("\\\\");
      }
      else
      {
        b.append(c);
      }
    }
    return b.toString();
  }

  public String getAppFactoryClassNameForRegistry()
  {
    // Produces the fully qualified name, e.g. package com.x and class FooFactory give
    // com.x.FooFactory; an empty package leaves a leading dot.
    StringBuffer b = new StringBuffer();
    b.append(getPackage());
    b.append(".");
    b.append(getAppFactoryClassName());
    return b.toString();
  }
  public String getRegistryFilePath()
  {
    return FileSystemUtilities.appendDirs(getConfigDirectory(), getRegistryFilename());
  }

  public String getRegistryFilename()
  {
    // Project Foo yields Foo followed by the registry extension.
    return getProjectName() + REGISTRY_FILE_EXT;
  }


  public String getClassName()
  {
    // Shares the field with getWindowClassName but returns it raw, without the empty-name
    // fallback.
    return m_windowClassName;
  }

  public void setClassName(String className)
  {
    m_windowClassName = className;
  }

  public String getWindowType()
  {
    return m_windowType;
  }

  public void setWindowType(String windowType)
  {
    m_windowType = windowType;
  }

  public boolean isMainWindow()
  {
    return m_isMainWindow;
  }

  public void setIsMainWindow(boolean isMainWindow)
  {
    m_isMainWindow = isMainWindow;
  }

  public String getWindowWidth()
  {
    return m_windowWidth;
  }

  public void setWindowWidth(String windowWidth)
  {
    m_windowWidth = windowWidth;
  }

  public String getWindowHeight()
  {
    return m_windowHeight;
  }

  public String getMainWindowTitle()
  {
    return m_mainWindowTitle;
  }

  public void setMainWindowTitle( String title)
  {
    m_mainWindowTitle = title;
  }

  /*
    Override the directories derived from the defaults.
   */

  public void setProjectDirectory( String projectDir )
  {
    m_projectDirectory = projectDir;
  }

  public void setSourceDirectory( String srcDir )
  {
    m_sourceDirectory = srcDir;
  }

  public void setWindowHeight(String windowHeight)
  {
    m_windowHeight = windowHeight;
  }

  public boolean isWindowFrame()
  {
    // Exact, case-sensitive comparison; a null window type throws NullPointerException.
    return getWindowType().equals("Frame");
  }

  public String getHostName()
  {
    if( m_hostname == null )
    {
      // The default is stored before the lookup, so any Throwable from the lookup leaves it in
      // place and it is cached; later calls never retry.
      m_hostname = DEFAULT_HOSTNAME;
      try
      {
        m_hostname = InetAddress.getLocalHost().getHostName();
      }
      catch(Throwable t)
      {
        //nop
      }
    }
    return m_hostname;
  }

  public String getJarFile()
  {
    // Joins with a literal "/" rather than appendDirs, e.g. lib directory plus /Foo.jar for
    // project Foo.
    return getLibDirectory() + "/" + getProjectName() + ".jar";
  }

  public String getJBuilderPathSetName()
  {
    return "DropletsAPI";
  }
  public String getJBuilderProjectPath()
  {
    // JBuilder files live in fixed-name subfolders of the project directory, each canonicalised.
    return FileSystemUtilities.getSafeCanonicalPath(new File(getProjectDirectory(),
                                                             "jbuilder"));
  }

  public String getJBuilderProjectType()
  {
    return "jpx";
  }

  public File getJBuilderProjectFile()
  {
    // Project Foo gives the file Foo.jpx inside the jbuilder folder.
    return new File(getJBuilderProjectPath(), getProjectName() + "." +
                    getJBuilderProjectType());
  }

  public String getJBuilderBakPath()
  {
    return FileSystemUtilities.getSafeCanonicalPath(new File(getProjectDirectory(),
                                                             "bak"));
  }

  public String getJBuilderDocPath()
  {
    return FileSystemUtilities.getSafeCanonicalPath(new File(getProjectDirectory(),
                                                             "doc"));
  }

  public void setCreateVirtualDirectoryInstructions( boolean state )
  {
    m_createVirtualDirectoryInstructions = state;
  }

  public boolean getCreateVirtualDirectoryInstructions()
  {
    return m_createVirtualDirectoryInstructions;
  }

  public String toString()
  {
    StringBuffer b = new StringBuffer();
    // Values come from the getters, so the output shows derived fallbacks rather than raw fields.
    b.append("com.dalvavik.projectwizard.Parameters:\n")
      .append("\tprojectName = ").append(getProjectName()).append("\n")
      .append("\tpackage = ").append(getPackage()).append("\n")
      .append("\tpackageDirectory = ").append(getPackageDirectory()).append("\n")
      .append("\trootDirectory = ").append(getRootDirectory()).append("\n")
      .append("\tprojectDirectory = ").append(getProjectDirectory()).append("\n")
      .append("\tsourceSubDirectory = ").append(getSourceSubDirectory()).append("\n")
      .append("\tclassesSubDirectory = ").append(getClassesSubDirectory()).append("\n")
      .append("\tlibSubDirectory = ").append(getLibSubDirectory()).append("\n")
      .append("\tappFactoryClassName = ").append(getAppFactoryClassName()).append("\n")
      .append("\twindowClassName = ").append(getWindowClassName()).append("\n")
      ;
    return b.toString();
  }

  public static Parameters makeFromCommandLine( String [] argv, boolean createMainWindow )
  {
    // Constructor defaults come first, so a -w flag replaces the default subwindow class name.
    Parameters params = new Parameters(createMainWindow);
    params.initFromCommandLine( argv );
    return params;
  }
}
