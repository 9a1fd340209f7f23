/*
 * Node class with no own fields; both constructors forward to NamedNode, and jjtAccept sends
 * visitors to the type-specific overload.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTArrayDimsAndInits extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTArrayDimsAndInits(int id)
  {
    super(id);
  }
  
  public ASTArrayDimsAndInits(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Overload selection happens at compile time from this class's type.
    return visitor.visit(this, data);
  }
}
