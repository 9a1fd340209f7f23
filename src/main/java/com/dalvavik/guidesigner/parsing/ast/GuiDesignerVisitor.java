package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.eventproperties.EventProperty;
import com.dalvavik.guidesigner.parsing.ConstructorArgumentParser;
import com.dalvavik.guidesigner.parsing.PropertyArgumentParser;
import com.dalvavik.guidesigner.properties.Property;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implementation of the JavaParserVisitor pattern to visit the nodes of the
 * Java Abstract Syntax Tree and determine the GUI elements from a given
 * Java file's GUI definition.
 *
 * This class makes assumptions about the structure of the parse tree based on
 * the structure of the .jj grammar.
 */
public class GuiDesignerVisitor implements JavaParserVisitor {

	private final static int CODEBLOCK_NONE = 0;
	private final static int CODEBLOCK_GUI_MEMBERS = 1;
	private final static int CODEBLOCK_ADDGUICOMPONENTS = 2;
	private final static int CODEBLOCK_STARTGUI = 3;
	
	private int m_currentCodeBlock = CODEBLOCK_NONE;
	private String m_currentComponentTypeName;
	private DesignComponentI m_currentDesignComponent;
	private ArrayList m_listComponents = new ArrayList();
	private Rectangle m_windowLocation = null;
	
	/*************************************************************************
	 *
	 *	Section: Constructors and Initializers
	 *
	 *************************************************************************/

	public GuiDesignerVisitor() {
		// Add the main panel element to begin with
		m_listComponents.add(new ComponentState(ComponentType.MAINPANEL));
	}
	
	
	/*************************************************************************
	 *
	 *	Section: Visit Methods
	 *
	 *************************************************************************/

	public Object visit(SimpleNode node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTCompilationUnit node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTPackageDeclaration node, Object data) {
		// TODO: Determine if required
		return null;
	}


