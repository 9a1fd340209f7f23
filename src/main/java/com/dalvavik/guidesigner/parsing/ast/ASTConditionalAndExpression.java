/*
 * NamedNode subclass that keeps no state itself; both constructors forward their arguments, and
 * jjtAccept routes visitors to this type.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTConditionalAndExpression extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTConditionalAndExpression(int id)
  {
    super(id);
  }
  
  public ASTConditionalAndExpression(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Double dispatch: the visitor overload taking this exact class runs, and its result returns.
    return visitor.visit(this, data);
  }
}
