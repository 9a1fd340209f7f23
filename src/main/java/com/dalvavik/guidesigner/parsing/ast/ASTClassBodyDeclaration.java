/*
 * Stateless tree node class: both constructors forward to NamedNode, and jjtAccept sends visitors
 * to the overload for this type.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTClassBodyDeclaration extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTClassBodyDeclaration(int id)
  {
    super(id);
  }
  
  public ASTClassBodyDeclaration(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // The call binds to the visitor's method declared for this class.
    return visitor.visit(this, data);
  }
}
