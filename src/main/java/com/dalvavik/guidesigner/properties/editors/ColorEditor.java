/*
 * A modal colour picker that pairs a JColorChooser with three preview labels and OK/Cancel
 * buttons. The caller passes in the current colour string through setValue, which also selects
 * that colour in the chooser. Changes to the chooser selection recolour the previews live. OK
 * turns the chosen colour into a string with ColorValue and stores it. Cancel or the window close
 * button keeps the string given earlier. getValue returns whichever string is current when
 * closeDialog fires WINDOW_CLOSING.
 */
package com.dalvavik.guidesigner.properties.editors;

import com.dalvavik.guidesigner.properties.types.ColorValue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog to edit color
 */
public class ColorEditor
   extends BaseDialog
   implements ActionListener
{
   /**
    * Only setValue and the OK branch write this field. After Cancel, getValue therefore returns
    * exactly the string passed to setValue.
    */
   private String m_valueToReturn;
   private JLabel m_foregroundLabel,
                  m_backgroundLabel,
                  m_label;
   private JTextField m_text;
   private JColorChooser m_tcc;
   private JButton m_okBtn,
                   m_cancelBtn;

   public ColorEditor(Frame parent) {
      
      super(parent, "Color Editor");
   }

   /**
    * Runs from the BaseDialog constructor, before this class's field initializers would run. None
    * of the fields has an initializer, so the objects created here survive construction.
    */
   protected void setupDialogComponents(Container cp) {

      //finish setting up the dialog

      String name = "Droplets";
      m_foregroundLabel = new JLabel(name);
      m_backgroundLabel = new JLabel(name);
      m_label = new JLabel(name);

      m_okBtn = new JButton("OK");
      m_cancelBtn = new JButton("Cancel");
      m_okBtn.addActionListener(this);
      m_cancelBtn.addActionListener(this);

      GridBagLayout gbl2 = new GridBagLayout();
      JPanel buttonPanel = new JPanel(gbl2);
      setupCommandButtonsLayout(gbl2, buttonPanel);

      // These are only starting colours for the preview. setValue later moves the chooser to the
      // real colour, and that change recolours the labels through the listener.
      Color fgColor = Color.green;
      Color bgColor = Color.white;

      m_foregroundLabel.setForeground(fgColor);
      m_foregroundLabel.setBackground(bgColor);
      m_foregroundLabel.setOpaque(true);
      m_foregroundLabel.setFont(new Font("SansSerif", Font.BOLD, 24));
      m_foregroundLabel.setPreferredSize(new Dimension(100, 65));

      m_backgroundLabel.setForeground(fgColor);
      m_backgroundLabel.setBackground(bgColor);
      m_backgroundLabel.setOpaque(true);
      m_backgroundLabel.setFont(new Font("SansSerif", Font.BOLD, 24));
      m_backgroundLabel.setPreferredSize(new Dimension(100, 65));

      m_label.setForeground(fgColor);
      // The middle label sets no background of its own, so it shows the panel's default background
      // and previews the text colour on it.
      m_label.setOpaque(true);
      m_label.setFont(new Font("SansSerif", Font.BOLD, 24));
      m_label.setPreferredSize(new Dimension(100, 65));

      JPanel labelPanel = new JPanel(new BorderLayout());
      labelPanel.add(m_foregroundLabel, BorderLayout.NORTH);
      labelPanel.add(m_label, BorderLayout.CENTER);
      labelPanel.add(m_backgroundLabel, BorderLayout.SOUTH);
      labelPanel.setBorder(BorderFactory.createTitledBorder("Preview:"));

      m_tcc =  new JColorChooser(m_foregroundLabel.getForeground());
      // On each selection change, the top and middle labels take the colour as text colour and the
      // bottom label takes it as background.
      m_tcc.getSelectionModel().addChangeListener(new ChangeListener() {

         public void stateChanged(ChangeEvent ce) {

            Color c = m_tcc.getColor();
            m_foregroundLabel.setForeground(c);
            m_label.setForeground(c);
            m_backgroundLabel.setBackground(c);
         }
      });

      m_tcc.setBorder(BorderFactory.createTitledBorder("Choose Text Color"));
      // An empty panel replaces the chooser's built-in preview, leaving the three labels as the
      // only preview.
      m_tcc.setPreviewPanel(new JPanel());

      JPanel mainPanel = new JPanel(new BorderLayout());
      cp.add(mainPanel);
      mainPanel.add(m_tcc, BorderLayout.CENTER);
      mainPanel.add(labelPanel, BorderLayout.EAST);
      mainPanel.add(buttonPanel, BorderLayout.SOUTH);
   }

   private void setupCommandButtonsLayout(GridBagLayout gbl2, Container buttonPanel) {

      m_okBtn = new JButton("OK");
      m_cancelBtn = new JButton("Cancel");
      m_okBtn.addActionListener(this);
      m_cancelBtn.addActionListener(this);

      GridBagConstraints gc1 = new GridBagConstraints();
      gc1.fill = GridBagConstraints.NONE;
      // All spare width goes to the OK cell, and OK is anchored east, so both buttons sit at the
      // right edge. Cancel's REMAINDER closes the row.
      gc1.weightx = 1.0;
      gc1.anchor = GridBagConstraints.EAST;
      gbl2.setConstraints(m_okBtn, gc1);

      gc1 = new GridBagConstraints();
      gc1.gridwidth = GridBagConstraints.REMAINDER;
      gc1.weightx = 0.0;
      gc1.fill = GridBagConstraints.NONE;
      gbl2.setConstraints(m_cancelBtn, gc1);

      buttonPanel.add(m_okBtn);
      buttonPanel.add(m_cancelBtn);
   }


   public void actionPerformed(ActionEvent ae) {

      Object src = ae.getSource();
      if (src == m_okBtn) {
         
         // The new string is stored before closeDialog, because the WINDOW_CLOSING listener reads
         // getValue during that call.
         m_valueToReturn = ColorValue.colorToString(m_tcc.getColor());
         closeDialog();
      } 
      else if (src == m_cancelBtn)
         closeDialog();
   }

   protected void setValue(String value) {

      m_valueToReturn = value;
      // Must be called before show, because the chooser otherwise still starts on the preset
      // green.
      Color selColor = ColorValue.stringToColor(m_valueToReturn);
      m_tcc.setColor(selColor);
   }

   protected String getValue() {

      return m_valueToReturn;
   }
}
