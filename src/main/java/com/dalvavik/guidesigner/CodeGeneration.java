package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.properties.NameProperty;
import com.dalvavik.utils.PropertiesReader;

import java.awt.Component;
import java.text.MessageFormat;
import java.text.ParseException;

import javax.swing.JOptionPane;

/**
 * This abstract class is used as a storage place for static methods, fields
 * and subclasses for use in generating source code.  This class is
 * basically dependent upon the "-java" language version of the Droplets API.
 */
public abstract class CodeGeneration {

    //
    // STRING CONSTANTS
    //

    static public final String NEWLINE = System.getProperty( "line.separator", "\r\n" );
    static public final String TAB = "\t";

    
    //
    // CODE CONSTANTS
    //

    // Code section markers
    static public final String BEGIN_CODEBLOCK_GUIIMPORTS =
        "// Begin Auto-Generated Block - GUI Imports - Do not edit";
    static public final String END_CODEBLOCK_GUIIMPORTS =
        "// End Auto-Generated Block - GUI Imports - Do not edit";

    static public final String BEGIN_CODEBLOCK_GUIMEMBERS =
        "// Begin Auto-Generated Block - GUI Members - Do not edit";
    static public final String END_CODEBLOCK_GUIMEMBERS =
        "// End Auto-Generated Block - GUI Members - Do not edit";

    static public final String BEGIN_METHOD_GUIMETHOD =
        "// BEGIN AUTO-GENERATED METHOD - DO NOT EDIT";
    static public final String END_METHOD_GUIMETHOD =
        "// END AUTO-GENERATED METHOD";

    static public final String BEGIN_CODEBLOCK_EVENT =
        "// Begin Auto-Generated Event Handler - Do not edit";
    static public final String END_CODEBLOCK_EVENT =
        "// End Auto-Generated Event Handler - Do not edit";

    static public final String BEGIN_CODEBLOCK_EVENT_ORPHANED =
        "// NOTE: This Auto-Generated Event Handler is no longer being called from Droplets GUI code.";
    static public final String END_CODEBLOCK_EVENT_ORPHANED =
        "// NOTE: This Auto-Generated Event Handler is no longer being called from Droplets GUI code.";

    static public final String BEGIN_CODEBLOCK_TABLE_MODEL =
        "// Begin Auto-Generated TableModel instance - Do not edit";
    static public final String END_CODEBLOCK_TABLE_MODEL =
        "// End Auto-Generated TableModel instance - Do not edit";

    static public final String BEGIN_CODEBLOCK_ADDGUICOMPONENTS =
        "// Begin Auto-Generated Block - addGuiDesignComponents() - Do not edit";
    static public final String END_CODEBLOCK_ADDGUICOMPONENTS =
        "// End Auto-Generated Block - addGuiDesignComponents()";
    
    static public final String BEGIN_CODEBLOCK_STARTGUI =
        "// Begin Auto-Generated Block - startGui() - Do not edit";
    static public final String END_CODEBLOCK_STARTGUI =
        "// End Auto-Generated Block - startGui()";

    // Package Imports
    static public final String IMPORT_DROPLETS_API =                    "com.dalvavik.api.*";
    static public final String IMPORT_DROPLETS_API_EVENT =              "com.dalvavik.api.event.*";
    static public final String IMPORT_DROPLETS_API_CALENDAR =           "com.dalvavik.api.calendar.*";
    static public final String IMPORT_DROPLETS_API_TABLE =              "com.dalvavik.api.table.*";
    static public final String IMPORT_DROPLETS_API_TREE =               "com.dalvavik.api.tree.*";
    static public final String IMPORT_DROPLETS_API_UTIL =               "com.dalvavik.api.util.*";
    static public final String IMPORT_JAVA_UTIL_CALENDAR =              "java.util.Calendar";    

    // Member Variable Visibility
    static public final String VISIBILITY_PRIVATE =                     "private";
    static public final String OBJECT_PTR_THIS =                        "this";
    
