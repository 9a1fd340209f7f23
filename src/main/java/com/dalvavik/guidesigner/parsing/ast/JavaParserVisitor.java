/*
 * Declares a visitor over the parser's Java syntax tree, with one visit overload per node class.
 * Each overload takes the node and a caller-chosen data object and returns an Object. Java picks
 * the overload from the argument's static type, so passing a node typed as its own AST class
 * reaches that class's handler, while a node typed only as SimpleNode lands in the generic
 * overload. The data argument carries whatever context a traversal passes down, and the return
 * value carries results back; this interface interprets neither.
 */
package com.dalvavik.guidesigner.parsing.ast;

/**
 * No overload has a default body, so every implementation must define all of them, and adding a
 * node class here means adding a handler to each implementer before it compiles.
 */
public interface JavaParserVisitor {
	/**
	 * Generic overload: a caller holding only a SimpleNode reference reaches this method instead
	 * of a type-specific one.
	 */
	public Object visit(SimpleNode node, Object data);
	/**
	 * Root of a parsed source file; the overloads from here down to ASTNameList cover
	 * declarations, members, types and names.
	 */
	public Object visit(ASTCompilationUnit node, Object data);
	public Object visit(ASTPackageDeclaration node, Object data);
	public Object visit(ASTImportDeclaration node, Object data);
	public Object visit(ASTTypeDeclaration node, Object data);
	public Object visit(ASTClassDeclaration node, Object data);
	public Object visit(ASTUnmodifiedClassDeclaration node, Object data);
	public Object visit(ASTClassBody node, Object data);
	public Object visit(ASTNestedClassDeclaration node, Object data);
	public Object visit(ASTClassBodyDeclaration node, Object data);
	/**
	 * Lookahead node classes get their own overloads like any other node, so a visitor receives
	 * them as distinct node types.
	 */
	public Object visit(ASTMethodDeclarationLookahead node, Object data);
	public Object visit(ASTInterfaceDeclaration node, Object data);
	public Object visit(ASTNestedInterfaceDeclaration node, Object data);
	public Object visit(ASTUnmodifiedInterfaceDeclaration node, Object data);
	public Object visit(ASTInterfaceMemberDeclaration node, Object data);
	public Object visit(ASTFieldDeclaration node, Object data);
	public Object visit(ASTVariableDeclarator node, Object data);
	public Object visit(ASTVariableDeclaratorId node, Object data);
	public Object visit(ASTVariableInitializer node, Object data);
	public Object visit(ASTArrayInitializer node, Object data);
	public Object visit(ASTMethodDeclaration node, Object data);
	public Object visit(ASTMethodDeclarator node, Object data);
	public Object visit(ASTFormalParameters node, Object data);
	public Object visit(ASTFormalParameter node, Object data);
	public Object visit(ASTConstructorDeclaration node, Object data);
	public Object visit(ASTExplicitConstructorInvocation node, Object data);
	public Object visit(ASTInitializer node, Object data);
	public Object visit(ASTType node, Object data);
	public Object visit(ASTPrimitiveType node, Object data);
	public Object visit(ASTResultType node, Object data);
	public Object visit(ASTName node, Object data);
	public Object visit(ASTNameList node, Object data);
	/**
	 * Expression overloads follow, from ASTExpression through the operator forms down to
	 * primaries, literals, arguments and allocation.
	 */
	public Object visit(ASTExpression node, Object data);
	public Object visit(ASTAssignmentOperator node, Object data);
	public Object visit(ASTConditionalExpression node, Object data);
	public Object visit(ASTConditionalOrExpression node, Object data);
	public Object visit(ASTConditionalAndExpression node, Object data);
	public Object visit(ASTInclusiveOrExpression node, Object data);
	public Object visit(ASTExclusiveOrExpression node, Object data);
	public Object visit(ASTAndExpression node, Object data);
	public Object visit(ASTEqualityExpression node, Object data);
	public Object visit(ASTInstanceOfExpression node, Object data);
	public Object visit(ASTRelationalExpression node, Object data);
	public Object visit(ASTShiftExpression node, Object data);
	public Object visit(ASTAdditiveExpression node, Object data);
	public Object visit(ASTMultiplicativeExpression node, Object data);
	public Object visit(ASTUnaryExpression node, Object data);
	public Object visit(ASTPreIncrementExpression node, Object data);
	public Object visit(ASTPreDecrementExpression node, Object data);
	public Object visit(ASTUnaryExpressionNotPlusMinus node, Object data);
	public Object visit(ASTCastLookahead node, Object data);
	public Object visit(ASTPostfixExpression node, Object data);
	public Object visit(ASTCastExpression node, Object data);
	public Object visit(ASTPrimaryExpression node, Object data);
	public Object visit(ASTPrimaryPrefix node, Object data);
	public Object visit(ASTPrimarySuffix node, Object data);
	public Object visit(ASTLiteral node, Object data);
	public Object visit(ASTBooleanLiteral node, Object data);
	public Object visit(ASTNullLiteral node, Object data);
	public Object visit(ASTArguments node, Object data);
	public Object visit(ASTArgumentList node, Object data);
	public Object visit(ASTAllocationExpression node, Object data);
	public Object visit(ASTArrayDimsAndInits node, Object data);
	/**
	 * Statement overloads follow: blocks, local declarations, branches, loops with their init and
	 * update parts, jumps, synchronized and try.
	 */
	public Object visit(ASTStatement node, Object data);
	public Object visit(ASTLabeledStatement node, Object data);
	public Object visit(ASTBlock node, Object data);
	public Object visit(ASTBlockStatement node, Object data);
	public Object visit(ASTLocalVariableDeclaration node, Object data);
	public Object visit(ASTEmptyStatement node, Object data);
	public Object visit(ASTStatementExpression node, Object data);
	public Object visit(ASTSwitchStatement node, Object data);
	public Object visit(ASTSwitchLabel node, Object data);
	public Object visit(ASTIfStatement node, Object data);
	public Object visit(ASTWhileStatement node, Object data);
	public Object visit(ASTDoStatement node, Object data);
	public Object visit(ASTForStatement node, Object data);
	public Object visit(ASTForInit node, Object data);
	public Object visit(ASTStatementExpressionList node, Object data);
	public Object visit(ASTForUpdate node, Object data);
	public Object visit(ASTBreakStatement node, Object data);
	public Object visit(ASTContinueStatement node, Object data);
	public Object visit(ASTReturnStatement node, Object data);
	public Object visit(ASTThrowStatement node, Object data);
	public Object visit(ASTSynchronizedStatement node, Object data);
	public Object visit(ASTTryStatement node, Object data);
}
