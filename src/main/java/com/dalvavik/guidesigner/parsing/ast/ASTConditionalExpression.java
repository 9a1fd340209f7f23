/*
 * Parse-tree node class whose only behavior is visitor dispatch; construction delegates the id and
 * optional parser to NamedNode.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTConditionalExpression extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTConditionalExpression(int id)
  {
    super(id);
  }
  
  public ASTConditionalExpression(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // The overload is selected at compile time from this static type.
    return visitor.visit(this, data);
  }
}
