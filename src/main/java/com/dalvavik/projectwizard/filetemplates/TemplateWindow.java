package com.dalvavik.projectwizard.filetemplates;

import com.dalvavik.projectwizard.FileTemplate;
import com.dalvavik.projectwizard.Parameters;

import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * Given a Droplets Parameters object, this class builds
 * the contents of a Droplet window class (extending the
 * chosen window type).
 */
public class TemplateWindow {

    private static final TemplateWindow m_template =
	new TemplateWindow();

    private boolean m_generateGuiCode;

    private Hashtable   m_subs;
    private String      m_location;
    private String      m_fileName;
    private String      m_className;
    private boolean     m_isMainWindow;
    private String      m_projectName;
    private String      m_windowType;
    private boolean	 m_isFrame;
    private String      m_windowWidth;
    private String      m_windowHeight;

    public static FileTemplate getFileTemplate(Parameters params,
		boolean generateGuiCode) {
	m_template.setGenerateGuiCode(generateGuiCode);
	m_template.setParameters(params);
	return new FileTemplate(
	    m_template.getLocation(),
	    m_template.getFileName(),
	    m_template.getContents(),
	    m_template.getSubstitutions()
	);
    }

    protected TemplateWindow() { }

    public void setGenerateGuiCode(boolean generateGuiCode)
	{ m_generateGuiCode = generateGuiCode; }
    public void setParameters(Parameters params) {
	m_subs = new Hashtable();
	m_subs.put("<$.PACKAGE$>", params.getPackage());
	m_subs.put("<$.WINDOW$>", params.getWindowClassName());
	m_subs.put("<$.PROJECT$>", params.getProjectName());
	m_subs.put("<$.WINTYPE$>", params.getWindowType());
	m_subs.put("<$.WINTITLE$>", params.getWindowTitle());

	m_location = params.getPackageDirectory();
	m_fileName = params.getWindowClassName() + ".java";
	m_className = params.getWindowClassName();
	m_isMainWindow = params.isMainWindow();
	m_projectName = params.getProjectName();
	m_windowType = params.getWindowType();
	m_isFrame = params.isWindowFrame();
	m_windowWidth = params.getWindowWidth();
	m_windowHeight = params.getWindowHeight();
    }

    public String getLocation() { return m_location; }
    public String getFileName() { return m_fileName; }
    public Hashtable getSubstitutions() { return m_subs; }

    public String getContents() {
	StringBuffer b = new StringBuffer();
	b.append("package <$.PACKAGE$>;\r\n\r\n");
	b.append(generateExtComment());
	b.append(generateGuiImports());
	b.append(generateClass());
	return b.toString();
    }

    protected String generateExtComment() {
	StringBuffer b = new StringBuffer();
	b.append("");
	b.append(" *  ").append(m_className);
	if (m_isMainWindow) {
	    b.append(" is the main window of the ");
	} else {
	    b.append(" is a window of the ");
	}
	b.append(m_projectName);
	b.append(" Droplet\r\n");
	b.append(" *  ");
	if (m_isMainWindow) {
	    b.append("It extends com.dalvavik.Frame and must define addAllComponents() which is abstract in Frame.");
	} else {
	    b.append("It extends com.dalvavik.").append(m_windowType);
	}
	b.append("\r\n *  \r\n");
	String message = b.toString();
	message = MessageFormat.format("/**\r\n{0}*/\r\n\r\n",
	    new String[] { message });
	return message;
    }

    protected String generateGuiImports() {
	if (!m_generateGuiCode) {
	    return "import com.dalvavik.api.*;\r\n\r\n\r\n";
	}

	StringBuffer b = new StringBuffer();
	b.append("// Begin Auto-Generated Block - GUI Imports - Do not edit")
	    .append("\r\n");
	b.append("import com.dalvavik.api.*;\r\n");
	b.append("// End Auto-Generated Block - GUI Imports - Do not edit")
	    .append("\r\n\r\n\r\n");
	return b.toString();
    }

    protected String generateGuiMembers() {
	if (!m_generateGuiCode) {
	    return "";
	}

	StringBuffer b = new StringBuffer();
	b.append("\t").append("// Begin Auto-Generated Block - GUI Members - Do not edit")
	   .append("\r\n");
	b.append("\t").append("// End Auto-Generated Block - GUI Members - Do not edit")
	    .append("\r\n");
	return b.toString();
    }

    protected String generateConstructor() {
	StringBuffer b = new StringBuffer();
	b.append("\t\tsuper(a");
	if (m_isFrame) {
	    if (m_isMainWindow) {
		b.append(", true");
	    } else {
		b.append(", false");
	    }
	}
	b.append(");\r\n");
	return MessageFormat.format(
	    "\t{0} {1}({2})\r\n\t'{'\r\n{3}\t'}'\r\n\r\n",
	    new String[] { "public", "<$.WINDOW$>", "Application a", b.toString() });
    }

