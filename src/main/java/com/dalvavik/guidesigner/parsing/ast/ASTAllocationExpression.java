/*
 * Node type that only adds visitor dispatch; all state and tree lookups come from NamedNode, which
 * receives the id and parser.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTAllocationExpression extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTAllocationExpression(int id)
  {
    super(id);
  }
  
  public ASTAllocationExpression(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Double dispatch: the overload chosen matches this class, and its result is returned.
    return visitor.visit(this, data);
  }
}
