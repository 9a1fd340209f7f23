package com.dalvavik.api;

import com.dalvavik.api.event.ActionEvent;
import com.dalvavik.api.event.ActionListener;
import com.dalvavik.api.event.AttributeChangeEvent;
import com.dalvavik.api.event.AttributeChangeListener;
import com.dalvavik.api.event.DropEvent;
import com.dalvavik.api.event.EventListenerList;
import com.dalvavik.api.event.ValueChangeEvent;
import com.dalvavik.api.event.ValueChangeListener;

/** This is the base class for all windowing objects.
  * Its <CODE>BaseCreateComponent</CODE> native method creates
  * the native side of a component.
  * <P>Most of the methods within this class relay attribute changes, e.g. fill, width, etc
  * to the native side.
  */

public abstract class Component {
  /**
   * Handle to the native side of this component; every Base* native call takes it, and it is
   * reachable only through getToken().
   */
  private int m_token;
  private Component m_parent=null;
  
  /**
   * Fill codes, stored under attribute "f". FILL_NONE and ANCHOR_NORTH are both "N"; only the
   * attribute name tells them apart.
   */
  public static final String FILL_NONE       = "N";
  public static final String FILL_HORIZONTAL = "H";
  public static final String FILL_VERTICAL   = "V";
  public static final String FILL_BOTH       = "B";

  /**
   * Anchor codes, stored under attribute "a".
   */
  public static final String ANCHOR_NORTHWEST = "NW";
  public static final String ANCHOR_NORTH     = "N";
  public static final String ANCHOR_NORTHEAST = "NE";
  public static final String ANCHOR_WEST      = "W";
  public static final String ANCHOR_CENTER    = "C";
  public static final String ANCHOR_EAST      = "E";
  public static final String ANCHOR_SOUTHWEST = "SW";
  public static final String ANCHOR_SOUTH     = "S";
  public static final String ANCHOR_SOUTHEAST = "SE";
  
  // Set when the component is added to a window.
  private boolean m_isAddedToWindow=false;
  // Set to true, components will encrypt their communications.
  private boolean m_shouldEncrypt=false;

  // Listener lists.
  private EventListenerList m_actionListeners         = new EventListenerList();
  /**
   * One list per event type; each list keeps (listener class, listener) pairs.
   */
  private EventListenerList m_valueChangeListeners    = new EventListenerList();
  private EventListenerList m_attributeChangeListeners= new EventListenerList();

  /**
   * Assigned only after BaseCreateComponent returns, so getWindow() is null during the native
   * create call.
   */
  private Window m_window;

  protected Component (String typeName, LayoutPlacement lp, String arg, Window window) {
    // Initialize our token.
    m_token=BaseCreateComponent (typeName, lp.getLeft (), lp.getTop (), lp.getWidth (), lp.getHeight (), arg, window.getToken ());
    // Initialize our window.
    m_window=window;
  }

  // Creates a zero size component.
  protected Component (String typeName, String arg, Window window) {
    // Initialize our token.
    m_token=BaseCreateComponent (typeName, 0, 0, 0, 0, arg, window.getToken());
    // Initialize our window.
    m_window=window;
  }

  /**
   * Every native-backed method goes through here, so after invalidate() they all throw
   * IllegalStateException.
   */
  int getToken () {
    if (isValid() == false) {
      throw new IllegalStateException("Component method invoked after destruction");
    } else {
      return m_token;
    }
  }

  // Called by containers when we are added.
  void setParent (Component parent) {
    // A parent can be set only once; a second call throws even when it passes the same parent.
    if (m_parent != null) {
      throw new IllegalStateException("Component already has a parent");
    } else if (parent == null) {
      throw new IllegalArgumentException("parent cannot be null");
    }

    m_parent = parent;
  }

  // Called to delete the native references.

  protected void constructionFailed () {
    // Call the native method.
    BaseDelete (getToken());
  }

  // Called when an attribute change is received.

  protected final void attributeChanged (String attribute, String value) {
    // Decrypt the value string if necessary.
    String val=decrypt(value);

    // Call the hook method.

    if (!attributeChangedHook (attribute, val)) {
      // Fire the event.
      fireAttributeChangeEvent (attribute, val);
    }
  }

