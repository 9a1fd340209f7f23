package com.dalvavik.projectwizard;

import com.dalvavik.projectwizard.filetemplates.TemplateAppFactory;
import com.dalvavik.projectwizard.filetemplates.TemplateBuildScript;
import com.dalvavik.projectwizard.filetemplates.TemplateDrp;
import com.dalvavik.projectwizard.filetemplates.TemplateHtml;
import com.dalvavik.projectwizard.filetemplates.TemplateParamsDotText;
import com.dalvavik.projectwizard.filetemplates.TemplateReadMe;
import com.dalvavik.projectwizard.filetemplates.TemplateRegistry;
import com.dalvavik.projectwizard.filetemplates.TemplateWindow;
import com.dalvavik.utils.ProjectInfo;

import java.util.Vector;

/**
 * Singleton holding the file templates for the current generation; configure and configureWindow
 * each replace the whole list.
 */
public class FileTemplateManager
{
	/**
	 * Placeholders that FileTemplate replaces in template text.
	 */
	public static final String REPLACEMENT_PACKAGE = "<$.PACKAGE$>";
	public static final String REPLACEMENT_APPFACTORY = "<$.APPFACTORY$>";
	public static final String REPLACEMENT_WINDOW = "<$.WINDOW$>";
	public static final String REPLACEMENT_PROJECT = "<$.PROJECT$>";
	
	public static final String REPLACEMENT_WINHEIGHT = "<$.WINHEIGHT$>";
	public static final String REPLACEMENT_WINWIDTH = "<$.WINWIDTH$>";
	public static final String REPLACEMENT_WINTYPE = "<$.WINTYPE$>";
	public static final String REPLACEMENT_WINTITLE = "<$.WINTITLE$>";
	
	public static final String FILE_EXTENSION = ".java";
	
	//Java Class file creation format for easier generation
	// 0 is extended/regular comment
	public static final String FORMAT_EXT_COMMENT = "/**\r\n{0}*/\r\n\r\n";
	// 0 is modifiers, 1 is class name, 2 is superclass data, 3 is class body
	public static final String FORMAT_CLASS = "{0} class {1} {2}\r\n'{'\r\n\r\n{3}'}'\r\n";
	// 0 is comment text
	public static final String FORMAT_CLASS_COMMENT = "\t/**\r\n{0}\t */\r\n";
	// 0 is access modifiers, 1 is class name, 2 is arguments, 3 is code block
	public static final String FORMAT_CONSTRUCTOR = "\t{0} {1}({2})\r\n\t'{'\r\n{3}\t'}'\r\n\r\n";
	// 0 is access modifiers, 1 is return type, 2 is method name, 3 is arguments, 4 is code block
	public static final String FORMAT_METHOD = "\t{0} {1} {2}({3})\r\n\t'{'\r\n{4}\t'}'\r\n\r\n";

	/**
	 * This carries the package placeholder, so it is filled in during substitution.
	 */
	public static final String GENERATE_PACKAGE = "package <$.PACKAGE$>;\r\n\r\n";
	public static final String GENERATE_EXT_COMMENT_PART_GUI_UPGRADE = "";
	public static final String GENERATE_IMPORT_DROPLETS_API = "import com.dalvavik.api.*;\r\n";
	
	private Vector m_fileTemplates = new Vector();
	/**
	 * Created when the class loads, so the designer flag is read once and later changes are not
	 * seen.
	 */
	private static FileTemplateManager m_instance = new FileTemplateManager();
	private boolean m_generateGuiCode = false;
	
	private FileTemplateManager(){
		m_generateGuiCode = ProjectInfo.isGuiDesignerEnabled();
	}
	
	public static FileTemplateManager get()
	{
		return m_instance;
	}
	
	/**
	 * configure
	 * 
	 * this function should be called to set up the file templates using data from the given parameters.
	 */
	public void configure(Parameters parameters)
	{
		// Clearing first stops templates from an earlier call from piling up. The seven templates
		// are then added in a fixed order.
		m_fileTemplates.clear();	
		add(TemplateAppFactory.getFileTemplate(parameters));
		add(TemplateBuildScript.getFileTemplate(parameters));
		add(TemplateDrp.getFileTemplate(parameters));
		add(TemplateHtml.getFileTemplate(parameters));
		add(TemplateRegistry.getFileTemplate(parameters));
		add(TemplateParamsDotText.getFileTemplate(parameters));
		add(TemplateReadMe.getFileTemplate(parameters));		
	}
	
	public void configureWindow(Parameters parameters)
	{
		// This replaces any project templates with the single window template.
		m_fileTemplates.clear();
		add(TemplateWindow.getFileTemplate(parameters, m_generateGuiCode));
	}
	
	public void add(FileTemplate fileTemplate)
	{
		m_fileTemplates.add(fileTemplate);
	}
	
	/**
	 * index must be from 0 to getCount() - 1; Vector.elementAt throws for anything else.
	 */
	public FileTemplate get(int index)
	{
		return (FileTemplate)m_fileTemplates.elementAt(index);
	}
	
	public int getCount()
	{
		return m_fileTemplates.size();
	}
}
