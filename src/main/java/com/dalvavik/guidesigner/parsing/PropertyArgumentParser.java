package com.dalvavik.guidesigner.parsing;

import com.dalvavik.guidesigner.exceptions.ParseException;
import com.dalvavik.guidesigner.parsing.ast.ASTBlockStatement;
import com.dalvavik.guidesigner.parsing.ast.JavaParserTreeConstants;
import com.dalvavik.guidesigner.parsing.ast.NamedNode;

/**
 * Ease the parsing of the arguments to a method invokation.  In this
 * case, it assumes only one value parameter is to be considered, this
 * is normally for a property set but it could be any method with a
 * single parameter (void or a set* method)
 */
public class PropertyArgumentParser implements ArgumentsParserI
{
  protected NamedNode m_rootNode;
  /**
   * Set only by isNewObject; it is null until that runs, or when the root holds no allocation.
   */
  protected NamedNode m_allocationExprNode;
  
  /** 
   * Provide the node in the tree for the method (the statement expression)
   * that is to be parsed.
   */
  public PropertyArgumentParser(ASTBlockStatement rootNode)
  {
    m_rootNode = rootNode;
  }
  
  /**
   * To create this class
   */
  protected PropertyArgumentParser(NamedNode rootNode)
  {
    m_rootNode = rootNode;
  }
  
  /**
   * Searches again on every call and overwrites the cached allocation node, even with null.
   */
  public boolean isNewObject()
  {
    // 60 is the allocation expression node type
    m_allocationExprNode = m_rootNode.findDescendantByNodeType(JavaParserTreeConstants.JJTALLOCATIONEXPRESSION);
    return m_allocationExprNode != null;
  }
  
  public boolean isNewArray()
  {
    // Falls back to isNewObject when nothing is cached; a false result returns before the node is
    // dereferenced.
    if ( m_allocationExprNode == null && !this.isNewObject() )
      return false;
    
    // 61 is the array dimensions node type
    return m_allocationExprNode.findDescendantByNodeType(JavaParserTreeConstants.JJTARRAYDIMSANDINITS) != null;
  }
  
  public String getNewObjectType() throws ParseException
  {
    if ( m_allocationExprNode == null && !this.isNewObject() )
      return null;
    
    // 29 is the node type naming the allocated class
    NamedNode classNode = m_allocationExprNode.findDescendantByNodeType(JavaParserTreeConstants.JJTNAME);
    if ( classNode == null )
      throw new ParseException("Internal Error:  Cannot find type of object being allocated.");
    
    return classNode.getFirstToken().image.trim();
  }
  
  public String[] getNewObjectArgs() throws ParseException
  {
    if ( m_allocationExprNode == null && !this.isNewObject() )
      return null;
    
    // 59 is the arguments node type
    NamedNode argsNode = m_allocationExprNode.findDescendantByNodeType(JavaParserTreeConstants.JJTARGUMENTLIST);
    // An allocation with no arguments node yields null rather than an empty array.
    if ( argsNode == null )
      return null;
    int numArgs = argsNode.jjtGetNumChildren();
    String[] args = new String[numArgs];
    for (int i = 0; i < numArgs; i++)
    {
      NamedNode argNode = (NamedNode)argsNode.jjtGetChild(i);
      argNode = argNode.findDescendantLeafNode();
      Token tok = argNode.getFirstToken();
      // Token images are trimmed and joined with no separator, so tokens a, +, 1 give "a+1".
      args[i] = tok.image.trim();
      // Stops at the leaf's last token, or earlier if the token chain ends.
      while (tok != argNode.getLastToken() && tok != null )
      {
        tok = tok.next;
        if ( tok != null )
          args[i] += tok.image.trim();
      }
    }
    return args;
  }
  
  public String[] getNewArrayInitializers() throws ParseException
  {
    // isNewArray returns true only once the allocation node is cached, so the dereference below is
    // non-null.
    if ( !isNewArray() )
      return null;
    
    // 18 is the array initializer list node type
    NamedNode initializerListNode = m_allocationExprNode.findDescendantByNodeType(JavaParserTreeConstants.JJTARRAYINITIALIZER);
    if ( initializerListNode == null )
      return null;
    
    int numInitRoots = initializerListNode.jjtGetNumChildren();
    String[] initializers = new String[numInitRoots];
    for (int i = 0; i < numInitRoots; i++)
    {
      NamedNode initializerRoot = (NamedNode)initializerListNode.jjtGetChild(i);
      initializerRoot = initializerRoot.findDescendantLeafNode();
      Token tok = initializerRoot.getFirstToken();
      initializers[i] = tok.image.trim();
      while ( tok != initializerRoot.getLastToken() && tok != null )
      {
        tok = tok.next;
        if ( tok != null )
          initializers[i] += tok.image.trim();
      }
    }
    return initializers;
  }
  
  public String getValue() throws ParseException
  {
    // This only sees an allocation if isNewObject ran first; otherwise the node stays null here.
    if ( m_allocationExprNode != null )
      return null; // no value if this expression indicates a new object is referrenced
    
    // 59 is the arguments node type
    NamedNode arguments = m_rootNode.findDescendantByNodeType(JavaParserTreeConstants.JJTARGUMENTLIST);
    if ( arguments == null )
      throw new ParseException("Internal Error:  Expecting arguments for setting a property value.");
    // Exactly one argument is accepted; zero or several both raise ParseException.
    if ( arguments.jjtGetNumChildren() > 1 )
      throw new ParseException("Internal Error: Not expecting more than one argument");
    if ( arguments.jjtGetNumChildren() == 0 )
      throw new ParseException("Internal Error:  Expecting arguments for setting a property value.");
    
    NamedNode argsListNode = (NamedNode)arguments.jjtGetChild(0);
    String value = new String("");
    Token firstTok = argsListNode.getFirstToken();
    Token tok = firstTok;
    do {
      if ( !tok.image.equals("\"\"") )
          value += tok.image.trim();
      tok = tok.next;
    } while (tok != argsListNode.getLastToken().next);
    return value;
  }
}
