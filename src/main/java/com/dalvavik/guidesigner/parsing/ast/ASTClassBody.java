/*
 * NamedNode subclass whose two constructors delegate the id, with or without the parser; visitors
 * reach it via jjtAccept.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTClassBody extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTClassBody(int id)
  {
    super(id);
  }
  
  public ASTClassBody(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Overload resolution on this class picks the visitor method, whose result is returned.
    return visitor.visit(this, data);
  }
}
