package com.dalvavik.projectwizard.standalone;

import com.dalvavik.projectwizard.Parameters;
import com.dalvavik.projectwizard.ProgressReporter;
import com.dalvavik.projectwizard.makers.WindowMaker;

import java.io.IOException;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This is the class that displays the wizard.
 */
public class WindowWizard {

/**
 * This is the entry point for the application
 */
public static void main(String[] args) {
	
	new WindowWizard().start(args);
	
}

/**
 * Start either the GUI or the command line version of the wizard
 */
void start(String[] args) {

    // No arguments, so start the GUI version of the wizard
    if (args.length == 0) {
    	// The same dispatch as ProjectWizard: no arguments opens the GUI, a lone "-?" prints
    	// usage, and anything else is parsed.
    	startGuiWindowWizard();
    } else if (args.length == 1 && args[0].equals("-?")) {
    	printUsageToStderr();
    } else {

    	// parse the arguments and create the window
    	try {
    		// False selects the window-only option set, in which -w is required, as the usage text
    		// lists.
    		makeWindow( Parameters.makeFromCommandLine(args, false) );
    	} catch (Throwable e) {
    		// Only the message reaches stderr, and the process still ends normally. A message-less
    		// Throwable prints "null".
    		System.err.println(e.getMessage());
    	}
    }

}

/*
 * Start the GUI version of the WindowWizard
 */
void startGuiWindowWizard() {
	
	// open up a JFrame for the window wizard
	CreateWindowWizardFrame wizard = new CreateWindowWizardFrame();

	// invoke the wizard
	wizard.invokeWizard();

	// add a listener that exits the application once the wizard window has closed
	wizard.addWindowListener(new WindowAdapter() {
		@Override
		public void windowClosed(WindowEvent e) {
			// Every close path in CreateWindowWizardFrame goes through dispose(), so this exit
			// runs whichever button closed it.
			System.exit(0);
		}
	});
}

/*
 * Create the Window from the specified parameters
 */
void makeWindow(Parameters params) throws IOException {

	// Makes only the window, with no project maker, and reports progress to stdout.
	WindowMaker maker = new WindowMaker();
	maker.makeWindow(params, new ProgressReporter() {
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
    System.err.println("Usage: WindowWizard [options]");
    System.err.println("\nCall with no arguments to bring up GUI version");
    System.err.println("\nRequired parameters when using non-GUI version\n"+
    		"  -n <project name>: used as the name of the directory under the\n"+
    		"    specified root directory and in the name of classes\n"+
    		"  -p <package name>: used as the package for the generated classes\n"+
    		"  -w <window name>: the name of the Window class\n"+
    		"\nOptional parameters\n"+
    		"  -r <root dir>: the directory that the project directory is\n"+
    		"    created under (default is \"c:/project\")\n"+
    		"  -s <source subdir>: the sub directory under the project\n"+
    		"    directory that contains the source for the project (default is \"src\")\n"+
    		"  -dh <window height>: the height of the Window\n"+
    		"    (default is 230\n"+
    		"  -dw <window width>: the width of the Window\n"+
    		"    (default is 230)\n"+
            "  -f: force creation of the project, even if the project directory exists\n"+
    		"");

    System.err.println("\nExamples");
    System.err.println("  " + "WindowWizard" + "\n    bring up GUI version of the WindowWizard");
    System.err.println("  " + "WindowWizard" + " -n myproject -p com.mydomain.myproject -w MyWindow\n" +
                       "   makes c:/project/myproject and uses default subdirectories.\n" +
                       "    MyWindow class is put in com.mydomain.myproject package");
    System.err.println("  " + "WindowWizard" + " -n myproject -p com.mydomain.myproject -w MyWindow -s source" + "\n" +
                       "    same as above except the source directory is c:/project/myproject/source");
    
}

}
