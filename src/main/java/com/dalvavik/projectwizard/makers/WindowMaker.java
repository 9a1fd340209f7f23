/*
 * Validates window settings and generates a window's source files from templates. makeWindow
 * checks the names and numeric size, and requires the project directory to exist unless creation
 * is forced, in which case it makes the source directory. It then makes the package directory and
 * has the shared template manager create each configured file. prepCheck validates the same
 * settings ahead of time and applies the stricter directory checks only when the window is not the
 * main one.
 */
package com.dalvavik.projectwizard.makers;

import com.dalvavik.projectwizard.FileTemplateManager;
import com.dalvavik.projectwizard.Parameters;
import com.dalvavik.projectwizard.ProgressReporter;
import com.dalvavik.utils.FileSystemUtilities;

import java.io.File;
import java.io.IOException;

//======================================================================================================
/**
 * Creates source code for a window.
 */
public class WindowMaker extends DropletFileMaker {

    /** Provides a 'do nothing' implementation of the ProgressReporter. */
    private static ProgressReporter m_nullReporter = new ProgressReporter() {
       // Shared by every call that passes a null reporter, so the reporting steps below need no
       // null check.
       public void reportProgress(String progress){}
    };


    //------------------------------------------------------------------------------------------------------
    /**
     * Creates the window that is described in the Parameters object.
     **/
    public void makeWindow(Parameters windowParameters, ProgressReporter reporter) throws IOException {
        if ( reporter == null ) reporter = m_nullReporter;

        reporter.reportProgress(windowParameters.toString());

        // Only emptiness is checked here; unlike prepCheck, the project and class names are not
        // checked as identifiers.
        if (windowParameters.getProjectName().equals("")) {
            throw new IllegalArgumentException("Please give a project name.");
        }
        if (windowParameters.getWindowClassName().equals("")) {
            throw new IllegalArgumentException("Please give a class name.");
        }
        // Values go through Integer.decode, so "0x1F" or "#1F" pass as 31, "0" passes, and "-5" or
        // "abc" throw.
        validateNumber(windowParameters.getWindowHeight(), "Window height", "a");
        validateNumber(windowParameters.getWindowWidth(), "Window width", "a");

        // verify that the project directory exists.
        if (windowParameters.forceProjectCreation() == false &&
            FileSystemUtilities.isExistingDirectory(windowParameters.getProjectDirectory()) == false) {
            // When creation is forced this check is skipped, because the forced branch below goes
            // on to make the source directory.
            throw new IllegalArgumentException( "Project directory [" + windowParameters.getProjectDirectory() +
                                                "] does not exist.");
        }

        if (windowParameters.forceProjectCreation() == true) {
            reporter.reportProgress("Making directories...");
            // Only the source directory is made here; the package directory is made later in
            // makeWindowFiles.
            makeProjectDirectories(windowParameters);
        }

        reporter.reportProgress("Creating window file...");
        makeWindowFiles(windowParameters);
    }


    //------------------------------------------------------------------------------------------------------
    void makeProjectDirectories(Parameters windowParameters) throws IOException {
        makeDirectory(windowParameters.getSourceDirectory());
    }


    //------------------------------------------------------------------------------------------------------
    void makeWindowFiles(Parameters windowParameters) throws IOException {
        // Made before the templates are configured, so a failure here aborts with an IOException
        // before any file is created.
        makeDirectory(windowParameters.getPackageDirectory());
        FileTemplateManager templateManager = FileTemplateManager.get();
        // configureWindow prepares the shared manager for a window rather than a whole project,
        // and the loop then creates each template by index up to getCount.
        templateManager.configureWindow(windowParameters);
        for (int a_count = 0; a_count < templateManager.getCount(); a_count++) {
            templateManager.get(a_count).create();
        }
    }


    //------------------------------------------------------------------------------------------------------
    public void makeDirectory(String directoryPath) throws IOException {
        // A false result from the utility becomes an IOException naming the path, which ends
        // makeWindow.
        if ( FileSystemUtilities.makeDirectory(directoryPath) == false) {
            throw new IOException("Could not create directory [" + directoryPath + "].  Aborting.");
        }
    }

    //------------------------------------------------------------------------------------------------------
    /**Determine if the parameters as set by the wizard panels are valid.  For a window that is not the main
     * window it also verifies that the project directory exists and creates the package directory if needed.
     * @param windowParameters contains the location of the directories to be used.
     */

    public void prepCheck(Parameters windowParameters) throws IOException {

        // The main window skips every name and directory check, leaving only the size checks at
        // the end.
        if (windowParameters.isMainWindow() == false) {
            validateName(windowParameters.getProjectName(), "project name", "a");
            // Passing true means the root and source directories must already exist as
            // directories, not merely be absent as files.
            validateDir(true, windowParameters.getRootDirectory(), "root directory", "a");
            if (windowParameters.getSourceSubDirectory().equals("")) {
                throw new IllegalArgumentException("source sub directory is blank. ");
            }
            validateDir(true, windowParameters.getSourceDirectory(), "source directory", "a");
            validateName(windowParameters.getClassName(), "window class name", "a");

            if (FileSystemUtilities.isExistingDirectory(windowParameters.getProjectDirectory()) == false) {

                throw new IllegalArgumentException("Project directory [" + windowParameters.getProjectDirectory() +
                                                            "] does not exist.");
            }

            validatePackageName(windowParameters.getPackage(), "package", "a");
            String filepath = windowParameters.getPackageDirectory();
            // Unlike makeWindow, a missing package directory is created here with mkdirs, parents
            // included, and it is an error only if the path still does not exist afterwards.
            if (!FileSystemUtilities.isExistingDirectory(filepath)) {
                // create it
                File a_file = new File(filepath);
                a_file.mkdirs();
                if (!a_file.exists()) {
                    throw new IllegalArgumentException("Unable to create file in package:  " + filepath);
                }
            }
        }
        validateNumber(windowParameters.getWindowWidth(), "window width", "a");
        validateNumber(windowParameters.getWindowHeight(), "window height", "a");
    }
}
