/*
 * Node type that PropertyArgumentParser's public constructor accepts as the root of the statement
 * to parse; it adds only visitor dispatch.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTBlockStatement extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTBlockStatement(int id)
  {
    super(id);
  }
  
  public ASTBlockStatement(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // The overload invoked is the one declared for this type.
    return visitor.visit(this, data);
  }
}
