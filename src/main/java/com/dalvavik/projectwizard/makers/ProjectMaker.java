package com.dalvavik.projectwizard.makers;

import com.dalvavik.projectwizard.FileTemplateManager;
import com.dalvavik.projectwizard.Parameters;
import com.dalvavik.projectwizard.ProgressReporter;
import com.dalvavik.utils.FileSystemUtilities;
import com.dalvavik.utils.PropertiesReader;

import java.io.IOException;
import java.io.InputStream;

//======================================================================================================
/**Makes project for the creation of a new droplet.*/
public class ProjectMaker extends DropletFileMaker {

    /** Provides a 'do nothing' implementation of the ProgressReporter. */
    private static ProgressReporter m_nullReporter = new ProgressReporter() {
        public void reportProgress(String progress){}
    };
    
    /** Reference to the process that is created during the make methods. */
    private Process m_process = null;

    /** Receives the progress of prepCheck. */
    private ProgressReporter    m_prepReport = m_nullReporter;


    //------------------------------------------------------------------------------------------------------
    /**
    * Makes the actual project that is provided in the Parameters object.
    * @param dropletParameters is the Parmeters object
    * @param a_reporter will be notified of the current progress as we create directories and write files.
    **/
    public void makeProject(Parameters dropletParameters, ProgressReporter a_reporter) throws IOException {
        // A null reporter is replaced by the shared no-op reporter, so the progress calls below
        // never need a null check.
        if ( a_reporter == null ) a_reporter = m_nullReporter;

        // With forceProjectCreation set, an existing project directory is reused. Otherwise
        // creation stops before anything is written.
        if ( (dropletParameters.forceProjectCreation() == false) &&
             (FileSystemUtilities.isExistingDirectory(dropletParameters.getProjectDirectory()))) {
             throw new IllegalArgumentException("Project directory [" + dropletParameters.getProjectDirectory() +
                                                "] exists.\n");
        }

        a_reporter.reportProgress("Making directories...");
        // Steps run in this order. The first exception from the directories, the project files or
        // the registration stops the rest.
        makeProjectDirectories(dropletParameters);

        a_reporter.reportProgress("Creating Web share Virtual Directory...");
        // A failed web share does not abort creation. Any IOException here, including a failed
        // start, a failed exit value or an interrupt, only sets the flag for manual virtual
        // directory instructions.
        try {
            makeWebShareDirectories(dropletParameters);
        }
        catch (IOException io) {
            dropletParameters.setCreateVirtualDirectoryInstructions(true);
        }

        a_reporter.reportProgress("Creating project files...");
        makeProjectFiles(dropletParameters);

        a_reporter.reportProgress("Registering Droplet...");
        registerDroplet(dropletParameters);
    }

    //------------------------------------------------------------------------------------------------------
    /**
    * Makes the project directories including the source, classes, build, lib etc.
    * The root project directory will be created first, followed be the sub directories.
    * @param dropletParameters contains the location of the directories to be made.
    **/
    public void makeProjectDirectories(Parameters dropletParameters) throws IOException {
             makeDirectory(dropletParameters.getProjectDirectory());
             makeDirectory(dropletParameters.getSourceDirectory());
             makeDirectory(dropletParameters.getClassesDirectory());
             makeDirectory(dropletParameters.getLibDirectory());
             makeDirectory(dropletParameters.getPackageDirectory());
             makeDirectory(dropletParameters.getDropletsDirectory());
             makeDirectory(dropletParameters.getBuildDirectory());
             makeDirectory(dropletParameters.getConfigDirectory());
             makeDirectory(dropletParameters.getWebDirectory());
    }

    //------------------------------------------------------------------------------------------------------
    /**
    * Creates the web share virtual directory for the web directory by running the configured script.
    * An exit value of 1 from the script means success.
    */
    public void makeWebShareDirectories(Parameters dropletParameters) throws IOException {
        // If the CreateWebShare property is missing, String.valueOf passes the text "null" to
        // cscript instead of throwing.
        String createWebShareScript = PropertiesReader.get().getProperty("CreateWebShare");
        String virtualWebDir = dropletParameters.getVirtualWebDir();
        String webDirectory = dropletParameters.getWebDirectory();

        // Change the forward slashes to backslashes.
        virtualWebDir = virtualWebDir.replace('/', '\\');
        webDirectory = webDirectory.replace('/', '\\');

        // Pass each argument separately so that paths containing spaces stay intact.
        String[] a_command = {"cscript", String.valueOf(createWebShareScript), "/v", virtualWebDir, "/p", webDirectory};
        // m_process keeps the last script started, so its exit value can be read after waitFor.
        m_process = new ProcessBuilder(a_command).redirectErrorStream(true).start();
        // The script's output is read to the end and discarded so that it cannot block the script.
        InputStream output = m_process.getInputStream();
        try {
            m_process.getOutputStream().close();
            byte[] buffer = new byte[1024];
            while (output.read(buffer) != -1) {
                // Output is not used.
            }
        }
        finally {
            output.close();
            m_process.getErrorStream().close();
        }
        try {
            // Blocks until the script ends. An interrupt is reported as an IOException, which
            // makeProject turns into the instructions flag.
            m_process.waitFor();
        }
        catch (InterruptedException ex) {
            throw new IOException("Could not create web share of directory [" + dropletParameters.getWebDirectory() +
                                     "].  creation Interrupted.");
        }

        // Any other exit value, including 0, is treated as failure.
        if ((m_process.exitValue() == 1)) {
            return;
        }
        else {
            throw new IOException("Could not create web share of directory [" + dropletParameters.getWebDirectory() +
                                                       "].  Aborting project creation.");
        }
    }

