/*
 * Parse-tree node that keeps no fields itself; both constructors delegate to NamedNode, and
 * jjtAccept performs double dispatch.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTEqualityExpression extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTEqualityExpression(int id)
  {
    super(id);
  }
  
  public ASTEqualityExpression(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // The visit overload for this type runs here and its result is returned.
    return visitor.visit(this, data);
  }
}
