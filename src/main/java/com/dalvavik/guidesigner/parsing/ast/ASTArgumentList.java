/*
 * Tree node whose constructors pass everything to NamedNode; its only behavior is routing a
 * visitor to the matching overload.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTArgumentList extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTArgumentList(int id)
  {
    super(id);
  }
  
  public ASTArgumentList(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // The visitor's return value passes straight back to the caller of jjtAccept.
    return visitor.visit(this, data);
  }
}
