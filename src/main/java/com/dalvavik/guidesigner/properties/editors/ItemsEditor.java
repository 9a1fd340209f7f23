/*
 * Edits a list-valued property as free text in a dialog, one item per line. setValue converts the
 * incoming display string to raw form, splits it into lines and shows them in a scrolling text
 * area. OK re-splits the edited text into m_items, and getValue joins the items and converts them
 * back to display form. Cancel keeps the items taken from setValue.
 */
package com.dalvavik.guidesigner.properties.editors;

import com.dalvavik.guidesigner.StringUtilities;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ItemsEditor
    extends BaseDialog implements ActionListener
{
    // ------------------------------------------
    // -- Some Constructors
    // ------------------------------------------

    public ItemsEditor (Frame iParent)
    {
        this (iParent, "Items Editor");
    }


    public ItemsEditor (Frame iParent, String iTitle)
    {
        super(iParent, iTitle);
    }


    /**
     * A subclass can override this protected hook to change the instruction shown above the text
     * area.
     */
    protected String getLabelText()
    {
        return "Edit list of items (one per line)";
    }
    
    // ------------------------------------------
    // -- Implementation of protected abstract methods
    // ------------------------------------------

    protected void setupDialogComponents( Container iContainer )
    {
        JLabel label = new JLabel(getLabelText());
        label.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        m_textArea = new JTextArea();
        JScrollPane sp = new JScrollPane(m_textArea);
        sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        sp.setPreferredSize(new Dimension(350, 250));
        m_ok = new JButton( "  OK  " );
        m_cancel = new JButton( "Cancel" );
        m_ok.addActionListener(this);
        m_cancel.addActionListener(this);
        
        GridBagLayout layout = new GridBagLayout();        
        GridBagConstraints gbc = new GridBagConstraints();

        // Setup layout
        
        iContainer.setLayout(layout);        
        // The label takes a full row on its own (REMAINDER) and is left-aligned with no vertical
        // weight, so it keeps its height.
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(label, gbc);
        iContainer.add(label);
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        // The scroll pane also takes a full row, and it is the only component with vertical
        // weight, so it takes all extra height when the dialog is resized.
        gbc.fill = GridBagConstraints.BOTH;
        layout.setConstraints(sp, gbc);
        iContainer.add(sp);
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.EAST;
        // RELATIVE makes OK the next-to-last cell of the button row, and its weightx of 1 with
        // EAST anchor pushes it against Cancel at the right edge.
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        layout.setConstraints(m_ok, gbc);
        iContainer.add(m_ok);
        // Cancel keeps the EAST anchor left in gbc and ends the row. Its zero weight gives it no
        // extra width.
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(m_cancel, gbc);
        iContainer.add(m_cancel);

    }

    // ------------------------------------------
    // -- Handle action events
    // ------------------------------------------

    public void actionPerformed(ActionEvent iEvent)
    {
        Object source = iEvent.getSource();

        if ( source == m_ok )
        {
            // The edited text is split into lines again, so items the user added or removed
            // replace the earlier list.
            m_items = StringUtilities.getLines(m_textArea.getText(), true);
            closeDialog();
        }
        else if ( source == m_cancel )
        {
            // Cancel leaves m_items as setValue built it, so getValue gives back the list that was
            // passed in.
            closeDialog();
        }
    }


    // ------------------------------------------
    // -- Property Editor required method
    // ------------------------------------------

    protected void setValue(String iValue)
    {
        // A null value is treated like an empty string, so the text area is simply filled from
        // whatever getLines returns for it.
        if( iValue == null )
        {
            iValue = "";
        }
        
        // The value goes from display form to raw form, is split into lines, and is rejoined as
        // multiline text for the text area.
        m_items = StringUtilities.getLines( StringUtilities.displayToRaw(iValue), true);
        m_textArea.setText(StringUtilities.getMultilineString(m_items));
    }


    protected String getValue()
    {
        // This reverses setValue: the items are joined into multiline text and converted back to
        // display form.
        return StringUtilities.rawToDisplay(StringUtilities.getMultilineString(m_items));
    }
    



    //------------------------------
    // Member data members
    //------------------------------    
    private ArrayList   m_items;
    private JTextArea   m_textArea;
    private JButton     m_ok;
    private JButton     m_cancel;
}
