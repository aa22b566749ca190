package com.ibm.xtools.patterns.ui.internal.actions;

import com.ibm.xtools.patterns.ui.views.explorer.FolderItem;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Keeps only the groups of the catalogue in the dialog that chooses where a group goes.
 */
public class RelocateGroupDialogFilter extends ViewerFilter {

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		return element instanceof FolderItem;
	}
}