  /**
   * Returning true consumes the change, so no AttributeChangeEvent is fired. The hook receives the
   * decrypted value.
   */
  protected boolean attributeChangedHook (String a, String v) {
    // Do nothing.
    return false;
  }

  // Called when a value change is received.

  protected final void valueChanged (String value) {
    // Decrypt the value string if necessary.
    String val=decrypt(value);

    // Call the hook method.
    if (!valueChangedHook (val)) {
      // Fire the event.
      fireValueChangeEvent (val);
    }
  }

  /**
   * Returning true stops fireValueChangeEvent; the value passed in is already decrypted.
   */
  protected boolean valueChangedHook (String v) {
    // Do nothing.
    return false;
  }

  // Called to retrieve the specification defined with the component.

  protected String getSpecification () {
    // Call the native method to return the spec.
    return (BaseGetSpecification(getToken()));
  }

  // Called when an action is received.

  protected final void action (String attribute, String value) {
    // Decrypt the value string if necessary.
    String val=decrypt(value);

    // Allow the hook to short-circuit the event.
    if (actionHook (attribute, val) == false) {
      // Fire the event to all our listeners.
      fireActionEvent (attribute, val);
    }
  }

  /**
   * Returning true stops fireActionEvent; the value passed in is already decrypted.
   */
  protected boolean actionHook (String a, String v) {
    // Do nothing by default.
    return (false);
  }

  // Used to reset state within a component.

  protected void reset () {
    // Call the native method.
    BaseReset (getToken());
  }

  //===================*** BEGIN ATTRIBUTE METHODS ***==================
  //================================================================

  // These methods all relay the attribute/value pair to an
  // associated native method to be stored.

  protected void setAttribute (String attribute, String spec, String action) {
    // Arguments are passed in a different order from the parameter names: action becomes the
    // value, which gets encrypted, and spec becomes the init tag.
    setStringAttribute(attribute, action, spec);
  }
  
  /**
   * The activity hook sees the plain value before encryption. Kind 0 means attribute set, 1 means
   * value set and 2 means command, going by the call sites in this class. The native call takes
   * init before the value.
   */
  protected void  setStringAttribute ( String name, String value, String init )  {  
  	getWindow().componentActivityHook(this,0,name,value);
    // Encrypt the string if necessary.
    String val=encrypt(value);
    BaseSetAttribute (getToken(), name, init, val);
  }

  protected void storeAttribute(String name, String value, String init) {
    // This path reports init, not value, to the hook, and sends the value to the native side
    // unencrypted.
    getWindow().componentActivityHook(this,0,name,init);
    BaseStoreAttribute(getToken(), name, value, init);
  }
  
  protected void sendCommandAttribute(String name, String value) {
    getWindow().componentActivityHook(this,2,name,value);
    String val=encrypt(value);
    BaseSendCommandAttribute (getToken(), name, val);
  }
  
  // gets attribute spec.
  
  protected String getAttribute(String name, String nullSpec)  {
    return getStringAttribute(name, nullSpec);
  }
 
  protected String getStringAttribute(String name, String nullSpec)  {
      // The result must be non-null, since equals is called on it. When the native side returns
      // nullSpec, it comes back as is and is not decrypted.
      String result=BaseGetAttribute (getToken(), name, nullSpec);
      if (!result.equals(nullSpec)) {
    // Decrypt the string if necessary.
        result =decrypt(result);
     }
     return result;
  }

  public Component getParent ()
  {
    return (m_parent);
  }

  //================================================================

  /** Gets text of component.
    * The specific implementation depends on the component derived
    * from this class.
    */

  public String getValue ()
  {
    // Call the native method, decrypting if necessary.
    return (decrypt(BaseGetValue(getToken())));
  }

  /** Sets text of component.
    * The specific implementation depends on the component derived
    * from this class.
    */

