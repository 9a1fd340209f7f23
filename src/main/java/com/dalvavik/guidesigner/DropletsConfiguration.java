/*
 * Modal Swing dialog for editing application settings: the paths of two executables, two log
 * directories, two log files, the prefix and suffix for generated member variable names, and a
 * protocol version. The constructor builds three titled grouping panels, fills them with label,
 * text field and optional browse button rows, and adds an OK, Cancel and Help bar. Every call to
 * show re-reads the current values from static getters before packing and centring the dialog. On
 * OK, canSaveProperties checks each changed field in a fixed order and stops at the first failure;
 * only if all pass does saveProperties write every field back and close the dialog.
 */
package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.logs.AccessLog;
import com.dalvavik.guidesigner.logs.SystemErr;
import com.dalvavik.guidesigner.logs.SystemLog;
import com.dalvavik.guidesigner.logs.SystemOut;
import com.dalvavik.utils.DropletRunner;
import com.dalvavik.utils.FileSystemUtilities;
import com.dalvavik.utils.GuiUtilities;
import com.dalvavik.utils.HelpPanel;
import com.dalvavik.utils.ProjectInfo;
import com.dalvavik.utils.ServiceHandler;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Acts as its own listener for the OK, Cancel and Help buttons; browse buttons use a separate
 * inner listener per text field.
 */
public class DropletsConfiguration extends JDialog implements ActionListener
{
    /** caption for active browse file/dir buttons */
    private static  final ImageIcon BTN_BROWSE_DOTS = GuiUtilities.get().getIcon("/images/Dots2.gif");
    /** caption for pressed down browse file/dir buttons */
    private static  final ImageIcon BTN_BROWSE_DOTS_DOWN = GuiUtilities.get().getIcon("/images/DotsDown2.gif");
    /** the minimum size for the browse file/dir buttons */
    private static final  Dimension BTN_BROWSE_MIN_SIZE = new Dimension(18, 20);

    private static final String WIN_TITLE = "Droplets Configuration";

    /** the title in the "browse for directory" dialog */
    private static final String BROWSE_DIR_TITLE = "Select Directory";
    /** the title in the "browse for file" dialog */
    private static final String BROWSE_FILE_TITLE = "Select File";
    /** the title in the "browse for file or directory" dialog */
    private static final String BROWSE_FILE_DIR_TITLE = "Select File or Directory";

    /**
     * Sets the preferred width of every text field, which is what pack sizes the dialog by.
     */
    private static final int TXT_COLS = 30;

    /**
     * These strings serve as both button captions and action commands, so actionPerformed can
     * match on the command alone.
     */
    private static final String BTN_OK = "OK";
    private static final String BTN_CANCEL = "Cancel";
    private static final String BTN_BROWSE = "Browse";
    private static final String BTN_HELP = "Help";

    /**
     * Created in field initialisers, which run before the constructor body, so the panels already
     * exist when addGroupingPanels and addEditingComponents use them.
     */
    private final JPanel m_panelLogs = createPanel("Log Files");
    private final JPanel m_panelExecs = createPanel("Platform Executables");
    private final JPanel m_panelGenNames = createPanel("Generated Member Variable Names");

    /**
     * The text fields stay null until addEditingComponents assigns them during construction.
     */
    private JTextField m_txtDropletClient;
    private JTextField m_txtDropletServer;
    private JTextField m_txtSystemLogDir;
    private JTextField m_txtAccessLogDir;
    private JTextField m_txtStdOutFile;
    private JTextField m_txtStdErrFile;

    private JTextField m_txtMemberVarPrefix;
    private JTextField m_txtMemberVarSuffix;
    private JTextField m_txtProtocolVer;

