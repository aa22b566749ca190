/*
 * Shows the pattern catalogue as a tree of groups, patterns and parameters, with a context menu,
 * expansion on double-click and drag support. The content provider reads the pattern service when
 * asked; the label provider names each item and gives it an icon. At drag start the chosen
 * pattern, and parameter if any, is stored in the static state of PatternTransfer. The drop then
 * receives the transfer object itself and reads both from it. createPartControl must run before
 * refresh, getViewer or setFocus, since they use the viewer it creates.
 */
package com.ibm.xtools.patterns.ui.views.explorer;

import com.ibm.xtools.patterns.ui.internal.actions.CopyGroupAction;
import com.ibm.xtools.patterns.ui.internal.actions.DisplayDescriptionAction;
import com.ibm.xtools.patterns.ui.internal.dnd.PatternTransfer;
import com.ibm.xtools.patterns.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.ViewPart;

/**
 * The Pattern Explorer: the pattern libraries' groups, their patterns and the patterns'
 * parameters from the pattern service. Its selection and context menu carry the contributions
 * on patterns (Apply Pattern); its patterns and parameters are dragged onto models.
 */
public class PatternExplorer extends ViewPart {

	/** The view's id. */
	public static final String ID = "com.ibm.xtools.patterns.ui.views.explorer.PatternExplorer"; //$NON-NLS-1$

	private TreeViewer viewer;

	public void createPartControl(Composite parent) {
		// SWT.SINGLE allows one selected item, so the menu, double-click and drag code read only
		// the first element.
		viewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new PatternTreeContentProvider());
		viewer.setLabelProvider(new PatternTreeLabelProvider());
		// The view site is not an IGroupPath[], so getElements takes the top groups from the
		// pattern service.
		viewer.setInput(getViewSite());
		// Publishing the selection lets workbench contributions that adapt items to descriptors
		// see what is chosen.
		getSite().setSelectionProvider(viewer);

		final CopyGroupAction copyGroup = new CopyGroupAction();
		final DisplayDescriptionAction description = new DisplayDescriptionAction();
		MenuManager menu = new MenuManager();
		// The menu is emptied each time it opens, so the listener adds only the actions that fit
		// the current selection.
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(new IMenuListener() {

			public void menuAboutToShow(IMenuManager manager) {
				Object selected = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
				// The additions separator gives the contributions registered below a place in the
				// menu.
				manager.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
				if (selected instanceof FolderItem) {
					// The two action instances are shared across showings and reset to the
					// selected item each time.
					copyGroup.setItem(selected);
					manager.add(copyGroup);
				}
				if (selected instanceof PatternItem) {
					description.setPattern(((PatternItem) selected).getPattern());
					manager.add(description);
				}
			}
		});
		viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
		// Registering the menu with the site lets other plug-ins contribute to it, such as actions
		// on pattern descriptors.
		getSite().registerContextMenu(menu, viewer);

		viewer.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				Object selected = ((IStructuredSelection) event.getSelection()).getFirstElement();
				// Toggles expansion, so a double-click opens a closed item and closes an open one.
				viewer.setExpandedState(selected, !viewer.getExpandedState(selected));
			}
		});

		// Only copying is offered, so a drop never removes anything from the catalogue.
		viewer.addDragSupport(DND.DROP_COPY, new Transfer[] {PatternTransfer.getInstance()}, new DragSourceAdapter() {

			public void dragStart(DragSourceEvent event) {
				Object selected = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
				// Setting doit to false cancels the drag for groups or an empty selection.
				event.doit = selected instanceof PatternItem || selected instanceof ParameterItem;
				// A pattern is stored with a null parameter; a parameter is stored together with
				// the pattern of its own item.
				if (selected instanceof PatternItem)
					PatternTransfer.setDragged(((PatternItem) selected).getPattern(), null);
				else if (selected instanceof ParameterItem)
					PatternTransfer.setDragged(((ParameterItem) selected).getPatternItem().getPattern(),
						((ParameterItem) selected).getParameter());
			}

			public void dragSetData(DragSourceEvent event) {
				// The drag data is the transfer itself, which writes only its type name; the drop
				// side reads the stored pattern and parameter.
				event.data = PatternTransfer.getInstance();
			}
		});
		setContentDescription(ResourceManager.getI18NString("PatternExplorer.description")); //$NON-NLS-1$
	}

	/**
	 * Reads the catalogue again.
	 */
	public void refresh() {
		// Items are built again on each read, and FolderItem and PatternItem define equals so the
		// viewer can match them to those already shown.
		viewer.refresh();
	}

	/**
	 * @return the tree of the view
	 */
	public TreeViewer getViewer() {
		return viewer;
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
