/*
 * Tree node class whose only behavior beyond NamedNode is dispatching visitors; both constructors
 * delegate unchanged.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTIfStatement extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTIfStatement(int id)
  {
    super(id);
  }
  
  public ASTIfStatement(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // The visit overload for this type runs, and its value is returned.
    return visitor.visit(this, data);
  }
}
