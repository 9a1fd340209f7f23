/*
 * Stateless parse-tree node; constructors forward to NamedNode, and jjtAccept hands this node to
 * its matching visitor overload.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

public class ASTForUpdate extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTForUpdate(int id)
  {
    super(id);
  }
  
  public ASTForUpdate(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // The overload is resolved from this static type at compile time.
    return visitor.visit(this, data);
  }
}
