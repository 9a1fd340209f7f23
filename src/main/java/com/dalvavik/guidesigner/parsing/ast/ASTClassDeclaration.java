/*
 * Node type with no fields; constructors hand the id, and the parser when given, to NamedNode, and
 * jjtAccept performs dispatch.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTClassDeclaration extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTClassDeclaration(int id)
  {
    super(id);
  }
  
  public ASTClassDeclaration(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Java chooses the visit overload from this class's static type.
    return visitor.visit(this, data);
  }
}
