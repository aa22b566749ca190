package com.ibm.xtools.patterns.core.internal.util;

import com.ibm.xtools.patterns.core.internal.model.IGroupPath;

import java.util.Arrays;

/**
 * A group path of the pattern catalogue, such as "Design Patterns/Creational".
 */
public class GroupPath implements IGroupPath {

	private static final String SEPARATOR = "/"; //$NON-NLS-1$

	private final String[] segments;

	/**
	 * @param path
	 *            the segments separated by '/'; empty segments are dropped
	 */
	public GroupPath(String path) {
		String[] parts = path.split(SEPARATOR);
		int count = 0;
		for (int i = 0; i < parts.length; i++)
			if (parts[i].trim().length() > 0)
				parts[count++] = parts[i].trim();
		segments = new String[count];
		System.arraycopy(parts, 0, segments, 0, count);
	}

	private GroupPath(String[] segments) {
		this.segments = segments;
	}

	public String[] getSegments() {
		return (String[]) segments.clone();
	}

	public IGroupPath getParent() {
		if (segments.length < 2)
			return null;
		String[] parent = new String[segments.length - 1];
		System.arraycopy(segments, 0, parent, 0, parent.length);
		return new GroupPath(parent);
	}

	public String getName() {
		return segments.length == 0 ? "" : segments[segments.length - 1]; //$NON-NLS-1$
	}

	/**
	 * @param other
	 *            a group path
	 * @return true when this path is the other one or lies inside it
	 */
	public boolean isWithin(IGroupPath other) {
		String[] outer = other.getSegments();
		if (outer.length > segments.length)
			return false;
		for (int i = 0; i < outer.length; i++)
			if (!outer[i].equals(segments[i]))
				return false;
		return true;
	}

	public boolean equals(Object other) {
		return other instanceof IGroupPath && Arrays.equals(segments, ((IGroupPath) other).getSegments());
	}

	public int hashCode() {
		return Arrays.hashCode(segments);
	}

	/**
	 * @return the segments joined by '/'
	 */
	public String toString() {
		return String.join(SEPARATOR, segments);
	}
}
