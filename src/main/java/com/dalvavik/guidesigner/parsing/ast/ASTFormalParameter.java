/*
 * NamedNode subclass that keeps no state; both constructors delegate their arguments, and
 * jjtAccept routes visitors by type.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTFormalParameter extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTFormalParameter(int id)
  {
    super(id);
  }
  
  public ASTFormalParameter(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Java picks the visitor method declared for this class and returns its result.
    return visitor.visit(this, data);
  }
}
