/*
 * Parse-tree node with no fields of its own; both constructors hand their id, and the parser when
 * given, to NamedNode.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTAdditiveExpression extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTAdditiveExpression(int id)
  {
    super(id);
  }
  
  public ASTAdditiveExpression(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // The static type here makes Java pick the visitor's overload for this class.
    return visitor.visit(this, data);
  }
}
