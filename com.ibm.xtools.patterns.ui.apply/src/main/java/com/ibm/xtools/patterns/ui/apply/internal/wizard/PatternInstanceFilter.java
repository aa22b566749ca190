package com.ibm.xtools.patterns.ui.apply.internal.wizard;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.viewers.explorer.IExplorerTreeContentProvider;
import com.ibm.xtools.uml.core.internal.util.UMLModelUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;

/**
 * This shows a tree node if it is a valid pattern target or has a descendant that is. Models
 * outside the workspace and profiles are always hidden, together with their whole subtree.
 */
final class PatternInstanceFilter extends ViewerFilter {
	final PatternInstanceWizardPage page;
	private final IExplorerTreeContentProvider contentProvider;

	PatternInstanceFilter(
			PatternInstanceWizardPage page, 
			IExplorerTreeContentProvider contentProvider) {
		this.page = page;
		this.contentProvider = contentProvider;
	}

	public boolean select(Viewer viewer, Object parentElement, Object object) {
			EObject element = page.getTarget(object);
			
				// The viewer can potentially contain models
				// from several projects. Models outside the workspace (external plugins, etc)
				// cannot use patterns. These elements should not appear in the viewer so
				// remove them from the filter.
				if (element instanceof Model) {
					if (!UMLModelUtil.isInWorkspace((org.eclipse.uml2.Package) element)) {
						return false;
					}
				} else if (element instanceof Profile) {
					// don't allow profiles to be selected
					return false;
				}

				//Display element in the explorer if its valid or one of its
				// children is selectable
				if (page.isValidTarget(element)) {
					return true;
				} else {
					// Non-target nodes are searched recursively through the content provider. Each
					// check may walk the node's whole subtree and stops at the first visible
					// descendant.
					if (object instanceof IViewerElement) {
						List children = Arrays.asList(contentProvider.getChildren(object));
						for (Iterator it = children.iterator(); it.hasNext();) {
							IViewerElement child = (IViewerElement) it.next();
							if (select(viewer, object, child)) {
								return true;
							}
						}
					}
					return false;
				}
		}
}
