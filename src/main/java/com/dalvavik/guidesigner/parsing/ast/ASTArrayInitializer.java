/*
 * Stateless tree node: constructors delegate id and parser to NamedNode, while jjtAccept performs
 * double dispatch into the visitor.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTArrayInitializer extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTArrayInitializer(int id)
  {
    super(id);
  }
  
  public ASTArrayInitializer(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // The overload chosen is the one declared for this exact class.
    return visitor.visit(this, data);
  }
}
