package com.dalvavik.guidesigner.parsing.ast;

import java.util.Stack;

public
class JJTJavaParserState {
  private Stack nodes;
  private Stack marks;

  private int sp;        // number of nodes on stack
  private int mk;        // current mark
  private boolean node_created;

  public JJTJavaParserState() {
    nodes = new Stack();
    marks = new Stack();
    sp = 0;
    mk = 0;
  }

  /* Determines whether the current node was actually closed and pushed.  This should only be called in the final user action of a node scope.  */
  public boolean nodeCreated() {
    return node_created;
  }

  /** Call this to reinitialize the node stack.  It is called automatically by the parser's ReInit() method. */
  public void reset() {
    nodes.removeAllElements();
    marks.removeAllElements();
    sp = 0;
    mk = 0;
  }

  /** Returns the root node of the AST.  It only makes sense to call this after a successful parse. */
  public Node rootNode() {
    return (Node)nodes.elementAt(0);
  }

  /** Pushes a node on to the stack. */
  public void pushNode(Node n) {
    nodes.push(n);
    ++sp;
  }

  /** Returns the node on the top of the stack, and remove it from the stack.  */
  public Node popNode() {
    // Popping below the current mark means the scope is exhausted, so the enclosing scope's mark
    // is restored.
    if (--sp < mk) {
      mk = ((Integer)marks.pop()).intValue();
    }
    return (Node)nodes.pop();
  }

  /** Returns the node currently on the top of the stack. */
  public Node peekNode() {
    return (Node)nodes.peek();
  }

  /** Returns the number of children on the stack in the current node scope. */
  public int nodeArity() {
    return sp - mk;
  }


  public void clearNodeScope(Node n) {
    while (sp > mk) {
      popNode();
    }
    mk = ((Integer)marks.pop()).intValue();
  }


  public void openNodeScope(Node n) {
    // The enclosing mark is saved, so only nodes pushed after this point belong to the new scope.
    marks.push(new Integer(mk));
    mk = sp;
    n.jjtOpen();
  }


  /**
    * A definite node is constructed from a specified number of
    * children.  That number of nodes are popped from the stack and
    * made the children of the definite node.  Then the definite node
    * is pushed on to the stack.
    * @see #closeNodeScope
    */
  public void closeNodeScope(Node n, int num) {
    mk = ((Integer)marks.pop()).intValue();
    // Children come off the top of the stack last-first, so the post-decremented index fills slots
    // backwards. With num 3, the top node goes to index 2, then 1, then 0, keeping source order.
    while (num-- > 0) {
      Node c = popNode();
      c.jjtSetParent(n);
      n.jjtAddChild(c, num);
    }
    n.jjtClose();
    pushNode(n);
    node_created = true;
  }


  /**
    * A conditional node is constructed if its condition is true.  All
    * the nodes that have been pushed since the node was opened are
    * made children of the the conditional node, which is then pushed
    * on to the stack.  If the condition is false the node is not
    * constructed and they are left on the stack.
    * @see #closeNodeScope
    */
  public void closeNodeScope(Node n, boolean condition) {
    if (condition) {
      // The arity is read before the mark is popped, because nodeArity() measures from the current
      // mark; afterwards it would also count the enclosing scope's nodes.
      int a = nodeArity();
      mk = ((Integer)marks.pop()).intValue();
      while (a-- > 0) {
        Node c = popNode();
        c.jjtSetParent(n);
        n.jjtAddChild(c, a);
      }
      n.jjtClose();
      pushNode(n);
      node_created = true;
    }
    else {
      // The mark is still popped, so the scope's nodes stay on the stack for the enclosing node.
      mk = ((Integer)marks.pop()).intValue();
      node_created = false;
    }
  }
}
