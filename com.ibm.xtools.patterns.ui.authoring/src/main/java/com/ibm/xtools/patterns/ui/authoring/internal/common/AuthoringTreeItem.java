package com.ibm.xtools.patterns.ui.authoring.internal.common;

/**
 * An item of the Pattern Authoring view's tree.
 */
public interface AuthoringTreeItem {

	/** @return whether it has children */
	boolean hasChildren();

	/** @return its children, or null */
	Object[] getChildren();

	/** @return its parent in the tree */
	Object getTreeParent();
}
