/*
 * NamedNode subclass adding no state; the id, and optionally the parser, go straight to the
 * superclass constructor.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTArguments extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTArguments(int id)
  {
    super(id);
  }
  
  public ASTArguments(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Calling with this static type selects the visitor's overload for this node class.
    return visitor.visit(this, data);
  }
}
