package com.dalvavik.api;

/**
 * A multi-line text area.
 */
public class TextArea extends Component {
    public TextArea(LayoutPlacement lp, int width, int height, Window w) {
        // The initial size is passed as "width,height", for example "40,5".
        super("T", lp, "" + width + "," + height, w);
    }

    
    /**
     * Gets the height of the text area.
     */
    public int getHeight() {
    	// Returns 0 when the attribute is unset.
    	return getIntAttribute("h", 0);
    }
    
    /**
     * Sets the height of the text area
     * @param subid optional subcomponent id
     */
    public void setHeight(int height, String subid) {
    	setIntAttribute("h", height, subid);
    }

    /**
     * Sets the height of the text area
     */
    public void setHeight(int height) {
    	setHeight(height, "");
    }

    /**
     * Gets the width of the text area.
     */
    public int getWidth() {
    	return getIntAttribute("w", 0);
    }
    
    /**
     * Sets the width of the text area
     * @param subid optional subcomponent id
     */
    public void setWidth(int width, String subid) {
    	setIntAttribute("w", width, subid);
    }

    /**
     * Sets the width of the text area
     */
    public void setWidth(int width) {
    	setWidth(width, "");
    }
    
    /**
     * Selects the text within the text area.
     */
    public void selectAll() {
        sendCommandAttribute("selatxt", "");
    }
    
    /**
     * Selects the text within the text area at the cursor locations specified.
     * 
     * @param startPos starting cursor location (the left side of a selection when going left to right).
     * @param endPos ending cursor location (the right side of a selection when going left to right).
     */
    public void select(int startPos, int endPos) {
        // Positions are sent as "start,end", for example "3,7". No range check is made here.
        sendCommandAttribute("seltxt", Integer.toString(startPos) + "," + Integer.toString(endPos));
    }

}
