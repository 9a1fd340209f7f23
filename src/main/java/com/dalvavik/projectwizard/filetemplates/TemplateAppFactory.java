package com.dalvavik.projectwizard.filetemplates;

import com.dalvavik.projectwizard.FileTemplate;
import com.dalvavik.projectwizard.Parameters;
import com.dalvavik.utils.ProjectInfo;

import java.text.MessageFormat;
import java.util.Hashtable;

/**
 *  TemplateAppFactory provides template contents for the application factory
 *  that the wizard will generate for a Droplet project.
 *
 */
public class TemplateAppFactory
{
  /**
   * The generated factory class extends this base class.
   */
  public static final String APP_FACTORY_CLASS = "ApplicationFactoryDefaults";

  //-----------------------------------------------------------------------
  // Single instance of the template, change fields and package in parameters
  //-----------------------------------------------------------------------
  private static final TemplateAppFactory m_template = new TemplateAppFactory();

  //-----------------------------------------------------------------------
  // Non-static fields use to create template fields
  //-----------------------------------------------------------------------
  /** substitution hash for key template items */
  private Hashtable m_subs;

  /** Physical location to put the generated file */
  private String m_location;

  /** Name of the generated file */
  private String m_fileName;

  /** Name of application factory class, for local use */
  private String m_className;

  /** Project name */
  private String m_projectName;

  //-----------------------------------------------------------------------
  // Static interface to the template file
  //-----------------------------------------------------------------------
  /**
   * Generates a FileTemplate object about the application factory class for a
   * Droplet project based on the specific project parameters.
   *
   * @param parameters  parameters for this project
   * @return            the <b>FileTemplate</b>
   */
  public static FileTemplate getFileTemplate(Parameters parameters)
  {
    // All calls share one instance, and this overwrites its fields. Calls must not overlap, or one
    // template could pick up another's parameters.
    m_template.setParameters(parameters);
    return new FileTemplate(m_template.getLocation(),
                            m_template.getFileName(),
                            m_template.getContents(),
                            m_template.getSubstitutions());
  }

  /**
   * Constructor for TemplateAppFactory is protected - most operations on this
   * object are static.
   *
   * @see TemplateAppFactory#getFileTemplate(Parameters)
   */
  protected TemplateAppFactory()
  {
    // Nothing here yet
  }

  /**
   * Sets the parameters for the template and prepares the input for the
   * generation of the contents method.
   *
   * @param parameters  the parameters for this operation
   */
  public void setParameters(Parameters parameters)
  {
    // Set up the substitution hash table
    m_subs = new Hashtable();
    // The keys match the tokens written into the contents by getContents() and the generate
    // methods. Hashtable rejects null values, so a null parameter value throws
    // NullPointerException here.
    m_subs.put("<$.PACKAGE$>" , parameters.getPackage());
    m_subs.put("<$.APPFACTORY$>" , parameters.getAppFactoryClassName());
    m_subs.put("<$.WINDOW$>" , parameters.getWindowClassName());
    m_subs.put("<$.PROJECT$>" , parameters.getProjectName());
    m_subs.put("<$.WINHEIGHT$>" , parameters.getWindowHeight());
    m_subs.put("<$.WINWIDTH$>" , parameters.getWindowWidth());

    // Set the output location and filename
    m_location = parameters.getPackageDirectory();
    // The file name must match the public class name, so both come from getAppFactoryClassName().
    m_fileName = parameters.getAppFactoryClassName() + ".java";

    // Set the local use fields
    m_className = parameters.getAppFactoryClassName();
    // Only the header comment uses these two fields directly. The rest of the text uses tokens.
    m_projectName = parameters.getProjectName();
  }

  /**
   * Gets the location value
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

  /** Gets the substitutions for this template */
  public Hashtable getSubstitutions()
  {
    return m_subs;
  }

  /**
   * Return the contents of the app factory template file. This information is
   * generated based on the data in the parameters.
   *
   * @return    the contents of the file template
   */
  public String getContents()
  {
    // Lines end in CR LF throughout.
    StringBuffer r = new StringBuffer();

    // Class specifier
    r.append("package <$.PACKAGE$>;\r\n\r\n");

    // Add description
    r.append(generateExtComment());

    // Add imports
    r.append("import com.dalvavik.api.*;\r\n");

    // Do the class declaration fancy foot work
    r.append(generateClass());

    return r.toString();
  }

  /**
     * Creates a javadoc-style comment describing the application factory for
     * a Droplet projects
     *
     * @return    the comment string
     */
  protected String generateExtComment()
  {
    StringBuffer out = new StringBuffer();
    out.append( "");
    out.append( " *  ");
    out.append( m_className );
    out.append( " is the application factory of the " );
    out.append( m_projectName );
    out.append( " Droplet\r\n" );
    out.append( " *  It is responsible for describing the Droplet and creating Application objects on request.\r\n" );
    out.append( " *  The Droplets Server creates a single object of this class at startup.\r\n" );
    out.append( " *  \r\n" );

    // The text is passed as an argument, not as part of the pattern, so quotes or braces in the
    // class or project name are copied literally.
    return MessageFormat.format("/**\r\n{0}*/\r\n\r\n", new String[]{out.toString()} );
  }

