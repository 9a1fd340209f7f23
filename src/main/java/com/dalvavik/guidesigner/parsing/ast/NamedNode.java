/*
 * Extends the parser's tree node with an optional name and the first and last tokens it spans,
 * captured as the parser opens and closes the node. That token range drives the text queries:
 * hasToken and getChainedTokenImages follow next links from first to last, and the special-token
 * checks read what the parser attached to those boundary tokens. The search helpers walk down the
 * tree depth-first or up the parent chain, matching on node id and optionally on a token or name
 * chosen by the TOKEN_ constants. Every child and parent is cast to NamedNode, so the tree must be
 * built from this type.
 */
package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.parsing.JavaParser;
import com.dalvavik.guidesigner.parsing.Token;

public class NamedNode extends SimpleNode implements JavaParserTreeConstants {
	/**
	 * Selectors for the which argument of the TokenAndType searches: FIRST and LAST compare a
	 * trimmed boundary token image, NAME compares getName(), and ALL uses hasToken over the whole
	 * range; other values never match.
	 */
	public static int TOKEN_LAST 	= 0;
	public static int TOKEN_FIRST 	= 1;
	public static int TOKEN_ALL		= 2;
	public static int TOKEN_NAME	= 3;
	
	private String m_name;
	
	private Token m_firstToken;
	private Token m_lastToken;
	
	/**Constructor
	 */
	public NamedNode(int i) {
		super(i);
	}

	/**Constructor
	 */
	public NamedNode(JavaParser p, int i) {
		super(p, i);
	}

	/**The name of this node if it has one.
	 */
	public void setName(String name){
		m_name = name;
	}

	/**The name of this node if it has one.
	 */
	public String getName(){
		return m_name;
	}
	
	/** toString...
	 */
	public String toString() {
		String info = "";
		// Both boundary tokens are dereferenced, so this needs the node opened and closed, or its
		// tokens set, first.
		info = super.toString() + " ( "+ m_name +" : "+ getFirstToken().image +
			" : "+ getLastToken().image +" )";
		return info;

	}
	
	/* OVERRIDDEN PARSER NODE METHODS **************************************/
	public void jjtOpen() {
		// store the first token
		m_firstToken = parser.getToken(1);
		
		// getToken(1) is the next token the parser will consume, which makes it this node's first
		// token; it is recorded before the superclass opens the node.
		super.jjtOpen();
	}

	/**
	 * At close getToken(0) is the last token consumed, so the stored pair brackets the node's
	 * source inclusively.
	 */
	public void jjtClose() {
		// store the last token
		m_lastToken = parser.getToken(0);

		super.jjtClose();
	}

	/* TOKEN METHODS *****************************************************/
	public Token getFirstToken() {
		return m_firstToken;
	}

	public void setFirstToken(Token firstToken) {
		m_firstToken = firstToken;
	}

	public Token getLastToken() {
		return m_lastToken;
	}

	public void setLastToken(Token lastToken) {
		m_lastToken = lastToken;
	}
	
	public boolean hasPrecedingSpecialToken(String target) {

		return hasSpecialToken(getFirstToken(), target);
	}

	public boolean hasSubsequentSpecialToken(String target) {

		return hasSpecialToken(getLastToken(), target);
	}

	private boolean hasSpecialToken(Token token, String target) {

		// Follows the specialToken links hung off the token and compares each trimmed image
		// exactly, so the target must equal a whole special token's trimmed text.
		for (Token specialToken = token.specialToken; specialToken != null; specialToken = specialToken.specialToken) {
			if (specialToken.image.trim().equals(target)) {
				return true;
			}
		}
		return false;
	}

	/* NODE POSITIONING **************************************************/
	public NamedNode findDescendantLeafNode() {

		// Depth-first in child order: returns the first childless node met, descending into a
		// child only when it has children; null if there are no children.
		for (int i = 0; i < jjtGetNumChildren(); i++) {
			NamedNode child = (NamedNode) jjtGetChild(i);
			if (child.jjtGetNumChildren() == 0) {
				return child;
			}
			else {
				NamedNode subchild = child.findDescendantLeafNode();
				if (subchild != null) {
					return subchild;
				}
			}
		}
		return null;
	}