    // Class Names
    static public final String DROPLETS_ADBANNER =                      "AdBanner";
    static public final String DROPLETS_BUTTON =                        "Button";
    static public final String DROPLETS_DATECHOOSER =                   "DateChooser";
    static public final String DROPLETS_CHECKBOX =                      "Checkbox";
    static public final String DROPLETS_CHOICE =                        "Choice";
    static public final String DROPLETS_COLOR =                         "Color";
    static public final String DROPLETS_COMPONENT =                     "Component";
    static public final String DROPLETS_CURRENCYFIELD =                 "CurrencyField";
    static public final String DROPLETS_CURSOR =                        "Cursor";
    static public final String DROPLETS_DATEFIELD =                     "DateField";
    static public final String DROPLETS_DOUBLEFIELD =                   "DoubleField";
    static public final String DROPLETS_ENUMFIELD =                     "EnumField";
    static public final String DROPLETS_GRAPH =                         "Graph";
    static public final String DROPLETS_FONT =                          "Font";
    static public final String DROPLETS_IMAGEBUTTON =                   "ImageButton";
    static public final String DROPLETS_IMAGECOMPONENT =                "ImageComponent";
    static public final String DROPLETS_IMAGELINK =                     "ImageLink";
    static public final String DROPLETS_INSETS =                        "Insets";
    static public final String DROPLETS_INTFIELD =                      "IntField";
    static public final String DROPLETS_LABEL =                         "Label";
    static public final String DROPLETS_LABELBUTTON =                   "LabelButton";
    static public final String DROPLETS_LAYOUTPLACEMENT =               "LayoutPlacement";
    static public final String DROPLETS_LIST =                          "List";
    static public final String DROPLETS_MAINPANEL =                     "MainPanel";
    static public final String DROPLETS_NUMBERFIELD =                   "NumberField";
    static public final String DROPLETS_PANEL =                         "Panel";
    static public final String DROPLETS_PERCENTFIELD =                  "PercentField";
    static public final String DROPLETS_RADIOBUTTON =                   "RadioButton";
    static public final String DROPLETS_RICHTEXTDISPLAY =               "RichTextDisplay";
    static public final String DROPLETS_TABLE =                         "Table";
    static public final String DROPLETS_TEXTAREA =                      "TextArea";
    static public final String DROPLETS_TEXTFIELD =                     "TextField";
    static public final String DROPLETS_TIMEFIELD =                     "TimeField";
    static public final String DROPLETS_TOOLBARPANEL =                  "ToolbarPanel";
    static public final String DROPLETS_TREE =                          "Tree";

    // Attribute Names/Values - Note:  Suffix differs from name in most cases.
    static public final String ATTRIB_PREFIX_ANCHOR =                   "ANCHOR_";
    static public final String ATTRIB_PREFIX_FILL =                     "FILL_";
    static public final String ATTRIB_PREFIX_LABEL_ALIGNMENT =          "ALIGN_";
    static public final String ATTRIB_PREFIX_IMAGE_MODE =               "IMAGE_";
    static public final String ATTRIB_PREFIX_SCROLLBARS =               "SCROLLBARS_";
    static public final String ATTRIB_PREFIX_CURSOR =                   "getPredefinedCursor(Cursor.";
    static public final String ATTRIB_POSTFIX_CURSOR =                  "_CURSOR)";
    
    // Standard Java Statement Formats
    static public final String FORMAT_STMT_IMPORT =
        "import {0};" + NEWLINE;
    static public final String FORMAT_STMT_SET_COMMAND =
        "\t\t{0}.{1}( {2} );" + NEWLINE;
    static public final String FORMAT_STMT_MEMBER_DECLARATION =
        "\t{0} {1} {2};" + NEWLINE;
    static public final String FORMAT_STMT_OBJECT_CONSTRUCTION =
        "\t\t{0} = new {1}( {2} );" + NEWLINE;
    static public final String FORMAT_STMT_START_COMMAND =
        "\t\t{0}.start();" + NEWLINE;
    static public final String FORMAT_STMT_EVENT_STUB_DECLARATION =
        "protected void {0}({1} event)";
    
    // Object Value Formats (for use as arguments in statement formats)
    static public final String FORMAT_OBJECT_ATTRIBUTE =
        "{0}.{1}{2}{3}";
    static public final String FORMAT_OBJECT_CONSTRUCTION =
        "new {0}( {1} )";
    static public final String FORMAT_ARRAY_INITIALIZATION =
        "new {0}[] '{' {1} '}'";

    // Constructor Argument Formats
    static public final String FORMAT_GENERIC_CONSTRUCTOR_ARGS =
        "{0}, this";                // key
    static public final String FORMAT_BUTTON_CONSTRUCTOR_ARGS =
        "{0}, {1}, this";           // key, label
    static public final String FORMAT_IMAGEBUTTON_CONSTRUCTOR_ARGS =
        "{0}, {1}, this";           // key, imagesetname
    static public final String FORMAT_IMAGECOMPONENT_CONSTRUCTOR_ARGS =
        "{0}, this";                // key
    static public final String FORMAT_IMAGELINK_CONSTRUCTOR_ARGS =
        "{0}, this";                // key
    static public final String FORMAT_CHOICE_CONSTRUCTOR_ARGS =
        "{0}, this";                // key
    static public final String FORMAT_GRAPH_CONSTRUCTOR_ARGS =
        "{0}, this";                // key
    static public final String FORMAT_RICHTEXTDISPLAY_CONSTRUCTOR_ARGS =
        "{0}, this";                // key
    static public final String FORMAT_LIST_CONSTRUCTOR_ARGS =
        "{0}, this";                // key
    static public final String FORMAT_CHECKBOX_CONSTRUCTOR_ARGS =
        "{0}, {1}, this";           // key, checked
    static public final String FORMAT_LABEL_CONSTRUCTOR_ARGS =
        "{0}, {1}, this";           // key, value
    static public final String FORMAT_TABLE_CONSTRUCTOR_ARGS =
        "{0}, this, {1}";           // key, TableModel instance
    static public final String FORMAT_DATECHOOSER_CONSTRUCTOR_ARGS =
        "{0}, java.util.Calendar.getInstance(), this";  // key
    static public final String FORMAT_CURRENCYFIELD_CONSTRUCTOR_ARGS =
        "{0}, java.util.Locale.US, this";           // key
    static public final String FORMAT_PERCENTFIELD_CONSTRUCTOR_ARGS =
        "{0}, java.util.Locale.US, this";           // key
    static public final String FORMAT_ENUMFIELD_CONSTRUCTOR_ARGS =
        "{0}, new ParseTable(), this";              // key
    static public final String FORMAT_NUMBERFIELD_CONSTRUCTOR_ARGS =
        "{0}, java.text.NumberFormat.getInstance(), this";  // key
    static public final String FORMAT_RADIO_BUTTON_CONSTRUCTOR_ARGS =
        "{0}, {1}, {2}, this";      // key, buttongroupname, label
    static public final String FORMAT_TEXTAREA_CONSTRUCTOR_ARGS =
        "{0}, {1}, {2}, this";      // key, rows, cols

