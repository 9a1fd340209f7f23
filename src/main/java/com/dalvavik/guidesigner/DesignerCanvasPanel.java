/*
 * Fixed-size Swing canvas that overlays drag feedback on its normal painting: an outline rectangle
 * and a drop marker drawn as a bar, an outline or a cross. Show methods draw at once through
 * getGraphics, while paint redraws whichever markers are flagged visible, so they survive
 * repaints. Hide methods clear the flag and repaint only the old bounds, which erases the marker,
 * and each show hides the previous marker first.
 */
package com.dalvavik.guidesigner;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class DesignerCanvasPanel
    extends JPanel
{
    private static final Color m_dragRectColor = new Color(192, 192, 255);

    private static final Color m_dragPointColor = new Color(255, 255, 0);

    private static final int m_dragPointLineWidth = 2;
    private static final int m_dragCrossSize = m_dragPointLineWidth * 4;

    private Dimension m_size = new Dimension(50, 50);

    private boolean m_dragRectVisible = false;
    private Rectangle m_dragRectBounds = null;
    private boolean m_dragPointVisible = false;
    private Rectangle m_dragPointBounds = null;
    private boolean m_dragPointIsCross = false;

    public DesignerCanvasPanel()
    {
    }

    public void setCanvasSize(Dimension size)
    {
        // The dimension is copied so later changes to the caller's object don't resize the canvas;
        // invalidate marks the layout stale so the canvas is laid out again at the new size.
        m_size = size.getSize();
        invalidate();
    }

    public Dimension getPreferredSize()
    {
        return m_size;
    }

    public Dimension getMinimumSize()
    {
        return m_size;
    }

    public Dimension getMaximumSize()
    {
        return m_size;
    }

    public void paint(Graphics g)
    {
        super.paint(g);

        if (m_dragPointVisible)
        {
            drawDragPoint(g);
        }

        if (m_dragRectVisible)
        {
            drawDragRect(g);
        }
    }

    public void showDragRect(Rectangle rect)
    {
        hideDragRect();

        m_dragRectBounds = (Rectangle) rect.clone();
        m_dragRectVisible = true;

        // getGraphics returns null while the panel isn't displayable; then only the flag is set,
        // and the next paint draws the rectangle.
        Graphics g = getGraphics();

        if (null != g)
        {
            drawDragRect(g);
            g.dispose();
        }
    }

    public void hideDragRect()
    {
        if (m_dragRectVisible)
        {
            m_dragRectVisible = false;
            repaint(m_dragRectBounds);
        }
    }

    public void showDragPoint(Rectangle rect)
    {
        hideDragPoint();

        m_dragPointBounds = (Rectangle) rect.clone();

        // Degenerate bounds are widened to the line width so the point still shows; for example, a
        // 0x30 rectangle becomes 2x30.
        if (m_dragPointBounds.width < m_dragPointLineWidth)
        {
            m_dragPointBounds.width = m_dragPointLineWidth;
        }

        if (m_dragPointBounds.height < m_dragPointLineWidth)
        {
            m_dragPointBounds.height = m_dragPointLineWidth;
        }

        showDragPoint();
    }

    protected void showDragPoint()
    {
        m_dragPointVisible = true;

        Graphics g = getGraphics();

        if (null != g)
        {
            drawDragPoint(g);
            g.dispose();
        }
    }

    public void showDragPoint(LayoutDestination destination)
    {
        Rectangle rect = destination.getBounds();
        // The destination bounds are relative to its container and are converted into this
        // canvas's coordinates before sizing.
        rect = LayoutUtilities.get().translateComponentRect(rect,
            destination.getContainer(), this);

        boolean drawDragCross = false;

        // A zero-size destination becomes an 8x8 cross centred on the point, so (40,40) gives
        // (36,36,8,8); a zero-width one becomes a vertical bar two pixels wide, shifted one pixel
        // left.
        if (rect.width == 0)
        {
            if (rect.height == 0)
            {
                drawDragCross = true;
                rect.x -= m_dragCrossSize / 2;
                rect.y -= m_dragCrossSize / 2;
                rect.width = m_dragCrossSize;
                rect.height = m_dragCrossSize;
            }

            else
            {
                rect.x -= m_dragPointLineWidth / 2;
                rect.width = m_dragPointLineWidth;
            }
        }

        // Zero height with nonzero width gives a horizontal bar two pixels high; after the cross
        // case the height is already 8, so this step is skipped.
        if (rect.height == 0)
        {
            rect.y -= m_dragPointLineWidth / 2;
            rect.height = m_dragPointLineWidth;
        }

        hideDragPoint();

        m_dragPointBounds = rect;
        m_dragPointIsCross = drawDragCross;

        showDragPoint();
    }

    public void hideDragPoint()
    {
        if (m_dragPointVisible)
        {
            m_dragPointVisible = false;
            m_dragPointIsCross = false;
            repaint(m_dragPointBounds);
        }
    }

    private void drawDragRect(Graphics g)
    {
        Rectangle rect = m_dragRectBounds;

        g.setColor(m_dragRectColor);
        // Width and height are reduced by one because drawRect covers width+1 pixels, which keeps
        // the outline inside the bounds.
        g.drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
    }


    private void drawDragPoint(Graphics g)
    {
        Rectangle rect = m_dragPointBounds;

        g.setColor(m_dragPointColor);

        if (m_dragPointIsCross)
        {
            // The centre is offset by one so the two-pixel arms straddle the middle; for an
            // 8-pixel cross at x 36, centerX is 39 and the vertical lines fall at 39 and 40.
            int centerX = rect.x + (rect.width / 2) - 1;
            int centerY = rect.y + (rect.height / 2) - 1;

            for (int i = 0; i < m_dragPointLineWidth; ++i)
            {
                g.drawLine(rect.x, centerY + i,
                    rect.x + rect.width - 1, centerY + i);
                g.drawLine(centerX + i, rect.y,
                    centerX + i, rect.y + rect.height - 1);
            }
        }

        else
        {
            for (int i = 0; i < m_dragPointLineWidth; ++i)
            {
                // Draws nested outlines, each one pixel smaller on every side, which gives a
                // border two pixels thick inside the bounds.
                g.drawRect(rect.x + i, rect.y + i,
                    rect.width - (i * 2) - 1,
                    rect.height - (i * 2) - 1);
            }
        }
    }
}
