package com.dalvavik.projectwizard.filetemplates;

import com.dalvavik.projectwizard.FileTemplate;
import com.dalvavik.projectwizard.Parameters;
import com.dalvavik.utils.FileSystemUtilities;
import com.dalvavik.utils.ProjectInfo;

import java.util.Hashtable;

/**
 *  TemplateBuildScript is a Windows batch script that contains the build
 *  instructions for a Droplets project. The template is populated based on
 *  project parameters.
 *
 */
public class TemplateBuildScript
{
  //-----------------------------------------------------------------------
  // Single instance of the template, change fields and package in parameters
  //-----------------------------------------------------------------------
  private static final TemplateBuildScript m_template = new TemplateBuildScript();

  //-----------------------------------------------------------------------
  // Non-static fields use to create template fields
  //-----------------------------------------------------------------------
  /** substitution hash for key template items */
  private Hashtable m_subs;

  /** Physical location to put the generated file */
  private String m_location;

  /** Name of the generated file */
  private String m_fileName;

  /** classes directory path */
  private String m_classesDir;

  /** package directory path */
  private String m_packageDir;

  /** source directory path */
  private String m_sourceDir;

  /** JAR file location path */
  private String m_jarFile;

  /** local development droplet jar path */
  private String m_sdkJarFile;

  //-----------------------------------------------------------------------
  // Static interface to the template file
  //-----------------------------------------------------------------------
  /**
   * Generates a FileTemplate object suitable for building the build script
   * on Windows systems. The template is parameterized based on the parameters
   * object within the wizard.
   *
   * @param params  parameters for this project
   * @return    the populated template for this project
   */
  static public FileTemplate getFileTemplate(Parameters params)
  {
    // One shared instance is reused, so concurrent calls would overwrite each other's paths.
    m_template.setParameters(params);
    return new FileTemplate(m_template.getLocation(),
                            m_template.getFileName(),
                            m_template.getContents(),
                            m_template.getSubstitutions());
  }

  /**
   * Constructor for TemplateBuildScript is protected - most operations on this
   * object are static since this class serves as a template doohickie.
   *
   * @see TemplateBuildScript#getFileTemplate(Parameters)
   */
  protected TemplateBuildScript()
  {
    // Nothing
  }

  /**
   * Sets the parameters for the template and prepares the input for the
   * generation of the contents method.
   *
   * @param parameters  the parameters for this operation
   */
  public void setParameters(Parameters parameters)
  {
    // Create template items
    m_subs = new Hashtable();

    // Set the output location and filename
    m_location = parameters.getBuildDirectory();
    // Both the directory and the script name come from the parameters.
    m_fileName = parameters.getBuildScript();

    // Other items
    m_classesDir = parameters.getClassesDirectory();
    m_packageDir = parameters.getPackageDirectory();
    m_sourceDir = parameters.getSourceDirectory();
    m_jarFile = parameters.getJarFile();

    // This is resolved on every call, so the script records the absolute path of the API jar on
    // the machine that ran the wizard.
    m_sdkJarFile = FileSystemUtilities.getSafeCanonicalPath( ProjectInfo.getDropletsApiJar() );
  }

  /**
   * Gets the location where the generated template file is to be placed.
   *
   * @return    location string
   */
  public String getLocation()
  {
    return m_location;
  }

  /**
   * Gets the file name of the generated file
   *
   * @return    file name string
   */
  public String getFileName()
  {
    return m_fileName;
  }

  /**
   * Gets the substitution usage list for the file template.
   * This file has no substitutions, as the script is generated as is.
   *
   * @return    substitutions hash table
   */
  public Hashtable getSubstitutions()
  {
    return m_subs;
  }

  /**
   * Return the contents of the build script. This information is generated based
   * on the data in the parameters.
   *
   * @return    the contents of the file
   */
  public String getContents()
  {
    StringBuffer out = new StringBuffer();

    // Fix-up the paths to Windows style format
    String sdk = m_sdkJarFile.replace('/', '\\');
    String classes = m_classesDir.replace('/', '\\');
    String source = m_sourceDir.replace('/', '\\');
    String packageHome = m_packageDir.replace('/', '\\');
    String jar = m_jarFile.replace('/', '\\');

    // Build the complicated script here.
    out.append( "@echo off\r\n" );
    out.append( "\r\n:clean_files\r\n" );
    // Output and errors are sent to nul, so deleting on the first build, when nothing exists yet,
    // prints nothing.
    out.append( "del /f /s /q \"" );
    out.append( classes );
    out.append( "\" > nul 2> nul\r\n" );
    out.append( "del /f /q \"" );
    out.append( jar );
    out.append( "\" > nul 2> nul\r\n" );
    out.append( "\r\n:compile_droplet\r\n" );
    // Quoting keeps paths with spaces as one argument. Compiled classes come first on the
    // classpath, then the API jar, then the user's CLASSPATH.
    out.append( "javac -classpath \"" );
    out.append( classes );
    out.append( ";" );
    out.append( sdk );
    out.append(";%CLASSPATH%\" -sourcepath \"" );
    out.append( source );
    out.append( "\" -d \"" );
    out.append( classes );
    out.append( "\" " );
    out.append( packageHome );
    out.append( "\\*.java\r\n" );
    // javac sets ERRORLEVEL to non-zero on failure. The jump skips the error message and the goto
    // that follows.
    out.append( "if %ERRORLEVEL% EQU 0 goto build_jar\r\n" );
    out.append( "echo BUILD ERRORS!\r\n" );
    out.append( "goto script_end\r\n" );
    out.append( "\r\n:build_jar\r\n" );
    // -C switches into the classes directory, so the jar entries start at the package root, not at
    // the full path.
    out.append( "jar -cf \"" );
    out.append( jar );
    out.append( "\" -C \"" );
    out.append( classes );
    out.append( "\" .\r\n" );
    out.append( "if %ERRORLEVEL% EQU 0 goto success_end\r\n" );
    out.append( "echo JAR ERRORS!\r\n" );
    // This bypasses the success message. The clean and compile labels are only fall-through
    // markers and are never jumped to.
    out.append( "goto script_end\r\n" );
    out.append( "\r\n:success_end\r\n" );
    out.append( "echo Build completed successfully.\r\n" );
    out.append( "\r\n:script_end\r\n" );

    return out.toString();
  }

} //-- END class TemplateBuildScript ------------------------------------------
