/*
 * Tree node with no fields of its own; both constructors forward the id, and the parser when
 * given, to NamedNode.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTBooleanLiteral extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTBooleanLiteral(int id)
  {
    super(id);
  }
  
  public ASTBooleanLiteral(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Double dispatch into the visitor's overload for this exact class.
    return visitor.visit(this, data);
  }
}
