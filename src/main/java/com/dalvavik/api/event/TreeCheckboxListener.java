package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * Receives a TreeEvent whenever a node's checkbox value changes.
 */
public interface TreeCheckboxListener extends EventListener {

	/**
	 * One of the TreeNode values has been changed.
	 * @param treeEvent
	 */
	public void handleNodeCheckboxValueChanged(TreeEvent treeEvent);
	
}
