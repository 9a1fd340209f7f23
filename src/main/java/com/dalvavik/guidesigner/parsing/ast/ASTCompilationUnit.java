package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;

/**
 * ASTCompilationUnit objects are roots of a single file.
 */
public class ASTCompilationUnit extends NamedNode
{
  /**
   * For Jjtree
   * 
   * @param id 
   */
  public ASTCompilationUnit(int id)
  {
    super(id);
  }
  
  public ASTCompilationUnit(JavaParser parser, int id)
  {
    super(parser, id);
  }

  /**
   * Accept the visitor.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data)
  {
    // Passing this typed reference makes the compiler pick the visitor overload for compilation
    // units.
    return visitor.visit(this, data);
  }
}
