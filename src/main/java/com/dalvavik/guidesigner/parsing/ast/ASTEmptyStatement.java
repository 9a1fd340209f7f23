/*
 * NamedNode subclass whose constructors forward everything to the superclass; visitors reach it
 * only through jjtAccept.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTEmptyStatement extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTEmptyStatement(int id)
  {
    super(id);
  }
  
  public ASTEmptyStatement(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Java selects the visitor overload declared for this exact class.
    return visitor.visit(this, data);
  }
}