    //------------------------------------------------------------------------------------------------------
    void makeProjectFiles(Parameters dropletParameters) throws IOException {
        // The shared template manager is configured with these parameters before any template is
        // created. Templates are created in index order, and the first IOException stops the rest.
        FileTemplateManager templateManager = FileTemplateManager.get();
        templateManager.configure(dropletParameters);
        for (int a_count = 0; a_count < templateManager.getCount(); a_count++) {
            templateManager.get(a_count).create();
        }
    }

    //------------------------------------------------------------------------------------------------------
    void registerDroplet(Parameters dropletParameters) throws IOException {
        // Runs only when os.name contains "windows" in any case. regedit /s imports the registry
        // file silently, and this method returns without waiting for it or reading its result.
        if (System.getProperty("os.name").toLowerCase().indexOf("windows") != -1) {
             Runtime.getRuntime().exec( new String[] {"regedit", "/s", dropletParameters.getRegistryFilePath() } );
        }
    }
    
    //------------------------------------------------------------------------------------------------------
    /**
    * Makes a single directory.
    **/
    public void makeDirectory(String directoryPath) throws IOException {
        // A false result becomes an IOException, so makeProject stops at the first directory that
        // cannot be made.
        if ( FileSystemUtilities.makeDirectory(directoryPath) == false) {
            throw new IOException("Could not create directory [" + directoryPath +
                              "].  Aborting project creation.");
        }
    }


    //------------------------------------------------------------------------------------------------------
    /**Determine if the parameters as set by the wizard panels are valid.  In addition, it verifies that the
     * directories to be created do not already exist.
     * @param dropletParameters contains the location of the directories to be made.
     * @param aReporter receives the progress of the check; the current reporter is kept if null.
     */
    public void prepCheck(Parameters dropletParameters, ProgressReporter aReporter) throws IOException {
        // A non-null reporter replaces m_prepReport and stays on this instance for later prepCheck
        // calls. A null reporter keeps whatever was set before.
        if ( aReporter != null ) m_prepReport = aReporter;
        prepCheck(dropletParameters);
    }
                    
    //------------------------------------------------------------------------------------------------------
    /**Determine if the parameters as set by the wizard panels are valid.  In addition, it verifies that the
     * directories to be created do not already exist.
     * @param dropletParameters contains the location of the directories to be made.
     */
    public void prepCheck(Parameters dropletParameters) throws IOException {
        String  mainDir;
        
        
        // Checks run in this fixed order and stop at the first failure, so the user sees one
        // message at a time. Directories need not exist yet, but they must not name existing
        // files.
        m_prepReport.reportProgress("validateName for Project...");
        validateName(dropletParameters.getProjectName(), "Project name", "a");        
        
        m_prepReport.reportProgress("validatePackageName...");
        validatePackageName(dropletParameters.getPackage(), "Package name", "a");

        m_prepReport.reportProgress("validateRootDirectory...");
        validateDir(false, dropletParameters.getRootDirectory(), "root directory", "a");
        
        m_prepReport.reportProgress("validateSourceSub...");
        // A blank sub-directory is rejected on its own before the combined path is checked. The
        // classes and lib checks follow the same pattern.
        if (dropletParameters.getSourceSubDirectory().equals("")) {                        
            throw new IllegalArgumentException("Please give a source directory.");
        }
        
        m_prepReport.reportProgress("validateSourceDirectory...get()");
        mainDir = dropletParameters.getSourceDirectory();
                
        m_prepReport.reportProgress("validateSourceDirectory...dir validate");
        validateDir(false, mainDir, "source directory", "a");
        
        m_prepReport.reportProgress("validateClasses...");
        if (dropletParameters.getClassesSubDirectory().equals("")) {
            throw new IllegalArgumentException("Please give a classes directory.");
        }
        validateDir(false, dropletParameters.getClassesDirectory(), "classes directory", "a");
        
        m_prepReport.reportProgress("validateLib...");
        if (dropletParameters.getLibSubDirectory().equals("")) {
            throw new IllegalArgumentException("Please give a library directory.");
        }
        validateDir(false, dropletParameters.getLibDirectory(), "library directory", "a");
        
        m_prepReport.reportProgress("validateAppFac...");
        if (dropletParameters.getAppFactory().equals("")) {
            throw new IllegalArgumentException("Please give an ApplicationFactory name.");
        }
        validateName(dropletParameters.getAppFactoryClassName(), "ApplicationFactory class name", "an");
        
        m_prepReport.reportProgress("validateClassName...");
        if (dropletParameters.getClassName().equals("")) {
            throw new IllegalArgumentException("Please give a MainWindow class name.");
        }
        validateName(dropletParameters.getWindowClassName(), "Window class name", "a");
        
        // Existence checks are skipped when creation is forced. Here an existing directory raises
        // an IOException, while makeProject raises IllegalArgumentException for the same case.
        if (dropletParameters.forceProjectCreation() == false) {
            // make sure Project Dir doesnt' exist.
            m_prepReport.reportProgress("validateProjDir...");
            
            String projectDir = dropletParameters.getProjectDirectory();
            boolean exists = FileSystemUtilities.isExistingDirectory(projectDir);
            if (exists == true) {
                throw new IOException("Project directory [" + projectDir +
                                   "] already exists.");
            }
            
            // verify Package Dir
            m_prepReport.reportProgress("validatePackageDir...");
            String packageDir = dropletParameters.getPackageDirectory();
            if (FileSystemUtilities.isExistingDirectory(packageDir)) {
                throw new IOException("Package directory [" + packageDir +
                                                            "] already exists.");
            }
        }
    }

}
