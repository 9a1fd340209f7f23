package com.dalvavik.guidesigner;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.PaintEvent;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Draws a JToolBar whose contents can be scrolled
 */
public class ToolbarScroller extends JScrollPane {
    private JToolBar m_toolBar;
    
    public ToolbarScroller(JToolBar toolbar) {
        // Never scroll vertically; scroll horizontally only when the toolbar is wider than the
        // view.
        super(toolbar, 
                JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }
    
    private Component m_top = null;
    private boolean hasPainted = false;
    
    public void paint(Graphics g) {
        // On the first time we paint, we kick the window frame such
        // that it makes it recalculate its size, making allowances
        // for the toolbar height.
        if (!hasPainted) {
            // Set the flag first so the window is kicked only once per instance.
            hasPainted = true;
            m_top = this;
            
            // Find the topmost window frame.
            while (m_top.getParent() != null) {
                // Walk to the root ancestor; if there is no parent, this is the scroller itself.
                m_top = m_top.getParent();
            }
            
            // Deferred until after the current paint, so the resize and repaint are dispatched
            // outside it.
            SwingUtilities.invokeLater(new Runnable(){
                public void run() {
                    // Make it think it has been changed
                    m_top.dispatchEvent(
                        new ComponentEvent( m_top, ComponentEvent.COMPONENT_RESIZED));
                    // Make it repaint assuming that it is the full window size.
                    m_top.dispatchEvent(
                        new PaintEvent(m_top, PaintEvent.UPDATE,
                            new Rectangle(m_top.getWidth(), m_top.getHeight())));
                }
            });
        }
        
        // Draw the toolbar.
        super.paint(g);
    }
    
    /**
     * Gets the minimum size required by the toolbar, which is the
     * size of its JToolBar plus or minus the scrollbar size, as needed.
     * @return Dimension containing height and width in pixels.
     */
    public Dimension getMinimumSize() {
        Component sub = this.getComponent(0);
        if (sub != null) {
            // Find the dimensions of the embedded component
            JScrollBar hscroll = this.getHorizontalScrollBar();
            
            // Are we showing the horizontal scrollbar? If so, then we pad
            // the preferred size by its minimum size.
            if ((hscroll != null) && ((this.getWidth() <= (sub.getPreferredSize().width+3)) || (hscroll.isVisible()))) {
                Dimension subsize = sub.getPreferredSize();
                Dimension hscrollsize = hscroll.getMinimumSize();
                // Pads the preferred size by the scrollbar's minimum size in both dimensions.
                Dimension minsize = new Dimension(
                        subsize.width + hscrollsize.width,
                        subsize.height + hscrollsize.height);
                
                return minsize;
            }
            
            // Return the original size of the embedded object,
            // no scrollbars are showing, so we just size that component
            // to its preferred size.
            return sub.getPreferredSize();
        }
            
        // Fall back on base class.
        return super.getMinimumSize();
    }
}
