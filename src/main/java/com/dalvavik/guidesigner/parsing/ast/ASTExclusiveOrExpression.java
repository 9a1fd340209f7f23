package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

/**
 * For use in identifying the ^ operator in an expression.
 */
public class ASTExclusiveOrExpression extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTExclusiveOrExpression(int id)
  {
    super(id);
  }
  
  public ASTExclusiveOrExpression(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Passing this typed reference makes the compiler pick the visitor overload for exclusive-or
    // nodes.
    return visitor.visit(this, data);
  }
}