	public Object visit(ASTImportDeclaration node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTTypeDeclaration node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTClassDeclaration node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTUnmodifiedClassDeclaration node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTClassBody node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTNestedClassDeclaration node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTClassBodyDeclaration node, Object data) {
		// Track whether we are inside the auto-generated GUI members block
		if (m_currentCodeBlock == CODEBLOCK_NONE) {
			if (node.hasPrecedingSpecialToken("// Begin Auto-Generated Block - GUI Members - Do not edit")) {
				m_currentCodeBlock = CODEBLOCK_GUI_MEMBERS;
			}
		}
		// An empty members block has both markers before the same declaration
		if (m_currentCodeBlock != CODEBLOCK_NONE) {
			if (node.hasPrecedingSpecialToken("// End Auto-Generated Block - GUI Members - Do not edit")
				|| node.hasPrecedingSpecialToken("// END AUTO-GENERATED METHOD"))
			{
				m_currentCodeBlock = CODEBLOCK_NONE;
			}
		}
		
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTMethodDeclarationLookahead node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTInterfaceDeclaration node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTNestedInterfaceDeclaration node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTUnmodifiedInterfaceDeclaration node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTInterfaceMemberDeclaration node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTFieldDeclaration node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTVariableDeclarator node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTVariableDeclaratorId node, Object data) {
		if (m_currentCodeBlock == CODEBLOCK_GUI_MEMBERS) {
			// Create a component state from the component
			createComponentObject(node.getFirstToken().image.trim());
		}
		
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTVariableInitializer node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTArrayInitializer node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTMethodDeclaration node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTMethodDeclarator node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTFormalParameters node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTFormalParameter node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTConstructorDeclaration node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTExplicitConstructorInvocation node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTInitializer node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTType node, Object data) {
		if (m_currentCodeBlock == CODEBLOCK_GUI_MEMBERS) {
			// Remember the type name for the declarator that follows
			m_currentComponentTypeName = node.getFirstToken().image.trim();
		}
		
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTPrimitiveType node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTResultType node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTName node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTNameList node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTExpression node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTAssignmentOperator node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTConditionalExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTConditionalOrExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTConditionalAndExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTInclusiveOrExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTExclusiveOrExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTAndExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTEqualityExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTInstanceOfExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTRelationalExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTShiftExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTAdditiveExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTMultiplicativeExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTUnaryExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTPreIncrementExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTPreDecrementExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTUnaryExpressionNotPlusMinus node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTCastLookahead node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTPostfixExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTCastExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTPrimaryExpression node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTPrimaryPrefix node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTPrimarySuffix node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTLiteral node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTBooleanLiteral node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTNullLiteral node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTArguments node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTArgumentList node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTAllocationExpression node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTArrayDimsAndInits node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTStatement node, Object data) {
		//TODO: Determine if required
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTLabeledStatement node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTBlock node, Object data) {
		//TODO: Determine if required
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTBlockStatement node, Object data) {
		
		// Track which auto-generated block we are in
		if (m_currentCodeBlock == CODEBLOCK_NONE) {
			if (node.hasPrecedingSpecialToken("// Begin Auto-Generated Block - addGuiDesignComponents() - Do not edit")) {
				m_currentCodeBlock = CODEBLOCK_ADDGUICOMPONENTS;
			}
			else if (node.hasPrecedingSpecialToken("// Begin Auto-Generated Block - startGui() - Do not edit")) {
				m_currentCodeBlock = CODEBLOCK_STARTGUI;
			}
		}
		else {
			if (node.hasPrecedingSpecialToken("// End Auto-Generated Block - addGuiDesignComponents()")
				|| node.hasPrecedingSpecialToken("// End Auto-Generated Block - startGui()")
				|| node.hasPrecedingSpecialToken("// END AUTO-GENERATED METHOD"))
			{
				m_currentCodeBlock = CODEBLOCK_NONE;
			}
		}
		
		// If we're not in a code block of interest, then skip the statement; the window's locate()
		// stays outside the generated block, so that the generator keeps it
		String firstImage = node.getFirstToken().image.trim();
		if (m_currentCodeBlock == CODEBLOCK_NONE && !firstImage.equals("locate")) {
			return null;
		}
		
		if (firstImage.equals("getMainPanel")) {
			// A getMainPanel statement can be one of several types:
			//  - addComponent (which we ignore because we process it when we get the addComponent statement)
			//  - set property (which includes properties and event handlers)
			if (node.findDescendantByNodeTypeAndToken(JavaParserTreeConstants.JJTPRIMARYSUFFIX, "addComponent", NamedNode.TOKEN_NAME) != null) {
				// This is a statement to add a component to the main panel
				// This is auto-generated so we can just ignore it
				return null;
			}
			else if (node.findDescendantByNodeType(JavaParserTreeConstants.JJTCLASSBODY) != null) {
				processAddEventListenerStatement(node);
			}
			else {
				processSetPropertyStatement(node);
			}
		}
		else if (firstImage.equals("locate")) {
			// Make sure the locate() was called with reasonable parameters
			processLocateStatement(node);
		}
		else if (node.findDescendantByNodeTypeAndToken(JavaParserTreeConstants.JJTPRIMARYPREFIX, "addComponent", NamedNode.TOKEN_LAST) != null) {
			// This is an addComponent call
			processAddComponentStatement(node);
		}
		else if (node.findDescendantByNodeType(JavaParserTreeConstants.JJTASSIGNMENTOPERATOR) != null) {
			// This is a constructor argument to a component
			processConstructorStatement(node);
		}
		else if (node.findDescendantByNodeType(JavaParserTreeConstants.JJTCLASSBODY) != null) {
			// This is an event listener
			processAddEventListenerStatement(node);
		}
		else {
			// This is a property setter
			processSetPropertyStatement(node);
		}
		
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTLocalVariableDeclaration node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTEmptyStatement node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTStatementExpression node, Object data) {
		return node.childrenAccept(this, data);
	}