    // Anonymous Class Definition Format for Listeners -
    //  args are (listener type, listener method name, event class name, handler name)
    protected static final String FORMAT_ANONYMOUS_CLASS_DEF = 
        "new {0}()" +
        NEWLINE + TAB+TAB+TAB + "'{'" +
        NEWLINE + TAB+TAB+TAB+TAB +
            "public void {1}({2} event)" +
            NEWLINE + TAB+TAB+TAB+TAB + "'{'" +
            NEWLINE + TAB+TAB+TAB+TAB+TAB +
                "{3}( event );" +
            NEWLINE + TAB+TAB+TAB+TAB + "'}'" + 
        NEWLINE + TAB+TAB+TAB + "'}'" +
        NEWLINE + TAB+TAB;
    
    //
    // DROPLETS API COMMAND CONSTANTS
    //
    
    // Commands Common to Most GUI Components
    static public final String COMMAND_GET_MAIN_PANEL =                 "getMainPanel";
    static public final String COMMAND_ADD_COMPONENT =                  "addComponent";
    static public final String COMMAND_SET_ANCHOR =                     "setAnchor";
    static public final String COMMAND_SET_BGCOLOR =                    "setBgColor";
    static public final String COMMAND_SET_ENABLED =                    "setEnabled";
    static public final String COMMAND_SET_FGCOLOR =                    "setFgColor";
    static public final String COMMAND_SET_FILL =                       "setFill";
    static public final String COMMAND_SET_FONT =                       "setFont";
    static public final String COMMAND_SET_ITEMS =                      "setItems";
    static public final String COMMAND_SET_INSETS =                     "setInsets";
    static public final String COMMAND_SET_IPADX =                      "setIPadX";
    static public final String COMMAND_SET_IPADY =                      "setIPadY";
    static public final String COMMAND_SET_VALUE =                      "setValue";
    static public final String COMMAND_SET_VISIBLE =                    "setVisible";
    static public final String COMMAND_SET_WEIGHTX =                    "setWeightX";
    static public final String COMMAND_SET_WEIGHTY =                    "setWeightY";
    static public final String COMMAND_SET_CURSOR =                     "setCursor";
    static public final String COMMAND_SET_TOOLTIP =                    "setToolTip";
    static public final String COMMAND_SET_FOCUSTRAVERSABLE =           "setFocusTraversable";
    static public final String COMMAND_LOCATE =                         "locate";

    // Special Commands Common to Image-Based Components
    static public final String COMMAND_SET_IMAGE_NAME =                 "setImageName";
    static public final String COMMAND_SET_IMAGE_REDIRECTOR =           "setImageRedirector";
    static public final String COMMAND_SET_IMAGE_MODE =                 "setImageMode";
    static public final String COMMAND_SET_IMAGE_URL =                  "setImageUrl";
    static public final String COMMAND_SET_IMAGE_SET_NAME =             "setImageSetName";
    static public final String COMMAND_SET_USE_IMAGE_SIZE =             "setUseImageSize";
    static public final String COMMAND_SET_REDIRECTOR_URL =             "setRedirectorURL";
    static public final String COMMAND_SET_TARGET_URL =                 "setTargetURL";
    static public final String COMMAND_SET_FORCE_USE_REDIRECTOR =       "setForceUseRedirector";
    static public final String COMMAND_SET_IMAGE_WIDTH =                "setWidth";
    static public final String COMMAND_SET_IMAGE_HEIGHT =               "setHeight";

    // Special Commands Common to Droppable Components
    static public final String COMMAND_SET_IS_MOVE_HANDLE =             "setIsMoveHandle";
    static public final String COMMAND_SET_IS_RESIZE_HANDLE =           "setIsResizeHandle";
    static public final String COMMAND_SET_DRAG_OVER_FGCOLOR =          "setDragOverFgColor";
    static public final String COMMAND_SET_DRAG_OVER_BGCOLOR =          "setDragOverBgColor";

