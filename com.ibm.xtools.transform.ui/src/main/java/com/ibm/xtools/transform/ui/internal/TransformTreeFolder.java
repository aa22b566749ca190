package com.ibm.xtools.transform.ui.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the Configure dialog's tree: a named folder holding sub-folders and the proxies
 * of the transformations whose group path names it.
 */
public class TransformTreeFolder {

	private final String name;

	private final List children = new ArrayList();

	private TransformTreeFolder folder;

	/**
	 * Creates an empty folder.
	 * 
	 * @param name the name shown in the tree
	 */
	public TransformTreeFolder(String name) {
		this.name = name;
	}

	/**
	 * Adds a folder or a transformation proxy to this folder, which becomes its parent.
	 */
	public void addChild(Object child) {
		children.add(child);
		if (child instanceof TransformTreeFolder) {
			((TransformTreeFolder) child).folder = this;
		} else if (child instanceof TransformProxy) {
			((TransformProxy) child).setFolder(this);
		}
	}

	/**
	 * @return the folders and proxies of this folder, in the order added
	 */
	public Object[] getChildArray() {
		return children.toArray();
	}

	/**
	 * @return the number of folders and proxies in this folder
	 */
	public int getChildCount() {
		return children.size();
	}

	/**
	 * @return the folder holding this one, or <code>null</code> for the root
	 */
	public TransformTreeFolder getFolder() {
		return folder;
	}

	/**
	 * @return the name of the folder
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the name of the folder
	 */
	public String toString() {
		return name;
	}
}
