/*
 * Parse-tree node class whose constructors just forward their arguments to NamedNode; visitors
 * reach it through jjtAccept.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTAssignmentOperator extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTAssignmentOperator(int id)
  {
    super(id);
  }
  
  public ASTAssignmentOperator(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Java binds this to the visit overload for this node type and returns its result.
    return visitor.visit(this, data);
  }
}
