package com.dalvavik.guidesigner.parsing.ast;

import com.dalvavik.guidesigner.CodeGeneration;
import com.dalvavik.guidesigner.generation.ParsedMethod;
import com.dalvavik.guidesigner.parsing.Token;

import java.util.ArrayList;

/**
 * Visits the parse tree of a window's source and collects the event handlers that the designer
 * generated: every method that follows the auto-generated event handler comment. Each becomes a
 * ParsedMethod with its prototype and the lines it covers, counted as the code generator counts
 * them: start is the number of lines before the comment, end the line of the closing brace.
 */
public class CodeGeneratorVisitor extends JavaParserDefaultVisitor {

	private ArrayList m_eventHandlers = new ArrayList();

	public Object visit(ASTMethodDeclaration node, Object data) {
		// The comment is a special token in front of the method's first token
		Token comment = node.getFirstToken().specialToken;
		while (comment != null && !comment.image.trim().equals(CodeGeneration.BEGIN_CODEBLOCK_EVENT)) {
			comment = comment.specialToken;
		}

		if (comment != null) {
			// The prototype is everything up to the method body
			StringBuffer prototype = new StringBuffer();
			for (Token tok = node.getFirstToken(); !tok.image.equals("{") && !tok.image.equals(";"); tok = tok.next) {
				prototype.append(tok.image).append(" ");
			}
			m_eventHandlers.add(new ParsedMethod(prototype.toString().trim(),
				comment.beginLine - 1, node.getLastToken().endLine));
		}

		return super.visit(node, data);
	}

	/** The ParsedMethod of each event handler found, in source order. */
	public ArrayList getEventHandlers() {
		return m_eventHandlers;
	}
}
