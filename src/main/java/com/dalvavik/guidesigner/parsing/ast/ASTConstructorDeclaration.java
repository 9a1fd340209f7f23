/*
 * Stateless NamedNode subclass: constructors delegate entirely, while jjtAccept hands this node to
 * the visitor's type-specific overload.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTConstructorDeclaration extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTConstructorDeclaration(int id)
  {
    super(id);
  }
  
  public ASTConstructorDeclaration(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // The static type of this determines which visit method Java calls here.
    return visitor.visit(this, data);
  }
}