    public DropletsConfiguration(Frame parent)
    {
        // The true flag makes the dialog modal, so showing it blocks input to the parent until it
        // is disposed.
        super(parent, WIN_TITLE, true);

        JPanel panelGroups = new JPanel();
        addGroupingPanels(panelGroups);

        addEditingComponents();

        JPanel panelButtons = new JPanel();
        // A one-pixel black line along the top only separates the button bar from the groups
        // above.
        panelButtons.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));
        addDialogButtons(panelButtons);

        Container contentPane = getContentPane();
        contentPane.setLayout(new GridBagLayout());

        // Weights of 100 in both directions give the groups all extra space when the dialog is
        // resized.
        contentPane.add(panelGroups,
                        new GridBagConstraints(0, 0, 1, 1, 100.0, 100.0, GridBagConstraints.CENTER,
                                               GridBagConstraints.BOTH, new Insets(4, 4, 6, 4), 0, 0));

        // A vertical weight of 0 keeps the button bar at its natural height, and the internal
        // padding of 6 makes it 6 pixels taller.
        contentPane.add(panelButtons, new GridBagConstraints(0, 1, 1, 1, 100.0, 0.0, GridBagConstraints.CENTER,
                                                             GridBagConstraints.HORIZONTAL, new Insets(0, 2, 0, 2), 0,
                                                             6));
    }

    /**
     * Reloading on every show means edits left by a Cancel are discarded the next time the dialog
     * opens.
     */
    public void show()
    {
        loadProperties();
        pack();
        setLocationRelativeTo(getOwner());
        super.show();
    }

    /**
     * Static because the field initialisers call it; each panel gets its own GridBagLayout so rows
     * can be added with grid coordinates.
     */
    private static JPanel createPanel(String caption)
    {
        JPanel panel = new JPanel();
        panel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED), caption));
        panel.setLayout(new GridBagLayout());
        return panel;
    }

    /**
     * Stacks the three group panels in one column, rows 0 to 2, with equal weights so they share
     * extra space evenly.
     */
    private void addGroupingPanels(JPanel panel)
    {
        panel.setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints(0, 0, 1, 1, 100.0, 100.0, GridBagConstraints.CENTER,
                                                       GridBagConstraints.BOTH, new Insets(4, 4, 6, 4), 0, 0);
        panel.add(m_panelExecs, gc);

        gc = new GridBagConstraints(0, 1, 1, 1, 100.0, 100.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                    new Insets(4, 4, 6, 4), 0, 0);
        panel.add(m_panelLogs, gc);

        gc = new GridBagConstraints(0, 2, 1, 1, 100.0, 100.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                    new Insets(4, 4, 6, 4), 0, 0);
        panel.add(m_panelGenNames, gc);
    }

    /**
     * Each row leaves 2 pixels below it, and labels and text fields also leave 2 pixels to their
     * right.
     */
    private static final Insets s_lblInsets = new Insets(0,0,2,2);
    private static final Insets s_txtInsets = new Insets(0,0,2,2);
    private static final Insets s_btnInsets = new Insets(0,0,2,0);

    /**
     * Adds one row: the label in column 0, the text field in column 1 taking all extra width, and
     * a browse button in column 2 only when isFile or isDir is set. The field is returned so the
     * caller can keep it for loading and saving.
     */
    private JTextField addEditRow(Container parent, int row, String caption, boolean isFile, boolean isDir)
    {
        parent.add(new JLabel(caption + ":  "), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                                 GridBagConstraints.NONE, s_lblInsets, 0, 0));

        JTextField txtField = new JTextField(TXT_COLS);
        parent.add(txtField, new GridBagConstraints(1, row, 1, 1, 100, 0.0, GridBagConstraints.WEST,
                                                    GridBagConstraints.HORIZONTAL, s_txtInsets, 0, 0));

        if (isFile || isDir)
        {
            JButton btn = new JButton();
            btn.setIcon(BTN_BROWSE_DOTS);
            btn.setPressedIcon(BTN_BROWSE_DOTS_DOWN);
            btn.setMinimumSize(BTN_BROWSE_MIN_SIZE);
            btn.setPreferredSize(BTN_BROWSE_MIN_SIZE);
            btn.setFocusPainted(false);
            // The listener is tied to this row's text field and the two flags, so it writes the
            // chosen path back into the right field.
            btn.addActionListener(new BrowseFileActionListener(txtField, isFile, isDir));
            parent.add(btn, new GridBagConstraints(2, row, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                          GridBagConstraints.NONE, s_btnInsets, 0, 0));
        }

        return txtField;
    }

    /**
     * Lays the buttons out in one row with a filler label in column 0.
     */
    private void addDialogButtons(JPanel panelButtons)
    {
        panelButtons.setLayout(new GridBagLayout());

        // add some padding on the left that's resizable...
        panelButtons.add(new JLabel(), new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0, GridBagConstraints.EAST,
                                                              GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
                                                              0, 0));

        // OK button
        JButton btn = new JButton(BTN_OK);
        btn.setActionCommand(BTN_OK);
        btn.addActionListener(this);
        // OK also has a horizontal weight, so extra width is split between the filler and this
        // cell; anchoring east keeps OK next to Cancel.
        panelButtons.add(btn, new GridBagConstraints(1, 0, 1, 1, 100, 0.0, GridBagConstraints.EAST,
                                                     GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));

        // cancel button
        btn = new JButton(BTN_CANCEL);
        btn.setActionCommand(BTN_CANCEL);
        btn.addActionListener(this);
        panelButtons.add(btn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                     GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));

        // help button
        btn = new JButton(BTN_HELP);
        btn.setActionCommand(BTN_HELP);
        btn.addActionListener(this);
        panelButtons.add(btn, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                     GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Commands are matched by the strings set on the buttons; an event with no command is ignored.
     */
    public void actionPerformed(ActionEvent evt)
    {
        String cmd = evt.getActionCommand();
        if (cmd == null)
        {
            return;
        }

        if (cmd.equals(BTN_OK))
        {
            // When validation fails the dialog stays open with the user's edits still in the
            // fields.
            if (canSaveProperties())
            {
                saveProperties();
                dispose();
            }
        }
        else if (cmd.equals(BTN_CANCEL))
        {
            dispose();
        }
        else if (cmd.equals(BTN_HELP))
        {
            // display errors from showing the help (if any)
            String errMsg = HelpPanel.showHelpPanel(this, "/doc/DlgDropletsConfig.htm");

            // A null or empty message from the help panel counts as success, so no error box
            // appears.
            if (errMsg != null && errMsg.length() > 0)
            {
                // display the error message
                JOptionPane.showMessageDialog(this, errMsg, "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Returns true when s1 differs from s2, with null handled on either side: (null, null) gives
     * false, ("a", "a") gives false, ("a", null) gives true, and (null, "a") gives true.
     */
    private boolean fieldChanged(String s1, String s2)
    {
        if (s1 == null && s2 == null)
        {
            return false;
        }
        else if (s1 == null || !s1.equals(s2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Opens a chooser for one text field; the flags set both the chooser mode and the dialog
     * title.
     */
    private class BrowseFileActionListener implements ActionListener
    {
        private JTextField m_txt;
        private boolean m_filesOnly;
        private boolean m_dirsOnly;

        public BrowseFileActionListener(JTextField txtField, boolean filesOnly, boolean dirsOnly)
        {
            m_txt = txtField;
            m_filesOnly = filesOnly;
            m_dirsOnly = dirsOnly;
        }

        public void actionPerformed(ActionEvent evt)
        {
            // use the corresponding (file/dir panel) title
            String title;

            // A files-only button takes precedence, so if both flags were true the file title
            // would be used.
            if (m_filesOnly)
            {
                title = BROWSE_FILE_TITLE;
            }
            else if (m_dirsOnly)
            {
                title = BROWSE_DIR_TITLE;
            }
            else
            {
                title = BROWSE_FILE_DIR_TITLE;
            }

            // The field's current text is passed along as the starting value for the chooser.
            File file = FileSystemUtilities.chooseFileOrDirectory(m_txt, title, null, m_filesOnly, m_dirsOnly,
                                                                  m_txt.getText());

            // A null result leaves the text field unchanged.
            if (file != null)
            {
                m_txt.setText(file.getPath());
            }
        }
    }

    /**
     * The row counter keeps counting across the three panels, so executable rows use grid rows 1
     * and 2, log rows 3 to 6, and name rows 7 to 9. GridBagLayout gives empty rows no height, so
     * the gaps inside each panel take no space.
     */
    private void addEditingComponents()
    {
        int nRow = 0;

        m_txtDropletClient = addEditRow(m_panelExecs, ++nRow, "Droplet Client exe", true, false);
        m_txtDropletServer = addEditRow(m_panelExecs, ++nRow, "Droplets Service exe", true, false);

        m_txtSystemLogDir = addEditRow(m_panelLogs, ++nRow, "System Log directory", false, true);
        m_txtAccessLogDir = addEditRow(m_panelLogs, ++nRow, "Access Log directory", false, true);
        m_txtStdOutFile = addEditRow(m_panelLogs, ++nRow, "Java Output file", true, false);
        m_txtStdErrFile = addEditRow(m_panelLogs, ++nRow, "Java Errors file", true, false);

        m_txtMemberVarPrefix = addEditRow(m_panelGenNames, ++nRow, "Prefix", false, false);
        m_txtMemberVarSuffix = addEditRow(m_panelGenNames, ++nRow, "Suffix", false, false);
        m_txtProtocolVer = addEditRow(m_panelGenNames, ++nRow, "Protocol Version", false, false);
    }

    /**
     * Fills each field from the same static getter that canSaveProperties compares against, so a
     * field the user does not touch counts as unchanged.
     */
    private void loadProperties()
    {
        m_txtDropletClient.setText(DropletRunner.getClientExe());
        m_txtDropletServer.setText(ServiceHandler.getServiceExe());
        m_txtSystemLogDir.setText(SystemLog.getLogDir());
        m_txtAccessLogDir.setText(AccessLog.getLogDir());
        m_txtStdOutFile.setText(SystemOut.getLogFile());
        m_txtStdErrFile.setText(SystemErr.getLogFile());
        m_txtMemberVarPrefix.setText(CodeGeneration.getMemberVariableNamePrefix());
        m_txtMemberVarSuffix.setText(CodeGeneration.getMemberVariableNameSuffix());
        m_txtProtocolVer.setText(ProjectInfo.getProtocolVersion());
    }

    /**
     * A field is passed to its validator only when its text differs from the stored value, and the
     * dialog is passed as the validator's parent component. The first validator that returns false
     * ends the check, so later fields are not examined; an unchanged value is never checked again.
     */
    private boolean canSaveProperties()
    {
        String  fieldValue = m_txtDropletClient.getText();

        if (fieldChanged(fieldValue, DropletRunner.getClientExe()) &&
            !DropletRunner.isValidClientExe(fieldValue, this))
        {
            return false;
        }



        fieldValue = m_txtDropletServer.getText();
        if (fieldChanged(fieldValue, ServiceHandler.getServiceExe()) &&
            !ServiceHandler.isValidServiceExe(fieldValue, this))
        {
            return false;
        }



        fieldValue = m_txtSystemLogDir.getText();
        if (fieldChanged(fieldValue, SystemLog.getLogDir()) &&
            !SystemLog.isValidLogDir(fieldValue, this))
        {
            return false;
        }



        fieldValue = m_txtAccessLogDir.getText();
        if (fieldChanged(fieldValue, AccessLog.getLogDir()) &&
            !AccessLog.isValidLogDir(fieldValue, this))
        {
            return false;
        }



        fieldValue = m_txtStdOutFile.getText();
        if (fieldChanged(fieldValue, SystemOut.getLogFile()) &&
            !SystemOut.isValidLogFile(fieldValue, this))
        {
            return false;
        }



        fieldValue = m_txtStdErrFile.getText();
        if (fieldChanged(fieldValue, SystemErr.getLogFile()) &&
            !SystemErr.isValidLogFile(fieldValue, this))
        {
            return false;
        }



        fieldValue = m_txtMemberVarPrefix.getText();
        if (fieldChanged(fieldValue, CodeGeneration.getMemberVariableNamePrefix()) &&
            !CodeGeneration.isValidMemberVariablePrefix(fieldValue, this))
        {
            return false;
        }



        fieldValue = m_txtMemberVarSuffix.getText();
        if (fieldChanged(fieldValue, CodeGeneration.getMemberVariableNameSuffix()) &&
            !CodeGeneration.isValidMemberVariableSuffix(fieldValue, this))
        {
            return false;
        }

        // protocol version is not validated on the fly


        return true;
    }

    /**
     * Writes all nine fields back, including unchanged ones; actionPerformed calls it only after
     * canSaveProperties returns true.
     */
    private void saveProperties()
    {
            DropletRunner.setClientExe(m_txtDropletClient.getText());
            ServiceHandler.setServiceExe(m_txtDropletServer.getText());
            SystemLog.setLogDir(m_txtSystemLogDir.getText());
            AccessLog.setLogDir(m_txtAccessLogDir.getText());
            SystemOut.setLogFile(m_txtStdOutFile.getText());
            SystemErr.setLogFile(m_txtStdErrFile.getText());
            CodeGeneration.setMemberVariableNamePrefix(m_txtMemberVarPrefix.getText());
            CodeGeneration.setMemberVariableNameSuffix(m_txtMemberVarSuffix.getText());

            // The protocol version is saved as typed, since canSaveProperties does not check it.
            ProjectInfo.setProtocolVersion(m_txtProtocolVer.getText());
    }
}
