/*
 * NamedNode subclass with no own state; both constructors delegate, and jjtAccept dispatches to
 * the visitor.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTBlock extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTBlock(int id)
  {
    super(id);
  }
  
  public ASTBlock(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Static typing of this picks the visitor's overload for this class.
    return visitor.visit(this, data);
  }
}
