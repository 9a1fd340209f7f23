/*
 * Node type with no own fields; the id, with or without the parser, passes straight to the
 * NamedNode constructor.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTFormalParameters extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTFormalParameters(int id)
  {
    super(id);
  }
  
  public ASTFormalParameters(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Calling with this exact static type selects the matching visitor overload.
    return visitor.visit(this, data);
  }
}
