package com.ibm.xtools.patterns.ui.views.explorer;

import com.ibm.xtools.patterns.core.IPatternDescriptor;

import org.eclipse.core.runtime.PlatformObject;

/**
 * A pattern in a group of the Pattern Explorer; it adapts to its pattern descriptor, on which
 * the apply actions are contributed.
 */
public class PatternItem extends PlatformObject {

	private final IPatternDescriptor pattern;

	private final FolderItem folder;

	/**
	 * @param pattern the pattern
	 * @param folder the group it is shown in
	 */
	public PatternItem(IPatternDescriptor pattern, FolderItem folder) {
		this.pattern = pattern;
		this.folder = folder;
	}

	/**
	 * @return the pattern
	 */
	public IPatternDescriptor getPattern() {
		return pattern;
	}

	/**
	 * @return the group it is shown in
	 */
	public FolderItem getFolder() {
		return folder;
	}

	public Object getAdapter(Class adapter) {
		if (adapter.isInstance(pattern))
			return pattern;
		return super.getAdapter(adapter);
	}

	public boolean equals(Object other) {
		return other instanceof PatternItem && ((PatternItem) other).pattern == pattern
			&& ((PatternItem) other).folder.equals(folder);
	}

	public int hashCode() {
		return pattern.hashCode() ^ folder.hashCode();
	}
}