  public void setValue (String value, boolean submit)
  {
    // Reported as kind 1 with an empty name, before encryption.
    getWindow().componentActivityHook(this,1,"",value);
    
    // Encrypt the new value if necessary.
    String val=encrypt(value);

    // Call the native method, passing along the submit flag.
    BaseSetValue (getToken(), val, submit);
  }

  public void setValue (String value)
  {
    // Submits by default.
    setValue(value,true);
  }

  /** Sets button as default.
    * Sets the default button used if the enter key is pressed while this control
    * has input focus.
    */

  public void setEnterButton (Button button)
  {
    // button must be non-null; its tag is what gets stored under "eb".
    setStringAttribute ("eb", button.getTag(), "");
  }

  public void setEnterButton (ImageButton button)
  {
    setStringAttribute ("eb", button.getTag(), "");
  }

  public void setEnterButton (LabelButton button)
  {
    setStringAttribute ("eb", button.getTag(), "");
  }

  /** Sets JavaScript variable name.
    * Sets the variable name used to access this object from JavaScript.
    */

  public void setScriptingName (String name)
  {
    BaseSetScriptingName (getToken(), name);
  }

  public void setCursor (Cursor cursor)
  {
	 setCursor(cursor,"");
  }

  public void setCursor (Cursor cursor, String action)
  {
    // A null cursor is sent as type 0, NULL_CURSOR.
    if (cursor != null) {
      setCursorType (cursor.getType(), action);
    } else {
      setCursorType (0, action);
    }
  }

  public Cursor getCursor ()
  {
    // Throws IllegalArgumentException if the stored type is outside 0..14. When the attribute is
    // unset or not a number, this returns DEFAULT_CURSOR.
    return (Cursor.getPredefinedCursor(getCursorType()));
  }

  public void setCursorType (int type, String action)
  {
    setIntAttribute ("curs", type, action);
  }

  public int getCursorType ()
  { 
    return (getIntAttribute("curs", Cursor.DEFAULT_CURSOR));
  }

  String getTag () {
    return (BaseGetTag (getToken()));
  }

  // So we can do comparisons.

  public boolean equals (Component component) {
    // This overloads rather than overrides Object.equals, so collections still compare by
    // identity. Two components are equal when their native tags match. A null argument throws
    // NullPointerException.
    return (getTag().equals(component.getTag()));
  }

  void setTag (String tag) {
    BaseSetTag (getToken(), tag);
  }

  protected void setArg (String arg) {
    BaseSetArg (getToken(), arg);
  }

  /** Gets the JavaScript variable used to reference this component.
    * This value corresponds to the $n property.
    */

  public String getScriptingName () {
    return (getStringAttribute("$n", ""));
  }

  public int getGridX() {
  	// -1 means the attribute is unset. The other grid getters below also return -1 when unset.
  	return (getIntAttribute("gridx",-1));
  }
  
  public void setGridX(int value, String tag) {
    setIntAttribute("gridx",value,tag);
  }
  
  public void setGridX(int value) {
    setGridX(value,"");
  }
  
  public int getGridY() {
  	return (getIntAttribute("gridy",-1));
  }
  
  public void setGridY(int value, String tag) {
    setIntAttribute("gridy",value,tag);
  }
  
  public void setGridY(int value) {
    setGridY(value,"");
  }
  
  public int getGridWidth() {
  	return (getIntAttribute("gridwidth",-1));
  }
  
  public void setGridWidth(int value, String tag) {
    setIntAttribute("gridwidth",value,tag);
  }
  
  public void setGridWidth(int value) {
    setGridWidth(value,"");
  }
  
  public int getGridHeight() {
  	return (getIntAttribute("gridheight",-1));
  }
  
  public void setGridHeight(int value, String tag) {
    setIntAttribute("gridheight",value,tag);
  }
  
  public void setGridHeight(int value) {
    setGridHeight(value,"");
  }
  
  public int getIPadX() {
  	return (getIntAttribute("ipadx",0));
  }
  
  public void setIPadX(int value, String tag) {
    setIntAttribute("ipadx",value,tag);
  }
  
  public void setIPadX(int value) {
    setIPadX(value,"");
  }
  
