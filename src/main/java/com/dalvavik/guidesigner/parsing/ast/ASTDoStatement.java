/*
 * Node class with no own state; the id and optional parser go to NamedNode, and jjtAccept
 * dispatches by type.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTDoStatement extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTDoStatement(int id)
  {
    super(id);
  }
  
  public ASTDoStatement(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Overload selection on this static type picks the visit method.
    return visitor.visit(this, data);
  }
}