    // Special Commands Specific to Individual GUI Components
    static public final String COMMAND_SET_ACTION_COMMAND =             "setActionCommand";
    static public final String COMMAND_SET_BUTTON_LABEL =               "setLabel";
    static public final String COMMAND_SET_LABEL_WIDTH =                "setWidth";
    static public final String COMMAND_SET_LABEL_ALIGNMENT =            "setAlignment";
    static public final String COMMAND_SET_LABEL_SHADOW =               "setShadow";
    static public final String COMMAND_SET_LABEL_MARGIN =               "setMargin";
    static public final String COMMAND_SET_CHECKBOX_CHECKED =           "setChecked";
    static public final String COMMAND_SET_MAIN_PANEL_ACCEPT_DROP =    "setAcceptDrop";
    static public final String COMMAND_SET_PANEL_SIZE_TO_IMAGE =        "setSizeToImage";
    static public final String COMMAND_SET_PANEL_SCROLL_CONTENT_ENABLE= "setIsScrollPanelEnabled";
    static public final String COMMAND_SET_PANEL_MIN_SCROLL_CONTENT_HEIGHT = "setMinScrollContentHeight";
    static public final String COMMAND_SET_PANEL_MIN_SCROLL_CONTENT_WIDTH =  "setMinScrollContentWidth";
    static public final String COMMAND_SET_PANEL_SCROLLBAR_DISPLAY_MODE =    "setScrollbarVisibility";
    static public final String COMMAND_SET_IMAGECOMPONENT_SAVE_ON_DOUBLECLICK = "setSaveOnDoubleClick";
    static public final String COMMAND_SET_HORIZONTAL_TEXT_DISPLACEMENT = "setHorizontalTextDisplacement";
    static public final String COMMAND_SET_VERTICAL_TEXT_DISPLACEMENT = "setVerticalTextDisplacement";
    static public final String COMMAND_SET_PASSWORD_MODE =              "setPasswordMode";
    static public final String COMMAND_SET_SEND_PREVIEW =               "setSendPreview";
    static public final String COMMAND_SET_MAX_LENGTH =                 "setMaxLength";
    static public final String COMMAND_SET_TEXT_FIELD_WIDTH =           "setWidth";



    // Default values for Member Variable name prefixes and suffixes
    static public final String DEFAULT_MEMBERVAR_NAME_PREFIX =          "";
    static public final String DEFAULT_MEMBERVAR_NAME_SUFFIX =          "";
    
    // Display names for Member Variable Expansion Stuff
    static public final String MEMBERVAR_NAME_PREFIX_DISPLAY_NAME =     "Prefix";
    static public final String MEMBERVAR_NAME_SUFFIX_DISPLAY_NAME =     "Suffix";

    // Property keys for Member Variable Expansion Stuff
    static public final String MEMBERVAR_NAME_PREFIX_PROPERTY_KEY =     "MemberVariablePrefix";
    static public final String MEMBERVAR_NAME_SUFFIX_PROPERTY_KEY =     "MemberVariableSuffix";

    // Miscellaneous
    static public final String MEMBERVAR_NAME_PROTOCOL_VERSION_DISPLAY_NAME = "Protocol Version";
    static public final String EMPTY_EVENT_HANDLER_BODY = 
        TAB + "{" + NEWLINE + TAB+TAB +
            "// TODO:  Write your event handling code here." + NEWLINE + TAB+TAB +
        NEWLINE + TAB + "}" + NEWLINE + NEWLINE;

    
    
    //
    // PUTATIVE TABLE MODEL STUFF
    //
    static public final String ORPHANED_TABLE_MODEL_COMMENT = 
        "\t/********************************************************************************" + NEWLINE +
        "\t" + " *" + NEWLINE +
        "\t" + " * WARNING:  This table model is no longer referenced in the code." + NEWLINE +
        "\t" + " *" + NEWLINE +
        "\t" + " ********************************************************************************/" + NEWLINE;
    static public final String TABLE_MODEL_INSTANCE_DEF = "private TableModel defaultTableModelObject = new TableModel()";
    static public final String TABLE_MODEL_BODY =
        "\t{" + NEWLINE +
        "\t\t// TODO: Write your own TableModel code below." + NEWLINE +
        NEWLINE +
        "\t\tprivate TableColumn m_columns[] = {" + NEWLINE +
        "\t\t\tnew TableColumn(\"Col1\", 100)," + NEWLINE +
        "\t\t\tnew TableColumn(\"Col2\", 100)" + NEWLINE +
        "\t\t};" + NEWLINE +
        NEWLINE +
        "\t\tpublic TableDimension getModelSize()" + NEWLINE +
        "\t\t{" + NEWLINE +
        "\t\t\treturn new TableDimension(2, m_columns.length);" + NEWLINE +
        "\t\t}" + NEWLINE +
        NEWLINE +
        "\t\tpublic TableColumn getColumn(int i)" + NEWLINE +
        "\t\t{" + NEWLINE +
        "\t\t\treturn m_columns[i];" + NEWLINE +
        "\t\t}" + NEWLINE +
        NEWLINE +
        "\t\tpublic TableCellValue getCellValue(CellCoords cc)" + NEWLINE +
        "\t\t{" + NEWLINE +
        "\t\t\treturn new TableCellStringValue( \"celldata\" );" + NEWLINE +
        "\t\t}" + NEWLINE +
        "\t};" + NEWLINE;

