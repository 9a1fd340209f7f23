package com.dalvavik.projectwizard;

import com.dalvavik.utils.GuiUtilities;
import com.dalvavik.utils.ProjectInfo;
import com.dalvavik.utils.PropertiesReader;
import com.zennobex.droplet.client.DcVersion;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DlgAboutDroplets extends JDialog {
  private static final GuiUtilities s_guiUtils = GuiUtilities.get();
  private static final PropertiesReader s_props = PropertiesReader.get();
  /**
   * Picks one of two product names depending on whether the GUI designer is enabled.
   */
  private static final String s_productName = ProjectInfo.isGuiDesignerEnabled()?
    "Droplets User Interface Designer":"Droplets Project Wizard";
  /**
   * Joins the major and minor version properties with a dot, so 2 and 1 give "Version 2.1".
   */
  private static final String s_version = "Version " + s_props.getProperty("ProjectWizardMajorVersion") + "." + s_props.getProperty("ProjectWizardMinorVersion");
  private static final String s_sdkProductName = "Droplets Platform SDK";
  private static final String s_sdkVersion = "Version " + DcVersion.CreateHumanReadableVersionString(139520);
  private static final String s_title = "About " + s_productName;
  private static final String s_copyright1 = "Copyright \u00a9 2002 Example Software, Inc.";
  private static final String s_copyright2 = "All rights reserved.";

  /**
   * May be null when the image cannot be loaded; both constructors and jbInit check for that.
   */
  private ImageIcon m_imageIcon = s_guiUtils.getIcon("/images/AboutBoxHorizontal.gif");
  private JLabel m_backgroundLabel = new JLabel();
  private JPanel m_contentPanel = new JPanel();
  private JPanel m_topSpacerPanel = new JPanel();
  private JPanel m_bottomSpacerPanel = new JPanel();
  private JPanel m_wordingSpacerPanel1 = new JPanel();
  private JPanel m_wordingSpacerPanel2 = new JPanel();
  private JLabel m_productLabel = new JLabel();
  private JLabel m_sdkProductLabel = new JLabel();
  private JLabel m_versionLabel = new JLabel();
  private JLabel m_sdkVersionLabel = new JLabel();
  private JLabel m_copyrightLabel1 = new JLabel();
  private JLabel m_copyrightLabel2 = new JLabel();
  private JPanel m_invisibleStrutPanel = new JPanel();
  private JButton m_okButton = new JButton();

  
  public DlgAboutDroplets(JFrame frame) {
  // modal dialog
    super(frame, s_title, true);
    try {
      jbInit();
      if (m_imageIcon != null){
      	// The height adds the top inset so the title bar does not cover the image; a 400 by 300
      	// image with a 23 pixel inset gives 400 by 323. The inset is real here because pack in
      	// jbInit made the dialog displayable.
      	setSize(m_imageIcon.getIconWidth(),m_imageIcon.getIconHeight()+getInsets().top);
      }else{
      	setSize(450,350);
      }

      setResizable(false);
      // Centers the dialog over the owner frame, or on the screen when frame is null.
      setLocationRelativeTo(frame);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  // builds the dialog without an owner frame
  private DlgAboutDroplets(){
    try {
      jbInit();
      if (m_imageIcon != null){
      	setSize(m_imageIcon.getIconWidth(),m_imageIcon.getIconHeight()+getInsets().top);
      }else{
      	setSize(450,350);
      }

      setResizable(false);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // contentPanel
    m_contentPanel.setLayout(new BoxLayout(m_contentPanel, BoxLayout.Y_AXIS));
    m_contentPanel.setOpaque(false);
    m_contentPanel.setFont(new Font("Dialog", Font.PLAIN, 10));

    // topSpacerPanel
    m_topSpacerPanel.setOpaque(false);
    // getWidth is still 0 before layout, so only the 90 pixel height matters; it pushes the text
    // down.
    m_topSpacerPanel.setPreferredSize(new Dimension(m_topSpacerPanel.getWidth(), 90));
    m_contentPanel.add(m_topSpacerPanel);

    // used to make the text panels nice and short (in the horizontal direction)
    m_invisibleStrutPanel.setPreferredSize(new Dimension(110, m_topSpacerPanel.getHeight()));
    m_invisibleStrutPanel.setOpaque(false);
    m_contentPanel.add(m_invisibleStrutPanel);

    // productLabel
    m_productLabel.setText(s_productName + "   " + s_version);
    m_productLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    m_contentPanel.add(m_productLabel);

    // spacer between the wording
    m_wordingSpacerPanel1.setOpaque(false);
    m_wordingSpacerPanel1.setPreferredSize(new Dimension(m_wordingSpacerPanel1.getWidth(), 10));
    m_contentPanel.add(m_wordingSpacerPanel1);

    // sdkProductLabel
    m_sdkProductLabel.setText(s_sdkProductName + "   " + s_sdkVersion);
    m_sdkProductLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    m_contentPanel.add(m_sdkProductLabel);

    // spacer between the wording
    m_wordingSpacerPanel2.setOpaque(false);
    m_wordingSpacerPanel2.setPreferredSize(new Dimension(m_wordingSpacerPanel2.getWidth(), 15));
    m_contentPanel.add(m_wordingSpacerPanel2);

    // copyrightLabel1
    m_copyrightLabel1.setText(s_copyright1);
    m_copyrightLabel1.setFont(new Font("Dialog", Font.PLAIN, 10));
    m_contentPanel.add(m_copyrightLabel1);

    // copyrightLabel2
    m_copyrightLabel2.setText(s_copyright2);
    m_copyrightLabel2.setFont(new Font("Dialog", Font.PLAIN, 10));
    m_contentPanel.add(m_copyrightLabel2);

    // bottomSpacerPanel
    m_bottomSpacerPanel.setOpaque(false);
    m_bottomSpacerPanel.setPreferredSize(new Dimension(m_bottomSpacerPanel.getWidth(), 20));
    m_contentPanel.add(m_bottomSpacerPanel);

    // okButton
    m_okButton.setText("OK");
    m_contentPanel.add(m_okButton);
    m_okButton.addActionListener(
      new ActionListener()
      {
	    public void actionPerformed(ActionEvent e)
	    {
          // Dispose releases the dialog's native resources as it closes.
          dispose();
	    }
      }
    );

    // decorate the content pane
    JPanel contentPane = (JPanel)this.getContentPane();
    // FlowLayout keeps the content panel at its preferred size, centered horizontally.
    contentPane.setLayout(new FlowLayout());
    contentPane.setOpaque(false);
    contentPane.add(m_contentPanel);

    // put the background image on the lowest layer (underneath all of the content)
    m_backgroundLabel.setIcon(m_imageIcon);
    // Integer.MIN_VALUE puts the image below every other layer, including the content pane, which
    // was made non-opaque so the image shows through.
    getLayeredPane().add(m_backgroundLabel, new Integer(Integer.MIN_VALUE));
    if (m_imageIcon != null){
      m_backgroundLabel.setBounds(0, 0, 
    		                        m_imageIcon.getIconWidth(), 
    		                        m_imageIcon.getIconHeight()+getInsets().top);
    }
    // Sizes the dialog to its content and makes it displayable; the constructors then override
    // that size.
    pack();
  }

  void onOK(ActionEvent e) {
    // Hides without disposing, so the same dialog can be shown again.
    this.hide( );
  }

  // demo code.
  public static void main(String[] args) {
    // Uses the public constructor with a null owner; show blocks until the modal dialog closes.
    DlgAboutDroplets dlg = new DlgAboutDroplets(null);
    dlg.show();
  }
}