  /**
   * Creates a constructor signature for the application factory
   * of a Droplets project.
   *
   * @return    the constructor signature
   */
  protected String generateConstructor()
  {
    StringBuffer nc = new StringBuffer();
    nc.append("\t *  ");
    nc.append(m_className);
    nc.append(" constructor\r\n");
    nc.append("\t *  A single object of this class is constructed when the Droplets server starts.\r\n");
    nc.append("\t *  You may initialize global resources here.\r\n");
    String cc = MessageFormat.format("\t/**\r\n{0}\t */\r\n",
                                   new String[]{nc.toString()});
    // Inside a MessageFormat pattern, '{' and '}' stand for literal braces. Example output after
    // substitution: "\tpublic FooAppFactory()\r\n\t{\r\n\t}".
    String c = MessageFormat.format("\t{0} {1}({2})\r\n\t'{'\r\n{3}\t'}'\r\n\r\n",
                                new String[]{"public", "<$.APPFACTORY$>", "", ""} );

    return cc + c;
  }

  /**
   * Creates the getApplicationName method of the application factory
   * object for a Droplets project.
   *
   * @return    the method implementation
   */
  protected String generateGetApplicationName()
  {
    StringBuffer nc = new StringBuffer();

    nc.append("\t\treturn \"");
    // This is a token, not a literal name, so the returned string is the project name after
    // substitution.
    nc.append("<$.PROJECT$>");
    nc.append("\";\r\n");

    return MessageFormat.format("\t{0} {1} {2}({3})\r\n\t'{'\r\n{4}\t'}'\r\n\r\n",
                                new String[]{"public",
                                             "String",
                                             "getApplicationName",
                                             "",
                                             nc.toString()} );
  }

  /**
   * Creates the createApplication method of the application factory
   * object for a Droplets project.
   *
   * @return    the method implementation
   */
  protected String generateCreateApplication()
  {
    StringBuffer out = new StringBuffer();

    // The generated method builds one Application with the given token and adds a single main
    // window of the window class to it.
    out.append( "\t\tApplication app = new Application(appToken);\r\n");
    out.append( "\t\t");
    out.append( "<$.WINDOW$>" );
    out.append( " win = new ");
    out.append( "<$.WINDOW$>" );
    out.append("(app);\r\n");
    out.append( "\t\tapp.addWindow(win);\r\n" );
    out.append( "\t\treturn app;\r\n" );

    return MessageFormat.format("\t{0} {1} {2}({3})\r\n\t'{'\r\n{4}\t'}'\r\n\r\n",
                               new String[]{"public", "Application",
                                            "createApplication", "int appToken",
                                            out.toString()} );
  }

  /**
   * Creates the getPreferredProtocol method of the application factory
   * object for a Droplet project.
   *
   * @return    the method implementation
   */
  protected String generateGetPreferredProtocol()
  {
    StringBuffer out = new StringBuffer();

    out.append( "\t\treturn ");
    // The preferred and minimum protocol both come from the same value, so the generated factory
    // accepts exactly one protocol version.
    out.append( ProjectInfo.getProtocolVersion() );
    out.append(";\r\n");

    return MessageFormat.format("\t{0} {1} {2}({3})\r\n\t'{'\r\n{4}\t'}'\r\n\r\n",
                                new String[]{"public",
                                             "int",
                                             "getPreferredProtocol",
                                             "",
                                             out.toString()} );
  }

  /**
   * Creates the getMinSupportedProtocol method of the application factory
   * object for a Droplet project.
   *
   * @return    the method implementation
   */
  protected String generateGetMinSupportedProtocol()
  {
    StringBuffer out = new StringBuffer();

    out.append( "\t\treturn ");
    out.append( ProjectInfo.getProtocolVersion() );
    out.append(";\r\n");

    return MessageFormat.format("\t{0} {1} {2}({3})\r\n\t'{'\r\n{4}\t'}'\r\n\r\n",
                                new String[]{"public",
                                             "int",
                                             "getMinSupportedProtocol",
                                             "",
                                             out.toString()} );
  }

  /**
   * Generates the source code for the generated class.
   *
   * @return    the source code implementation
   */
  protected String generateClass()
  {
    StringBuffer cc = new StringBuffer();

    // Build the methods
    cc.append(generateConstructor());
    cc.append(generateGetApplicationName());
    cc.append(generateCreateApplication());
    cc.append(generateGetPreferredProtocol());
    cc.append(generateGetMinSupportedProtocol());

    // glue it all together
    return MessageFormat.format("{0} class {1} {2}\r\n'{'\r\n\r\n{3}'}'\r\n",
                              new String[]{"public", "<$.APPFACTORY$>", "extends " + APP_FACTORY_CLASS,  cc.toString()} );
  }

} //-- END class TemplateAppFactory -------------------------------------------
