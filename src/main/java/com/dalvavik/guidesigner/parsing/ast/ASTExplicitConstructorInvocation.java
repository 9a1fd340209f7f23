/*
 * Stateless node class: both constructors hand the id, and the parser when given, to NamedNode,
 * and jjtAccept routes visitors to this type.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTExplicitConstructorInvocation extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTExplicitConstructorInvocation(int id)
  {
    super(id);
  }
  
  public ASTExplicitConstructorInvocation(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Overload resolution from this class's static type picks the visitor method, whose result
    // returns unchanged.
    return visitor.visit(this, data);
  }
}
