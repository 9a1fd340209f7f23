/*
 * Node with no own fields; both constructors pass the id, and the parser when given, up to
 * NamedNode unchanged.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTConditionalOrExpression extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTConditionalOrExpression(int id)
  {
    super(id);
  }
  
  public ASTConditionalOrExpression(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Java resolves this call to the visitor's overload for this node class and returns its value.
    return visitor.visit(this, data);
  }
}
