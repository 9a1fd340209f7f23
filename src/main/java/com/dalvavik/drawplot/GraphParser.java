/*
 * Reads a tag-based graph specification from a stream and replays it, in document order, as calls
 * on a GraphBuilder, then draws the built graph. Parsing is recursive descent: build expects an
 * opening graph tag, buildGraph handles attribute, plot and annotation elements, and buildPlot
 * descends into buildData. Each loop reads tags until one carries its own element name, which the
 * matching closing tag supplies. readTag keeps a tag's single attribute in shared fields, and the
 * caller must read them before the next readTag call. Format errors are raised as IOException
 * messages that name what was expected.
 */
package com.dalvavik.drawplot;

import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;

public class GraphParser
{
  private StreamTokenizer    m_tokenizer;
  private GraphBuilder       m_builder = new GraphBuilder();
  private String             m_attributeName;
  private String             m_attributeValue;

  private GraphParser(final Graphics gc, final InputStream is)
  {
    BufferedReader br = new BufferedReader(new InputStreamReader(is));
    m_tokenizer = new StreamTokenizer(br);
    m_tokenizer.slashSlashComments(false);
    m_tokenizer.slashStarComments(false);
    m_tokenizer.eolIsSignificant(false);
    m_tokenizer.ordinaryChar('-');
    m_tokenizer.ordinaryChar('.');
    m_tokenizer.ordinaryChars('0', '9');
    // This pair first clears and then marks every character from '!' upward as a word character,
    // which overrides the earlier '-', '.' and digit settings, so text such as 12.5 or -3 comes
    // back as one word, not a number.
    m_tokenizer.ordinaryChars('!','\377');
    m_tokenizer.wordChars('!','\377');
    m_tokenizer.wordChars('\t', '\t');
    // These four are reset after the word range so that they split words: a=b reads as three
    // tokens, and <data> reads as '<', data, '>'.
    m_tokenizer.ordinaryChar('/');
    m_tokenizer.ordinaryChar('<');
    m_tokenizer.ordinaryChar('>');
    m_tokenizer.ordinaryChar('=');
    // A quoted string returns '"' as the token type, with its unquoted text in sval.
    m_tokenizer.quoteChar('"');
  }

  /**
   * A word token must equal expected exactly, and a single-character token must equal expected's
   * only character, so an expected value such as "<" matches the delimiter token.
   */
  private void expectStringToken(final String expected) throws IOException
  {
    int t;
    switch((t = m_tokenizer.nextToken()))
    {
      case StreamTokenizer.TT_EOF:
        throw new IOException(
          "File format: expecting \"" + expected + "\" and found EOF");
      case StreamTokenizer.TT_NUMBER:
        throw new IOException(
          "File format: expecting \"" + expected + "\" and found number " +
          m_tokenizer.nval);
      case StreamTokenizer.TT_WORD:
        if(!m_tokenizer.sval.equals(expected))
          throw new IOException(
            "File format: expecting \"" + expected + "\" and found \"" +
            m_tokenizer.sval + "\"");
        break;
      default:
        if(expected.length() != 1 || t != expected.charAt(0))
          throw new IOException(
            "File format: expecting \"" + expected + "\" and found \"" +
            (char)t + "\"");
        break;
    }
  }

  /**
   * Returns a word's text, or else the token character itself as a one-character string, so a
   * quoted string yields a lone double-quote character rather than its contents.
   */
  private String readStringToken() throws IOException
  {
    int t;
    switch((t = m_tokenizer.nextToken()))
    {
      case StreamTokenizer.TT_EOF:
        throw new IOException(
          "File format: expecting string token and found EOF");
      case StreamTokenizer.TT_NUMBER:
        throw new IOException(
          "File format: expecting string token and fount and found number " +
          m_tokenizer.nval);
      case StreamTokenizer.TT_WORD:
        return(m_tokenizer.sval);
    }
    StringBuffer buf = new StringBuffer();
    buf.append((char)t);
    return(buf.toString());
  }

  private boolean tryStringToken(final String expected) throws IOException
  {
    if(expected.equals(readStringToken()))
      return(true);
    // Returns the unmatched token to the tokenizer so that the next read sees it again;
    // StreamTokenizer keeps only one pushed-back token.
    m_tokenizer.pushBack();
    return(false);
  }

  private boolean peekStringToken(final String expected) throws IOException
  {
    String token = readStringToken();
    m_tokenizer.pushBack();
    return(expected.equals(token));
  }

  /**
   * Accepts a bare word or a quoted string, returning the quoted text without its quotes; a
   * delimiter such as '<' is an error.
   */
  private String readWord() throws IOException
  {
    int t;
    switch((t = m_tokenizer.nextToken()))
    {
      case StreamTokenizer.TT_EOF:
        throw new IOException(
          "File format: expecting string token and found EOF");
      case StreamTokenizer.TT_NUMBER:
        throw new IOException(
          "File format: expecting string token and fount and found number " +
          m_tokenizer.nval);
      case StreamTokenizer.TT_WORD:
      case '\"':
        return(m_tokenizer.sval);
    }
    throw new IOException(
      "File format: expecting word and found character: \'" + (char)t + "\'");
  }