  public int getIPadY() {
  	return (getIntAttribute("ipady",0));
  }
  
  public void setIPadY(int value, String tag) {
    setIntAttribute("ipady",value,tag);
  }
  
  public void setIPadY(int value) {
    setIPadY(value,"");
  }
  
  public int getWeightX() {
  	return (getIntAttribute("wx",0));
  }
  
  public void setWeightX(int value, String tag) {
    setIntAttribute("wx",value,tag);
  }
  
  public void setWeightX(int value) {
    setWeightX(value,"");
  }
  
  public int getWeightY() {
  	return (getIntAttribute("wy",0));
  }
  
  public void setWeightY(int value, String tag) {
    setIntAttribute("wy",value,tag);
  }
  
  public void setWeightY(int value) {
    setWeightY(value,"");
  }

  /** For use with GridBagLayout. Return fill value for the component
    * within the Grid. */
  public String getFill() {
  	return (getStringAttribute("f",FILL_NONE));
  }

  /** For use with GridBagLayout. Sets fill value for the component
    * within the Grid. */
  public void setFill(String value, String tag) {
    setStringAttribute("f",value,tag);
  }
  
  public void setFill(String value) {
    setFill(value,"");
  }
  
  /** For use with GridBagLayout. Return anchor value for the component
    * within the Grid. */
  public String getAnchor() {
  	return (getStringAttribute("a",ANCHOR_CENTER));
  }
  
  /** For use with GridBagLayout. Sets anchor value for the component
    * within the Grid. */
  
  public void setAnchor(String value, String tag) {
    setStringAttribute("a",value,tag);
  }
  
  public void setAnchor(String value) {
    setAnchor(value,"");
  }

  /** For use with GridBagLayout. Return insets value for the component
    * within the Grid. */
  public Insets getInsets() {
  	// When the attribute is unset, this returns insets of zero on every side.
  	return (Insets.createInsetsFromSpec(getStringAttribute("in","0,0,0,0")));
  }
  
  /** For use with GridBagLayout. Sets insets value for the component
    * within the Grid. */
  public void setInsets(Insets value, String tag) {
    setStringAttribute("in",value.getSpec(),tag);
  }
  
  public void setInsets(Insets value) {
    setInsets(value,"");
  }

  public Color getBgColor()
  {    
    return(getColorAttribute("bc"));
  }
  
  /** Sets background color of component. */

  public void setBgColor (Color color, String tag)
  {
    setStringAttribute ("bc", Color.getSafeSpec(color), tag);
  }

  public void setBgColor (Color color) 
  {
    setBgColor(color,"");
  }

  public Color getFgColor ( )
  {
    return(getColorAttribute("fc"));
  }

  /** Sets foreground color of component. */

  public void setFgColor (Color color, String tag)
  {
    setStringAttribute ("fc", Color.getSafeSpec(color), tag);
  }

  public void setFgColor (Color color) 
  {
    setFgColor(color,"");
  }

  public boolean getOpaque ( )
  {
    return(getBoolAttribute("opaque",true));
  }

  /* Sets opaque or transparent nature.  The default is true or
   * opaque.
   */

  public void setOpaque (boolean value)
  {
    setOpaque(value,"");
  }

  public void setOpaque (boolean value, String tag)
  {
    setBoolAttribute ("opaque", value, tag);
  }

  /** Gets visible state of component.
    * This is a 1/0 flag attribute.
    */

  public boolean getVisible ()
  {
    return(getBoolAttribute("visible",true));
  }

  /** Shows or hides the component.
    * This is a 1/0 flag attribute.
    */

  public void setVisible (boolean value, String tag)
  {
    setBoolAttribute ("visible", value, tag);
  }

  public void setVisible (boolean value)
  {
    setVisible (value,"");
  }

  /** Gets enabled state of component. */

  public boolean getEnabled ()
  {
    return(getBoolAttribute("enabled",true));
  }

  /** Enables or disables the component. */

  public void setEnabled (boolean value, String action)
  {
    setBoolAttribute ("enabled", value, action);
  }

  public void setEnabled (boolean value)
  {
    setEnabled(value,"");
  }

