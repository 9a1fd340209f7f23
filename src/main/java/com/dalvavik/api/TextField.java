package com.dalvavik.api;

import com.dalvavik.api.event.PreviewEvent;
import com.dalvavik.api.event.PreviewListener;

/**
 * A <code>TextField</code> accepts one line of text that a user types in.
 */
public class TextField extends Component {    
    private PreviewListener m_previewListener;
    /**
     * Guards m_previewListener so replacing it cannot interleave with a notification in progress.
     */
    private Object m_previewListenerMutex = new Object();

    /**
     * Class Constructor, create an instance of a text field.
     *
     * @param lp  The LayoutPlacement.
     * @param w  The Window.
     */
    public TextField(LayoutPlacement lp, Window w) {
        super("E", lp, "", w);
    }


    /**
     * This method it to get the width of the Text Field.
     *
     * @return int
     */
    public int getWidth() {
        return getIntAttribute("w", 0);
    }


    /**
     * This method it to set the width of the Text Field.
     *
     * @param i int
     * @param subId String Subcomponent ID
     */
    public void setWidth(int i, String subId) {
        setIntAttribute("w", i, subId);
    }

    /**
     * This method it to set the width of the Text Field.
     *
     * @param i int
     */
    public void setWidth(int i) {
        setWidth(i, "");
    }


    /**
     * This method it to get whether preview events are sent.
     *
     * @return boolean
     */
    public boolean getSendPreview() {
        // Defaults to false when the attribute is unset.
        return getBoolAttribute("sendpreview", false);
    }


    /**
     * This method it to set whether preview events are sent.
     *
     * @param b boolean
     * @param subId String Subcomponent ID
     */
    public void setSendPreview(boolean b, String subId) {
        setBoolAttribute("sendpreview", b, subId);
    }

    /**
     * This method it to set whether preview events are sent.
     *
     * @param b boolean
     */
    public void setSendPreview(boolean b) {
        setSendPreview(b, "");
    }

    /**
     * This method it to get the password mode.
     *
     * @return boolean
     */
    public boolean getPasswordMode() {
        return getBoolAttribute("pwm", false);
    }


    /**
     * This method it to set the password mode.
     *
     * @param b boolean
     * @param subId String Subcomponent ID
     */
    public void setPasswordMode(boolean b, String subId) {
        setBoolAttribute("pwm", b, subId);
    }


    /**
     * This method it to set the password mode.
     *
     * @param b boolean
     */
    public void setPasswordMode(boolean b) {
        setPasswordMode(b, "");
    }


    /**
     * Get the maximum number of characters that can be input into the text field.
     * 
     * @return the maximum number of characters
     */
    public int getMaxLength() {
        // Returns 0 when no limit has been set.
        return getIntAttribute("maxlength", 0);
    }


    /**
     * Set the maximum number of characters that can be input into the text field.
     * 
     * @param len the maximum number of characters
     */
    public void setMaxLength(int len) {
        setIntAttribute("maxlength", len, "");
    }


    /**
     * This method performs auto complete for the field.
     * 
     * @param value text to be inserted into the field
     */
    public void autoComplete(String value) {
        setStringAttribute("autocomplete", value, "");
    }

    
    /**
     * Selects the text within the text field.
     */
    public void selectAll() {
        sendCommandAttribute("selatxt", "");
    }
    
    /**
     * Selects the text within the text field at the cursor locations specified.
     * 
     * @param startPos starting cursor location (the left side of a selection when going left to right).
     * @param endPos ending cursor location (the right side of a selection when going left to right).
     */
    public void select(int startPos, int endPos) {
        sendCommandAttribute("seltxt", Integer.toString(startPos) + "," + Integer.toString(endPos));
    }

    
    // Handles the "preview" attribute by firing a preview event.
    protected boolean attributeChangedHook(String attr, String value) {
        // Returning true marks the "preview" attribute as handled. Every other attribute returns
        // false.
        if (attr.equals("preview")) {
            firePreviewEvent(value);
            return true;
        }
        return false;
    }


    /**
     * Set a listener for preview events. Only one listener is supported.
     * 
     * @param l the listener
     */
    public void setPreviewListener(PreviewListener l) {
        // Replaces any earlier listener. Null turns preview notification off.
        synchronized (m_previewListenerMutex) {
            m_previewListener = l;
        }
    }
   

    /**
     * Notifies the preview listener, if any, of the given text.
     *
     * @param textValue the previewed text
     */
    protected void firePreviewEvent(String textValue) {
        // The listener runs while the lock is held, so setPreviewListener on another thread waits
        // until preview returns.
        synchronized (m_previewListenerMutex) {
            if (m_previewListener != null) {
                PreviewEvent pe = new PreviewEvent(this, textValue);
                m_previewListener.preview(pe);
            }
        }
    }
   

}
