/*
 * Stateless NamedNode subclass whose constructors delegate fully to the superclass, with jjtAccept
 * routing visitors by type.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTBreakStatement extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTBreakStatement(int id)
  {
    super(id);
  }
  
  public ASTBreakStatement(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Java resolves this call from this class's static type and returns the result.
    return visitor.visit(this, data);
  }
}