	public NamedNode findDescendantByNodeType(int nodeType) {
		for (int i = 0; i < jjtGetNumChildren(); i++) {
			NamedNode child = (NamedNode) jjtGetChild(i);
			// A matching child is returned without looking inside it, so the first branch holding
			// a match yields its shallowest match.
			if (child.id == nodeType) {
				return child;
			}
			else {
				NamedNode subchild = child.findDescendantByNodeType(nodeType);
				if (subchild != null) {
					return subchild;
				}
			}
		}
		return null;
	}

	public NamedNode findDescendantByNodeTypeAndToken(int nodeType, String token, int which) {
		for (int i = 0; i < jjtGetNumChildren(); i++) {
			NamedNode child = (NamedNode) jjtGetChild(i);
			if (child.id == nodeType) {
				if (which == TOKEN_FIRST && child.getFirstToken().image.trim().equals(token)) {
					return child;
				}
				else if (which == TOKEN_LAST && child.getLastToken().image.trim().equals(token)) {
					return child;
				}
				else if (which == TOKEN_NAME && child.getName().equals(token)) {
					return child;
				}
				else if (which == TOKEN_ALL && child.hasToken(token)) {
					return child;
				}
			}
			// Recursion also happens when a child's type matched but its token test failed, so a
			// nested node of the same type can still be found.
			NamedNode subchild = child.findDescendantByNodeTypeAndToken(nodeType, token, which);
			if (subchild != null) {
				return subchild;
			}
		}
		return null;
	}

	/** Checks to see whether the receiver utilizes a the specified token
	 *@param token The token
	 */
	public boolean hasToken(String token){

		// Follows next until getLastToken(), so only tokens inside this node count as a
		// match.
		Token tok = getFirstToken();
		while(tok!=null){
			if(token.equals(tok.image.trim())) return true;
			if(tok == getLastToken()) break;
			tok = tok.next;
		}
		return false;
	}

	public String getChainedTokenImages() {
		// For tokens int, x, =, 1 this yields "int x = 1"; original spacing and special tokens are
		// dropped.
		StringBuffer tokenChain = new StringBuffer();
		// Joins trimmed images with single spaces, from the first token to the last token.
		Token tok = getFirstToken();
		while(tok != null) {
			if (tok != getFirstToken()) {
				tokenChain.append(" ");
			}
			tokenChain.append(tok.image.trim());
			if (tok == getLastToken()) break;
			tok = tok.next;
		}
		return tokenChain.toString();
	}

	public NamedNode findAncestorByNodeType(int nodeType) {

		// walk up the parent chain until a node of the requested type is found
		NamedNode parent = (NamedNode)jjtGetParent();
		// The search starts at the parent, so this node itself is never returned.
		while (parent != null) {
			if (parent.id == nodeType) { return parent; }
			parent = (NamedNode)parent.jjtGetParent();
		}

		return null;
	}

	public NamedNode findAncestorByNodeTypeAndToken(int nodeType, String token, int which) {
		NamedNode grandparent;
		// The body runs only once: it returns a match, returns null at the root, or recurses
		// through the parent, and the while test is reached only when that recursion found
		// nothing.
		do {
			NamedNode parent  = (NamedNode)jjtGetParent();
			if (parent == null) { return null; }
			
			if (parent.id == nodeType) {
				if (which == TOKEN_FIRST && parent.getFirstToken().image.trim().equals(token)) {
					return parent;
				}
				else if (which == TOKEN_LAST && parent.getLastToken().image.trim().equals(token)) {
					return parent;
				}
				else if (which == TOKEN_NAME && parent.getName().equals(token)) {
					return parent;
				}
				else if (which == TOKEN_ALL && parent.hasToken(token)) {
					return parent;
				}
			}
			grandparent = parent.findAncestorByNodeTypeAndToken(nodeType, token, which);
			if (grandparent != null) {
				return grandparent;
			}
		} while (grandparent != null);

		return null;
	}
	
	public int getNodeType(){
		return id;
	}
}