    //
    // PUTATIVE EVENT-HANDLING STUFF
    // 
    static public final String DEFAULT_LISTENER_VALUE = "";
    static public final String FORMAT_INITIAL_LISTENER_NAME_PREFIX = "on";
        
    // Listener Registration Commands
    static public final String COMMAND_ADD_ACTION_LISTENER = "addActionListener";
    static public final String COMMAND_ADD_ATTRIBUTECHANGE_LISTENER = "addAttributeChangeListener";
    static public final String COMMAND_ADD_VALUECHANGE_LISTENER = "addValueChangeListener";
    static public final String COMMAND_ADD_DROP_LISTENER = "addDropListener";
    static public final String COMMAND_ADD_KEY_PRESS_LISTENER = "addKeyPressListener";
    static public final String COMMAND_ADD_SELECTION_LISTENER = "addSelectionListener";
    static public final String COMMAND_ADD_CLICK_LISTENER = "addClickListener";
    static public final String COMMAND_ADD_TABLE_CELL_VALUE_CHANGE_LISTENER = "addTableCellValueChangeListener";
    static public final String COMMAND_ADD_DATE_CHOOSER_LISTENER = "addDateChooserListener";
    static public final String COMMAND_ADD_OPEN_DIALOG_LISTENER = "addOpenDialogListener";
    static public final String COMMAND_ADD_TREE_CHECKBOX_LISTENER = "addCheckboxListener";
    static public final String COMMAND_ADD_TREE_SELECTION_LISTENER = "addTreeSelectionListener";
    static public final String COMMAND_ADD_TREE_WILL_EXPAND_LISTENER = "addTreeWillExpandListener";
    static public final String COMMAND_ADD_WINDOW_CLOSE_LISTENER = "addCloseListener";
    static public final String COMMAND_ADD_PREVIEW_LISTENER = "setPreviewListener";
    
    // Listener Types
    static public final String LISTENER_ACTION_NAME = "ActionListener";
    static public final String LISTENER_ACTION_METHOD = "actionPerformed";
	static public final String LISTENER_ACTION_EVENT = "ActionEvent";
	static public final String LISTENER_ACTION_EVENT_SHORT = "Action";
	
    static public final String LISTENER_ATTRIBUTECHANGE_NAME = "AttributeChangeListener";
    static public final String LISTENER_ATTRIBUTECHANGE_METHOD = "attributeChanged";
	static public final String LISTENER_ATTRIBUTECHANGE_EVENT = "AttributeChangeEvent";
	static public final String LISTENER_ATTRIBUTECHANGE_EVENT_SHORT = "AttributeChange";
	
	static public final String LISTENER_VALUECHANGE_NAME = "ValueChangeListener";
	static public final String LISTENER_VALUECHANGE_METHOD = "valueChanged";
	static public final String LISTENER_VALUECHANGE_EVENT = "ValueChangeEvent";
	static public final String LISTENER_VALUECHANGE_EVENT_SHORT = "ValueChange";

    static public final String LISTENER_DROP_NAME = "DropListener";
    static public final String LISTENER_DROP_METHOD = "handleDrop";
	static public final String LISTENER_DROP_EVENT = "DropEvent";
	static public final String LISTENER_DROP_EVENT_SHORT = "Drop";

    static public final String LISTENER_KEY_PRESS_NAME = "KeyPressListener";
    static public final String LISTENER_KEY_PRESS_METHOD = "keyPressed";
	static public final String LISTENER_KEY_PRESS_EVENT = "KeyPressEvent";
	static public final String LISTENER_KEY_PRESS_EVENT_SHORT = "KeyPress";

    static public final String LISTENER_SELECTION_NAME = "SelectionListener";
    static public final String LISTENER_SELECTION_METHOD = "selectionChanged";
	static public final String LISTENER_SELECTION_EVENT = "SelectionEvent";
	static public final String LISTENER_SELECTION_EVENT_SHORT = "Selection";

    static public final String LISTENER_CLICK_NAME = "ClickListener";
    static public final String LISTENER_CLICK_METHOD = "handleClick";
	static public final String LISTENER_CLICK_EVENT = "ClickEvent";
	static public final String LISTENER_CLICK_EVENT_SHORT = "Click";
	