  /** Gets font for component.
    * Font is expressed as a font spec.
    * If the spec is null, attempt to get the parent's font.
    */

  public Font getFont ()
  {
    // When the attribute is unset, the default spec is used. A stored null spec means inherit: the
    // font is taken from the parent, recursively. With no parent, the null spec itself is parsed.
    String spec=getStringAttribute ("fn", "Dialog,P,11");
    if (spec.equals(Font.getNullSpec()) == true) {
      Component parent=getParent();
      if (parent != null) {
        return (parent.getFont());
      }
    }
    return(Font.createFontFromSpec(spec));
  }

  /** Sets font of component.
    * Font is expressed as a font spec.
    */

  public void setFont (Font font, String tag)
  {
    setStringAttribute ("fn", Font.getSafeSpec(font), tag);
  }

  public void setFont (Font font)
  {
    setFont(font,"");
  }

  /** Called to set focus to a window element. */

  public void requestFocus () {
    sendCommandAttribute ("rfoc", "");
  }

  /** Sets tool tip.
    * Tool tip is expressed as a string readable by the user.
    */

  public void setToolTip (String tip) {
    setStringAttribute ("ttip", tip, "");
  }

  /** Gets tool tip */

  public String getToolTip () {
    return (getStringAttribute("ttip", ""));
  }

  /** Returns whether this component can be traversed by focus.
    * Falls back to isFocusTraversableDefault() when not set.
    */

  public boolean isFocusTraversable () {
    // When unset, the result comes from an overridable default, so subclasses choose their own.
    return (getBoolAttribute("ft",isFocusTraversableDefault()));
  }

  /** Sets traversable state of the component */

  public void setFocusTraversable (boolean value) {
    setBoolAttribute ("ft", value, "");
  }

  /** Returns the flag so the methods know if they need to
    * encrypt/decrypt their strings.
    */

  public boolean shouldEncryptCommunications () {
    return (m_shouldEncrypt);
  }

  /** Sets the flag so the methods know if they need to
    * encrypt/decrypt their strings.
    */

  public void encryptCommunications (boolean value) {
    // The order matters. "ency" is sent while the old flag is still in effect. Turning encryption
    // on sends "1" in plain text, and turning it off sends "0" encrypted.
    setBoolAttribute("ency", value, "");
    // Cache the state.
    m_shouldEncrypt=value;
  }

  protected String encrypt (String plainText) {
    // Both the flag and an application encryptor are needed; otherwise the text passes through
    // unchanged. The window and application are looked up on every call, even when encryption is
    // off.
    Encryptor encryptor=getWindow().getApplication().getEncryptor();
    if (shouldEncryptCommunications() && encryptor != null) {
      return (encryptor.encrypt(plainText));
    } else {
      return (plainText);
    }
  }

  protected String decrypt (String encryptedText) {
    // Mirrors encrypt(): it decrypts only when the flag is set and an encryptor exists.
    Encryptor encryptor=getWindow().getApplication().getEncryptor();
    if (shouldEncryptCommunications() && encryptor != null) {
      return (encryptor.decrypt(encryptedText));
    } else {
      return (encryptedText);
    }
  }

  public void addActionListener (ActionListener listener) {
    // Caches the Class object in a static field on first use. Every lookup returns the same class,
    // so the field only avoids repeated lookups.
    m_actionListeners.add(actionListenerClass == null ?
        (actionListenerClass = classForName("com.dalvavik.api.event.ActionListener")) :
        actionListenerClass, listener);
  }

  public void removeActionListener (ActionListener listener) {
    m_actionListeners.remove(actionListenerClass == null ?
      (actionListenerClass = classForName("com.dalvavik.api.event.ActionListener")) :
      actionListenerClass, listener);
    };

  public void addValueChangeListener (ValueChangeListener listener) {
    m_valueChangeListeners.add (valueChangeListenerClass == null ?
      (valueChangeListenerClass = classForName("com.dalvavik.api.event.ValueChangeListener")) :
        valueChangeListenerClass, listener);
  }

