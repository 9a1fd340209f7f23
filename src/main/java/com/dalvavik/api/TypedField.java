package com.dalvavik.api;

import java.util.Locale;

/**
 * The TypedField base class is what should be used to build any component which accepts user
 * input and is related to a particular class instance.
 * The TypedField utilizes the value change event to tell itself when the client has
 * tried to update to a new value.  It will then notify the application of a value change after
 * both parsing and formatting has occurred.
 * The parsing method should parse the client input string as what ever object
 * the class is related to.  It should then store this object as its value object.
 * The format method should utilize this parsed object and update the client state to reflect this
 * parsed object.
 *
 * The TypedField also has three font colors.
 * When an error occurs during parsing the error color is set and
 * when parsing succeeds the input color is set.
 */
public abstract class TypedField extends TextField {
	/**
	 * Captured once from the default locale when the field is created. Later changes to the
	 * default do not affect it.
	 */
	private Locale
		m_locale = Locale.getDefault();

	/**
	 * Defaults are blue after a successful parse, red after a failed one, and black for values set
	 * by the application.
	 */
	private Color
		m_inputFontColor   = Color.BLUE,
		m_setFontColor     = Color.BLACK,
		m_errorFontColor   = Color.RED;

	/**
	 * Creates a TypedField component and associates it with the given layout placement and window.
	 * @param layoutPlacement The LayoutPlacement object to associate with this component.
	 * @param window The window to attach this component to.
	 */
	public TypedField(LayoutPlacement layoutPlacement, Window window) {
		super(layoutPlacement, window);
	}

	/**
	 * Sets the locale for this typed field.
	 * It can be used by the parse and format methods so proper values in the locale can
	 * be accounted for in the display and underlying value object.
	 */
	public void setLocale(Locale locale) {
		m_locale = locale;
	}

	public Locale getLocale(){
		return m_locale;
	}

	/**
	 * Sets the font color used when the parse succeeds sending back details to the application.
	 */
	public void setInputFontColor(Color color) {
		m_inputFontColor = color;
	}

	/**
	 * Sets the font color used when the value is set by the application.
	 */
	public void setSetFontColor(Color color) {
		m_setFontColor = color;
	}

	/**
	 * Sets the color to use for the fontColor when an error occurs during the parsing of a string value.
	 */
	public void setErrorFontColor(Color color) {
		m_errorFontColor = color;
	}

	public Color getInputFontColor() {
		return m_inputFontColor;
	}

	public Color getSetFontColor() {
		return m_setFontColor;
	}

	public Color getErrorFontColor() {
		return m_errorFontColor;
	}

	/**
	 * Parses the given input string and sets the value of the typed field to the result of the parse.
	 * Returns true if the parsing was a success.
	 */
	protected abstract boolean parse(String inputString);

	/**
	 * Formats this typed field to the current value of the typed field.
	 */
	protected abstract void format();

	/**
	 * Processes the value change event of the text field.
	 * The value is parsed; on success the field is formatted, the input font color is set
	 * and the event is passed on to super.fireValueChangeEvent.  On failure the error
	 * font color is set and the event is not passed on.
	 *
	 * @see com.dalvavik.api.TextField#fireValueChangeEvent
	 */
	protected void fireValueChangeEvent(String actionValue) {
		// format runs before the input color is set and listeners are notified, so listeners see
		// the formatted state.
		if(parse(actionValue)){
			format();
			setFgColor(getInputFontColor());
			super.fireValueChangeEvent(actionValue);
		}
		else
			setFgColor(getErrorFontColor());
	}
}