	static public final String LISTENER_TABLE_CELL_VALUE_CHANGE_NAME = "TableCellValueChangeListener";
	static public final String LISTENER_TABLE_CELL_VALUE_CHANGE_METHOD = "tableCellValueChanged";
	static public final String LISTENER_TABLE_CELL_VALUE_CHANGE_EVENT = "TableCellValueChangeEvent";
	static public final String LISTENER_TABLE_CELL_VALUE_CHANGE_EVENT_SHORT = "TableCellValueChange";
	
	static public final String LISTENER_DATE_CHOOSER_NAME = "DateChooserListener";
	static public final String LISTENER_DATE_CHOOSER_EVENT_SHORT = "DateChooser";
	static public final String LISTENER_DATE_CHOOSER_METHOD = "dateChooserChanged";
	static public final String LISTENER_DATE_CHOOSER_EVENT = "DateChooserEvent";
	
    static public final String LISTENER_OPEN_DIALOG_NAME = "OpenDialogListener";
	static public final String LISTENER_OPEN_DIALOG_EVENT_SHORT = "OpenDialog";
	static public final String LISTENER_OPEN_DIALOG_METHOD = "handleFileChosen";
	static public final String LISTENER_OPEN_DIALOG_EVENT = "OpenDialogEvent";
	
    static public final String LISTENER_TREE_CHECKBOX_NAME = "TreeCheckboxListener";
	static public final String LISTENER_TREE_CHECKBOX_EVENT_SHORT = "TreeCheckbox";
	static public final String LISTENER_TREE_CHECKBOX_METHOD = "handleNodeCheckboxValueChanged";
	static public final String LISTENER_TREE_CHECKBOX_EVENT = "TreeEvent";
	
    static public final String LISTENER_TREE_SELECTION_NAME = "TreeSelectionListener";
	static public final String LISTENER_TREE_SELECTION_EVENT_SHORT = "TreeSelection";
	static public final String LISTENER_TREE_SELECTION_METHOD = "handleNodeSelected";
	static public final String LISTENER_TREE_SELECTION_EVENT = "TreeEvent";

    static public final String LISTENER_TREE_WILL_EXPAND_NAME = "TreeWillExpandListener";
	static public final String LISTENER_TREE_WILL_EXPAND_EVENT_SHORT = "TreeWillExpand";
	static public final String LISTENER_TREE_WILL_EXPAND_METHOD = "handleNodeWillExpand";
	static public final String LISTENER_TREE_WILL_EXPAND_EVENT = "TreeEvent";

    static public final String LISTENER_WINDOW_CLOSE_NAME = "WindowCloseListener";
    static public final String LISTENER_WINDOW_CLOSE_EVENT_SHORT = "WindowClose";
    static public final String LISTENER_WINDOW_CLOSE_METHOD = "windowClosed";
    static public final String LISTENER_WINDOW_CLOSE_EVENT = "WindowCloseEvent";

    static public final String LISTENER_PREVIEW_NAME = "PreviewListener";
    static public final String LISTENER_PREVIEW_EVENT_SHORT = "Preview";
    static public final String LISTENER_PREVIEW_METHOD = "preview";
    static public final String LISTENER_PREVIEW_EVENT = "PreviewEvent";
    


    //
    // STATIC GENERATION METHODS
    //    
    /**
     * Returns a MessageFormat-generated string composed of the given arguments
     * as inserted into the anonymous event stub class declaration string
     * as defined in FORMAT_ANONYMOUS_CLASS_DEF.
     * 
     * @param sListenerType         The type of listener.
     * @param sListenerMethodName   The name of the listener event callback method.
     * @param sEventClassName       The name of the event passed to the listener method.
     * @param sHandlerName          The name of the body-containing event handler
     *                              function declared elsewhere.
     * @return                      The anonymous listener class description line generated
     *                              using the parameters passed to this method.
     */
    static public String generateAnonymousClassStub( 
        String sListenerType, String sListenerMethodName,
        String sEventClassName, String sHandlerName )
    {
        return MessageFormat.format( FORMAT_ANONYMOUS_CLASS_DEF, new String[] {
            sListenerType,
            sListenerMethodName,
            sEventClassName,
            sHandlerName } );
    }


    /**
     * Returns a MessageFormat-generated string used to declare a method
     * when there is no code associated with its declaration (e.g., this would
     * be used when declaring the methods used as callbacks for anonymous
     * listener classes to call).
     * 
     * @param sHandlerName  The name of the handler.
     * @param sEventName    The name of the event class of the parameter.
     */
    static public String generateEventStubDeclaration(
        String sHandlerName, String sEventName )
    {
        return MessageFormat.format( FORMAT_STMT_EVENT_STUB_DECLARATION, new String[] {
            sHandlerName,
            sEventName } );
    }



    /**
     * Returns a MessageFormat-generated string that is the concatenation of
     * sObjectName.start().
     * 
     * @param sObjectName   The name of the object on which the start()
     *                      method is to be called.
     * @return              A line of code that starts the object (Window, whatever). 
     */
    static public String generateStartCode(
        String sObjectName )
    {
        return MessageFormat.format(
            FORMAT_STMT_START_COMMAND, new String[] {
            sObjectName } );
    }
    
    
    
