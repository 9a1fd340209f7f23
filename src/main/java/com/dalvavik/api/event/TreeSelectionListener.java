package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * Receives the selection events of a tree, with selection and unselection reported through
 * separate methods.
 */
public interface TreeSelectionListener extends EventListener {

    /**
     * Handle the event that a node in a tree was selected.
     */
    void handleNodeSelected(TreeEvent e);

    /**
     * Handle the event that a node in a tree was unselected.
     */
    void handleNodeUnselected(TreeEvent e);
}
