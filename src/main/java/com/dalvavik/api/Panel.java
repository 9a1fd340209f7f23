/*
 * A container component whose argument is the tag of its parent panel, or of the window's main
 * panel when no parent is given. Its image, border, move-handle and scroll settings are stored as
 * named attributes through the Component attribute methods, and each setter without a state passes
 * "". Components added before the panel itself is in the window are queued. They are handed to the
 * window in order once setAddedToWindow(true) runs.
 */
package com.dalvavik.api;

import java.util.ArrayList;

public class Panel extends Component
{

    public Panel(LayoutPlacement placement, Panel parentPanel, Window window)
    {
        this("G", placement, parentPanel, window);
    }
    
    public Panel(LayoutPlacement placement, Window window)
    {
        this("G", placement, null, window);
    }

    Panel(String cIndicator, LayoutPlacement placement, Panel parentPanel, 
        Window window)
    {
        super(cIndicator, placement, "", window);
        // A null parent places the panel directly in the window's main panel, whose tag becomes
        // this panel's argument.
        if (parentPanel == null) {
            parentPanel = window.getMainPanel();
        }

        setArg(parentPanel.getTag());
    }

    protected Panel(Window window)
    {
        super("G", "",window);
    }

    public boolean isContainer()
    {
        return(true);
    }


    // ------------------------------------------------------------------------
    // Public methods - component manipulation.

    public Borders getBorders()
    {
        return(getBordersAttribute("borders"));
    }

    public void setBorders(Borders b, String state)
    {
        setBordersAttribute("borders", b, state);
    }

    public void setBorders(Borders b)
    {
        setBorders(b, "");
    }

    public String getImageName()
    {
        return(getStringAttribute("imagef", ""));
    }

    public void setImageName(String imgName, String state)        
    {
        setStringAttribute("imagef", imgName, state);
    }

    public void setImageName(String imgName)
    {
        setImageName(imgName, "");
    }



    public void setSizeToImage(boolean fl)
    {
        setSizeToImage(fl, "");
    }

    public void setSizeToImage(boolean fl, String state)
    {
        setBoolAttribute("imagesize", fl, state);
    }

    public boolean getSizeToImage()
    {
        return(getBoolAttribute("imagesize", false));
    }
 
    public String getImageUrl()
    {
        return(getStringAttribute("imageu", ""));
    }

    public void setImageUrl(String url, String state)        
    {
        setStringAttribute("imageu", url, state);
    }

    public void setImageUrl(String url)
    {
        setImageUrl(url, "");
    }

    public String getImageRedirector()
    {
        return(getStringAttribute("imager", ""));
    }

    public void setImageRedirector(String url, String state)
    {
        setStringAttribute("imager", url, state);
    }

    public void setImageRedirector(String url)
    {
        setImageRedirector(url, "");
    }

 
    public ImageMode getImageMode()
    {
        String s = getStringAttribute("imagem", "");
        if (s == "") {
            return(ImageMode.getDefault());
        }
        // A string that matches none of the seven modes yields null here rather than the default.
        return(ImageMode.fromString(s));
    }

    /**
     * The private constructor means only the seven constants declared below exist, each carrying
     * the string stored in the "imagem" attribute.
     */
    static public class ImageMode
    {
           private String m_rep = "";
        private ImageMode(String rep)
        {
            m_rep = rep;
        }

        public String toString()
        {
            return(m_rep);
        }

        static ImageMode fromString(String rep)
        {
            // Linear search by string equality over s_allImageModes; for example "ltile" returns
            // IMAGE_TILE and an unknown string falls through to null.
            for (int i = 0; i < s_allImageModes.length; i++) {
                if (s_allImageModes[i].toString().equals(rep)) {
                    return(s_allImageModes[i]);
                }
            }

            return(null);
        }


        private static ImageMode getDefault()
        {
            return(Panel.IMAGE_CENTER);
        }
    }

    public void setImageMode(ImageMode imm, String state)
    {
        // imm must not be null, since its toString() is the value stored.
        setStringAttribute("imagem", imm.toString(), state);
    }

    public void setImageMode(ImageMode imm)
    {
        setImageMode(imm, "");
    }

    public boolean getIsMoveHandle()
    {
        return(getBoolAttribute("move", false));
    }

    public void setIsMoveHandle(boolean fl, String state)
    {
        setBoolAttribute("move", fl, state);
    }

    public void setIsMoveHandle(boolean fl)
    {
        setBoolAttribute("move", fl, "");
    }

    public int getMinScrollContentHeight()
    {
        return(getIntAttribute("sy", 0));
    }