    /**
     * Returns a MessageFormat-generated string that is the concatenation of
     * (a) the object name, (b) a ".", (c) the command, (d) a "(", (e) the argument
     * string, and (f) a ");" followed by the newline string.
     * 
     * @param sObjectName   The name of the object on which the set command
     *                      is to be called.
     * @param sCommandName  The name of the set command to be called.
     * @param sArgument     The argument to be passed to the Droplets
     *                      command.
     * 
     * @return  A MessageFormat-generated string composed of the given arguments.
     */
    static public String generateSetCommandCode(
        String sObjectName, String sCommandName,
        String sArgument )
    {
        return MessageFormat.format(
            FORMAT_STMT_SET_COMMAND, new String[] {
                sObjectName, sCommandName, sArgument } );
    }



    /**
     * Returns a MessageFormat-generated string composed of the given arguments
     * as inserted into the standard member variable declaration statement.
     * 
     * @param sAccessModifier   The desired member variable modifier
     *                          (e.g., private).
     * @param sClassName        The name of the class of which the instance
     *                          is to be declared
     * @param sObjectName       The name of the instance to be declared.
     * @return                  The variable declaration generated
     *                          using the parameters passed to this method.
     */
    static public String generateVariableDeclarationCode(
        String sAccessModifier, String sClassName,
        String sObjectName )
    {
        return MessageFormat.format(
            FORMAT_STMT_MEMBER_DECLARATION, new String[] {
                sAccessModifier, sClassName, sObjectName } );
    }



    /**
     * Returns a MessageFormat-generated string composed of the given arguments
     * as inserted into the standard constructor java expression.
     * 
     * @param sLHS              The code to the left of the "=" in a line like
     *                          "myobject = new myclass( abc );".
     * @param sClassName        The name of the class.
     * @param sArgs             Arguments to be passed to the constructor.
     * @return                  A MessageFormat-generated string.
     */
    static public String generateObjectConstructionCode(
        String sLHS, String sClassName, String sArgs )
    {
        return MessageFormat.format(
            FORMAT_STMT_OBJECT_CONSTRUCTION, new String[] {
                sLHS, sClassName, sArgs } );
    }


    static public String generateObjectAttribute(
        String sObjectName, String sAttribPrefix, String sAttribName, String sAttribPostfix )
    {
        return MessageFormat.format(
            FORMAT_OBJECT_ATTRIBUTE, new String[] {
                sObjectName, sAttribPrefix, sAttribName, sAttribPostfix } );
    }
    
    
    
    //
    // STATIC PARSING METHODS
    //
    /**
     * Returns a list of strings parsed out of the given line 
     * using the given format.
     *
     * @param sFormat           The format used to construct the code
     *                          being parsed.
     * @param sCode             The code to be parsed.
     * @return                  An array of strings parsed out of the code.
     *                          If there is an error during parsing, null
     *                          is returned.
     */
    static public String[] parseStringFromFormat(
        String sFormat, String sCode )
    {
       MessageFormat mf = new MessageFormat( sFormat );
       Object result[] = null;
       try {
           result = mf.parse( sCode );
       } catch ( ParseException pe ) {
           // Return null if there is a parse error
           return null;
       }
       
       // Create a String array from the result.
       String[] sResult = new String[ result.length ];
       for ( int i = 0; i < result.length; i++ )
       {
           sResult[i] = (String) result[i];
       }
       return sResult;
    }


    /**
     * Parses the name of an object attribute from a line of code
     * following the pattern, where object, attribute, prefix, and
     * postfix are arguments:
     * <p>
     *     {object}.{attributeprefix}{attribute}{attributepostfix}.
     * <p>
     * 
     * @param sCode                 The line of code to be parsed.
     * @param sObjectName           The name of the object whose
     *                              attribute we're looking for.
     * @param sAttributePrefix      The characters that precede the
     *                              the actual attribute name.
     * @param sAttributePostfix     The characters that follow the
     *                              attribute name.
     * @return                      The name of the attribute being
     *                              set on the object, or null if
     *                              line passed to the method does
     *                              not correspond to a call on the
     *                              object using the pattern
     *                              defined in this method.
     */
    static public String parseAttributeFromString(
        String sCode, String sObjectName,
        String sAttributePrefix, String sAttributePostfix )
    {
        // Create the beginning of the format string
        String sHeader = sObjectName + ".";

        // Look for ObjectName at the beginning of the line;
        //  if the next character is NOT a ., or if the
        //  line doesn't start with the object name, return null.
        if ( ( sCode == null ) || ( !sCode.startsWith( sHeader ) ) )
        {
            return null;
        }

        // Strip object name and first period
        sCode = sCode.substring( sHeader.length() );

        // Strip the attribute name prefix, if present.
        if ( ( sAttributePrefix != null ) &&
             ( sAttributePrefix.length() > 0 ) &&
             ( sCode.startsWith( sAttributePrefix ) ) )
        {
            sCode = sCode.substring( sAttributePrefix.length() );
        }

        // Strip the attribute name postfix, if present.
        if ( ( sAttributePostfix != null ) &&
             ( sAttributePostfix.length() > 0 ) &&
             ( sCode.endsWith( sAttributePostfix ) ) )
        {
            sCode = sCode.substring( 0, sCode.length() - sAttributePostfix.length() );
        }

        return sCode;
    }


