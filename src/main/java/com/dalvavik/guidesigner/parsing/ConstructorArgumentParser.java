package com.dalvavik.guidesigner.parsing;

import com.dalvavik.guidesigner.exceptions.ParseException;
import com.dalvavik.guidesigner.parsing.ast.ASTExpression;
import com.dalvavik.guidesigner.parsing.ast.JavaParserTreeConstants;
import com.dalvavik.guidesigner.parsing.ast.NamedNode;

/**
 * Ease the parsing of constructor arguments.
 */
public class ConstructorArgumentParser extends PropertyArgumentParser
{
  /**
   * Provide the root for parsing this arguments list.
   */
  public ConstructorArgumentParser(ASTExpression rootNode)
  {
    // Goes through the protected NamedNode constructor, so an expression node can be the root
    // instead of a block statement.
    super(rootNode);
  }
  
  /**
   * Asks if the argument is a simple value, not an object (or object
   * factory (e.g. array creation)).  If it is a simple value, this 
   * method will return the string for that value.
   */
  public String getValue() throws ParseException
  {
    // This only sees an allocation if isNewObject ran first; until then the cached node is null
    // and the literal search proceeds.
    if ( m_allocationExprNode != null )
      return null; // no value if this expression indicates a new object is referrenced
    
    // 53 is the primary prefix node type
    NamedNode primaryNode = m_rootNode.findDescendantByNodeType(JavaParserTreeConstants.JJTPRIMARYPREFIX);
    if ( primaryNode == null )
      throw new ParseException("Internal Error:  Expecting a primary prefix node.");
    // The value is the whole argument expression, so the sign of -1 is kept
    Token tok = m_rootNode.getFirstToken();
    String value = tok.image.trim();
    while ( tok != m_rootNode.getLastToken() )
    {
      tok = tok.next;
      value += tok.image.trim();
    }
    return value;
  }
}
