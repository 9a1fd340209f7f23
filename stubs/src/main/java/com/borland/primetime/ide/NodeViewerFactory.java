// Stands in for JBuilder's OpenTools interface com.borland.primetime.ide.NodeViewerFactory (plain
// stand-in written from its callers): adds a viewer tab to the nodes it can display.
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;

public interface NodeViewerFactory {
    boolean canDisplayNode(Node node);

    NodeViewer createNodeViewer(Context context);
}
