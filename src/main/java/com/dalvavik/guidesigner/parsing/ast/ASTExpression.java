/*
 * Node type that ConstructorArgumentParser takes as the root of one constructor argument; it adds
 * only visitor dispatch to NamedNode.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTExpression extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTExpression(int id)
  {
    super(id);
  }
  
  public ASTExpression(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // The overload chosen matches this class at compile time.
    return visitor.visit(this, data);
  }
}
