package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * Receives the expand and collapse events of a tree before the node changes state.
 */
public interface TreeWillExpandListener extends EventListener {

    /**
     * Handle the event when a node in a tree is about to expand.
     */
    void handleNodeWillExpand(TreeEvent e);

    /**
     * Handle the event when a node in a tree is about to collapse.
     */
    void handleNodeWillCollapse(TreeEvent e);
}