  private String readWordOrEmpty() throws IOException
  {
    // An element with no content, as in <attribute name=x></attribute>, reaches '<' at once and so
    // yields an empty string.
    if(peekStringToken("<"))
      return("");
    else
      return(readWord());
  }

  private void expectStartTag(final String tag) throws IOException
  {
    expectStringToken("<");
    expectStringToken(tag);
    expectStringToken(">");
  }

  private void expectEndTag(final String tag) throws IOException
  {
    expectStringToken("<");
    expectStringToken("/");
    expectStringToken(tag);
    expectStringToken(">");
  }

  /**
   * Returns only the tag's name, so an opening tag and a closing tag with the same name look alike
   * to callers. An opening tag may carry exactly one key=value pair: for <plot type=LG> it returns
   * plot and leaves LG in m_attributeValue.
   */
  private String readTag() throws IOException
  {
    String                tag;

    expectStringToken("<");
    if(tryStringToken("/"))
    {
      tag = readWord();
      expectStringToken(">");
    }
    else
    {
      tag = readWord();
      // Cleared for a tag without an attribute, while m_attributeValue keeps the value from the
      // last tag that had one.
      m_attributeName = null;
      if(!tryStringToken(">"))
      {
        m_attributeName = readWord();
        expectStringToken("=");
        m_attributeValue = readWord();
        expectStringToken(">");
      }
    }
    return(tag);
  }

  private void buildData() throws IOException
  {
    String      tag;

    while(true)
    {
      tag = readTag();
      if(tag.equals("data"))
        break;
      else if(tag.equals("datum"))
      {
        String value = readWord();
        expectEndTag("datum");
        m_builder.setPlotDatum(value);
      }
      else
        throw new IOException(
          "File format: found unknown tag \"" + tag + "\" on line " +
          m_tokenizer.lineno());
    }
  }

  private void buildPlot(final String type) throws IOException, Exception
  {
    String      tag;

    m_builder.newPlot(type);
    while(true)
    {
      tag = readTag();
      if(tag.equals("plot"))
        break;
      else if(tag.equals("attribute"))
      {
        // The attribute's name comes from its tag's value, so <attribute
        // name=color>red</attribute> sets color to red; the key before '=' is not checked.
        String name = m_attributeValue, value = readWord();
        expectEndTag("attribute");
        m_builder.setPlotAttribute(name, value);
      }
      else if(tag.equals("data"))
        buildData();
      else
        throw new IOException(
          "File format: found unknown tag \"" + tag + "\" on line " +
          m_tokenizer.lineno());
    }
  }

  private void buildAnnotation(final int index) throws IOException
  {
    String      tag;

    m_builder.newAnnotation(index);
    while(true)
    {
      tag = readTag();
      if(tag.equals("annotation"))
        break;
      else if(tag.equals("attribute"))
      {
        // Unlike graph and plot attributes, an annotation attribute may have empty content.
        String name = m_attributeValue, value = readWordOrEmpty();
        expectEndTag("attribute");
        m_builder.setAnnotationAttribute(name, value);
      }
      else
        throw new IOException(
          "File format: found unknown tag \"" + tag + "\" on line " +
          m_tokenizer.lineno());
    }
  }

  private void buildGraph() throws IOException, Exception
  {
    String      tag;

    m_builder.newGraph();
    while(true)
    {
      // A plot tag's attribute value names the plot type. An annotation tag's value must be a
      // decimal integer, because Integer.parseInt throws NumberFormatException otherwise. A tag
      // without an attribute reuses the last stored value.
      tag = readTag();
      if(tag.equals("graph"))
        break;
      else if(tag.equals("attribute"))
      {
        String name = m_attributeValue, value = readWord();
        expectEndTag("attribute");
        m_builder.setGraphAttribute(name, value);
      }
      else if(tag.equals("plot"))
        buildPlot(m_attributeValue);
      else if(tag.equals("annotation"))
        buildAnnotation(Integer.parseInt(m_attributeValue));
      else
        throw new IOException(
          "File format: found unknown tag \"" + tag + "\" on line " +
          m_tokenizer.lineno());
    }
  }

  private void build() throws IOException, Exception
  {
    // The opening tag must be exactly <graph> with no attribute, because expectStartTag requires
    // '>' right after the name.
    expectStartTag("graph");
    buildGraph();
  }

  private void draw(final Graphics gc, final int width, final int height)
  {
    m_builder.draw(gc, width, height);
  }

  /**
   * draw runs only after build has read the whole graph element without error; the stream is left
   * open for the caller to close.
   */
  static void buildGraph(
    final Graphics gc,
    final int width,
    final int height,
    final InputStream is) throws IOException, Exception
  {
    GraphParser sp = new GraphParser(gc, is);
    sp.build();
    sp.draw(gc, width, height);
  }
}
