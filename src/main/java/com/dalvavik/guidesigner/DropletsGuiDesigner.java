/*
 * Swing panel where a user lays out design components on a canvas, edits their properties and
 * events in two tables, and keeps a Java source file in step with the layout. On activation it
 * builds its widgets once, parses the source through a restorer to rebuild the components, and
 * seeds the undo stack; on deactivation it ends table editing and regenerates code if anything
 * changed. A selected palette toggle button puts it in creation mode, where pressing on a
 * component drops a new one at the layout destination under the mouse; otherwise a press selects,
 * and drag plus release move the component to another destination. Each add, move, rename,
 * property edit or delete fires a GuiEvent that the designer also receives itself, which sets the
 * flag that makes deactivation regenerate code, and each finished edit pushes a state snapshot for
 * undo and redo.
 */
package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.event.GuiEvent;
import com.dalvavik.guidesigner.event.GuiListenerI;
import com.dalvavik.guidesigner.event.SelectionEvent;
import com.dalvavik.guidesigner.event.SelectionListenerI;
import com.dalvavik.guidesigner.eventproperties.EventPropertiesTableModel;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.exceptions.InvalidComponentStateException;
import com.dalvavik.guidesigner.exceptions.ParseException;
import com.dalvavik.guidesigner.properties.FontProperty;
import com.dalvavik.guidesigner.properties.PropertiesTableModel;
import com.dalvavik.guidesigner.properties.PropertyValueConstants;
import com.dalvavik.utils.CommandStack;
import com.dalvavik.utils.FileSystemUtilities;
import com.dalvavik.utils.GuiUtilities;
import com.dalvavik.utils.JavaSourceFileI;
import com.dalvavik.utils.ProjectInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.EmptyStackException;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;

/**
 * Listens to its own GuiEvents to track whether code must be regenerated, to selection changes to
 * repaint the affected component, and to the Preview button's action events.
 */
