package com.dalvavik.api;

/**
 * ToolbarPanel is a wrapper panel for custom components.
 *
 * <p>
 *      The current implementation supports one level of section panels.
 *      New tools are added to the current section panel by calling
 *      <code>addTool(Component &nbsp;tool)</code> methods.
 *  </p>
 *  <p>
 *      Currently, 3-D like section separations
 *		are provided by default.
 *	</p>
 */
public class ToolbarPanel extends Panel {
  // Static definitions
  private static int kSectionPad = 1;
  /**
   * Insets of 1 on every side, shared by all sections that newSection creates.
   */
  private static Insets kSectionInsets
                 = new Insets(kSectionPad, kSectionPad,
                              kSectionPad, kSectionPad);

  // The active window
  private Window m_window = null;

  private Panel m_section = null;
  private Component m_lastComponent = null;
  /**
   * The next placement handed out. It starts as this panel's own placement and moves one cell
   * right per section or tool.
   */
  private LayoutPlacement m_lp = null;

  /**
   * Default constructor.
   *
   * @param lp LayoutPlacement
   * @param w Window
   */
  public ToolbarPanel(LayoutPlacement lp, Window w) {
    super(lp, null, w);

    setWeightY(0);
    setWeightX(100);
    setAnchor("NW");
    setFill("H");

    // Add default toolbar styles --- border.
    Borders border = new Borders();
    border.setBorderSides(Borders.NORTH, 1, Color.WHITE);
    border.setBorderSides(Borders.WEST, 1, Color.WHITE);
    border.setBorderSides(Borders.SOUTH, 1, Color.GRAY);
    border.setBorderSides(Borders.EAST, 1, Color.GRAY);
    setBorders(border);

    setFocusTraversable(false);

    m_window = w;
    m_lp = lp;
  }


  /**
   * Adds a separator after the current section and starts a new section
   * for further tools.
   *
   * @return the LayoutPlacement of the new section
   */
  public LayoutPlacement newSection() {
    // The previous section stops taking spare width, so only the newest section stretches.
    if (null != m_section)
      m_section.setWeightX(0);

    m_lp = m_lp.nextCellRight();
    // This first panel is a narrow separator, with weight 0, a white side-8 line and a gray side-2
    // line.
    m_section = new Panel(m_lp, this, m_window);
    m_section.setAnchor("W");
    m_section.setWeightX(0);
    m_section.setWeightY(100);
    m_section.setFill("V");
    m_section.setInsets(kSectionInsets);

    Borders border = new Borders();
    border.setBorderSides(Borders.EAST, 1, Color.WHITE);
    border.setBorderSides(Borders.WEST, 1, Color.GRAY);
    m_section.setBorders(border);
    addComponent(m_section);

    // reserving for the next section for future tool insertions.
    m_lp = m_lp.nextCellRight();
    m_section = new Panel(m_lp, this, m_window);
    m_section.setAnchor("W");
    m_section.setWeightX(100);
    m_section.setWeightY(100);
    m_section.setFill("B");
    m_section.setInsets(kSectionInsets);
    addComponent(m_section);

    // Returns the placement of the new stretching section.
    return m_lp;
  }

  /**
   * Add the tool to the current section or creates a new section panel to
   * contain to passed-in tool component.
   * @param tool Tool component to add.
   * @return LayoutPlacement
   */
  public LayoutPlacement addTool(Component tool) {
    // The first tool creates the initial section. Its second inset value is doubled to 2.
    if (null == m_section) {
      m_section = new Panel(m_lp, this, m_window);
      m_section.setAnchor("W");
      m_section.setWeightX(100);
      m_section.setWeightY(100);
      m_section.setFill("B");
      m_section.setInsets(new Insets(kSectionPad, 2*kSectionPad,
                                     kSectionPad, kSectionPad));
      addComponent(m_section);
    }

    // Only the most recent tool keeps horizontal weight, so spare width lands after the last tool.
    if (null != m_lastComponent)
      m_lastComponent.setWeightX(0);

    m_lastComponent = tool;
    tool.setAnchor("W");
    tool.setWeightX(100);
    tool.setWeightY(0);
    tool.setFill("N");
    m_section.addComponent(tool);

    // Setup a new layout placement.
    m_lp = m_lp.nextCellRight();
    // Returns the next cell to the right for the caller's following tool.
    return m_lp;
  }
}
