package com.ibm.xtools.patterns.ui.views.explorer;

import com.ibm.xtools.patterns.core.internal.model.IGroupPath;

import org.eclipse.core.runtime.PlatformObject;

/**
 * A group of the pattern catalogue in the Pattern Explorer: a folder whose children are its
 * subgroups and patterns.
 */
public class FolderItem extends PlatformObject {

	private final IGroupPath groupPath;

	/**
	 * @param groupPath the group
	 */
	public FolderItem(IGroupPath groupPath) {
		this.groupPath = groupPath;
	}

	/**
	 * @return the group
	 */
	public IGroupPath getGroupPath() {
		return groupPath;
	}

	public Object getAdapter(Class adapter) {
		if (adapter.isInstance(groupPath))
			return groupPath;
		return super.getAdapter(adapter);
	}

	public boolean equals(Object other) {
		return other instanceof FolderItem && ((FolderItem) other).groupPath.equals(groupPath);
	}

	public int hashCode() {
		return groupPath.hashCode();
	}

	public String toString() {
		return groupPath.getName();
	}
}
