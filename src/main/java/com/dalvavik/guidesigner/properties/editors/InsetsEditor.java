/*
 * Edits an insets property through a dialog with four text fields, one per side, set in a plus
 * shape with OK and Cancel buttons in a row beneath. setValue parses the incoming string into
 * java.awt.Insets and fills the fields. Each field is rewritten through validateInset when it
 * permanently loses focus. OK joins the four texts back into one string, which getValue returns.
 * Cancel leaves in place the value last passed to setValue.
 */
package com.dalvavik.guidesigner.properties.editors;

import com.dalvavik.guidesigner.properties.PropertyValue;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InsetsEditor
	extends BaseDialog
	implements ActionListener
{

    public InsetsEditor(Frame parent)
    {
        super(parent,"Insets Editor");
    }    // ------------------------------------------
    // -- Implementation of protected abstract methods
    // ------------------------------------------
    protected void setupDialogComponents(Container container)
    {
        // The outer container holds only the one panel, and gb's BOTH fill with full weights lets
        // that panel grow with the dialog.
        container.setLayout(new GridBagLayout());
        GridBagConstraints gb = new GridBagConstraints();
        gb.anchor = GridBagConstraints.CENTER;
        gb.fill = GridBagConstraints.BOTH;
        gb.weightx = 1.0D;
        gb.weighty = 1.0D;
        GridBagLayout gbLayout = new GridBagLayout();
        JPanel panel = new JPanel(gbLayout);
        panel.setMinimumSize(new Dimension(300, 300));
        m_okBtn = new JButton("OK");
        m_cancelBtn = new JButton("Cancel");
        m_okBtn.addActionListener(this);
        m_cancelBtn.addActionListener(this);
        GridBagLayout btnLayout = new GridBagLayout();
        JPanel edtPanel = new JPanel(btnLayout);
        setupCommandButtonsLayout(btnLayout, edtPanel);
        GridBagConstraints gb2 = new GridBagConstraints();
        gb2.anchor = GridBagConstraints.SOUTH;
        gb2.fill = GridBagConstraints.HORIZONTAL;
        gb2.weighty = 1.0D;
        gb2.weightx = 1.0D;
        gb2.gridx = 0;
        // Row 3 lies below the three rows used by the edit fields and spans all three columns, so
        // the buttons sit under the whole plus shape. The 15 top inset keeps them clear of the
        // Bottom field.
        gb2.gridy = 3;
        gb2.gridwidth = 3;
        gb2.insets = new Insets(15, 0, 5, 0);
        panel.add(edtPanel, gb2);
        // The fields are added after the button panel, but GridBagLayout places them by gridx and
        // gridy, not by the order they are added.
        setupEditFields(gbLayout, panel);
        container.add(panel, gb);
    }

    /**
     * Add an edit entry to the dialog's container.
     * @param container   The target container.
     * @param name        The name of the insets value (top, left, etc).
     * @param txt         The text entry field for the insets value.
     * @param gb          The grid bag constraints. The caller should at
     *                     least set the gridx and gridy attributes for the text
     *                     field.
     * @param gbLayout    The grid bag layout manager.
     *
     * @see GridBagConstraints
     * @see GridBagLayout
     */
    private void addEntryField(Container container
                              ,String name
                              ,JTextField txt
                              ,GridBagConstraints gb
                              ,GridBagLayout gbLayout)
    {
        // Each entry is its own small flow panel with the field before its label, and the fixed
        // preferred sizes keep all four cells the same size so the shape stays aligned.
        FlowLayout loc = new FlowLayout(FlowLayout.CENTER);
        loc.setHgap(7);
        loc.setVgap(7);
        JPanel panel = new JPanel(loc);
        JLabel label = new JLabel(name);
        panel.setPreferredSize(new Dimension(100, 40));
        label.setPreferredSize(new Dimension(40, 20));
        txt.setPreferredSize(new Dimension(40, 20));
        panel.add(txt);
        panel.add(label);
        container.add(panel);
        // GridBagLayout.setConstraints stores a copy of gb, so the caller can keep changing and
        // reusing one GridBagConstraints object for the next field.
        gbLayout.setConstraints(panel, gb);
    }    // ------------------------------------------
    // -- Other Implementation Methods
    // ------------------------------------------

    private void setupEditFields(GridBagLayout gbLayout, Container container)
    {
        GridBagConstraints gb = new GridBagConstraints();
        // One listener serves all four fields and finds which field to rewrite from the event
        // source.
        FocusAdapter listener = new FocusAdapter() {
            public void focusLost(FocusEvent event)
            {
                // A temporary focus loss, such as switching to another window, is ignored, so the
                // text is rewritten only when focus really moves to another component.
                if(event.isTemporary())
                {
                    return;
                }
                JTextField fld = (JTextField)event.getSource();
                // The field's text is replaced by whatever validateInset returns for it.
                fld.setText(PropertyValue.INSETS.validateInset(fld.getText()));
            }
        }
;
        m_txtTop = new JTextField("0");
        // The positions form a plus: Top at (1,0), Left at (0,1), Bottom at (1,2) and Right at
        // (2,1). The centre cell (1,1) stays empty.
        gb.gridx = 1;
        gb.gridy = 0;
        addEntryField(container, "Top", m_txtTop, gb, gbLayout);
        m_txtTop.addFocusListener(listener);
        m_txtLeft = new JTextField("0");
        gb.gridx = 0;
        gb.gridy = 1;
        addEntryField(container, "Left", m_txtLeft, gb, gbLayout);
        m_txtLeft.addFocusListener(listener);
        m_txtBottom = new JTextField("0");
        gb.gridx = 1;
        gb.gridy = 2;
        addEntryField(container, "Bottom", m_txtBottom, gb, gbLayout);
        m_txtBottom.addFocusListener(listener);
        m_txtRight = new JTextField("0");
        gb.gridx = 2;
        gb.gridy = 1;
        addEntryField(container, "Right", m_txtRight, gb, gbLayout);
        m_txtRight.addFocusListener(listener);
    }

    private void setupCommandButtonsLayout(GridBagLayout gbLayout, Container container)
    {
        m_okBtn = new JButton("OK");
        m_cancelBtn = new JButton("Cancel");
        m_okBtn.addActionListener(this);
        m_cancelBtn.addActionListener(this);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // OK takes the spare width (weightx 1) and is anchored east, while Cancel ends the row
        // with REMAINDER and no extra width. Together they sit at the right edge.
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gbLayout.setConstraints(m_okBtn, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 0.0D;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gbLayout.setConstraints(m_cancelBtn, gridBagConstraints);
        container.add(m_okBtn);
        container.add(m_cancelBtn);
    }

    /**
    * Handles action event generated by buttons in this dialog.
    * @param event  The action event.
    */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        if(source == m_okBtn)
        {
            // The arguments go top, left, bottom, right, the same order setValue reads from the
            // Insets.
            m_valueToReturn = PropertyValue.INSETS.insetsToString(m_txtTop.getText(), m_txtLeft.getText(), m_txtBottom.getText(), m_txtRight.getText());
            closeDialog();
        }
        else if(source == m_cancelBtn)
        {
            // Cancel leaves m_valueToReturn untouched, so getValue still returns the string given
            // to setValue.
            closeDialog();
        }
    }    // ------------------------------------------
    // -- Property Editor required method
    // ------------------------------------------

    protected void setValue(String value)
    {
        // This is stored before parsing so a cancelled dialog hands back exactly this string. The
        // four text fields must already exist, which setupEditFields ensures.
        m_valueToReturn = value;
        Insets insets = PropertyValue.INSETS.stringToInsets(value);
        m_txtTop.setText(PropertyValue.INSETS.insetToString(insets.top));
        m_txtLeft.setText(PropertyValue.INSETS.insetToString(insets.left));
        m_txtBottom.setText(PropertyValue.INSETS.insetToString(insets.bottom));
        m_txtRight.setText(PropertyValue.INSETS.insetToString(insets.right));
    }

    protected String getValue()
    {
        return m_valueToReturn;
    }
    //------------------------------
    // Member data members
    //------------------------------
    private String m_valueToReturn;
    private JButton m_okBtn, m_cancelBtn;
    private JTextField m_txtTop, m_txtLeft,
                       m_txtBottom, m_txtRight;
}
