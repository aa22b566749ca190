/*
 * Shows the workspace's authoring projects, their patterns and the patterns' parameters in a
 * single-selection tree, and keeps that tree current. getProjects supplies the tree's roots and
 * builds one AuthoringProject wrapper per qualifying workspace project. It registers each wrapper
 * with this view and with AuthoringService's JDT listener, and releases the wrapper when its
 * project stops qualifying. Authoring events, project property changes and project-level workspace
 * changes all go through refreshLater, which refreshes on the display thread. The context menu is
 * rebuilt at each showing from the selected element's kind, and dispose unregisters the view and
 * every wrapper still in the map.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.views;

import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPatternParameter;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringProject;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringTreeItem;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringChangeEvent;
import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringEventPublisher;
import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringService;
import com.ibm.xtools.patterns.ui.internal.util.ParameterIconBroker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * The Pattern Authoring view: the workspace's Java projects as authoring projects, their
 * patterns and the patterns' parameters. Its context menu creates and deletes patterns and
 * parameters; its selection feeds the Properties view; double-click opens the Java class.
 */
public class PatternAuthoringView extends ViewPart implements AuthoringEventPublisher.IAuthoringListener,
		AuthoringProject.IAuthoringClient, IResourceChangeListener {

	/** The view's id. */
	public static final String ID = "com.ibm.xtools.patterns.ui.authoring.patternAuthoringView"; //$NON-NLS-1$

	/**
	 * Null until createPartControl runs; refreshLater checks for that.
	 */
	private TreeViewer viewer;

	/**
	 * Maps each IProject to the wrapper made for it, so repeated getProjects calls return the same
	 * wrapper objects and register each project only once.
	 */
	private final Map projects = new HashMap();

	/**
	 * @return the authoring projects of the workspace's open Java projects
	 */
	List getProjects() {
		List result = new ArrayList();
		IProject[] all = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < all.length; i++) {
			// A project that no longer qualifies loses any wrapper made earlier: it is taken out
			// of the map and undone from both registrations made below.
			if (!AuthoringProject.isAuthoringProject(all[i])) {
				AuthoringProject gone = (AuthoringProject) projects.remove(all[i]);
				if (gone != null) {
					gone.removeClient(this);
					AuthoringService.getInstance().removeProjectFromJDTListener(gone);
				}
				continue;
			}
			AuthoringProject project = (AuthoringProject) projects.get(all[i]);
			// On the first sighting a wrapper is created, registered as this view's client and
			// with the JDT listener, then cached. Later calls reuse it, so the tree keeps the same
			// element objects across refreshes.
			if (project == null) {
				project = new AuthoringProject(all[i]);
				project.addClient(this);
				AuthoringService.getInstance().addProjectToJDTListener(project);
				projects.put(all[i], project);
			}
			result.add(project);
		}
		return result;
	}

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		// getElements ignores the input and calls getProjects each time, so every full refresh
		// also brings the project map up to date. Children and parents come from
		// AuthoringTreeItem, and any other element is a leaf.
		viewer.setContentProvider(new ITreeContentProvider() {

			public Object[] getElements(Object input) {
				return getProjects().toArray();
			}

			public Object[] getChildren(Object parent) {
				Object[] children = parent instanceof AuthoringTreeItem ? ((AuthoringTreeItem) parent).getChildren() : null;
				// A null from the item becomes an empty array, so the viewer never receives null
				// children.
				return children == null ? new Object[0] : children;
			}

			public Object getParent(Object element) {
				return element instanceof AuthoringTreeItem ? ((AuthoringTreeItem) element).getTreeParent() : null;
			}

			public boolean hasChildren(Object element) {
				return element instanceof AuthoringTreeItem && ((AuthoringTreeItem) element).hasChildren();
			}

			public void dispose() {
			}

			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}
		});
		viewer.setLabelProvider(new LabelProvider() {

			// Text comes from LabelProvider's default toString. Images depend on the element's
			// kind, and a parameter's icon depends on its type.
			public Image getImage(Object element) {
				if (element instanceof AuthoringProject)
					return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
				if (element instanceof AuthoringPattern)
					return ResourceManager.getImage("pattern.gif"); //$NON-NLS-1$
				if (element instanceof AuthoringPatternParameter)
					return ParameterIconBroker.getInstance().getIcon(((AuthoringPatternParameter) element).getType());
				return null;
			}
		});
		// The workspace root only serves as input; it is not itself shown, since getElements
		// ignores it.
		viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		// Publishing the tree's selection on the site lets the Properties view follow the selected
		// element.
		getSite().setSelectionProvider(viewer);

		// Created once and reused at every showing of the menu; each action is handed the viewer.
		final PatternCreateAction createPattern = new PatternCreateAction(viewer);
		final PatternDeleteAction deletePattern = new PatternDeleteAction(viewer);
		final ParameterCreateAction createParameter = new ParameterCreateAction(viewer);
		final ParameterDeleteAction deleteParameter = new ParameterDeleteAction(viewer);
		MenuManager menu = new MenuManager();
		// The menu is emptied before each showing, so it always matches the current selection. A
		// project gets createPattern, a pattern gets createParameter and deletePattern, a
		// parameter gets deleteParameter, and an empty selection gets only the additions group.
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(new IMenuListener() {

			public void menuAboutToShow(IMenuManager manager) {
				Object selected = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
				if (selected instanceof AuthoringProject)
					manager.add(createPattern);
				if (selected instanceof AuthoringPattern) {
					manager.add(createParameter);
					manager.add(deletePattern);
				}
				if (selected instanceof AuthoringPatternParameter)
					manager.add(deleteParameter);
				// The additions group lets items contributed through registerContextMenu below
				// appear after the view's own actions.
				manager.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
			}
		});
		viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
		getSite().registerContextMenu(menu, viewer);
		viewer.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				// Patterns and parameters open their Java code; any other element, such as a
				// project, toggles its expansion instead.
				Object selected = ((IStructuredSelection) event.getSelection()).getFirstElement();
				if (selected instanceof AuthoringPattern)
					AuthoringService.getInstance().openPatternCode((AuthoringPattern) selected);
				else if (selected instanceof AuthoringPatternParameter)
					AuthoringService.getInstance().openParameterCode((AuthoringPatternParameter) selected);
				else
					viewer.setExpandedState(selected, !viewer.getExpandedState(selected));
			}
		});
		// Listeners are added last, once the viewer exists to be refreshed; only POST_CHANGE
		// workspace events are received.
		AuthoringEventPublisher.getInstance().addListener(this);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
	}

	/**
	 * @return the tree
	 */
	public TreeViewer getViewer() {
		return viewer;
	}

	private void refreshLater(final Object element) {
		// Events can come after the control is gone, so a null or disposed viewer queues nothing.
		// The queued task checks disposal again because the view may close before it runs.
		Display display = viewer == null || viewer.getControl().isDisposed() ? null : viewer.getControl().getDisplay();
		if (display != null)
			display.asyncExec(new Runnable() {

				public void run() {
					if (!viewer.getControl().isDisposed()) {
						// Null refreshes the whole tree, which re-runs getProjects; an element
						// refreshes its subtree and updates its labels.
						if (element == null)
							viewer.refresh();
						else
							viewer.refresh(element, true);
					}
				}
			});
	}

	public void authoringChanged(AuthoringChangeEvent event) {
		refreshLater(event.getSource());
	}

	public boolean propertyChanged(Object source, String property) {
		// A property change on a project refreshes only that project; any other source refreshes
		// the whole tree.
		refreshLater(source instanceof AuthoringProject ? source : null);
		return true;
	}

	public void resourceChanged(IResourceChangeEvent event) {
		// Only the root delta's direct children, the projects, are examined. A project counts as
		// changed if it was opened or closed, if its description changed, or if it was added or
		// removed (any kind other than CHANGED). Edits inside a project alone do not refresh. For
		// example, adding the Java nature sets DESCRIPTION, so the tree refreshes and getProjects
		// can pick the project up.
		if (event.getDelta() != null && event.getDelta().getAffectedChildren().length > 0) {
			boolean projectsChanged = false;
			for (int i = 0; i < event.getDelta().getAffectedChildren().length; i++)
				projectsChanged |= (event.getDelta().getAffectedChildren()[i].getFlags() & (org.eclipse.core.resources.IResourceDelta.OPEN
					| org.eclipse.core.resources.IResourceDelta.DESCRIPTION)) != 0
					|| event.getDelta().getAffectedChildren()[i].getKind() != org.eclipse.core.resources.IResourceDelta.CHANGED;
			if (projectsChanged)
				refreshLater(null);
		}
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public void dispose() {
		// Listeners are removed first, so no new refresh is queued while the wrappers are
		// released.
		AuthoringEventPublisher.getInstance().removeListener(this);
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		for (Iterator i = projects.values().iterator(); i.hasNext();) {
			AuthoringProject project = (AuthoringProject) i.next();
			project.removeClient(this);
			AuthoringService.getInstance().removeProjectFromJDTListener(project);
		}
		super.dispose();
	}
}