    //
    // Member Variable Prefix/Suffix Stuff
    //
    /**
     * This method returns the member variable name prefix from the properties
     * file, or if that is not set, the default member variable name prefix
     * (a zero-length string).
     */
    static public String getMemberVariableNamePrefix()
    {
        return PropertiesReader.get().getProperty( MEMBERVAR_NAME_PREFIX_PROPERTY_KEY, DEFAULT_MEMBERVAR_NAME_PREFIX );
    }


    /**
     * This method returns the member variable name suffix from the properties
     * file, or if it is not set, the default member variable name suffix
     * (a zero-length string).
     */
    static public String getMemberVariableNameSuffix()
    {
        return PropertiesReader.get().getProperty( MEMBERVAR_NAME_SUFFIX_PROPERTY_KEY, DEFAULT_MEMBERVAR_NAME_SUFFIX );
    }



    /**
     * Saves the specified string as the current default member variable
     * prefix in the properties file.
     * 
     * @param sPrefix   String to be used as the member variable prefix.
     */
    static public void setMemberVariableNamePrefix( String sPrefix )
    {
        PropertiesReader.get().setProperty( MEMBERVAR_NAME_PREFIX_PROPERTY_KEY, sPrefix );
    }


    /**
     * Saves the specified string as the current default member variable
     * suffix in the properties file.
     * 
     * @param sSuffix   String to be used as the member variable suffix.
     */
    static public void setMemberVariableNameSuffix( String sSuffix )
    {
        PropertiesReader.get().setProperty( MEMBERVAR_NAME_SUFFIX_PROPERTY_KEY, sSuffix );
    }


    /**
     * Returns true if the specified string is a valid java
     * member variable prefix, or if the string is zero-length,
     * i.e., a valid empty string.
     * 
     * <p>
     * This method is just a pass-through to a general method
     * used by the related suffix method, but here the message
     * text is appropriate for the prefix.
     * 
     * @param sPrefix       The prefix to check.
     * @param pParent       The component for which MessageDialogs
     *                      box should be centered if generated.
     * @return              true if the specified string contains
     *                      only valid java member variable
     *                      name characters.
     */
    static public boolean isValidMemberVariablePrefix( String sPrefix, Component pParent )
    {
        return isValidMemberVariable( sPrefix, false, pParent );
    }


    /**
     * Returns true if the specified string is a valid java
     * member variable suffix, or if the string is zero-length,
     * i.e., a valid empty string.
     * 
     * <p>
     * This method is just a pass-through to a general method
     * used by the related prefix method, but here the message
     * text is appropriate for the suffix.
     * 
     * @param sSuffix       The suffix to check.
     * @param pParent       The component for which MessageDialogs
     *                      box should be centered if generated.
     * 
     * @return              true if the specified string contains
     *                      only valid java member variable
     *                      name characters.
     */
    static public boolean isValidMemberVariableSuffix( String sSuffix, Component pParent )
    {
        return isValidMemberVariable( sSuffix, true, pParent );
    }


    /**
     * Returns true if the specified string is a valid java
     * member variable prefix or suffix, or if the string is
     * zero-length, i.e., a valid empty string.
     * 
     * @param sName         The prefix or suffix to check.
     * @param bIsSuffix     <code>true</code> if the argument
     *                      <code>sName</code> is the suffix
     *                      used in some component of a generated
     *                      member variable identifier.
     * @param pParent       The component for which MessageDialogs
     *                      box should be centered if generated.
     * 
     * @return              true if the specified string contains
     *                      only valid java member variable
     *                      name characters.
     */
    static private boolean isValidMemberVariable( String sName, boolean bIsSuffix, Component pParent )
    {
        // Empty string OK
        if ( ( sName != null ) && ( sName.length() == 0 ) )
        {
            return true;
        }
            
        // If it's a valid java name, return true.
        if ( NameProperty.isValidJavaName( sName, bIsSuffix ) )
        {
            return true;
        }
        else
        {
            String sMessage = null;
            String sTitle = null;
            if ( bIsSuffix )
            {
                sMessage = 
                    "The specified suffix contains characters" +
                    " that are not allowed in java member variable names.";
                sTitle = "Member variable suffix";
            }
            else
            {
                sMessage = 
                    "The specified prefix contains characters" +
                    " that are not allowed in java member variable names.";
                sTitle = "Member variable prefix";
            }
                
            // Otherwise pass the buck to showMessageDialog.
            JOptionPane.showMessageDialog( pParent, sMessage, sTitle, JOptionPane.ERROR_MESSAGE );
                
            // And return false.
            return false;
        }
    }

}
