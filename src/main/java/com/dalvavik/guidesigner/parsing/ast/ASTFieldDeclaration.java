/*
 * NamedNode subclass with no own state; its constructors forward the id and optional parser, and
 * jjtAccept dispatches visitors.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTFieldDeclaration extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTFieldDeclaration(int id)
  {
    super(id);
  }
  
  public ASTFieldDeclaration(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Java binds this to the visit overload for this exact type.
    return visitor.visit(this, data);
  }
}
