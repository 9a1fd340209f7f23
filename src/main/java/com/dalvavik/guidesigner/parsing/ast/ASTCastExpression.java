/*
 * Node class adding nothing beyond visitor dispatch; the id and optional parser pass unchanged to
 * NamedNode.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTCastExpression extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTCastExpression(int id)
  {
    super(id);
  }
  
  public ASTCastExpression(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // The visitor's overload for this type is chosen at compile time.
    return visitor.visit(this, data);
  }
}