	public Object visit(ASTSwitchStatement node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTSwitchLabel node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTIfStatement node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTWhileStatement node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTDoStatement node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTForStatement node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTForInit node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTStatementExpressionList node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTForUpdate node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTBreakStatement node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTContinueStatement node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTReturnStatement node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTThrowStatement node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTSynchronizedStatement node, Object data) {
		//TODO: Determine if required
		return null;
	}


	public Object visit(ASTTryStatement node, Object data) {
		//TODO: Determine if required
		return null;
	}

	
	/*************************************************************************
	 *
	 *	Section: Processing functions
	 *
	 *************************************************************************/

	private void createComponentObject(String componentName) {
		ComponentType ct = null;
		ct = ComponentType.fromString(m_currentComponentTypeName);
		if (ct == null) {
			System.err.println("Component type does not exist in the Droplets api: " + m_currentComponentTypeName);
			return;
		}
		
		// Ensure that the component hasn't already been declared
		if (findStateObjectByName(componentName) != null) {
			System.err.println("Error: A declaration for component " + componentName + " has already been seen.");
			return;
		}
		
		// Create a component object
		ComponentState cs = new ComponentState(ct);
		cs.setPropertyFromValue(Property.NAME, componentName);
		
		// Add this component to the list of components in the scene
		m_listComponents.add(cs);
	}

	private void processAddComponentStatement(ASTBlockStatement node) {
		// Get the name of the parent container
		String parentName = node.getFirstToken().image.trim();
		
		// Get the name of the component being added
		String componentName = node.findDescendantByNodeType(JavaParserTreeConstants.JJTEXPRESSION).getFirstToken().image.trim();
		ComponentState componentState = findStateObjectByName(componentName);
		if (componentState == null) {
			System.err.println("Error: Missing declaration for component " + componentName);
			return;
		}
			
		// Get the parent container and ensure that it can handle the child
		ComponentState parentState = findStateObjectByName(parentName);
		if (parentState == null) {
			System.err.println("Error: Missing declaration for component " + parentName);
			return;
		}
		if (!parentState.canHaveChild(componentState)) {
			System.err.println("Error: Component '" + parentName + "' cannot contain '" + componentName + "'");
		}
		
		// Set the parent for the component state
		componentState.setParentName(parentName);
	}
	
	private void processConstructorStatement(ASTBlockStatement node) {
		// Constructor arguments can be in the form of a list of arguments or an anonymous class definition 
		
		// Get the allocation expression:  new ClassOrInterfaceType( ExpressionList ) [ ClassBody() ]
		if (node.findDescendantByNodeType(JavaParserTreeConstants.JJTALLOCATIONEXPRESSION) == null) {
			System.out.println("Internal Error: A constructor statement must contain an allocation expression.");
			return;
		}
		
		// We only care about the arguments in the expression list
		NamedNode argumentsNode = node.findDescendantByNodeType(JavaParserTreeConstants.JJTARGUMENTLIST);
		if (argumentsNode == null) {
			// The constructor has no arguments
			return;
		}
		
		// Get the name of the component we're setting values on
		String componentName = node.getFirstToken().image.trim();
		ComponentState componentState = findStateObjectByName(componentName);
		if (componentState == null) {
			System.out.println("Internal Error: Component was not declared: " + componentName);
			return;
		}
		
		// Build a parser for each constructor argument
		int argumentCount = argumentsNode.jjtGetNumChildren();
		ConstructorArgumentParser[] constructorParsers = new ConstructorArgumentParser[argumentCount];
		for (int i=0; i<argumentCount; i++) {
			constructorParsers[i] = new ConstructorArgumentParser((ASTExpression)argumentsNode.jjtGetChild(i));
		}
		
		// Set the components value
		componentState.setConstructorFromCode(constructorParsers);
	}
	
