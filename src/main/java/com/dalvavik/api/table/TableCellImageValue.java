/*
 * Holds an image cell's image name, alignment and font on top of TableCellValue state, and encodes
 * them as slash-separated key-dash-value pairs after the superclass encoding. The font is never
 * left null, and encode does not include it.
 */
package com.dalvavik.api.table;

import com.dalvavik.api.Font;

/**
 * TableCellImageValue defines the contents of an image cell.
 */
public class TableCellImageValue extends TableCellValue {
	private String m_image;
  private int m_alignment;	
	private Font m_font;

	// Keys for tagging and data store usage.
	private static final String CV_IMAGE = "im";
	private static final String CV_ALIGNMENT = "a";

	public TableCellImageValue() {
		this( "" );
	}

	public TableCellImageValue( String imgName ) {
		super();
		m_image = imgName;
		m_font = DEFAULT_FONT;
    m_alignment = ALIGN_LEFT;
	}

	public Object clone() {
		// Copies image name, font, both colours, alignment and edit id into a new instance rather
		// than calling super.clone.
		TableCellImageValue cv = new TableCellImageValue( m_image );
		cv.setFont( m_font );
		cv.setFgColor( getFgColor() );
		cv.setBgColor( getBgColor() );
    cv.setAlignment( m_alignment );
		cv.setEditId( getEditId() );
		return cv;
	}

  public void setImageName( String imgName ) { m_image = imgName; }
  /**
   * Alias of setImageName; getString likewise returns the image name.
   */
  public void setString( String imgName ) { m_image = imgName; }
  public void setAlignment( int alignment ) { m_alignment = alignment; }
	public void setFont( Font font ) {
		if ( font == null )
			m_font = DEFAULT_FONT;
		else
			m_font = font;
	}

  public String getString() { return m_image; }
	public String getImageName() { return m_image; }
  public int getAlignment() { return m_alignment; }
	private boolean getBold() {
		return ( m_font.getStyle() == Font.BOLD )
				|| ( m_font.getStyle() == Font.BOLD_ITALIC );
	}

	public Font getFont() {
		return m_font;
	}

	/**
	 * Example: superclass encoding "x", centre alignment and image "logo" give "x/a-c/im-logo"; an
	 * empty superclass encoding with left alignment gives "im-logo".
	 */
	public String encode() {
		StringBuffer sb = new StringBuffer( super.encode() );

		// Alignment 0 is the default and is not encoded; 1 is center, 2 is right.
		if ( getAlignment() != ALIGN_LEFT ) {
			switch ( getAlignment() ) {
				case ALIGN_CENTER:
					// A slash is added only when something already precedes the new pair.
					if ( sb.length() > 0 )
						sb.append( "/" );
					sb.append( CV_ALIGNMENT ).append( '-' ).append( "c" );
					break;
				case ALIGN_RIGHT:
					if ( sb.length() > 0 )
						sb.append( "/" );
					sb.append( CV_ALIGNMENT ).append( '-' ).append( "r" );
					break;
			}
		}

		// A null name omits the pair entirely, while an empty name still writes "im-".
		if ( getImageName() != null ) {
			if ( sb.length() > 0 )
				sb.append( "/" );
			sb.append( CV_IMAGE ).append( '-' );
			sb.append( getImageName() );
		}
		return sb.toString();
	}
}
