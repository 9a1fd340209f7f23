/*
 * Tree node adding only visitor dispatch; both constructors pass their arguments through to
 * NamedNode.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTContinueStatement extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTContinueStatement(int id)
  {
    super(id);
  }
  
  public ASTContinueStatement(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // The call binds to the visitor's overload for this class, returning its result.
    return visitor.visit(this, data);
  }
}
