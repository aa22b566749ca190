package com.ibm.xtools.patterns.ui.authoring.internal.common;

import com.ibm.xtools.patterns.core.internal.util.GroupPath;

/**
 * A catalogue group that patterns of an authoring project are in.
 */
public class AuthoringGroup {

	private final GroupPath path;

	/**
	 * @param path the group's path
	 */
	public AuthoringGroup(GroupPath path) {
		this.path = path;
	}

	/** @return the group's path */
	public GroupPath getPath() {
		return path;
	}

	public boolean equals(Object other) {
		return other instanceof AuthoringGroup && ((AuthoringGroup) other).path.equals(path);
	}

	public int hashCode() {
		return path.hashCode();
	}

	public String toString() {
		return path.toString();
	}
}
