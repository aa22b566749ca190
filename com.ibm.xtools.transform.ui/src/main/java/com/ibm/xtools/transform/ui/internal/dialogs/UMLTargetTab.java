package com.ibm.xtools.transform.ui.internal.dialogs;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.viewers.explorer.LabelProviderAdapter;
import com.ibm.xtools.common.core.internal.viewers.explorer.TreeContentProviderAdapter;
import com.ibm.xtools.common.ui.internal.views.providers.ContainerViewerElement;
import com.ibm.xtools.common.ui.internal.widgets.SelectionComposite;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.internal.ConfigurationManager;
import com.ibm.xtools.transform.ui.internal.TransformProxy;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Implementation of ConfigurationTab that allows user to pick the root
 * container for a transform target model.
 * 
 */
public class UMLTargetTab
		extends ObjectSelectionTab {
	/** id of the model explorer view backing the tree */
	private final String viewerId = "com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer"; //$NON-NLS-1$

	/** SelectionComposite for the tree viewer */
	private SelectionComposite selectElementComposite = null;

	/** button that creates a new target container */
	Button createButton;

	/** currently selected tree object */
	private Object selObj;

	/**
	 * Constructor
	 * 
	 * @param transDesc
	 *            descriptor of transform associated with configuration
	 * @param tabId
	 *            id for tab (should correspond to Eclipse extension point)
	 * @param label
	 *            user-visible string to display on tab (should correspond to
	 *            Eclipse extension point)
	 */
	public UMLTargetTab(ITransformationDescriptor transDesc, String tabId,
			String label) {
		// The target filter tags come from the transform's configuration. Both the tree filter and
		// the create button read them back through getFilterTags().
		super(transDesc, tabId, label,
				ConfigurationManager.getInstance().getTargetFilterTags(
						transDesc));

		String dialogMsg = TransformResourceManager
				.getI18NString("TransformUI.UMLTargetTab.Message"); //$NON-NLS-1$
		setMessage(dialogMsg);
	}

	/**
	 * Get the composite for the tab.
	 * 
	 * @param parent
	 *            parent of the composite
	 * @return tab contents in what parent will display as a single control
	 */
	public Control createContents(Composite parent) {
		// The initial context is a one-element list holding null. Both overrides below keep only
		// the first element of whatever context they are given.
		selectElementComposite = new SelectionComposite(parent, SWT.NONE,
				viewerId, TransformResourceManager
				.getI18NString("TransformUI.UMLTargetTab.Label"), false, Collections //$NON-NLS-1$
				.singletonList(null), new LabelProviderAdapter()) {
					@Override
					protected IViewerElement filterContext(
							IViewerElement[] elements) {
					// This override expects at least one element. An empty array throws
					// ArrayIndexOutOfBoundsException here and at line 103.
					IViewerElement currentContext = elements[0];
						return currentContext;
					}

					protected List<IViewerElement> updateContext(
							IViewerElement[] context) {
						return Collections.singletonList(context[0]);
					}
				};
		// This is set before createComposite builds the widgets.
		selectElementComposite.setShowTreeAlways(true);
		Composite result = selectElementComposite.createComposite(parent);

		createButton = new Button(result, SWT.PUSH);
		String buttonLabel = TransformResourceManager
				.getI18NString("TransformUI.UMLTargetTab.CreateLabel"); //$NON-NLS-1$
		createButton.setText(buttonLabel);
		createButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				doCreate();
			}
		});
		// Until the first selection event, selObj is null, so the starting enabled state is
		// whatever the GUI allows for a filtered null.
		updateCreateButton();

		// Give the tree no preferred size of its own
		GridData gd = (GridData) selectElementComposite.getTreeViewer()
				.getTree().getLayoutData();
		// The cast assumes SelectionComposite gave the tree GridData. Zero hints stop a large
		// model from widening or lengthening the dialog through the tree's computed size.
		gd.heightHint = 0;
		gd.widthHint = 0;

		// TODO: avoid knowledge of static proxy in GUI delegate
		// interface
		TransformProxy proxy = ConfigurationManager.getInstance()
				.getProxyFromId(getTransformationDescriptor().getId());
		// The returned flag is discarded here. In the filter below, the same call decides
		// visibility.
		proxy.getGUI().showInTargetContainerTree(getTransformationDescriptor(),
				null);

		// add filter to tree viewer
		TreeViewer viewer = selectElementComposite.getTreeViewer();
		// An element is hidden when it has no filtered object or when the GUI rejects it. A hidden
		// element takes its subtree with it.
		viewer.addFilter(new ViewerFilter() {
			public boolean select(Viewer theViewer, Object parentElement,
					Object element) {
				Object filteredObj = ConfigurationManager.getInstance()
						.getFilteredObject(element, getFilterTags());
				if (filteredObj != null) {
					TransformProxy lclProxy = ConfigurationManager
							.getInstance().getProxyFromId(
									getTransformationDescriptor().getId());
					boolean show = lclProxy.getGUI()
							.showInTargetContainerTree(
									getTransformationDescriptor(), filteredObj);
					// While doCreate runs, lastElement records every mapped element the filter
					// sees, including rejected ones. lastFilter records only the accepted ones.
					// "Last" therefore follows the viewer's filtering order.
					if (doingCreate) {
						lastElement = element;
					}
					if (doingCreate && show) {
						lastFilter = element;
					}
					return show;
				}
				return false;
			}
		});

		selectElementComposite.getTreeViewer().addSelectionChangedListener(
				new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						IStructuredSelection sel = (IStructuredSelection) event
								.getSelection();
						// An empty selection gives null, which clears selObj. In a multiple
						// selection, only the first element counts.
						handleSelChange(sel.getFirstElement());
					}
				});

		return result;
	}

	private void updateCreateButton() {
		TransformProxy proxy = ConfigurationManager.getInstance()
				.getProxyFromId(getTransformationDescriptor().getId());
		Object obj = ConfigurationManager.getInstance().getFilteredObject(
				selObj, getFilterTags());
		createButton.setEnabled(proxy.getGUI().canCreateTargetContainer(obj));
	}

	boolean doingCreate = false;

	Object lastFilter = null;

	Object lastElement = null;

	/**
	 * This must run on the UI thread, because readAndDispatch refuses other threads. The flags are
	 * set before the creation call so that the refresh it triggers gets recorded by the filter.
	 */
	protected void doCreate() {
		doingCreate = true;
		lastFilter = null;
		lastElement = null;
		TransformProxy proxy = ConfigurationManager.getInstance()
				.getProxyFromId(getTransformationDescriptor().getId());
		Object obj = ConfigurationManager.getInstance().getFilteredObject(
				selObj, getFilterTags());
		proxy.getGUI().createTargetContainer(obj);

		// Wait until the event cycle finishes
		// And then we should know if the object passed the filter
		boolean dispatch = true;
		while (dispatch) {
			// The loop ends at the first false return, which happens once no event is pending. It
			// never sleeps.
			dispatch = Display.getDefault().readAndDispatch();
		}
		// The last accepted element is preferred. If none was accepted, the last evaluated element
		// is used: its parent, or the whole tree, is refreshed and then that element is selected.
		if (lastFilter != null) {
			ISelection selection = new StructuredSelection(lastFilter);
			selectElementComposite.getTreeViewer().setSelection(selection, true);
		} else if (lastElement != null) {
			TreeViewer viewer = selectElementComposite.getTreeViewer();
			if (lastElement instanceof ContainerViewerElement) {
				Object parent = null;
				ContainerViewerElement elem = (ContainerViewerElement) lastElement;
				parent = elem.getParentElement();
				if (parent != null) {
					viewer.refresh(parent);
				} else {
					viewer.refresh();
				}
			} else {
				viewer.refresh();
			}
			// refresh the parent node and then set the selection to be the
			// correct one.
			ISelection selection = new StructuredSelection(lastElement);
			viewer.setSelection(selection, true);
		}

		// Restore the default settings
		doingCreate = false;
		lastFilter = null;
		lastElement = null;
	}

	protected void handleSelChange(Object newSelObj) {
		// This is an identity check, not equals(). Reselecting the same object neither updates the
		// button nor marks the tab dirty.
		if (newSelObj == selObj) {
			return;
		}
		selObj = newSelObj;
		updateCreateButton();
		setDirty();
	}

	/**
	 * Get unique ID for this tab.
	 * 
	 * @return ID string
	 */
	public static final String getId() {
		return "com.ibm.xtools.transform.ui.internal.UMLTargetTab"; //$NON-NLS-1$
	}

	/**
	 * Does the passed object match the passed string?
	 * 
	 * @param obj
	 *            object to check
	 * @param infoStr
	 *            info string to match
	 * @return true/false if matches
	 */
	private boolean infoMatches(Object obj, String infoStr) {
		// When getObjectInfo returns null, the result is false, so a node without info never
		// matches.
		Object filteredObj = ConfigurationManager.getInstance()
				.getFilteredObject(obj, getFilterTags());
		String objStr = getObjectInfo(filteredObj);
		if (objStr != null) {
			return objStr.equals(infoStr);
		}
		return false;
	}

	/**
	 * Find object described by info string.
	 * 
	 * @param parent
	 *            tree item
	 * @param infoStr
	 *            info string
	 * @return referent object or null if not found
	 */
	private Object findTreeObject(TreeItem parent, String infoStr) {
		// This is a depth-first, pre-order search where the first match wins. It only visits
		// TreeItems that already exist, which is why setTabData expands the whole tree first.
		if (infoMatches(parent.getData(), infoStr)) {
			return parent.getData();
		}

		TreeItem[] items = parent.getItems();
		for (int i = 0; i < items.length; i++) {
			Object match = findTreeObject(items[i], infoStr);
			if (match != null) {
				return match;
			}
		}

		return null;
	}

	/**
	 * Tell the tab to set UI to show currently chosen target. Tab stores an
	 * info string that uniquely identifies an object in the UI tree, and this
	 * info string is used to persist the chosen target between runs.
	 * 
	 * @param newInfo
	 *            String containing IDs as defined in
	 *            ObjectSelectionTab.getObjectInfo().
	 */
	public void setTabData(String newInfo) {
		// createContents must have run first, or selectElementComposite is null.
		TreeViewer treeViewer = selectElementComposite.getTreeViewer();

		Object treeRef = null;
		Object refObj = ObjectSelectionTab.resolveInfo(newInfo);
		// A null value or the text "null" means no target was chosen, so no dialog is shown. The
		// dialog appears only for a stored value that no longer resolves.
		if (newInfo != null && !newInfo.equals("null") && refObj == null) { //$NON-NLS-1$
			// Can't find model - inform user
			IWorkbench workbench = PlatformUI.getWorkbench();
			Shell shell = workbench.getActiveWorkbenchWindow().getShell();

			String[] buttonLabels = new String[] {
				IDialogConstants.OK_LABEL};

			String title = TransformResourceManager
					.getI18NString("TransformUI.UMLTargetTab.DeletedTargetTitle"); //$NON-NLS-1$

			String msg = TransformResourceManager
					.getI18NString("TransformUI.UMLTargetTab.DeletedTargetMsg"); //$NON-NLS-1$
			// The dialog has a single OK button at default index 0, and the answer is ignored.
			MessageDialog dlg = new MessageDialog(shell, title, null, msg,
					MessageDialog.WARNING, buttonLabels, 0);
			dlg.open();
			// The tab is marked dirty because the stored value no longer matches anything in the
			// tree.
			setDirty();
		}
		if (refObj != null) {
			// Try getting the tree provider to give the tree viewer
			// object from the info string
			if (treeViewer.getContentProvider() instanceof TreeContentProviderAdapter) {
				TreeContentProviderAdapter treeProvider = (TreeContentProviderAdapter) treeViewer
						.getContentProvider();
				Object[] ref = {refObj};
				IViewerElement[] elements = treeProvider
						.getCorrespondingViewerElements(ref, true);
				if (elements.length > 0) {
					treeRef = elements[0];
				}
			}

			if (treeRef == null) {
				// expand all in hopes of finding the correct ref.
				treeViewer.expandAll();

				// Locate element to select by searching tree
				TreeItem[] items = treeViewer.getTree().getItems();
				for (int i = 0; i < items.length && treeRef == null; i++) {
					treeRef = findTreeObject(items[i], newInfo);
				}
			}

			// When no tree node is found, the previous selection is left as it was.
			if (treeRef != null) {
				treeViewer.reveal(treeRef);
				ISelection selection = new StructuredSelection(treeRef);
				treeViewer.setSelection(selection, true);
			}
		} else {
			// Nothing found, clear the selection
			treeViewer.setSelection(null, true);
		}

	}

	/**
	 * Allow tab to set its appropriate values in the context of transform.
	 * 
	 * @param context
	 *            transform context
	 * @param valsStr
	 *            String containing IDs as defined in
	 *            ObjectSelectionTab.getObjectInfo().
	 */
	public void populateContext(ITransformContext context, String valsStr) {
		// If resolveInfo cannot resolve the value, the property is set to its result, which may be
		// null.
		Object refObj = ObjectSelectionTab.resolveInfo(valsStr);
		context.setPropertyValue("CONTEXT_TARGET_CONTAINER", //$NON-NLS-1$
				refObj);
	}

	/**
	 * Get string describing tab state (i.e. target that is currently chosen).
	 * The string returned by this method is stored in the transform
	 * configuration.
	 * 
	 * @return string encoding tab data in some way
	 */
	public String getTabData() {
		// The object is filtered the same way setTabData's search matches it, so the saved string
		// can be found again later.
		Object obj = ConfigurationManager.getInstance().getFilteredObject(
				selObj, getFilterTags());
		return getObjectInfo(obj);
	}
}