  public void removeValueChangeListener (ValueChangeListener listener) {
    m_valueChangeListeners.remove(valueChangeListenerClass == null ?
      (valueChangeListenerClass = classForName("com.dalvavik.api.event.ValueChangeListener")) :
      valueChangeListenerClass, listener);
    }

  public void addAttributeChangeListener (AttributeChangeListener listener) {
    m_attributeChangeListeners.add(attributeChangeListenerClass == null ?
      (attributeChangeListenerClass = classForName("com.dalvavik.api.event.AttributeChangeListener")) :
      attributeChangeListenerClass, listener);
  }

  public void removeAttributeChangeListener (AttributeChangeListener listener) {
    m_attributeChangeListeners.remove(attributeChangeListenerClass == null ?
      (attributeChangeListenerClass = classForName("com.dalvavik.api.event.AttributeChangeListener")) :
      attributeChangeListenerClass, listener);
  }

  protected void fireActionEvent (String name, String info) {
    Object listeners[] = m_actionListeners.getListenerList();
    ActionEvent actionEvent = new ActionEvent (this, name, info);
    // The listener array holds (class, listener) pairs, with the listener at the odd index. The
    // loop walks pairs from the end, and every listener receives the same event object.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      ((ActionListener)listeners[i + 1]).actionPerformed(actionEvent);
    }
  }

  protected void fireValueChangeEvent (String info) {
    Object listeners[] = m_valueChangeListeners.getListenerList();
    ValueChangeEvent valueChangeEvent = new ValueChangeEvent (this, info);
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      ((ValueChangeListener)listeners[i + 1]).valueChanged(valueChangeEvent);
    }
  }

  protected void fireAttributeChangeEvent (String attribute, String info) {
    Object listeners[] = m_attributeChangeListeners.getListenerList();
    AttributeChangeEvent attributeChangeEvent = new AttributeChangeEvent (this, attribute, info);
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      ((AttributeChangeListener)listeners[i + 1]).attributeChanged(attributeChangeEvent);
    }
  }

  //===================*** HELPER METHODS ***=========================
  //================================================================

  // This method returns the integer form of the value returned by calling
  // getStringAttribute (name).

  protected int getIntAttribute (String name, int nullValue)
  {
    // "DEFAULT" is the unset sentinel and is matched case-insensitively, so a stored "default"
    // also yields nullValue. Unparsable text yields nullValue too. For example, "12" gives 12 and
    // "abc" gives nullValue.
    String value=getStringAttribute (name, "DEFAULT");
    if (value.equalsIgnoreCase("DEFAULT") == true) {
      return (nullValue);
    } else {
      int intValue=nullValue;
      try {
        intValue=Integer.parseInt (value);
      } catch (NumberFormatException ex) {
      }
      return (intValue);
    }
  }

  protected void setDoubleAttribute(String name, double value, String tag){
      // Written with Double.toString: 2.0 becomes "2.0" and 0.00001 becomes "1.0E-5". Both forms
      // parse back in getDoubleAttribute.
      setStringAttribute(name,""+value,tag);      
  }

  protected double getDoubleAttribute(String name, double nullValue)
  {   String value=getStringAttribute (name, "DEFAULT");
      // The sentinel and fallback rules match getIntAttribute.
      if(value.equalsIgnoreCase("DEFAULT")==true) return nullValue;
      double doubleValue=nullValue;
      try{ doubleValue=Double.parseDouble(value); } catch (NumberFormatException ex){}
      return doubleValue;
  }


  protected void setIntAttribute (String name, int value, String tag) {
    setStringAttribute (name, "" + value, tag);
  }

  // This method returns the boolean form of the value returned by calling
  // getStringAttribute (name).

  protected boolean getBoolAttribute (String name, boolean nullValue) {
    // Any nonzero integer counts as true: "1" and "-1" give true, and "0" gives false. Non-numeric
    // text such as "true" falls back to nullValue.
    String value=getStringAttribute(name, "DEFAULT");
    if (value.equalsIgnoreCase("DEFAULT") == true) {
      return (nullValue);
    } else {
      int intValue=nullValue?1:0;
      try {
        intValue=Integer.parseInt(value);
      } catch (NumberFormatException ex) {
      }
      return (intValue != 0);
    }
  }

  protected void setBoolAttribute (String name, boolean value, String tag) {
    setStringAttribute (name, value?"1":"0", tag);
  }

  // This method returns the color form of the value returned by calling
  // getStringAttribute (name), or null if none is set.

  protected Color getColorAttribute (String name) {
    String value=getStringAttribute(name, "");
    // Both an empty string and the color null spec mean that no color is set.
    if (value.equals("") == true || value.equals(Color.getNullSpec()) == true) {
      return (null);
    } else {
      return (Color.createColorFromSpec(value));
    }
  }

  protected void setColorAttribute (String name, Color value, String tag) {
    // value must be non-null; its spec is read directly.
    setStringAttribute (name, value.getSpec(), tag);
  }

  // This method returns the borders form of the value returned by calling
  // getStringAttribute (name), or null if none is set or it is invalid.

  protected Borders getBordersAttribute (String name) {
    String value=getStringAttribute(name, "");
    // A spec that cannot be parsed gives null instead of throwing.
    if (value.equals("")) {
      return (null);
    } else {
      try {
        return (Borders.createBordersFromSpec(value));
      } catch (IllegalArgumentException ex) {
        return (null);
      }
    }
  }

  protected void setBordersAttribute (String name, Borders value, String tag) {
    setStringAttribute (name, value.getSpec(), tag);
  }

  // This method sets the list values for components that allow users to pick.

  protected void setItemListAttribute (String name, String[] values) {
    BaseSetItemListAttribute (getToken(), name, values);
  }

  protected Window getWindow () {
    return (m_window);
  }

  /** Lets each component make its own decision about its default
    * traversable state. */

  protected boolean isFocusTraversableDefault () {
    return (true);
  }

  /** Marks the component as invalid, making the token unusable. */

  protected void invalidate () {
    // This cannot be undone in this class. From here on getToken(), and so every native-backed
    // method, throws.
    m_valid = false;
  }

  public boolean isValid () {
    return (m_valid);
  }

  // Components that receive drops override this method to create
  // the appropriate drop event object.

  DropEvent createDropEventObj (Component dropSite, String dropSiteName) {
    // By default, no drop event is created.
    return (null);
  }

  void setAddedToWindow (boolean isAddedToWindow) {
    m_isAddedToWindow=isAddedToWindow;
  }

  public boolean isAddedToWindow() {
    return m_isAddedToWindow;
  }

  /**
   * Intentionally does nothing by default.
   */
  void setParentPanelByTag (String tag) {
  }
  
  public boolean isContainer() {
    return false;
  }
  
  //================================================================

  private native int BaseCreateComponent (String typeName, int left, int top, int width, int height, String arg, int windowToken);
  private native String BaseGetSpecification (int token);
  private native boolean BaseSetAttribute (int token, String attribute, String spec, String action);
  private native String BaseGetAttribute (int token, String attribute, String nullSpec);
  private native void BaseReset (int token);
  private native String BaseGetValue (int token);
  private native boolean BaseSetValue (int token, String value, boolean submit);
  private native void BaseSetScriptingName (int token, String name);
  private native String BaseGetTag (int token);
  private native void BaseSetTag (int token, String tag);
  private native void BaseSetArg (int token, String arg);
  private native void BaseDelete (int token);
  private native void BaseSendCommandAttribute (int token, String attribute, String spec);
  private native void BaseSetItemListAttribute (int token, String attribute, String[] values);
  private native boolean BaseStoreAttribute ( int token, String name, String value, String tag);

  /**
   * Field initializers run before any constructor body, so this is true while the constructors
   * run, whatever its position in the file.
   */
  private boolean m_valid=true;

  // Listener fields.
  static Class actionListenerClass;
  static Class valueChangeListenerClass;
  static Class attributeChangeListenerClass;
  
  /**
   * A missing class is rethrown as NoClassDefFoundError, an Error that callers do not have to
   * declare.
   */
  static Class classForName(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
      }
  }

}
