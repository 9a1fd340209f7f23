/*
 * Conversion helpers: column letters from an index, cleanup of number text, and convert, which
 * turns a value into the form a type code names, returning null when it cannot.
 */
package pv.util;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

public class PVConvert
{
  public static final int STRING=1;
  public static final int STRING_CASE_OFF=2;
  public static final int NUMBER=3;
  public static final int NUMBER_ANY=4;
  public static final int DATE=6;
  public static final int BOOLEAN=7;

  /**
   * Bijective base 26: 0 gives A, 25 gives Z, 26 gives AA (26%26 is 0 for A, then 26/26-1 is 0 for
   * another A), 27 gives AB.
   */
  public static final String letters(int n)
  {
    String s="";
    while(n>=0)
    {
      char c=(char)((n%26) + 'A');
      s=c + s;
      n=(n/26)-1;
    }
    return s;
  }

  // Keeps digits, '.' and ','; a single '-' or '(' marks the value as negative
  public static final String number(String in)
  {
    int i=-1;
    int len=in.length();
    char [] c=in.toCharArray();
    int dot=0,dash=0;

    while(++i < len)
    {
      char ci=in.charAt(i);
      if((ci>='0' && ci<='9') || ci=='.' || ci==',')
        c[dot++]=ci;
      else if(ci=='-' || ci=='(')
      {
        dash++;
      }
    }
    String tmp=new String(c,0,dot);
    // Only exactly one marker negates: "(1,234.5)" gives "-1,234.5", while "-(5)" counts two and
    // stays "5".
    if(dash==1) tmp="-"+tmp;
    return tmp;
  }

  public static final Object convert(Object m_val,int m_cd)
  {
    if(m_val==null) return m_val;

    switch(m_cd)
    {
      default:
      case STRING:
        return m_val.toString();
      case STRING_CASE_OFF:
        return m_val.toString().toLowerCase();
      case NUMBER:
      {
        if(m_val instanceof Number) return m_val;
        // A failed parse breaks out of the switch and returns null rather than falling into the
        // next case.
        try{return NumberFormat.getInstance().parse(m_val.toString());}
        catch(Exception ex){break;}
      }
      case NUMBER_ANY:
      {
        if(m_val instanceof Number) return m_val;
        m_val=PVConvert.number(m_val.toString());
        try{return NumberFormat.getInstance().parse((String)m_val);}
        catch(Exception ex){break;}
      }
      case DATE:
      {
        if(m_val instanceof Date) return m_val;
        try{return DateFormat.getDateInstance(DateFormat.SHORT).parse(m_val.toString());}
        catch(Exception ex){break;}
      }
      case BOOLEAN:
      {
        if(m_val instanceof java.lang.Boolean) return m_val;
        String tmp=m_val.toString();
        // Any text other than true or false, in any letter case, leaves the switch and yields
        // null.
        if(tmp.equalsIgnoreCase("true") || tmp.equalsIgnoreCase("false")) return new Boolean(tmp);
      }
    }
    return null;
  }

}
