/*
 * Turns the pattern service's catalogue into tree items: groups become FolderItems, patterns
 * PatternItems and parameters ParameterItems, all created afresh on every call. The top groups
 * come from the input when it is an array of group paths; otherwise they are the service's
 * subgroups of null. A folder lists its subgroups first and then its patterns. With showPatterns
 * false only subgroups appear, so no patterns or parameters are shown. getParent walks back
 * through the items' own links and the group paths' parents.
 */
package com.ibm.xtools.patterns.ui.views.explorer;

import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.internal.model.IGroupPath;
import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;
import com.ibm.xtools.patterns.core.internal.util.PatternStatus;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The catalogue of the pattern service as a tree: the top groups (an array of group paths, or
 * the service itself, as input), their subgroups and patterns, and the patterns' parameters.
 */
public class PatternTreeContentProvider implements ITreeContentProvider {

	/**
	 * False keeps the tree to groups only.
	 */
	private final boolean showPatterns;

	/**
	 * A provider of groups, patterns and parameters.
	 */
	public PatternTreeContentProvider() {
		this(true);
	}

	/**
	 * @param showPatterns false for groups only
	 */
	public PatternTreeContentProvider(boolean showPatterns) {
		this.showPatterns = showPatterns;
	}

	public Object[] getElements(Object input) {
		// Any other input, such as the view site, falls back to the service's top groups.
		IGroupPath[] top = input instanceof IGroupPath[] ? (IGroupPath[]) input
			: PatternService.getInstance().getImmediateSubgroupPaths(null, new PatternStatus());
		return folders(top);
	}

	private static Object[] folders(IGroupPath[] paths) {
		// Null paths give an empty array.
		Object[] result = new Object[paths == null ? 0 : paths.length];
		for (int i = 0; i < result.length; i++)
			result[i] = new FolderItem(paths[i]);
		return result;
	}

	public Object[] getChildren(Object parent) {
		PatternService service = PatternService.getInstance();
		if (parent instanceof FolderItem) {
			FolderItem folder = (FolderItem) parent;
			Object[] groups = folders(service.getImmediateSubgroupPaths(folder.getGroupPath(), new PatternStatus()));
			if (!showPatterns)
				return groups;
			IPatternDescriptor[] patterns = service.getPatternDescriptors(folder.getGroupPath());
			// For example, 2 subgroups and 3 patterns give 5 children: the groups at 0 and 1, the
			// patterns at 2 to 4.
			Object[] result = new Object[groups.length + patterns.length];
			System.arraycopy(groups, 0, result, 0, groups.length);
			for (int i = 0; i < patterns.length; i++)
				result[groups.length + i] = new PatternItem(patterns[i], folder);
			return result;
		}
		if (parent instanceof PatternItem) {
			IParameterDescriptor[] parameters = ((PatternItem) parent).getPattern().getParameters();
			Object[] result = new Object[parameters.length];
			for (int i = 0; i < parameters.length; i++)
				result[i] = new ParameterItem(parameters[i], (PatternItem) parent);
			return result;
		}
		// Parameters and any other elements have no children.
		return new Object[0];
	}

	public Object getParent(Object element) {
		if (element instanceof ParameterItem)
			return ((ParameterItem) element).getPatternItem();
		if (element instanceof PatternItem)
			return ((PatternItem) element).getFolder();
		// A top group's path has a null parent, so null is returned; otherwise a new FolderItem is
		// made, equal to the one shown through its group path.
		if (element instanceof FolderItem && ((FolderItem) element).getGroupPath().getParent() != null)
			return new FolderItem(((FolderItem) element).getGroupPath().getParent());
		return null;
	}

	public boolean hasChildren(Object element) {
		// Builds the full child array only to test whether it is empty.
		return getChildren(element).length > 0;
	}

	public void dispose() {
		// nothing held
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// read on demand
	}
}