public class DropletsGuiDesigner
extends JPanel
implements GuiListenerI, SelectionListenerI, ActionListener
{
    //  Static private data .................................................
    //
    private static final Dimension s_defaultMainPanelSize =
        new Dimension(487, 418);

    /**
     * Used as the canvas insets inside the desktop panel, top from y and left from x, so the
     * canvas sits 14 px down and 31 px right of the desktop corner.
     */
    private static final Point s_mainPanelOrigin = new Point(31, 14);

    //  Instance private data ...............................................
    //

    // The Toggle button currently chosen to produce components on the
    // Main Panel.
    protected JToggleButton  m_toolSelected = null;

    // The list of components currently being designed.
    protected ComponentsList m_componentList = new ComponentsList();

    /**
     * Type the next created component will get; unselectTool resets it to UNKNOWN, so it only
     * holds a real type while a palette tool is selected.
     */
    protected ComponentType m_toolType = ComponentType.UNKNOWN;

    /**
     * Both table models are handed a back reference to this designer in the constructor, before
     * any table uses them.
     */
    protected PropertiesTableModel      m_propertyTableModel =
        new PropertiesTableModel();

    /**
     * Feeds the Events tab; like the properties model it is built before the tables that wrap it,
     * since the table fields below are initialised from these fields.
     */
    protected EventPropertiesTableModel m_eventsTableModel =
        new EventPropertiesTableModel();

    // The parsed java file of interest to us.
    protected JavaSourceFileI           m_javaFile = null;

    /**
     * Root design panel of type MAINPANEL, set by setMainPanel; drag and drop code casts it to
     * Container and uses it as the coordinate space when searching for destinations.
     */
    protected DesignComponentI          m_mainPanel = null;

    // Contains information on a given project.
    protected ProjectInfo               m_projectInfo = null;

    /**
     * Starts as the shared default Dimension object; setMainPanelSize replaces it with a new
     * object rather than changing the existing one.
     */
    protected Dimension                 m_mainPanelSize =
        s_defaultMainPanelSize;

    /**
     * True from onDesignerActivated until onDesignerDeactivated finishes generating code.
     */
    protected boolean                   m_isActive = false;

    // Indicates if the GUI has been restored from the java source.
    protected boolean                   m_isRestored = false;

    // Indicates if we are in sync with any component changes and all
    // our changes have been saved.
    protected boolean                   m_isGenerated = true;

    // Syntatic/fatal error in JavaFile (i.e. should be able to generate?).
    protected boolean                   m_codeHasErrors = false;

    // Indicates if the GUI pieces have been initialized.
    protected boolean                   m_guiResourcesInited = false;

    /**
     * Cleared by each buildNormalLayout so the next doLayout places the split divider exactly once
     * for that layout.
     */
    protected boolean                   m_layoutFinished = false;

    //  Controls ...........................................................
    //

    // Controls, ToolBar tab-ee...
    private JToolBar           m_componentsPalette = new JToolBar();

    /**
     * Palette toggle buttons; initGuiResources gives each its type, the shared tool listener and a
     * palette, and selectTool reads the button name to find the ComponentType to create.
     */
    private JToggleButton      m_barPlotTool = new JToggleButton();
    private JToggleButton      m_buttonTool = new JToggleButton();
    private JToggleButton      m_checkboxTool = new JToggleButton();
    private JToggleButton      m_choiceTool = new JToggleButton();
    private JToggleButton      m_imageButtonTool = new JToggleButton();
    private JToggleButton      m_imageComponentTool = new JToggleButton();
    private JToggleButton      m_imageLinkTool = new JToggleButton();
    private JToggleButton      m_labelButtonTool = new JToggleButton();
    private JToggleButton      m_labelTool = new JToggleButton();
    private JToggleButton      m_linePlotTool = new JToggleButton();
    private JToggleButton      m_listTool = new JToggleButton();
    private JToggleButton      m_menuBarTool = new JToggleButton();
    private JToggleButton      m_radioTool = new JToggleButton();
    private JToggleButton      m_richTextTool = new JToggleButton();
    private JToggleButton      m_tableTool = new JToggleButton();
    private JToggleButton      m_textAreaTool = new JToggleButton();
    private JToggleButton      m_textFieldTool = new JToggleButton();
    private JToggleButton      m_treeTool = new JToggleButton();
    private JToggleButton      m_adBannerTool = new JToggleButton();
    private JToggleButton      m_dateChooserTool = new JToggleButton();
    private JToggleButton      m_toolbarPanel = new JToggleButton();
    private JToggleButton      m_graphTool = new JToggleButton();
    private JToolBar           m_containersPalette = new JToolBar();
    private JToggleButton      m_panelTool = new JToggleButton();
    private JToolBar           m_fieldsPalette = new JToolBar();
    private JToggleButton      m_currencyFieldTool = new JToggleButton();
    private JToggleButton      m_dateFieldTool = new JToggleButton();
    private JToggleButton      m_doubleFieldTool = new JToggleButton();
    private JToggleButton      m_enumFieldTool = new JToggleButton();
    private JToggleButton      m_intFieldTool = new JToggleButton();
    private JToggleButton      m_numberFieldTool = new JToggleButton();
    private JToggleButton      m_percentFieldTool = new JToggleButton();
    /**
     * Second TEXTFIELD button, placed on the Fields palette, while m_textFieldTool carries the
     * same type on the Components palette.
     */
    private JToggleButton      m_textFieldTool1 = new JToggleButton();
    private JToggleButton      m_timeFieldTool = new JToggleButton();

    // Additional controls...
    private AbstractButton     m_previewButton;

    // Drawing Panel, contents of main desktop panel.
    private JScrollPane        m_desktopScroller = new JScrollPane();
    /**
     * Backdrop inside the scroller; holds the canvas in its top-left corner, offset by
     * s_mainPanelOrigin.
     */
    private JPanel             m_desktopPanel = new JPanel();
    /**
     * Canvas that hosts the main panel, draws drop markers and drag outlines, and owns the Delete
     * key binding.
     */
    private DesignerCanvasPanel
                               m_canvasPanel = new DesignerCanvasPanel();
    /**
     * Only shown by buildErrorLayout when the source could not be parsed.
     */
    private JLabel             m_errorLabel = new JLabel();

    // Content panel (e.g. drawing panel + components table display).
    private JPanel             m_contentPanel = new JPanel();
    /**
     * Layout of the content panel, whose single child is the split pane.
     */
    private GridBagLayout      m_contentPanelLayout = new GridBagLayout();

    /**
     * Splits the desktop scroller on the left from the property and event tabs on the right.
     */
    private JSplitPane         m_contentPanelSplit = new JSplitPane();

    // Drawing canvas selection model.
    private DesignSelectionModel
                               m_selectionModel = new DesignSelectionModel();

    // Component to drag control.
    private DesignComponentI   m_dragComponent = null;
    /**
     * Destination currently drawn as the drop marker during creation-mode hovering or dragging;
     * null whenever no marker is shown.
     */
    private LayoutDestination  m_dragPoint = null;
    /**
     * Bounds of m_dragComponent in canvas coordinates, shifted by minus the press point, so adding
     * a later mouse position gives where to draw the outline.
     */
    private Rectangle          m_dragComponentRect = null;

    // Property/Event tabs panel
    private JTabbedPane        m_editor = new JTabbedPane();

    // Components/fields/containers tabs
    private JTabbedPane        m_componentsPaletteTabbedPane = new JTabbedPane();

    // Toolbars button map.
    private ButtonGroup        m_toolbarGroup = new ButtonGroup();

    // Drawing panel layout manager.
    private GridBagLayout      m_drawPanelLayout = new GridBagLayout();
    /**
     * Property table over m_propertyTableModel; stopAllEditing ends any cell edit in it before
     * code is generated.
     */
    private ComponentEditorTable
                               m_propertyEditorTable = new ComponentEditorTable(m_propertyTableModel);
    /**
     * Event table over m_eventsTableModel, ended together with the property table by
     * stopAllEditing.
     */
    private ComponentEditorTable
                               m_eventEditorTable = new ComponentEditorTable(m_eventsTableModel);

    /**
     * Created once in the constructor and shared by every palette button.
     */
    private ActionListener     m_toolBarActionListener;
    /**
     * One shared instance is attached to every design component by addMouseClickListener.
     */
    private MouseAdapter       m_designComponentMouseListener;
    /**
     * Shared motion listener, attached together with the mouse listener above.
     */
    private MouseMotionAdapter m_designComponentMouseMotionListener;

    // Keeps track of active/redo stacks.
    protected CommandStack     m_states = new CommandStack(10, 10);

    // Re-entry check.
    private boolean            m_stateModInProgress = false;

    // Constants
    private static final int   PROPERTIES_PANEL_WIDTH = 200;

    // Registered GUI listeners.
    EventListenerList          listenerList = new EventListenerList();

    // Cached class object of GuiListenerI, loaded on first use.
    static Class               guiListenerClass;

    //  Constructors .......................................................
    //
    //---------------------------------------------------------
    public DropletsGuiDesigner(
        JavaSourceFileI file, ProjectInfo projectInfo)

    //---------------------------------------------------------
    {
        // Source file that restoring parses and code generation writes back to.
        m_javaFile = file;
        m_projectInfo = projectInfo;

        // Models need the designer reference before the tables built on them are shown.
        m_propertyTableModel.setGuiDesigner(this);
        m_eventsTableModel.setGuiDesigner(this);

        // Every palette button shares this listener, which routes to onToolActionPerformed.
        m_toolBarActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            { onToolActionPerformed(evt); }
        };

        // Initialize other listeners.
        m_designComponentMouseListener =
            new DesignComponentMouseAdapter(this);

        // Both design component listeners just forward events back to handlers on this designer.
        m_designComponentMouseMotionListener =
            new DesignComponentMouseMotionAdapter(this);

        // Intercept our own events (for code generation).
        addGuiListener(this);
        // Selection changes come back through selectionChanged, which repaints the affected
        // component.
        m_selectionModel.addSelectionListener(this);
    }

    //---------------------------------------------------------
    public void
    onDesignerActivated()

    //---------------------------------------------------------
    {
        // Set first, before any widgets are built or code is parsed.
        m_isActive = true;

        // Widgets are built only on the first activation; initializeGui below adds several of them
        // to this panel, so this call must come first.
        if (!m_guiResourcesInited)
            initGuiResources();

        //
        // If GUI code needs to be restored, parse the java file to
        // recreate the screen.
        //
        if (isRestoreNeeded())
        {
            // The restorer is created by the source file and handed this designer; it is only made
            // when restore is still pending.
            DesignerRestorer parser = m_javaFile.createDesignerRestorer(this);
            // Clears an error from an earlier attempt, so a repaired file can be restored on a
            // later activation.
            m_codeHasErrors = false;

            // Parse our generated source file, and restore it.
            try
            {
                // Parsing happens before initializeGui, because the error flag it sets picks the
                // normal or error layout.
                parser.parse();
            }
            catch (ParseException e)
            {
                // A parse failure leads initializeGui to build the error layout and leaves restore
                // pending, so the next activation parses the file again.
                m_codeHasErrors = true;
            }
            finally
            {
                //Always restore the Gui.
                initializeGui();

                // Parsed components are only placed into a freshly built normal layout, which is
                // why this runs after initializeGui in the finally block.
                if (!m_codeHasErrors)
                {
                    // Rebuilds the parsed components into the designer now that the main panel
                    // exists.
                    parser.restoreParsedCode();

                    // Marks restore done, which also lets saveCurrentState record snapshots from
                    // now on.
                    setRestoreNeeded(false);
                }
            }
        }

        // Only sync up GUI if we have reason to believe it should exist.
        if (!m_codeHasErrors)
        {
            // Starts with the main panel as the only selection and gives it focus, so the Delete
            // key binding on the canvas is live.
            m_selectionModel.selectSingle(m_componentList.getMainPanel());
            m_componentList.getMainPanel().requestFocus();
        }

        // Initialize or refresh the UNDO service
        m_states.purge();
        // Clears the undo history and records the current layout as its first snapshot; after a
        // failed restore saveCurrentState skips it and nothing is recorded.
        saveCurrentState();
    }

    //---------------------------------------------------------
    public void
    onDesignerDeactivated()

    //---------------------------------------------------------
    {
        // Clear all cell editors
        stopAllEditing();

        // Generate code if it is needed
        generateCodeIfModified();

        // Cleared only after pending edits are ended and code has been generated.
        m_isActive = false;
    }

    //  ---------------------------------------------------------
    private void
    initializeGui()

    //  ---------------------------------------------------------
    {
        // Empties this panel, the selection and the component list so each restore attempt starts
        // from an empty design.
        removeAll();
        m_selectionModel.deletedAll();
        m_componentList.clear();

        try
        {
            // The error layout shows only a message, so a file that fails to parse cannot be
            // edited visually.
            if (!m_codeHasErrors )
            {
                buildNormalLayout();
            }
            else
            {
                buildErrorLayout();
            }
        }
        catch (Exception err)
        {
            // Layout failures are printed and swallowed, leaving the panel built as far as it got.
            err.printStackTrace();
        }
    }

    //  ---------------------------------------------------------
    private void
    initGuiResources()

    //  ---------------------------------------------------------
    {
        // Repeats the caller's check so a second call cannot add duplicate palette buttons, tabs
        // and key bindings.
        if (m_guiResourcesInited)
            return;

        // Create the Preview button on the right side of UI Designer
        m_previewButton = new JButton("Preview");
        // This designer's actionPerformed(ActionEvent) opens the preview when this button fires.
        m_previewButton.addActionListener(this);

        // Components tab
        ComponentType.BUTTON.initializeToolBarIcon(
            m_buttonTool, m_toolBarActionListener, m_componentsPalette);

        // Each call pairs one toggle button with its ComponentType, the shared tool listener and
        // the palette toolbar that holds it.
        ComponentType.TEXTFIELD.initializeToolBarIcon(
            m_textFieldTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.LABEL.initializeToolBarIcon(
            m_labelTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.LABELBUTTON.initializeToolBarIcon(
            m_labelButtonTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.TEXTAREA.initializeToolBarIcon(
            m_textAreaTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.CHOICE.initializeToolBarIcon(
            m_choiceTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.LIST.initializeToolBarIcon(
            m_listTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.RADIOBUTTON.initializeToolBarIcon(
            m_radioTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.CHECKBOX.initializeToolBarIcon(
            m_checkboxTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.IMAGEBUTTON.initializeToolBarIcon(
            m_imageButtonTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.IMAGECOMPONENT.initializeToolBarIcon(
            m_imageComponentTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.IMAGELINK.initializeToolBarIcon(
            m_imageLinkTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.RICHTEXTDISPLAY.initializeToolBarIcon(
            m_richTextTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.TABLE.initializeToolBarIcon(
            m_tableTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.TREE.initializeToolBarIcon(
            m_treeTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.ADBANNER.initializeToolBarIcon(
            m_adBannerTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.DATECHOOSER.initializeToolBarIcon(
            m_dateChooserTool, m_toolBarActionListener, m_componentsPalette);

        ComponentType.GRAPH.initializeToolBarIcon(
            m_graphTool, m_toolBarActionListener, m_componentsPalette);

        // PANEL and TOOLBARPANEL are the two tools placed on the Containers palette.
        ComponentType.PANEL.initializeToolBarIcon(
            m_panelTool, m_toolBarActionListener, m_containersPalette);

        ComponentType.TOOLBARPANEL.initializeToolBarIcon(
            m_toolbarPanel, m_toolBarActionListener, m_containersPalette);

        // TEXTFIELD appears again here on the Fields palette through m_textFieldTool1, so either
        // text field button creates the same type.
        ComponentType.TEXTFIELD.initializeToolBarIcon(
            m_textFieldTool1, m_toolBarActionListener, m_fieldsPalette);

        ComponentType.NUMBERFIELD.initializeToolBarIcon(
            m_numberFieldTool, m_toolBarActionListener, m_fieldsPalette);

        ComponentType.INTFIELD.initializeToolBarIcon(
            m_intFieldTool, m_toolBarActionListener, m_fieldsPalette);

        ComponentType.DOUBLEFIELD.initializeToolBarIcon(
            m_doubleFieldTool, m_toolBarActionListener, m_fieldsPalette);

        ComponentType.CURRENCYFIELD.initializeToolBarIcon(
            m_currencyFieldTool, m_toolBarActionListener, m_fieldsPalette);

        ComponentType.PERCENTFIELD.initializeToolBarIcon(
            m_percentFieldTool, m_toolBarActionListener, m_fieldsPalette);

        ComponentType.DATEFIELD.initializeToolBarIcon(
            m_dateFieldTool, m_toolBarActionListener, m_fieldsPalette);

        ComponentType.TIMEFIELD.initializeToolBarIcon(
            m_timeFieldTool, m_toolBarActionListener, m_fieldsPalette);

        ComponentType.ENUMFIELD.initializeToolBarIcon(
            m_enumFieldTool, m_toolBarActionListener, m_fieldsPalette);

        // Used for content panel (e.g. the main panel to add configs)
        m_contentPanel.setLayout(m_contentPanelLayout);

        // Default size and appearance of the designer canvas.
        m_canvasPanel.setCanvasSize(s_defaultMainPanelSize);
        // Canvas defaults come from the property code's default font and main panel background
        // colour.
        m_canvasPanel.setFont(FontProperty.makeDefaultFont());
        m_canvasPanel.setBackground(PropertyValueConstants.MAINPANEL_BGCOLOR_DEFAULT);
        // The canvas uses a GridBagLayout to hold the main panel at the constraints setMainPanel
        // supplies.
        m_canvasPanel.setLayout(m_drawPanelLayout);
        // Bound while focus is on the canvas or anything inside it, including selected design
        // components that take focus, so Delete removes the current selection.
        m_canvasPanel.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0),
            "deleteComponent");

        // The action name must match the key used in the input map above.
        m_canvasPanel.getActionMap().put(
            "deleteComponent",
            new DeleteComponentAction(this, "deleteComponent"));

        // Clicks on bare canvas only reach onDrawPanelMouseClicked.
        m_canvasPanel.addMouseListener(new DrawPanelMouseAdapter(this));

        // Desktop scroller has as its content pane the desktop.
        m_desktopPanel.setBackground(SystemColor.desktop);
        // Scrolling covers the desktop, so a canvas larger than the view can be scrolled.
        m_desktopScroller.setViewportView(m_desktopPanel);

        m_componentsPalette.setBorder(null);
        m_componentsPalette.setToolTipText("Components to place in Frames, Dialogs, and Panels");
        m_componentsPalette.setBorderPainted(false);
        m_componentsPalette.setFloatable(false);

        m_containersPalette.setBorder(null);
        m_containersPalette.setToolTipText("Components that contain other components");
        m_containersPalette.setBorderPainted(false);
        m_containersPalette.setFloatable(false);

        m_fieldsPalette.setBorder(null);
        // Unlike the other palettes, the Fields palette keeps its default floatable setting and
        // has no tooltip.
        m_fieldsPalette.setBorderPainted(false);

        // Setup our palette of controls.
        m_componentsPaletteTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 11));

        // Tabs appear in the order added: Components, Fields, Containers.
        m_componentsPaletteTabbedPane.addTab("Components", m_componentsPalette);
        m_componentsPaletteTabbedPane.addTab("Fields", m_fieldsPalette);
        m_componentsPaletteTabbedPane.addTab("Containers", m_containersPalette);

        // The split pane is the content panel's only child and fills it in both directions.
        m_contentPanel.add(
            m_contentPanelSplit,
            new GridBagConstraints(
                0, 0, 1, 1, 100.0, 100.0, GridBagConstraints.SOUTHEAST,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        // The strings "left" and "right" are the JSplitPane.LEFT and JSplitPane.RIGHT constraints.
        m_contentPanelSplit.add(m_desktopScroller, "left");
        m_contentPanelSplit.add(m_editor, "right");


        // Create the drawing panel and add it to the desktop.
        m_desktopPanel.setLayout(new GridBagLayout());
        // NORTHWEST anchoring with no fill keeps the canvas at its own size in the top-left
        // corner, offset by the origin insets, however large the desktop grows.
        m_desktopPanel.add(
            m_canvasPanel,
            new GridBagConstraints(
                0, 0, 1, 1, 100.0, 100.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(s_mainPanelOrigin.y, s_mainPanelOrigin.x, 0, 0), 0, 0));

        // Setup the property & event editor
        m_editor.setTabPlacement(JTabbedPane.BOTTOM);
        // Each editor table gets its own scroll pane inside the bottom tabs.
        m_editor.add(new JScrollPane(m_propertyEditorTable), "Properties");
        m_editor.add(new JScrollPane(m_eventEditorTable), "Events");

        // Set last so the guard above only trips once everything has been built.
        m_guiResourcesInited = true;
    }

    //---------------------------------------------------------
    private void
    buildNormalLayout()
        throws Exception

    //---------------------------------------------------------
    {
        // Row 0 holds the palette tabs, stretching across, with the Preview button beside them;
        // row 1 holds the content panel spanning both columns and taking all extra height.
        setLayout(new GridBagLayout());

        // Add our stuff to the form.
        add(
            m_contentPanel,
            new GridBagConstraints(
                0, 1, 2, 1, 100.0, 100.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        add(
            m_componentsPaletteTabbedPane,
            new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
            GridBagConstraints.SOUTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        // Insets of 5, 10, 5, 5 keep the button clear of the palette and the panel edges.
        add(
            m_previewButton,
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER,
            GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0));

        // Create a "main panel" which is like any other java panel that can
        // have configurable components dropped on it (and will become the basis
        // for generated GUIs).
        m_toolType = ComponentType.PANEL;
        // The main panel is added to the component list with isNew false, so listeners get a
        // parsed component event, which does not mark code for regeneration. The PANEL type set
        // just above does not last, because adding the component calls unselectTool, which resets
        // it to UNKNOWN.
        this.setMainPanel(
            new DesignPanel(
                ComponentType.MAINPANEL, null, this), true);

        // Lets the next doLayout place the split divider for this new layout.
        m_layoutFinished = false;
    }

    //  Places the split divider once, leaving room for the
    //  properties panel on the right.
    //  ---------------------------------------------------------
    public void
    doLayout()

    //  ---------------------------------------------------------
    {
        // Example: at a panel width of 800 the divider goes to 600, leaving 200 px for the
        // property tables. It runs once per layout build, so a divider the user moves afterwards
        // stays put.
        if (m_layoutFinished == false)
        {
            m_contentPanelSplit.setDividerLocation(
                getWidth() - PROPERTIES_PANEL_WIDTH);
            m_layoutFinished = true;
        }

        // The superclass layout still runs on every call.
        super.doLayout();
    }

    //---------------------------------------------------------
    private void
    buildErrorLayout()
        throws Exception

    //---------------------------------------------------------
    {
        // Error layout is a single label with a message and an icon on an otherwise empty panel.
        setLayout(new GridBagLayout());

        m_errorLabel.setText(
            "The Droplets UI Designer cannot be restored.  Please repair any syntax errors in the source code.");
        // Icon loaded by resource path through the shared GUI utilities.
        m_errorLabel.setIcon(
            GuiUtilities.get().getIcon("/images/ErrorSign.gif"));

        add(m_errorLabel);
    }

    //---------------------------------------------------------
    public DesignSelectionModel
    getSelectionModel()

    //---------------------------------------------------------
    {
        // Shared selection model; the designer is registered on it as a selection listener in the
        // constructor.
        return m_selectionModel;
    }

    //---------------------------------------------------------
    void
    setMainPanel(DesignComponentI component, boolean addToList)

    //---------------------------------------------------------
    {
        // Make sure the caller really passes a main panel.
        if (component.getComponentDesigner().getThisComponentType() !=
            ComponentType.MAINPANEL)
        {
            // Only a component whose designer reports MAINPANEL is accepted; anything else is
            // rejected before the canvas is touched.
            throw new IllegalArgumentException(
                "Expecting a main panel.");
        }

        // Drops any previous main panel and whatever else is on the canvas.
        m_canvasPanel.removeAll();

        // Set before the add, whose GUI event lets listeners such as the preview read it.
        m_mainPanel = component;

        // Uses the Container overload with isNew false, so listeners receive a parsed component
        // event rather than a new one.
        addDesignComponent(
            component, m_canvasPanel,
            ComponentType.PANEL.makeInitialConstraints(), addToList, false);
    }

    //---------------------------------------------------------
    void
    selectTool(JToggleButton toolToSelect)

    //---------------------------------------------------------
    {
        // The crosshair cursor shows the canvas is in creation mode.
        m_canvasPanel.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));

        m_toolSelected = toolToSelect; //creation mode...
        // A non-null m_toolSelected is what every mouse handler tests for creation mode; the type
        // comes from the button's name.
        m_toolType = ComponentType.fromString(toolToSelect.getName());
    }

    //---------------------------------------------------------
    void
    unselectTool()

    //---------------------------------------------------------
    {
        // With no tool selected it only resets the cursor and the type.
        m_canvasPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        if (m_toolSelected != null)
        {
            // Turns the palette button off so the palette matches the state.
            m_toolSelected.setSelected(false);
            m_toolSelected = null;
        }
        m_toolType = ComponentType.UNKNOWN;
    }

    //---------------------------------------------------------
    void
    onToolActionPerformed(ActionEvent evt)

    //---------------------------------------------------------
    {
        // Clearing first turns off the previous tool button. Clicking the active tool again has
        // already toggled it off, so it is not reselected and the click just leaves creation mode.
        unselectTool();

        if (evt.getSource() instanceof JToggleButton)
        {
            JToggleButton but = (JToggleButton)evt.getSource();
            // Only a button the click left selected enters creation mode.
            if (but.isSelected())
            {
                selectTool(but);
            }
        }
    }

    //---------------------------------------------------------
    void
    onDrawPanelKeyPressed(KeyEvent evt)

    //---------------------------------------------------------
    {
        // Only the Delete key does anything; other keys are ignored.
        if (evt.getKeyCode() == KeyEvent.VK_DELETE)
        {
            deleteSelectedComponents();
        }
    }

    //---------------------------------------------------------
    void
    onDrawPanelMouseClicked(MouseEvent evt)

    //---------------------------------------------------------
    {
        // Only logs a debug message; placing and selecting happen through the design components'
        // own listeners.
        GuiBaseException.printDebugMessage(
            this, "WARNING:  m_drawPanel received a click.");
    }

    //---------------------------------------------------------
    void
    onDrawPanelDeleteAction(ActionEvent evt)

    //---------------------------------------------------------
    {
        // Delete key path from the canvas action map; the boolean result is dropped.
        deleteSelectedComponents();
    }

    //---------------------------------------------------------
    public boolean
    deleteSelectedComponents()

    //---------------------------------------------------------
    {
        // Empty selection returns false without saving a snapshot.
        DesignComponentI[] selected = m_selectionModel.getSelectedComponents();

        if (selected.length > 0)
        {
            for (int i = 0; i < selected.length; i++)
            {
                // deleteDesignComponent refuses components sitting directly on the canvas, so the
                // main panel survives even when selected.
                deleteDesignComponent(selected[i]);
            }

            // One snapshot covers the whole batch; it is saved, and true returned, whenever the
            // selection was non-empty, even if every selected item was refused.
            saveCurrentState();

            return true;
        }

        return false;
    }

    //---------------------------------------------------------
    void
    onDesignComponentPressed(MouseEvent evt)

    //---------------------------------------------------------
    {
        // The listener is only attached to design components by addMouseClickListener, so the
        // source casts to both design and AWT component.
        DesignComponentI component = ((DesignComponentI)evt.getSource());
        Component asComponent = (Component)component;

    //..............//..................................................
    // This method distinguishes between adding a new component to the canvas and
    // simply selecting or 'dragging' the component.
    //
    // (1) When a tool is selected, a new component is created at the
    //     destination found under the mouse.
    //
    // (2) When selecting or dragging a component, there are two related
    //     concepts:
    //
    //     1) Add/toggle selection in CTRL/Shift Mode
    //     2) Only select/change selection otherwise
    //..............//..................................................

        // If we are sitting in "creation-mode", we intercept all mouse events.
        if (m_toolSelected != null)
        {
            // Hides the hover marker before the new component is placed.
            m_canvasPanel.hideDragPoint();

            // The destination is searched in the pressed component's parent, using the press point
            // relative to that component.
            LayoutDestination destination =
                LayoutUtilities.get().findDestination(
                    asComponent.getParent(), asComponent, evt.getPoint());
            // A snapshot is saved only when a destination exists and creation succeeds; on failure
            // addDesignComponentFromToolbar shows a dialog and leaves creation mode.
            if (destination != null && addDesignComponentFromToolbar(destination))
            {
                saveCurrentState();
            }

            // NULL out any laying around references, we shouldn't be in the middle of a drag.
            m_dragComponent = null;

            // Creation presses never select or start a drag.
            return;
        }

        // With control or shift down, toggle the component's selection
        // instead of replacing the selection.
        if (evt.isControlDown() || evt.isShiftDown())
        {
            // We would like dragging turned off in this case..
            m_selectionModel.toggleSelection(component);
            // No drag starts from a toggle click, so the following drag and release do nothing.
            m_dragComponent = null;

            // Focus goes to the canvas rather than the toggled component, which keeps the Delete
            // binding active.
            m_canvasPanel.requestFocus();

            return;
        }

        // Make the pressed component the only selection.
        m_selectionModel.selectSingle(component);
        ((Component) component).requestFocus();

        // The main panel itself cannot be dragged.
        if (component == m_mainPanel)
        {
            // A press on the main panel selects it but leaves nothing to drag.
            m_dragComponent = null;
        }
        else
        {
            // Remember the component and its bounds on the canvas,
            // relative to the mouse position.
            m_dragComponent = component;
            // Example: a component at (50, 40) on the canvas pressed at (5, 3) inside it gives a
            // rect starting at (45, 37); onDesignComponentDragged adds each mouse position back to
            // draw the outline under the pointer.
            m_dragComponentRect =
                LayoutUtilities.get().translateComponentRect(
                ((Component)component).getBounds(),
                ((Component)component).getParent(),
                m_canvasPanel);
            // Stores the rect relative to the press point, as m_dragComponentRect expects.
            m_dragComponentRect.translate(-evt.getX(), -evt.getY());
        }
    }

    //---------------------------------------------------------
    void
    onDesignComponentMouseMove(MouseEvent evt)

    //---------------------------------------------------------
    {
        // In creation mode, show the destination where the new
        // component would be added.
        if ( m_toolSelected != null )
        {
            // Also called on mouse enter; outside creation mode it does nothing.
            Component from = (Component)evt.getSource();
            LayoutDestination destination =
                LayoutUtilities.get().findDestination(
                    from.getParent(), from, evt.getPoint());

            // With no destination, the marker is hidden only if one is showing.
            if (destination == null)
            {
                if (m_dragPoint != null)
                {
                    m_canvasPanel.hideDragPoint();
                    m_dragPoint = null;
                }
            }
            else if (!destination.equals(m_dragPoint))
            {
                // The marker is redrawn only when the destination changes, not on every pixel of
                // movement.
                m_dragPoint = destination;
                m_canvasPanel.showDragPoint(destination);
            }
        }
    }

    //---------------------------------------------------------
    void
    onDesignComponentMouseExit(MouseEvent evt)

    //---------------------------------------------------------
    {
        // Leaving a component hides the marker; entering the next one shows it again through
        // onDesignComponentMouseMove.
        if (m_dragPoint != null)
        {
            m_canvasPanel.hideDragPoint();
            m_dragPoint = null;
        }
    }

    //---------------------------------------------------------
    void
    onDesignComponentDragged(MouseEvent evt)

    //---------------------------------------------------------
    {
        // We can only move if we have something selected...
        if (m_dragComponent == null)
        {
            // Drags that started on the main panel, from a toggle click or in creation mode leave
            // m_dragComponent null and end here.
            return;
        }

        // Drag positions arrive relative to the pressed component; converting them to main panel
        // coordinates lets destinations be searched from the root.
        Point p = LayoutUtilities.get().translateComponentPoint(
            evt.getPoint(), (Component)m_dragComponent, (Container)m_mainPanel);

        // Adds the mouse offset, draws the outline, then removes it again so the stored rect stays
        // relative to the press point for the next event. Example: rect at (45, 37) and mouse at
        // (25, 13) draws at (70, 50), the component moved 20 right and 10 down.
        m_dragComponentRect.translate(evt.getX(), evt.getY());
        m_canvasPanel.showDragRect(m_dragComponentRect);
        m_dragComponentRect.translate(-evt.getX(), -evt.getY());

        // Shrink the component's layout bounds by 2 px; a point inside
        // them means the component stays where it is.
        Rectangle compRect = LayoutUtilities.get().getLayoutBounds((Component)m_dragComponent);
        Rectangle realCompRect = LayoutUtilities.get().translateComponentRect(
            compRect, m_dragComponent.getParent(), (Container)m_mainPanel);
        // Example: layout bounds of 100 by 30 at (10, 10) shrink to 96 by 26 at (12, 12), so
        // pointing within 2 px of the edge already counts as outside.
        realCompRect.grow(-2, -2);

        if (realCompRect.contains(p))
        {
            // Since we have dragged the component back on top of itself,
            // we don't really want to do anything at all, limbo time...
            m_dragPoint = null;
            // The outline keeps following the mouse; only the drop marker is hidden.
            m_canvasPanel.hideDragPoint();
        }
        else
        {
            // Searches from the main panel with no component excluded, using the converted point.
            LayoutDestination destination =
                LayoutUtilities.get().findDestination((Container)m_mainPanel, null, p);

            if (destination == null)
            {
                m_dragPoint = null;
                m_canvasPanel.hideDragPoint();
            }
            else if (m_dragPoint == null || (!destination.equals(m_dragPoint)))
            {
                // Redraws only when the destination differs from the one already shown.
                m_dragPoint = destination;
                m_canvasPanel.showDragPoint(destination);
            }
        }
    }

    //---------------------------------------------------------
    void
    onDesignComponentReleased(MouseEvent evt)

    //---------------------------------------------------------
    {
        // Move the dragged component, which is cached in m_dragComponent.
        // if not set, no drag has been started.
        if (m_dragComponent == null)
        {
            // A release with no prepared drag, as after a toggle click, a creation press or a
            // press on the main panel.
            return;
        }

        // Outline and marker are hidden before any early return below, so nothing stays drawn.
        m_canvasPanel.hideDragRect();
        m_canvasPanel.hideDragPoint();

        Component asComponent = (Component)m_dragComponent;
        // The old parent is captured before any move, for compaction, the move event and the
        // repaint.
        Container oldParent = asComponent.getParent();

        // Same conversion to main panel coordinates as while dragging, using the release point.
        Point p = LayoutUtilities.get().translateComponentPoint(
            evt.getPoint(), asComponent, (Container)m_mainPanel);

        // Shrink the component's layout bounds by 2 px; dropping inside
        // them leaves the component where it is.
        Rectangle compRect = LayoutUtilities.get().getLayoutBounds(asComponent);
        Rectangle realCompRect = LayoutUtilities.get().translateComponentRect(
            compRect, oldParent, (Container)m_mainPanel);
        realCompRect.grow(-2, -2);

        if (realCompRect.contains(p))
        {
            // Dropped back on itself: the component stays and no state is saved.
            return;
        }

        // The destination is recomputed from the release point rather than reused from the last
        // drag event.
        m_dragPoint = LayoutUtilities.get().findDestination((Container)m_mainPanel, null, p);

        if (m_dragPoint == null)
        {
            // No destination under the pointer cancels the move.
            return;
        }

        // We can't drop a component into itself or one of its children...
        for (Container parent = m_dragPoint.getContainer();
            parent != null;
            parent = parent.getParent())
        {
            // Walks up from the destination container; meeting the dragged component means the
            // target is the component or lies inside it, which would make it its own ancestor, so
            // the drop is refused.
            if (parent == asComponent)
            {
                return;
            }
        }

        // The component's existing layout constraints are carried to its new position.
        Object constraints = LayoutUtilities.get().getConstraints(asComponent);

        // if the parent has changed, change the parent.
        if (m_dragPoint.getContainer() != m_dragComponent.getParent())
        {
            // Different parent: remove it, close the gap in the old parent, insert at the
            // destination, then reorder the component list to match the new containment.
            oldParent.remove(asComponent);
            LayoutUtilities.get().compactLayout(oldParent);

            m_dragPoint.moveOrAddComponent(asComponent, constraints);

            // Make sure that the component list reflects the new order or components
            m_componentList.ensureComponentOrder(
                (DesignComponentI) m_dragPoint.getContainer(),
                m_dragComponent);

            // The move event carries the old parent so listeners can tell a change of container.
            fireGuiEvent(
                new GuiEvent(
                this, "move component", m_dragComponent,
                (DesignComponentI)oldParent));
        }
        else
        {
            // Same parent: move within it first, then compact, since the move may leave a gap.
            m_dragPoint.moveOrAddComponent(asComponent, constraints);

            LayoutUtilities.get().compactLayout(oldParent);

            // A null old parent in the event marks a move inside the same container.
            fireGuiEvent(
                new GuiEvent(
                this, "move component", m_dragComponent, null));
        }

        // One snapshot per completed move.
        saveCurrentState();

        // Revalidates the moved component and its old parent; the canvas is always revalidated as
        // well.
        repaintDesigner(m_dragComponent, oldParent);

        // NULL out any laying around references, we shouldn't be in the middle of a drag.
        m_dragComponent = null;
    }

    //  ---------------------------------------------------------
    public void
    onComponentNameChange(DesignComponentI component)

    //  ---------------------------------------------------------
    {
        // Rename and property edits reach listeners, this designer included, as GuiEvents, which
        // marks code for regeneration.
        fireGuiEvent(
            new GuiEvent(this, "name component", component));
    }

    //  ---------------------------------------------------------
    public void
    onComponentPropertyChange(
        DesignComponentI component, BaseProperty property, String value)

    //  ---------------------------------------------------------
    {
        // The property and value are not passed on; the event names only the component.
        fireGuiEvent(
            new GuiEvent(this, "modify component", component));
    }

    //---------------------------------------------------------
    private boolean
    addDesignComponentFromToolbar(LayoutDestination destination)

    //---------------------------------------------------------
    {
        // Find the one that was selected...
        ComponentType type = ComponentType.fromString(m_toolSelected.getName());
        DesignComponentI component = null;

        // Get an id in there for the new component 
        String nameFromButton =
            m_componentList.getNextUniqueComponentName(m_toolSelected.getName());

        // Default message shown when the factory returns null without throwing.
        String errorMessage = "Unknown error, could not create component.";
        
        try
        {
            // The new component's name comes from the component list so that it is unique among
            // those already listed.
            component = ComponentFactory.createDesignProxyFromType(
                type, nameFromButton, this);

        }
        catch (GuiBaseException e)
        {
            errorMessage = e.getMessage();
            // A thrown error keeps its own message for the dialog below.
            component = null;
        }

        // Check to see if creation failed.
        if (component == null)
        {
            // On failure the user sees the message and creation mode ends, so the broken tool is
            // not retried on the next press.
            JOptionPane.showMessageDialog(
                this, errorMessage, "Error", JOptionPane.ERROR_MESSAGE);
            unselectTool();

            return false;
        }

        // Initial constraints come from m_toolType; the LayoutDestination overload used here
        // counts the component as new and adds it to the list.
        return
            addDesignComponent(
                component, destination, m_toolType.makeInitialConstraints(), true);
    }

    //---------------------------------------------------------
    public boolean
    addDesignComponentFromToolbar(DesignComponentI specified)

    //---------------------------------------------------------
    {
        // Ask where we should put a component...
        Container specifiedAsContainer = null;

        // A container receives the new component inside itself; any other component has it placed
        // in its own parent.
        if (specified.isContainer())
        {
            specifiedAsContainer = (Container) specified;
        }
        else
        {
            specifiedAsContainer = specified.getParent();
        }

        // Uses the next free destination in that container; no snapshot is saved here, so callers
        // decide that.
        return
            addDesignComponentFromToolbar(
                LayoutUtilities.get().getNextDestination(specifiedAsContainer));
    }

    //---------------------------------------------------------
    public boolean
    addDesignComponent(
        DesignComponentI component, LayoutDestination destination,
        Object constraints, boolean addToList)

    //---------------------------------------------------------
    {
        // Treats the component as new, so listeners get a new component event.
        return
            addDesignComponent(
                component, destination, constraints, addToList, true);
    }

    //---------------------------------------------------------
    public boolean
    addDesignComponent(
        DesignComponentI component, LayoutDestination destination,
        Object constraints, boolean addToList, boolean isNew)

    //---------------------------------------------------------
    {
        // moveOrAddComponent both places and repositions; the container actually used is read back
        // from the destination.
        destination.moveOrAddComponent((Component)component, constraints);
        return addedDesignComponent(
            component, destination.getContainer(), addToList, isNew);
    }

    //---------------------------------------------------------
    public boolean
    addDesignComponent(
        DesignComponentI component, Object constraints, Container destination)

    //---------------------------------------------------------
    {
        // Note the argument order, constraints before the container; it always adds to the list
        // and counts as new.
        return addDesignComponent(component, destination, constraints, true, true);
    }

    //---------------------------------------------------------
    public boolean
    addDesignComponent(
        DesignComponentI component, Container destination, Object constraints,
        boolean addToList, boolean isNew)

    //---------------------------------------------------------
    {
        // This overload uses plain Container.add, placing by constraints with no destination
        // lookup.
        destination.add((Component)component, constraints);
        return addedDesignComponent(
            component, destination, addToList, isNew);
    }

    //---------------------------------------------------------
    private boolean
    addedDesignComponent(
        DesignComponentI component, Container destination, boolean addToList,
        boolean isNew)

    //---------------------------------------------------------
    {
        // Need to add to the master list of java pieces.
        if (addToList)
            m_componentList.add(component);

        // Lay it out right...
        repaintDesigner(component, destination);

        // Leave creation mode.
        unselectTool();

        // Add a mouse listener for standard component behavior.
        addMouseClickListener(component);

        // Notify the GUI listeners.
        fireGuiEvent(
            new GuiEvent(this, (isNew ? "new component" : "parsed component"), component));

        // Once the component has been added to the canvas, the user may
        // want to directly modify it's properties.  Make it the current selection.
        m_selectionModel.selectSingle(component);
        ((Component) component).requestFocus();

        // Always true; callers chain the result to decide whether to save a snapshot.
        return true;
    }

    //---------------------------------------------------------
    public void
    addMouseClickListener(DesignComponentI component)

    //---------------------------------------------------------
    {
        // Attaching these shared listeners is what makes a component selectable, draggable and a
        // target for creation presses.
        component.addMouseListener(m_designComponentMouseListener);
        // Motion listener drives hover markers and dragging.
        component.addMouseMotionListener(m_designComponentMouseMotionListener);
    }

    //---------------------------------------------------------
    public void
    generateCode()

    //---------------------------------------------------------
    {
        // If the file has code errors or still needs to be restored, we
        // can't amend/create code.  Do nothing.
        if (m_codeHasErrors || isRestoreNeeded())
        {
            // Skipped while the source has parse errors or has not been restored, since the
            // component list would not reflect the file.
            return;
        }

        // Both start null so the finally block can close whichever streams were opened.
        OutputStream out = null;
        InputStream in = null;

        try
        {
            // Output is opened before input on the same source file, and the generator is given
            // both streams with the component list.
            out = m_javaFile.getOutputStream();
            in = m_javaFile.getInputStream();

            DropletsGuiGenerator.generateCode(out, in, m_componentList);
        }
        catch (Throwable e)
        {
            // Any Throwable is reported to the user and generation ends; the streams are still
            // closed.
            GuiBaseException.warnUserOfError(this, e, true);
        }
        finally
        {
            // Both closes run even if opening the input failed.
            FileSystemUtilities.safeCloseStream(out);
            FileSystemUtilities.safeCloseStream(in);
        }

        // Reached even after a reported failure.
        this.setRestoreNeeded(false);
    }

    //---------------------------------------------------------
    public void
    generateCodeIfModified()

    //---------------------------------------------------------
    {
        // The flag is cleared after the attempt even when generation reported an error or returned
        // early because of code errors.
        if (!m_isGenerated)
        {
            generateCode();
            setGenerateNeeded(false);
        }
    }

    //---------------------------------------------------------
    public Dimension
    getMainPanelSize()

    //---------------------------------------------------------
    {
        // Returns the stored object itself, not a copy.
        return m_mainPanelSize;
    }

    //---------------------------------------------------------
    public void
    setMainPanelSize(int width, int height)

    //---------------------------------------------------------
    {
        Dimension newSize = new Dimension(width, height);

        // An equal size does nothing, avoiding a needless relayout.
        if (!m_mainPanelSize.equals(newSize))
        {
            m_mainPanelSize = newSize;
            // The canvas is resized and then revalidated and repainted so the new size shows at
            // once.
            m_canvasPanel.setCanvasSize(m_mainPanelSize);

            m_canvasPanel.validate();
            m_canvasPanel.repaint();
        }
    }

    //---------------------------------------------------------
    public void
    showPreviewWindow()

    //---------------------------------------------------------
    {
        // Needs m_mainPanel, which stays null until setMainPanel runs.
        showPreviewWindow(m_mainPanel.createPreviewComponent());
    }

    //---------------------------------------------------------
    protected void
    showPreviewWindow(Component component)

    //---------------------------------------------------------
    {
    }

    //---------------------------------------------------------
    private boolean
    deleteDesignComponent(DesignComponentI component)

    //---------------------------------------------------------
    {
        // Null is ignored and returns false.
        if (component != null)
        {
            Container owner = component.getParent();

            // Components whose parent is the canvas, such as the main panel, are never deleted.
            if (owner != m_canvasPanel)
            {
                // Remove from the list of components and from its container.
                m_componentList.deleteComponent(component);
                // Removed from the component list before its container, then dropped from the
                // selection.
                owner.remove((Component)component);

                m_selectionModel.deletedComponent(component);

                // With a null component only the old owner and the canvas are revalidated.
                repaintDesigner(null, owner);

                // Fired last, after the component is gone from the list, its container and the
                // selection.
                fireGuiEvent(
                    new GuiEvent(this, "delete component", component));

                return true;
            }
        }

        return false;
    }

    //---------------------------------------------------------
    private void
    repaintDesigner(DesignComponentI component, Container owner)

    //---------------------------------------------------------
    {
        // A null component is allowed, as after a deletion.
        if (component != null)
        {
            component.invalidate();
        }

        // The canvas is skipped here because it is revalidated unconditionally below.
        if (owner != m_canvasPanel)
        {
            owner.invalidate();
            owner.validate();
            owner.repaint();
        }

        // Revalidating the canvas lays out the whole design tree again.
        m_canvasPanel.invalidate();
        m_canvasPanel.validate();
        m_canvasPanel.repaint();
    }

    //---------------------------------------------------------
    public void
    stopAllEditing()

    //---------------------------------------------------------
    {
        // Force the current cell editor (if any)
        // to stop editing.
        m_propertyEditorTable.stopCurrentCellEditing();
        // Both tables are stopped, so no pending edit in either one is left open.
        m_eventEditorTable.stopCurrentCellEditing();
    }

    //---------------------------------------------------------
    public ComponentsList
    getComponentsList()

    //---------------------------------------------------------
    {
        // Live list shared with code generation and undo snapshots.
        return m_componentList;
    }

    //---------------------------------------------------------
    public Container
    getAvailableComponentsTab()

    //---------------------------------------------------------
    {
        // The palette tabs, returned as a plain Container.
        return m_componentsPaletteTabbedPane;
    }

    //---------------------------------------------------------
    public ProjectInfo
    getProjectInfo()

    //---------------------------------------------------------
    {
        return m_projectInfo;
    }

    //---------------------------------------------------------
    public boolean
    isComponentCreationMode()

    //---------------------------------------------------------
    {
        // Creation mode is defined solely by a tool button being selected.
        return (m_toolSelected != null);
    }

    //---------------------------------------------------------
    public ComponentType
    getComponentCreationType()

    //---------------------------------------------------------
    {
        // UNKNOWN outside creation mode.
        return m_toolType;
    }

    //-------------------------------------------------------------------------
    public void
    addGuiListener(GuiListenerI listener)

    //-------------------------------------------------------------------------
    {
        // EventListenerList stores pairs of listener class and listener; the class object is
        // looked up by name once, cached in the static field and reused.
        listenerList.add(
            guiListenerClass == null ?
                (guiListenerClass =
                    loadClass("com.dalvavik.guidesigner.event.GuiListenerI")):
                guiListenerClass,
            listener);
    }

    //-------------------------------------------------------------------------
    public void
    removeGuiListener(GuiListenerI listener)

    //-------------------------------------------------------------------------
    {
        // Removal uses the same cached class, so it matches the pair added by addGuiListener.
        listenerList.remove(
            guiListenerClass == null ?
                (guiListenerClass =
                    loadClass("com.dalvavik.guidesigner.event.GuiListenerI")):
                guiListenerClass,
            listener);
    }

    //-------------------------------------------------------------------------
    protected void
    fireGuiEvent(GuiEvent event)

    //-------------------------------------------------------------------------
    {
        // The array alternates class and listener objects.
        Object myListList[] = listenerList.getListenerList();

        // Steps back two at a time from the last pair, so listeners added later are called first
        // and this designer, registered in the constructor, comes after any added afterwards.
        for (int i = myListList.length - 2; i >= 0; i -= 2)
        {
            // Only pairs registered under the GuiListenerI class are notified.
            if (myListList[i] == (guiListenerClass == null ?
                (guiListenerClass = loadClass("com.dalvavik.guidesigner.event.GuiListenerI")):
                guiListenerClass))
            {
                ((GuiListenerI)myListList[i + 1]).actionPerformed(event);
            }
        }
    }

    //---------------------------------------------------------
    public void
    actionPerformed(GuiEvent event)

    //---------------------------------------------------------
    {
        // Parsed components do not count against a need to generate code.
        if (event.getGuiAction() != "parsed component")
            setGenerateNeeded(true);
    }

    //---------------------------------------------------------
    public void
    selectionChanged(SelectionEvent event)

    //---------------------------------------------------------
    {
        ((Component) event.getComponent()).repaint();
    }

    //  ---------------------------------------------------------
    public void
    actionPerformed(ActionEvent ev)

    //  ---------------------------------------------------------
    {
        // Only the Preview button is handled; other sources are ignored.
        if (ev.getSource() == m_previewButton)
        {
            // Builds a preview from the main panel and hands it to the overridable
            // showPreviewWindow(Component).
            showPreviewWindow();
        }
    }

    //  ---------------------------------------------------------
    public void
    saveCurrentState()

    //  ---------------------------------------------------------
    {
        // Skipped while an undo or redo is being applied, so restoring does not push a new
        // snapshot, and before the design has been restored from source.
        if (m_stateModInProgress || m_isRestored == false)
            return;

        // Grab the current state of components and jam them into a save state.
        m_states.save(new DropletsGuiState(this, m_componentList));
    }

    //  ---------------------------------------------------------
    public void
    restoreLastState()

    //  ---------------------------------------------------------
    {
        // canUndo is checked first, yet an EmptyStackException from undo is still caught and
        // reported.
        if (m_states.canUndo())
        {
            DropletsGuiState restoreMe = null;

            try
            {
                // The popped entry is cast to the snapshot type that saveCurrentState pushes.
                restoreMe = (DropletsGuiState) m_states.undo();
            }
            catch (EmptyStackException err)
            {
                GuiBaseException.warnUserOfError(
                    this, "restoration (undo) of state failed!");
                return;
            }

            try
            {
                // Raising the flag stops the restore's own changes from saving snapshots; the
                // finally block lowers it on every path.
                m_stateModInProgress = true;
                if (restoreMe != null)
                {
                    restoreMe.restore();
                }
            }
            catch (InvalidComponentStateException exception)
            {
                m_stateModInProgress = false;
                // A failed restore is reported, and code is still marked for regeneration below.
                exception.warnUserOfError(this);
            }
            finally
            {
                m_stateModInProgress = false;
            }

            // Mark the GUI code as needing regeneration.
            setGenerateNeeded(true);
        }
        else
        {
            // With nothing to undo the user is warned and nothing changes.
            GuiBaseException.warnUserOfError(this, "No saved states to restore!");
        }
    }

    //  ---------------------------------------------------------
    public boolean
    canUndo()

    //  ---------------------------------------------------------
    {
        return m_states.canUndo();
    }

    //  ---------------------------------------------------------
    public void
    rollbackUndoneState()

    //  ---------------------------------------------------------
    {
        // Mirrors restoreLastState, moving forward through the stack instead of back.
        if (m_states.canRedo())
        {
            DropletsGuiState rollbackTo = null;

            try
            {
                // Pops the next undone snapshot, again cast to the type saveCurrentState pushes.
                rollbackTo = (DropletsGuiState) m_states.redo();
            }
            catch (EmptyStackException err)
            {
                GuiBaseException.warnUserOfError(
                    this, "restoration (redo) of state failed!");
                return;
            }

            try
            {
                // Same guard as undo, so applying the redo does not record a new snapshot.
                m_stateModInProgress = true;
                if (rollbackTo != null)
                {
                    rollbackTo.restore();
                }
            }
            catch (InvalidComponentStateException exception)
            {
                m_stateModInProgress = false;
                exception.warnUserOfError(this);
            }
            finally
            {
                m_stateModInProgress = false;
            }

            // Mark the GUI code as needing regeneration.
            setGenerateNeeded(true);
        }
        else
        {
            // With nothing to redo the user is warned and nothing changes.
            GuiBaseException.warnUserOfError(this, "No states to Redo!");
        }
    }

    //  ---------------------------------------------------------
    public boolean
    canRedo()

    //  ---------------------------------------------------------
    {
        // Reports the command stack directly.
        return m_states.canRedo();
    }

    //  ---------------------------------------------------------
    public JavaSourceFileI
    getJavaSourceFile()

    //  ---------------------------------------------------------
    {
        return m_javaFile;
    }

    //---------------------------------------------------------
    public boolean
    isActive()

    //---------------------------------------------------------
    {
        return m_isActive;
    }

    //---------------------------------------------------------
    protected void
    setActive(boolean isActive)

    //---------------------------------------------------------
    {
        // Sets the same flag as activation, without building or restoring anything.
        m_isActive = isActive;
    }

    //---------------------------------------------------------
    protected boolean
    isGenerateNeeded()

    //---------------------------------------------------------
    {
        // Inverted storage: m_isGenerated true means nothing is waiting to be generated.
        return !m_isGenerated;
    }

    //---------------------------------------------------------
    protected void
    setGenerateNeeded(boolean needed)

    //---------------------------------------------------------
    {
        // Only a true value is pushed to the source file as modified; false just clears the local
        // flag.
        if (needed)
        {
            try
            {
                // An IOException from marking the file is ignored, and the local flag below is
                // still set.
                m_javaFile.setModified(needed);
            }
            catch (IOException ignored)
            {
            }
        }

        // Stores the inverse, so isGenerateNeeded and generateCodeIfModified read it negated.
        m_isGenerated = !needed;
    }

    //---------------------------------------------------------
    protected boolean
    isRestoreNeeded()

    //---------------------------------------------------------
    {
        // Starts true because m_isRestored starts false, so the first activation always parses.
        return !m_isRestored;
    }

    //---------------------------------------------------------
    protected void
    setRestoreNeeded(boolean needed)

    //---------------------------------------------------------
    {
        // Inverted storage in m_isRestored, which also gates undo snapshots in saveCurrentState.
        m_isRestored = !needed;
    }

    //------------------------------------------------------------
    static Class
    loadClass(String s) //  Helper method for use with guiListenerClass
    //------------------------------------------------------------
    {
        try
        {
            // Resolves the class by its fully qualified name.
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            // A missing class becomes NoClassDefFoundError, an Error, so callers need no checked
            // exception handling.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
