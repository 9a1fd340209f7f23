package com.dalvavik.api;

/**
 * A panel with two similar areas separated by a movable bar.
 * <p>
 *
 * Splitter Panel implements getPanelA() and getPanelB() methods
 * which return Panel object where components can be added.
 * <p>
 *
 * addComponent() is not supported on SplitterPanel itself so that
 * components can not be added at the wrong place.
 */

public class SplitterPanel extends Panel
{
  /**
   * Orientation codes stored under "orient"; getOrientation returns ORIENT_VERTICAL when none is
   * set.
   */
  public static final String ORIENT_HORIZONTAL = "H";
  public static final String ORIENT_VERTICAL = "V";

  /**
   * Created once in the constructor. With no setters, the getters always return these same two
   * panels.
   */
  private Panel m_panelA = null;
  private Panel m_panelB = null;

   /**
    * Create a SplitterPanel
    */

   public SplitterPanel(LayoutPlacement placement, Window w)
   {
      super("SpP", placement, null, w);
      //Unlike other containers, SplitterPanel has two Panel to store
      //child components.
      m_panelA = new Panel(new LayoutPlacement(0, 0, 1, 1), w);
      // This goes through superAddComponent because this class's addComponent always throws;
      // calling addComponent here would abort the constructor.
      superAddComponent(m_panelA);
      m_panelB = new Panel(new LayoutPlacement(0, 1, 1, 1), w);
      superAddComponent(m_panelB);
   }


   /**
    ** Gives access to the inherited addComponent() method, which
    ** is not supported on SplitterPanel itself.
    */

   protected void superAddComponent(Component c)
   {
      // Reaches the inherited addComponent, bypassing the throwing override. Because it is
      // protected, subclasses can use it too.
      super.addComponent(c);
   }

   /**
    ** Get a panelA to add components
    ** @return panelA where child components can be added
    */

   public Panel getPanelA()
   {
      return m_panelA;
   }


   /**
    ** Get a panelB to add components
    ** @return panelB where child components can be added
    */

   public Panel getPanelB()
   {
      return m_panelB;
   }


   /**
    ** Get direction of splitter orientation.
    ** @return "H" or "V". "H" means juxtaposed at horizontal direction.
    **         "V" means juxtaposed at vertical direction. Use
    **           ORIENT_HORIZONTAL/VERTICAL to convert to "H"/"V".
    */

   public String getOrientation()
   {
     return getStringAttribute("orient", ORIENT_VERTICAL);
   }


   /**
    ** Set SplitterPanel to have orientation layout under condition cond.
    ** @param layout direction of splitter orientation.
    **               "H" or "V". "H" means juxtaposed at horizontal direction.
    **               "V" means juxtaposed at vertical direction. Use
    **                 ORIENT_HORIZONTAL/VERTICAL to convert to "H"/"V".
    */

   public void setOrientation(String layout, String cond)
   {
     setStringAttribute("orient", layout, cond);
   }


   /**
    ** Set SplitterPanel to have orientation orient.
    ** @param orient direction of splitter orientation.
    **               "H" or "V". "H" means juxtaposed at horizontal direction.
    **               "V" means juxtaposed at vertical direction. Use
    **                 ORIENT_HORIZONTAL/VERTICAL to convert to "H"/"V".
    */

   public void setOrientation(String orient)
   {
     setOrientation(orient, "");
   }

   /**
    ** Get ratio of splitter
    ** @return Ratio Ratio of this Splitter Panel: panelA/(panelA+panelB)
    */

   public double getRatio()
   {
     // Returns 1.0 when the ratio was never set.
     return getDoubleAttribute("ratio", 1.0);
   }

   /**
    ** Set Ratio of SplitterPanel under condition cond.
    ** When Ratio is set to 0, panelB fills most of this SplitterPanel.
    ** When Ratio is set to 1, panelA fills most of this SplitterPanel.
    */

   public void setRatio(double ratio, String cond)
   {
     setDoubleAttribute("ratio", ratio, cond);
   }


   /**
    ** Set Ratio of SplitterPanel.
    ** When Ratio is set to 0, panelB fills most of this SplitterPanel.
    ** When Ratio is set to 1, panelA fills most of this SplitterPanel.
    */

   public void setRatio(double ratio)
   {
      setRatio(ratio, "");
   }


   //Fire an ActionEvent when ratio has changed.
   protected boolean attributeChangedHook(String name, String cond)
   {
     // Any change to "ratio", whatever its condition, fires an action event named "ratio" with an
     // empty second argument. Changes to other attributes fire nothing here.
     if(name.equals("ratio"))
       fireActionEvent("ratio", "");
     return false;
   }


   /**
    * Shouldn't be called. SplitterPanel has no add component method.
    * Add components to getPanelA() or getPanelB() instead.
    */

   public void addComponent(Component c)
   {
     // Always throws, so children can only be added through getPanelA or getPanelB.
     throw new UnsupportedOperationException("SplitterPanel.addComponent() is not supported." +
     "Use getPanelA() or getPanelB() and add components to them instead.");
   }
}
