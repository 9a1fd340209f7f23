/*
 * Parse-tree node with no own state; its constructors forward to NamedNode, and jjtAccept
 * dispatches visitors.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTCastLookahead extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTCastLookahead(int id)
  {
    super(id);
  }
  
  public ASTCastLookahead(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Calling with this exact static type selects the matching visit overload.
    return visitor.visit(this, data);
  }
}
