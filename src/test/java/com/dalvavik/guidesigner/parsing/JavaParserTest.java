package com.dalvavik.guidesigner.parsing;

import com.dalvavik.guidesigner.DropletsGuiGenerator;
import com.dalvavik.guidesigner.generation.ParsedMethod;
import com.dalvavik.guidesigner.parsing.ast.ASTBlockStatement;
import com.dalvavik.guidesigner.parsing.ast.ASTExpression;
import com.dalvavik.guidesigner.parsing.ast.JavaParserTreeConstants;
import com.dalvavik.guidesigner.parsing.ast.NamedNode;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JavaParserTest
{
    // A window as the designer writes it: a locate call, a property setter and an event handler
    private static final String WINDOW =
        "package demo;\n" +
        "import com.dalvavik.api.*;\n" +
        "public class DemoWindow extends Window\n" +
        "{\n" +
        "\tprotected void addGuiDesignComponents()\n" +
        "\t{\n" +
        "\t\tlocate( -1, -1, 400, 300 );\n" +
        "\t\tbutton1.setValue( \"\" );\n" +
        "\t}\n" +
        "\n" +
        "\t// Begin Auto-Generated Event Handler - Do not edit\n" +
        "\tprotected void onButton1Action(ActionEvent event)\n" +
        "\t// End Auto-Generated Event Handler - Do not edit\n" +
        "\t{\n" +
        "\t}\n" +
        "}\n";

    @Test
    public void findsTheGeneratedEventHandlerAndItsLines() throws Exception
    {
        ParsedMethod[] handlers = DropletsGuiGenerator.getEventHandlersInCode(
            new ByteArrayInputStream(WINDOW.getBytes()));

        assertEquals(1, handlers.length);
        assertTrue(handlers[0].isMethod("protectedvoidonButton1Action(ActionEventevent)"));
        // 10 lines come before the comment, and the closing brace is on line 15
        assertEquals(10, handlers[0].getStart());
        assertEquals(15, handlers[0].getEnd());
    }

    @Test
    public void argumentsKeepTheirSignAndEmptyStringsAreDropped() throws Exception
    {
        NamedNode root = new JavaParser(new ByteArrayInputStream(WINDOW.getBytes())).CompilationUnit();

        NamedNode locate = root.findDescendantByNodeTypeAndToken(
            JavaParserTreeConstants.JJTBLOCKSTATEMENT, "locate", NamedNode.TOKEN_FIRST);
        NamedNode arguments = locate.findDescendantByNodeType(JavaParserTreeConstants.JJTARGUMENTLIST);
        assertEquals("-1", new ConstructorArgumentParser((ASTExpression)arguments.jjtGetChild(0)).getValue());

        NamedNode setter = root.findDescendantByNodeTypeAndToken(
            JavaParserTreeConstants.JJTBLOCKSTATEMENT, "button1", NamedNode.TOKEN_FIRST);
        assertEquals("", new PropertyArgumentParser((ASTBlockStatement)setter).getValue());
    }
}
