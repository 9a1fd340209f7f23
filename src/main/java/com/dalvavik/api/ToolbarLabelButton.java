package com.dalvavik.api;

/**
 * Implements a toolbar button with labels only.
 */
public class ToolbarLabelButton extends LabelButton {

    /**
     * Construct a toolbar label button.
     * 
     * @param lp
     * @param activeWindow
     */
    public ToolbarLabelButton(LayoutPlacement lp, Window activeWindow) {
        super(lp, activeWindow);

        /*
         * Set up the borders for the button.
         * 
         * Up Border: light gray on all sides.
         * Over Border: white | white | gray | gray
         * Down Border: gray | gray | white | white
         */
        Borders b = new Borders();
        
        // One Borders object is reused, and all four sides are set again before each state setter.
        b.setBorderSides(Borders.NORTH, 1, Color.LIGHT_GRAY);
        b.setBorderSides(Borders.WEST, 1, Color.LIGHT_GRAY);
        b.setBorderSides(Borders.EAST, 1, Color.LIGHT_GRAY);
        b.setBorderSides(Borders.SOUTH, 1, Color.LIGHT_GRAY);
        setUpBorders(b);
        
        b.setBorderSides(Borders.NORTH, 1, Color.WHITE);
        b.setBorderSides(Borders.WEST, 1, Color.WHITE);
        b.setBorderSides(Borders.EAST, 1, Color.GRAY);
        b.setBorderSides(Borders.SOUTH, 1, Color.GRAY);
        setOverBorders(b);
        
        b.setBorderSides(Borders.NORTH, 1, Color.GRAY);
        b.setBorderSides(Borders.WEST, 1, Color.GRAY);
        b.setBorderSides(Borders.EAST, 1, Color.WHITE);
        b.setBorderSides(Borders.SOUTH, 1, Color.WHITE);
        setDownBorders(b);
        
        // Make the button appear like it is being pushed.
        setTextDisplacement(1, 1);
        
        // Padding of 6 horizontally and 4 vertically around the label.
        setIPadX(6);
        setIPadY(4);
        // Kept out of focus traversal, unlike ordinary buttons.
        setFocusTraversable(false);
    }
}