    public void setMinScrollContentHeight(int minHeight)
    {
        setIntAttribute("sy", minHeight, "");
    }

    public int getMinScrollContentWidth()
    {
        return(getIntAttribute("sx", 0));
    }

    public void setMinScrollContentWidth(int minWidth)
    {
        setIntAttribute("sx", minWidth, "");
    }

    public int getScrollbarVisibility()
    {
        return(m_scrollbarSetting);
    }

    /**
     * The setting is always remembered, but "sb" is written only while scrolling is enabled; for
     * example, with scrolling off, passing SCROLLBARS_ON stores 2 and leaves "sb" at 0 until
     * setIsScrollPanelEnabled(true) writes the 2.
     */
    public void setScrollbarVisibility(int state)
    {
        m_scrollbarSetting = state;
        if (getIsScrollPanelEnabled()) { 
            setIntAttribute("sb", m_scrollbarSetting, "");
        }
    }

    public boolean getIsScrollPanelEnabled()
    {
        // Any nonzero "sb" counts as enabled, because 0 is the value written when scrolling is
        // switched off.
        return(0 != getIntAttribute("sb", 0));
    }

    public void setIsScrollPanelEnabled(boolean fl)
    {
        if (fl) {
            // Enabling restores the remembered visibility, which starts as SCROLLBARS_AUTO (3), so
            // switching scrolling off and on keeps the chosen mode.
            setIntAttribute("sb", m_scrollbarSetting, "");
        } else { 
            setIntAttribute("sb", 0, "");
        }
    }


    // ------------------------------------------------------------------------
    // Public constants.

    public static final Panel.ImageMode IMAGE_CENTER = 
        new ImageMode("center");
    public static final Panel.ImageMode IMAGE_TILE = 
        new ImageMode("ltile");
    public static final Panel.ImageMode IMAGE_TILE_WRT_WINDOW= 
        new ImageMode("tile");
    public static final Panel.ImageMode IMAGE_SCALE_BOTH= 
        new ImageMode("scale");
    public static final Panel.ImageMode IMAGE_SCALE_UP= 
        new ImageMode("scaleup");
    public static final Panel.ImageMode IMAGE_SCALE_DOWN= 
        new ImageMode("scaledown");
    public static final Panel.ImageMode IMAGE_FIT= 
        new ImageMode("fit");

    /**
     * An "sb" value of 0 marks scrolling as disabled; the public values 1 to 3 are the visibility
     * modes kept in m_scrollbarSetting.
     */
    private static final int SCROLLBARS_DISABLED = 0;
    public static final int SCROLLBARS_OFF = 1;
    public static final int SCROLLBARS_ON = 2;
    public static final int SCROLLBARS_AUTO = 3;

    // ------------------------------------------------------------------------
    // Private constants - attribute-related utilities.

    private static ImageMode[] s_allImageModes = new ImageMode[] { 
        IMAGE_CENTER, IMAGE_TILE, IMAGE_TILE_WRT_WINDOW, IMAGE_SCALE_BOTH, 
        IMAGE_SCALE_UP, IMAGE_SCALE_DOWN, IMAGE_FIT };

    // ------------------------------------------------------------------------
    // Private data.

    private ArrayList m_componentsToAdd = new ArrayList(); 
        // of Components.
    private int m_scrollbarSetting = Panel.SCROLLBARS_AUTO;

    // ------------------------------------------------------------------------
    // Package-private new members.

    void setParentPanelByTag(String parentPanelTag)
    {
        // Replaces the argument set at construction, which holds the parent panel's tag.
        setArg(parentPanelTag);
    }

    // ------------------------------------------------------------------------
    // Overridden member functions - the panel is special, as far as 
    // sub-components go.

    void setAddedToWindow(boolean fl)
    {  
        super.setAddedToWindow(fl);
        if (fl) {
            // Queued components are passed on in the order they were added, and the queue is then
            // cleared so none is passed twice; a false flag leaves the queue untouched.
            for (int i = 0; i < m_componentsToAdd.size(); i++) {
                getWindow().addComponentToPanel(
                    this, (Component)m_componentsToAdd.get(i) );
            }
            m_componentsToAdd.clear();
        }
    }

    public void addComponent(Component component)
    {
        // The parent is set in both branches, so a queued component already refers to this panel
        // before the window receives it.
        component.setParent(this);

          // if the target panel has not been added to the window, we keep
          // track of that, adding the Component once the panel is added to
          // the window.

        if (isAddedToWindow()) {
            getWindow().addComponentToPanel(this, component);
        } else { 
            m_componentsToAdd.add(component);
        }      
    }    


} // EOF: Panel
