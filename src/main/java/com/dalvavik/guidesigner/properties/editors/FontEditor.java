/*
 * Shows a dialog where the user picks a font family, size and bold or italic style, previews the
 * result and returns it as a string. setupDialogComponents builds the lists, check boxes, preview
 * and buttons, then setStartFont selects the entries matching the parent font; setValue parses an
 * incoming string into that font and selects again. Every selection or style change runs
 * fontFeedback, which builds a Font from the current widgets through buildFont and updates the
 * preview text and its titled border. OK stores the preview font as a string for getValue, while
 * Cancel leaves the stored value as it was.
 */
package com.dalvavik.guidesigner.properties.editors;

import com.dalvavik.guidesigner.properties.FontProperty;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FontEditor extends BaseDialog implements ActionListener
{
	/**
	 * Holds the string given to setValue until OK replaces it with the previewed font, so after
	 * Cancel getValue returns the earlier value, or null if none was set.
	 */
	private String m_valueToReturn;

	/**
	 * Font that setStartFont matches against: first the content pane's font, then whatever
	 * setValue parses.
	 */
	private Font m_parentFont;

	private JButton m_okBtn;

	private JButton m_cancelBtn;

	private JLabel m_fontLabel;

	private TitledBorder m_fontBorder;

	private JTextArea m_previewArea;

	/**
	 * Used alone as the first border title; updateStatusLabel appends family and size, e.g.
	 * "Preview: Serif 12pt.".
	 */
	private final String m_prevPrefix = "Preview: ";

	private JList m_fontList;

	private JList m_fontSizeList;

	private JCheckBox m_bold;

	private JCheckBox m_italic;

	private JScrollPane m_fontListScrollPane;

	private JScrollPane m_fontSizeListScrollPane;

	private JScrollPane m_previewScroll;

	private ListSelectionListener m_flsl = new FontSelectionListener();

	private ListSelectionListener m_fslsl = new FontSelectionListener();

	private ActionListener m_bal = new FontActionListener();

	private ActionListener m_ial = new FontActionListener();

	/**
	 * Appended to the preview text and raised on every successful fontFeedback, so the text reads
	 * "Droplets1", "Droplets2" and so on.
	 */
	private int m_previewCount = 0;

	/**
	 * Prefixed to the "no selection" title, so the third such update shows "3no selection".
	 */
	private int m_noSelectionCount = 0;

	private Font getParentFont()
	{
		return m_parentFont;
	}

	public static String[] getSystemFonts()
	{
		return FontProperty.Name.getNames();
	}

	public static String[] getSystemFontsSizes()
	{
		return FontProperty.Size.getSizes();
	}

  public FontEditor( Frame parent )
  {
    super( parent, "Font Editor" );
  }

	protected void setupDialogComponents( Container contentPane )
	{
		// Captured before the widgets exist so that setStartFont, run last, can select matching
		// entries.
		m_parentFont = contentPane.getFont();

		GridBagLayout bagLayout;
		GridBagConstraints constraints;
		JPanel componentPanel;
		JPanel commandPanel;

		componentPanel = new JPanel();
		bagLayout = new GridBagLayout();
		commandPanel = new JPanel( bagLayout );

		contentPane.setLayout( bagLayout );

		setupFontLayout( componentPanel );
		setupCommandButtonsLayout( bagLayout, commandPanel );

		// componentPanel gets a BorderLayout in setupFontLayout, so SOUTH puts the buttons under
		// the preview (CENTER) and the lists (NORTH).
		componentPanel.add( commandPanel, BorderLayout.SOUTH );

		constraints = new GridBagConstraints();

		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.weighty = 1.0;
		constraints.weightx = 1.0;

		// Fill BOTH with full weights lets the panel grow with the dialog.
		contentPane.add( componentPanel, constraints );

		// Runs after the lists exist; its setSelectedIndex calls fire the list listeners, which
		// refresh the preview.
		setStartFont();
	}

	private void setupCommandButtonsLayout( GridBagLayout gridbaglayout,
	                                        Container parent )
	{
		m_okBtn = new JButton( "OK" );
		m_cancelBtn = new JButton( "Cancel" );

		m_okBtn.addActionListener( this );
		m_cancelBtn.addActionListener( this );

		GridBagConstraints okBtnConstraints = new GridBagConstraints();

		okBtnConstraints.fill = GridBagConstraints.NONE;
		okBtnConstraints.weightx = 1.0;
		// Weight 1 with EAST anchor gives OK the spare width and pushes both buttons right;
		// Cancel's REMAINDER ends the row.
		okBtnConstraints.anchor = GridBagConstraints.EAST;

		gridbaglayout.setConstraints( m_okBtn, okBtnConstraints );

		GridBagConstraints cancelBtnConstraints = new GridBagConstraints();

		cancelBtnConstraints.gridwidth = GridBagConstraints.REMAINDER;
		cancelBtnConstraints.weightx = 0.0;
		cancelBtnConstraints.fill = GridBagConstraints.NONE;

		gridbaglayout.setConstraints( m_cancelBtn, cancelBtnConstraints );

		parent.add( m_okBtn );
		parent.add( m_cancelBtn );
	}

	public void actionPerformed( ActionEvent actionEvent )
	{
		Object eventSource = actionEvent.getSource();

		if ( eventSource == m_okBtn )
		{
			// Takes the font last applied by fontFeedback, which matches the widgets after each
			// change.
			m_valueToReturn = FontProperty.fontToString( m_previewArea.getFont() );

			closeDialog();
		}
		else
		if ( eventSource == m_cancelBtn )
		{
			// Closes without touching m_valueToReturn.
			closeDialog();
		}
	}

	protected void setValue( String value )
	{
		m_valueToReturn = value;

		// setStartFont skips all matching if this yields null.
		m_parentFont = FontProperty.stringToFont( m_valueToReturn );

		setStartFont();
		// Needed because selecting an index that is already selected fires no event, and
		// setSelected on the check boxes fires no ActionEvent.
		fontFeedback();
	}

	protected String getValue()
	{
		return m_valueToReturn;
	}

	private void addStatusRegion( Container panel )
	{
		m_fontBorder = BorderFactory.createTitledBorder( m_prevPrefix );

		// Only JPanel and JScrollPane receive the border; any other container is left without a
		// title.
		if ( panel instanceof JPanel )
			((JPanel)panel).setBorder( m_fontBorder );
		else if ( panel instanceof JScrollPane )
			((JScrollPane)panel).setBorder( m_fontBorder );
	}

	private void addPreviewRegion( Container panel )
	{
		m_previewArea = new JTextArea( "Droplets" );

		// A null background makes the text area use its parent's background.
		m_previewArea.setBackground( null );

		m_previewScroll = new JScrollPane( m_previewArea );

		m_previewScroll.setPreferredSize( new Dimension( 325, 86 ) );

		addStatusRegion( m_previewScroll );

		panel.add( m_previewScroll, BorderLayout.CENTER );
	}

	private void setupFontLayout( Container outerPanel )
	{
		outerPanel.setLayout( new BorderLayout() );

		FlowLayout flow = new FlowLayout();
		flow.setHgap( 5 );

		JPanel lowerPanel = new JPanel( flow );

		outerPanel.add( lowerPanel, BorderLayout.NORTH );

		// fonts

		m_fontList = new JList<>( getSystemFonts() );

		// Recreates the listener if the field is still null, so the list is always given one.
		if ( m_flsl == null )
			m_flsl = new FontSelectionListener();

		m_fontList.addListSelectionListener( m_flsl );
		// Fires the listener, but buildFont returns null until the size list and check boxes
		// exist, so nothing updates yet; on an empty list the index is ignored.
		m_fontList.setSelectedIndex( 0 );

		m_fontListScrollPane = new JScrollPane( m_fontList );

		m_fontListScrollPane.setPreferredSize( new Dimension( 200, 150 ) );
		m_fontListScrollPane.setBorder( BorderFactory
		    .createTitledBorder( "Font:" ) );

		lowerPanel.add( m_fontListScrollPane );

		// font sizes

		m_fontSizeList = new JList<>( getSystemFontsSizes() );

		if ( m_fslsl == null )
			m_fslsl = new FontSelectionListener();

		m_fontSizeList.addListSelectionListener( m_fslsl );
		m_fontSizeList.setSelectedIndex( 0 );

		m_fontSizeListScrollPane = new JScrollPane( m_fontSizeList );

		m_fontSizeListScrollPane.setPreferredSize( new Dimension( 52, 150 ) );
		m_fontSizeListScrollPane.setBorder( BorderFactory
		    .createTitledBorder( "Size:" ) );

		lowerPanel.add( m_fontSizeListScrollPane );

		// formats

		JPanel styles = new JPanel();

		styles.setLayout( new BoxLayout( styles, BoxLayout.Y_AXIS ) );
		styles.setPreferredSize( new Dimension( 58, 150 ) );
		styles.setBorder( BorderFactory.createTitledBorder( "Style:" ) );

		m_bold = new JCheckBox( "Bold" );

		if ( m_bal == null )
			m_bal = new FontActionListener();

		m_bold.addActionListener( m_bal );

		styles.add( m_bold );
		m_italic = new JCheckBox( "Italic" );

		if ( m_ial == null )
			m_ial = new FontActionListener();

		m_italic.addActionListener( m_ial );

		styles.add( m_italic );

		lowerPanel.add( styles );

		addPreviewRegion( outerPanel );

		// First point where buildFont and the preview area are both ready, giving the initial
		// preview.
		fontFeedback();
	}

	/**
	 * Updates the preview area and its title with the currently selected font.
	 * Any listeners which alter the font <i>selection</i> should call this.
	 */
	private void fontFeedback()
	{
		Font selectedFont = buildFont();

		// buildFont yields null while any widget is missing or a list has no selection; the
		// preview is then left unchanged.
		if ( selectedFont != null && m_previewArea != null )
		{
			m_previewArea.setFont( selectedFont );

			m_previewArea.setText( "Droplets" + Integer.toString( ++m_previewCount ) );

			updateStatusLabel( selectedFont );
		}
	}

	private void updateStatusLabel( Font selectedFont )
	{
		if ( m_fontBorder == null )
			return;

		Font font = selectedFont;

		// Rebuilds from the widgets only when the caller passes null.
		if ( font == null )
			font = buildFont();

		if ( font == null )
		{
			m_fontBorder.setTitle( Integer.toString( ++m_noSelectionCount ) + "no selection" );

			return;
		}

		String familyName = font.getName();

		m_fontBorder.setTitle( m_prevPrefix + familyName + " " + font.getSize()
		    + "pt." );

		// Repaints so the new font and title show at once.
		m_previewArea.repaint();
		m_previewScroll.repaint();
	}

	private Font buildFont()
	{
		Font selectedFont = null;

		if ( m_fontSizeList == null || m_fontList == null || m_bold == null
		    || m_italic == null )
		{
			return selectedFont;
		}

		int size;
		String fontSizeString = (String) m_fontSizeList.getSelectedValue();
		String fontNameString = (String) m_fontList.getSelectedValue();

		if ( fontSizeString == null || fontNameString == null )
			return selectedFont;

		String fontName;

		// Throws NumberFormatException if a size entry is not a plain integer.
		size = Integer.parseInt( fontSizeString );
		fontName = fontNameString;

		int style = Font.PLAIN;

		// Both boxes checked give BOLD | ITALIC; neither leaves PLAIN.
		if ( m_bold.isSelected() && m_italic.isSelected() )
			style = Font.BOLD | Font.ITALIC;
		else if ( m_bold.isSelected() )
			style = Font.BOLD;
		else if ( m_italic.isSelected() )
			style = Font.ITALIC;

		selectedFont = new Font( fontName, style, size );

		return selectedFont;
	}

	private void setStartFont()
	{
		boolean fontFound = false;

		if ( getParentFont() != null && m_fontList != null )
		{
			String[] systemFonts = getSystemFonts();

			for ( int loop = 0; loop < systemFonts.length; loop++ )
			{
				// Case-insensitive match on the face name first, then on the family; if neither
				// matches, the list keeps its current selection.
				if ( systemFonts[ loop ].equalsIgnoreCase( getParentFont()
				    .getFontName() ) )
				{
					m_fontList.setSelectedIndex( loop );
					fontFound = true;
					break;
				}
			}

			if ( !fontFound )
			{
				for ( int loop = 0; loop < systemFonts.length; loop++ )
				{
					if ( systemFonts[ loop ].equalsIgnoreCase( getParentFont()
					    .getFamily() ) )
					{
						m_fontList.setSelectedIndex( loop );
						fontFound = true;
						break;
					}
				}
			}
		}

		if ( getParentFont() != null && m_fontSizeList != null )
		{
			String[] systemFontSizes = getSystemFontsSizes();

			for ( int loop = 0; loop < systemFontSizes.length; loop++ )
			{
				// Needs an exact integer match, e.g. a 13pt font with no "13" entry leaves the
				// size selection unchanged.
				if ( Integer.parseInt( systemFontSizes[ loop ] ) == getParentFont()
				    .getSize() )
				{
					m_fontSizeList.setSelectedIndex( loop );
					break;
				}
			}
		}
			
		if (getParentFont() != null && m_bold != null && m_italic != null) 
		{
			// setSelected fires no action event, so the preview follows only when fontFeedback
			// runs afterwards.
			m_bold.setSelected( getParentFont().isBold() );
			m_italic.setSelected( getParentFont().isItalic() );
		}
	}

	/**
	 * Listen for user font selection changes during run-time. This listener is
	 * stubborn in that it won't update anything until the user's selection is
	 * finalized (ie when they've released the mouse button, not in the middle of
	 * scrolling, etc).
	 */
	class FontSelectionListener implements ListSelectionListener
	{
		public void valueChanged( ListSelectionEvent lse )
		{
			// Skips intermediate events while the user drags, updating once the selection settles.
			if ( lse.getValueIsAdjusting() )
				return;

			fontFeedback();
		}
	}

	/**
	 * ListSelectionListener is not registered with the style check boxes
	 * (bold, italic), so use an ActionListener.
	 */
	class FontActionListener implements ActionListener
	{
		public void actionPerformed( ActionEvent ae )
		{
				// Fires on each user click of a check box, rebuilding the font with the new style.
				fontFeedback();
		}
	}
}
