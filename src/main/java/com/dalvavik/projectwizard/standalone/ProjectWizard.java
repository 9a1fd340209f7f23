package com.dalvavik.projectwizard.standalone;

import com.dalvavik.projectwizard.Parameters;
import com.dalvavik.projectwizard.ProgressReporter;
import com.dalvavik.projectwizard.makers.ProjectMaker;
import com.dalvavik.projectwizard.makers.WindowMaker;

import java.io.IOException;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This is the class that displays the wizard.
 */
public class ProjectWizard {

/**
 * This is the entry point for the application
 */
public static void main(String[] args) {
	
	new ProjectWizard().start(args);
	
}

/**
 * Start either the GUI or the command line version of the wizard
 */
void start(String[] args) {

    // No arguments, so start the GUI version of the wizard
    if (args.length == 0) {
    	// Zero arguments opens the GUI, and exactly one "-?" prints usage. Anything else,
    	// including "-?" alongside other arguments, is parsed as options.
    	startGuiProjectWizard();
    } else if (args.length == 1 && args[0].equals("-?")) {
    	printUsageToStderr();
    } else {

    	// parse the arguments and create the project
    	try {
    		// True here and false in WindowWizard select the set of options this tool accepts.
    		makeProject( Parameters.makeFromCommandLine(args, true) );
    	} catch (Throwable e) {
    		// Only the message is printed, and main returns normally. A Throwable with no message
    		// prints "null".
    		System.err.println(e.getMessage());
    	}
    }

}

/*
 * Start the GUI version of the ProjectWizard
 */
void startGuiProjectWizard() {
	
	// open up a JFrame for the project wizard
	ProjectSetupWizardFrame wizard = new ProjectSetupWizardFrame();

	// invoke the wizard
	wizard.invokeWizard();

	// add a listener that exits the application once the wizard window has closed
	wizard.addWindowListener(new WindowAdapter() {
		@Override
		public void windowClosed(WindowEvent e) {
			// Both the close box and the buttons end in dispose(), which fires windowClosed, so
			// every way out exits with status 0.
			System.exit(0);
		}
	});
}

/*
 * Create the project from the specified parameters
 */
void makeProject(Parameters params) throws IOException {

	// The parsed parameters are echoed before any progress lines.
	System.out.println(params.toString());
	ProjectMaker maker = new ProjectMaker();
	maker.makeProject(params, new ProgressReporter() {
		public void reportProgress(String msg) {
			System.out.println(msg);
		}
	});
	// The window is made only after the project maker returns. An IOException from the project
	// maker skips this and reaches the catch in start.
	WindowMaker winMaker = new WindowMaker();
	winMaker.makeWindow(params, new ProgressReporter() {
		public void reportProgress(String msg) {
			System.out.println(msg);
		}
	});
	
}

/*
 * Display a usage message for the command line options
 */
void printUsageToStderr() {

    // the usage message
    System.err.println("Usage: ProjectWizard [options]");
    System.err.println("\nCall with no arguments to bring up GUI version");
    System.err.println("\nRequired parameters when using non-GUI version\n"+
    		"  -n <project name>: used as the name of the directory under the\n"+
    		"    specified root directory and in the name of classes\n"+
    		"  -p <package name>: used as the package for the generated classes\n"+
    		"\nOptional parameters\n"+
    		"  -r <root dir>: the directory that the project directory is\n"+
    		"    created under (default is \"c:/project\")\n"+
    		"  -s <source subdir>: the sub directory under the project\n"+
    		"    directory that contains the source for the project (default is \"src\")\n"+
    		"  -c <classes subdir>: the sub directory under the project\n"+
    		"    directory that contains the classes for the project (default is \"classes\")\n"+
    		"  -l <lib subdir>: the sub directory under the project directory\n"+
    		"    that contains the jars for the project (default is \"lib\")\n"+
    		"  -af <app factory name>: the name of the Application Factory class\n"+
    		"    (default is project name + \"AppFactory\")\n"+
    		"  -w <window name>: the name of the Window class\n"+
    		"    (default is project name + \"Window\")\n"+
    		"  -dh <window height>: the height of the Window\n"+
    		"    (default is 230\n"+
    		"  -dw <window width>: the width of the Window\n"+
    		"    (default is 230)\n"+
            "  -f: force creation of the project, even if the project directory exists\n"+
    		"");

    System.err.println("\nExamples");
    System.err.println("  " + "ProjectWizard" + "\n    bring up GUI version of the ProjectWizard");
    System.err.println("  " + "ProjectWizard" + " -n myproject -p com.mydomain.myproject" + "\n" +
                       "    makes c:/project/myproject and uses default subdirectories.\n" +
                       "    Classes are put in com.mydomain.myproject package");
    System.err.println("  " + "ProjectWizard" + " -n myproject -p com.mydomain.myproject -s source" + "\n" +
                       "    same as above except the source directory is c:/project/myproject/source");
    
}

}