    protected String generateLocateCall() {
	StringBuffer b = new StringBuffer();
	if (!m_isMainWindow) {
	    b.append("\t\tlocate( -1, -1, ");
	    b.append(m_windowWidth).append(", ").append(m_windowHeight);
	    b.append(" );\r\n");
	} else {
	    b.append("\t\t// The size of the project's main window is set in the .drp file, \r\n");
	    b.append("\t\t// or the params.txt file (note: the params.txt file takes precedence).\r\n");
	}
	return b.toString();
    }

    protected String generateAddAllComponents() {
	StringBuffer b = new StringBuffer();
	b.append("\t *  addAllComponents() is abstract in ");
	b.append(m_windowType).append(".  Define it here to construct and\r\n");
	b.append("\t *  add Components to the ").append(m_windowType).append(".\r\n");
	String comment = b.toString();
	comment = MessageFormat.format("\t/**\r\n{0}\t */\r\n",
	    new String[] { comment });
	String body = null;
	if (m_generateGuiCode) {
	    body = "\t\taddGuiDesignComponents();\r\n";
	} else {
	    body = generateLocateCall();
	}
	String method = MessageFormat.format("\t{0} {1} {2}({3})\r\n\t'{'\r\n{4}\t'}'\r\n\r\n",
	    new String[] { "protected", "void", "addAllComponents", "", body });
	comment = comment + method;

	return comment;
    }

    protected String generateAddGuiDesignComponents() {
	if (!m_generateGuiCode) {
	    return "";
	}
	StringBuffer b = new StringBuffer();
	b.append(generateLocateCall());
	b.append("\r\n\t\t").append("// Begin Auto-Generated Block - addGuiDesignComponents() - Do not edit")
	    .append("\r\n");
	b.append("\t\t").append("// End Auto-Generated Block - addGuiDesignComponents()")
	    .append("\r\n");
	String body = b.toString();
	b = new StringBuffer();
	b.append("\r\n\t").append("// BEGIN AUTO-GENERATED METHOD - DO NOT EDIT").append("\r\n\r\n");
	b.append(MessageFormat.format("\t{0} {1} {2}({3})\r\n\t'{'\r\n{4}\t'}'\r\n\r\n",
	    new String[] { "protected", "void", "addGuiDesignComponents", "", body }));
	b.append("\t").append("// END AUTO-GENERATED METHOD").append("\r\n\r\n\r\n");

	return b.toString();
    }

    protected String generateSetTitleCall() {
	StringBuffer b = new StringBuffer();
	if (!m_isMainWindow) {
	    b.append("\t\tsetTitle( \"");
	    b.append("<$.WINTITLE$>");
	    b.append("\" );\r\n");
	} else {
	    b.append("\t\t// The title of the project's main window is set in the .drp file, \r\n");
	    b.append("\t\t// or the params.txt file (note: the params.txt file takes precedence).\r\n");
	}
	return b.toString();
    }

    protected String generateStart() {
	StringBuffer b = new StringBuffer();
	b.append("\t *  start() is inherited from ").append(m_windowType);
	b.append(".  It is overridden here\r\n");
	b.append("\t *  to carry out various operations, needed at startup, for ")
	    .append(m_className);
	b.append(".\r\n");
	String comment = b.toString();
	comment = MessageFormat.format("\t/**\r\n{0}\t */\r\n",
	    new String[] { comment });
	String body = null;
	if (m_generateGuiCode) {
	    body = "\t\tstartGui();\r\n";
	} else {
	    body = generateSetTitleCall();
	}
	String method = MessageFormat.format("\t{0} {1} {2}({3})\r\n\t'{'\r\n{4}\t'}'\r\n\r\n",
	    new String[] { "protected", "void", "start", "", body });
	comment = comment + method;

	return comment;
    }

    protected String generateStartGui() {
	if (!m_generateGuiCode) {
	    return "";
	}
	StringBuffer b = new StringBuffer();
	b.append(generateSetTitleCall());
	b.append("\r\n\t\t").append("// Begin Auto-Generated Block - startGui() - Do not edit")
	    .append("\r\n");
	b.append("\t\t").append("// End Auto-Generated Block - startGui()")
	    .append("\r\n");
	String body = b.toString();
	b = new StringBuffer();
	b.append("\r\n\t").append("// BEGIN AUTO-GENERATED METHOD - DO NOT EDIT").append("\r\n\r\n");
	b.append(MessageFormat.format("\t{0} {1} {2}({3})\r\n\t'{'\r\n{4}\t'}'\r\n\r\n",
	    new String[] { "protected", "void", "startGui", "", body }));
	b.append("\t").append("// END AUTO-GENERATED METHOD").append("\r\n\r\n\r\n");

	return b.toString();
    }

    protected String generateClass() {
	StringBuffer b = new StringBuffer();
	b.append(generateGuiMembers());
	b.append("\r\n\r\n");
	b.append(generateConstructor());
	b.append(generateAddAllComponents());
	b.append(generateAddGuiDesignComponents());
	b.append(generateStart());
	b.append(generateStartGui());
	return MessageFormat.format(
	    "{0} class {1} {2}\r\n'{'\r\n\r\n{3}'}'\r\n",
	    new String[] { "public", "<$.WINDOW$>", "extends <$.WINTYPE$>",
		b.toString() }
	);
    }

}
