/*
 * Stateless NamedNode subclass; its two constructors forward the id, with or without the parser,
 * and jjtAccept dispatches visitors.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTAndExpression extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTAndExpression(int id)
  {
    super(id);
  }
  
  public ASTAndExpression(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Java resolves this call to the visit overload taking this exact type.
    return visitor.visit(this, data);
  }
}
