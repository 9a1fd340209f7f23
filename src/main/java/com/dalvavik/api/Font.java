package com.dalvavik.api;

import java.util.StringTokenizer;

/**
*	Specifies a font for a component.
*
*	Font specifications have the following format:
*
*		<em>name</em>,<em>style</em>,<em>size</em>
*
*	where
*<ul>
*		<li><em>name</em>		The name of the font.  This is platform dependent.</li>
*		<li><em>style</em>		One of P(lain), B(old), I(talic) or O (bold and italic)</li>
*		<li><em>size</em>		An integer point size.</li>
*	</ul>
*/
public class Font
{

static final String DEFAULT_FONT_SPEC = "Dialog,P,11";


/**
 * Style values are the character codes of the spec letters, so getSpec can cast the style straight
 * back to its letter.
 */
public static final int PLAIN =			'P';
public static final int BOLD =			'B';
public static final int ITALIC =		'I';
public static final int BOLD_ITALIC =	'O';	// bold and italic


private String	m_name;
private int		m_style;
private int		m_size;

/**
*	Constructs a Font with the specified name, style and size.
*/
public Font(String name, int style, int size)
{
	// Only the four style codes pass. Name and size are not checked.
	if ((style != PLAIN) && (style != BOLD) && (style != ITALIC) && (style != BOLD_ITALIC)) throw new IllegalArgumentException("Bad style");
	m_name = name;
	m_style = style;
	m_size = size;
}

/**
*	Returns the font name.
*/
public String getName()
{
	return m_name;
}

/**
*	Returns the font style.
*/
public int getStyle()
{
	return m_style;
}

/**
*	Returns the font size.
*/
public int getSize()
{
	return m_size;
}

/**
*	Returns true if the font is bold.
*/
public boolean isBold()
{
	return ((m_style == BOLD) || (m_style == BOLD_ITALIC));
}


/**
*	Returns true if the font is italic.
*/
public boolean isItalic()
{
	return ((m_style == ITALIC) || (m_style == BOLD_ITALIC));
}


/**
*	Returns true if the font is a plain font.
*/
public boolean isPlain()
{
	return (m_style == PLAIN);
}


static String getSafeSpec(Font f)
{
	if (f == null) return getNullSpec();
	else return f.getSpec();
}

String getSpec()
{
	// new Font("Dialog", Font.BOLD, 12) gives "Dialog,B,12".
	return m_name + "," + ((char)m_style) + "," + m_size;
}

static String getNullSpec()
{
	return "null";
}

static Font createFontFromSpec(String fontSpec)
{
	// get a default font if necessary ...

	if (fontSpec.equals(getNullSpec())) fontSpec = DEFAULT_FONT_SPEC;

	StringTokenizer st = new StringTokenizer(fontSpec, ",");

	String 	fontName = "";
	int		fontSize = 0;
	char	fontStyle = 0;

	// StringTokenizer skips empty tokens, so "Arial,,12" runs out of tokens and fails. Any missing
	// token or non-integer size becomes IllegalArgumentException, and tokens past the third are
	// ignored.
	try
	{
		fontName  = st.nextToken();
		fontStyle = st.nextToken().charAt(0);
		fontSize  = Integer.parseInt(st.nextToken());
	}
	catch (Exception ex)
	{
		throw new IllegalArgumentException("Could not parse font specification");
	}

	if ((fontStyle != 'P') && (fontStyle != 'B') && (fontStyle != 'I') && (fontStyle != 'O')) throw new IllegalArgumentException("Illegal style specifier in font specification");

	return new Font(fontName, fontStyle, fontSize);
}

/**
*	Compares this font to another object.
*/
public boolean equals(Object o)
{
	boolean retval = false;

	if (o == null) retval = false;
	else if (this == o) retval = true;
	else if (!(o instanceof Font)) retval = false;
	else
	{
		// else more to do...
		Font f = (Font)o;

		// Names compare without regard to case, while style and size must match exactly.
		retval = f.getName().equalsIgnoreCase(m_name) && (f.getStyle() == m_style) && (f.getSize() == m_size);
	}

	return retval;
}

public int hashCode()
{
	return ((m_name == null ? 0 : m_name.toLowerCase(java.util.Locale.ENGLISH).hashCode()) * 31 + m_style) * 31 + m_size;
}



};