	private void processSetPropertyStatement(ASTBlockStatement node) {
		// Find the primary expression node
		NamedNode expressionNode = null;
		expressionNode = node.findDescendantByNodeType(JavaParserTreeConstants.JJTPRIMARYEXPRESSION);
		if (expressionNode == null || expressionNode.jjtGetNumChildren() < 2) {
			return;
		}

		NamedNode prefix = null;
		prefix = (NamedNode)expressionNode.jjtGetChild(0);
		if (prefix.getNodeType() != JavaParserTreeConstants.JJTPRIMARYPREFIX) {
			System.err.println("Internal Error: Unrecognized statement type");
			return;
		}
		
		// Get the first token in the prefix
		String firstToken    = "";
		String methodName    = "";
		firstToken = prefix.getFirstToken().image.trim();
		if (firstToken.equals("getMainPanel")) {
			NamedNode p = (NamedNode)expressionNode.jjtGetChild(2);
			methodName = p.getName().trim();
			
			firstToken = null;	// Set the first token to null so we know this is the main panel
		}
		else {
			NamedNode methodNameSuffix = (NamedNode)expressionNode.jjtGetChild(1);
			methodName = prefix.getName().trim();
		}
		
		
		if (methodName.equals("start")) {
			// A start() call is not a property setter
			return;
		}

		// This should be a set of a property
		ComponentState componentState = findStateObjectByName(firstToken);
		if (componentState == null) {
			System.err.println("Internal Error: Setting a property for a component that is undeclared: " + firstToken);
			return;
		}
		
		// Get the property
		Property property = componentState.getComponentType().getPropertyFromSetCommand(methodName);
		if (property == null) {
			System.err.println("Internal Error: Setting an unknown property: " + methodName + " on component " + firstToken);
			return;
		}
		
		// Set the components value
		componentState.setPropertyFromCode(property, new PropertyArgumentParser(node));
	}

	
	private void processLocateStatement(ASTBlockStatement node) {
		NamedNode argumentsNode;
		
		// Get the arguments of the locate statement
		argumentsNode = node.findDescendantByNodeType(JavaParserTreeConstants.JJTARGUMENTLIST);
		
		// The locate() statement must have 4 arguments
		boolean isValid = false;
		int x, y, width, height;
		x = y = width = height = 0;
		if (argumentsNode != null) {
			int argumentCount = argumentsNode.jjtGetNumChildren();
			if (argumentCount == 4) {
				isValid = true;
				ConstructorArgumentParser[] constructorParsers = new ConstructorArgumentParser[argumentCount];
				for (int i=0; i<argumentCount; i++) {
					constructorParsers[i] = new ConstructorArgumentParser((ASTExpression)argumentsNode.jjtGetChild(i));
				}
				
				for (int i=0; i<argumentCount; i++) {
					// The arguments must be integers
					try {
						switch (i) {
						case 0:
							x = Integer.parseInt(constructorParsers[i].getValue());
							break;
						case 1:
							y = Integer.parseInt(constructorParsers[i].getValue());
							break;
						case 2:
							width = Integer.parseInt(constructorParsers[i].getValue());
							break;
						case 3:
							height = Integer.parseInt(constructorParsers[i].getValue());
							break;
						}
					}
					catch (Exception e) {
						isValid = false;
						break;
					}
				}
			}
		}
		
		// If the locate statement is valid, then record the location of the window
		if (isValid == false) {
			System.err.println("Error: invalid parameters for locate()");
		}
		else {
			m_windowLocation = new Rectangle(x, y, width, height);
		}
	}

	
	private void processAddEventListenerStatement(ASTBlockStatement node) {
			// Find the primary expression node
			NamedNode expressionNode = null;
			expressionNode = node.findDescendantByNodeType(JavaParserTreeConstants.JJTPRIMARYEXPRESSION);
			if (expressionNode == null) {
				System.err.println("Internal Error: Unexpected structure for an add<Event>Listener command: missing primary expression AST node.");
				return;
			}

			NamedNode prefix = null;
			prefix = expressionNode.findDescendantByNodeType(JavaParserTreeConstants.JJTPRIMARYPREFIX);
			if (prefix == null) {
				System.err.println("Internal Error: Unexpected structure for an add<Event>Listener command: missing primary prefix AST node.");
				return;
			}
			
			// Get the first token in the prefix
			String firstToken    = "";
			String methodName    = "";
			firstToken = prefix.getFirstToken().image.trim();
			if (firstToken.equals("getMainPanel")) {
				NamedNode p = (NamedNode)expressionNode.jjtGetChild(2);
				methodName = p.getName().trim();
				
				firstToken = null;	// Set the first token to null so we know this is the mainpanel
			}
			else {
				methodName = prefix.getName().trim();
			}
			
			if (methodName.startsWith("add") == false) {
				System.err.println("Internal Error: Unknown add listener command '" + methodName + "' for component: " + firstToken);
				return;
			}
			
			
			// This should be a set of a property
			ComponentState componentState = findStateObjectByName(firstToken);
			if (componentState == null) {
				System.err.println("Internal Error: Adding an event listener for a component that is undeclared: " + firstToken);
				return;
			}
			
			
			// A standard add*Listener statement contains an anonymous inner class to define the methods
			// being added. We need to verify that structure and confirm that it is what we expect
			
			// Get the anonymous class body
			NamedNode classBodyNode;
			classBodyNode = node.findDescendantByNodeType(JavaParserTreeConstants.JJTCLASSBODY);
			if (classBodyNode == null) {
				System.err.println("Internal error: expecting a class body in an event listener statement for component " + firstToken);
				return;
			}
			
			// Validate the parameter list for the listener
			NamedNode formalParametersNode = classBodyNode.findDescendantByNodeType(JavaParserTreeConstants.JJTFORMALPARAMETERS);
			if (formalParametersNode == null) {
				System.err.println("Error: expecting an event parameter on an event handler method for component " + firstToken);
				return;
			}
			if (formalParametersNode.jjtGetNumChildren() != 1) {
				System.err.println("Error: expecting a single event parameter on an event handler method for component " + firstToken);
				return;
			}
			// The parameter can be anything, the listener function is passed the event object
			String evtObjectParamName = ((NamedNode)formalParametersNode.jjtGetChild(0)).getFirstToken().image.trim();
			
			
			// Get the event property we're adding
			EventProperty eventProperty = componentState.getComponentType().getEventFromAddListenerCommand(methodName);
			if (eventProperty == null) {
				System.err.println("Internal Error: Setting an unknown event property: " + methodName);
				return;
			}
			
			// Now lets get the first statement from the listening method. We require that the
			// first statement in the method be the name of the callback function
			// Verify that the statement matches the following structure:
			//  <method statement> -> <method name>
			
			NamedNode methodNode;
			methodNode = classBodyNode.findDescendantByNodeType(JavaParserTreeConstants.JJTMETHODDECLARATION);
			if (methodNode == null) {
				System.err.println("Error: expecting an implementation of the event listener handler method for component " + firstToken);
				return;
			}
			
			// Get the call to the event handler
			NamedNode setPropertyNode;
			setPropertyNode = methodNode.findDescendantByNodeType(JavaParserTreeConstants.JJTBLOCKSTATEMENT);
			if (setPropertyNode == null) {
				System.err.println("Error: expecting a method call in the event listener method for component " + firstToken);
				return;
			}
			
			// Set the components value
			componentState.setEventFromCode(eventProperty, setPropertyNode.getFirstToken().image.trim());
	}

	/*************************************************************************
	 *
	 *	Section: Helper functions
	 *
	 *************************************************************************/

	private ComponentState findStateObjectByName(String componentName) {
		// Locate the component state by its name
		for (Iterator iter = m_listComponents.iterator(); iter.hasNext(); ) {
			ComponentState cs = (ComponentState)iter.next();
			if (cs.getPropertyValue(Property.NAME) == componentName || 
				(cs.getPropertyValue(Property.NAME) != null && cs.getPropertyValue(Property.NAME).equals(componentName)))
			{
				return cs;
			}
		}
		
		return null;
	}
	
	
	public ArrayList getComponentStateList() {
		return m_listComponents;
	}
	
	public Rectangle getWindowLocation() {
		return m_windowLocation;
	}
}
