/*
 * Node class adding no fields; construction passes the id, and the parser when given, to NamedNode
 * unchanged.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTForStatement extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTForStatement(int id)
  {
    super(id);
  }
  
  public ASTForStatement(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Double dispatch picks the visit method declared for this type.
    return visitor.visit(this, data);
  }
}
