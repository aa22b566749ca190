/*
 * Lets the user pick the sources of one transformation configuration from a model explorer tree
 * shown in a resizable title-area dialog. The constructor records the configuration and the
 * initial selection, and decides once whether resource-level filtering is needed. createDialogArea
 * builds the tree with a filter and a selection listener that reports validation errors. After
 * that, initializeBounds preselects the initial sources in the tree. okPressed replaces the stored
 * list with the tree selection, close saves the shell size for getInitialSize to reuse next time,
 * and callers read the result through getSelection.
 */
package com.ibm.xtools.transform.ui.internal.dialogs;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.viewers.explorer.LabelProviderAdapter;
import com.ibm.xtools.common.core.internal.viewers.explorer.TreeContentProviderAdapter;
import com.ibm.xtools.common.ui.internal.widgets.SelectionComposite;
import com.ibm.xtools.transform.ui.internal.ConfigurationManager;
import com.ibm.xtools.transform.ui.internal.OpenModelResourceFilter;
import com.ibm.xtools.transform.ui.internal.TransformConfiguration;
import com.ibm.xtools.transform.ui.internal.TransformProxy;
import com.ibm.xtools.transform.ui.internal.TransformUIPlugin;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This dialog allows the user to select the source(s) of a transformation.
 */
public class SelectTransformSourceDialog extends TitleAreaDialog
{
	// Keys for storing dialog locations
	private final String SELSOURCE_WIDTH_KEY = "Sel Source Width"; //$NON-NLS-1$

	private final String SELSOURCE_HEIGHT_KEY = "Sel Source Height"; //$NON-NLS-1$

	/**
	 * Holds the initial selection from the constructor until OK is pressed, so after Cancel
	 * getSelection returns the list the caller passed in.
	 */
	private List newSel = null;

	// The view to use in the dialog
	private final String viewerId = "com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer"; //$NON-NLS-1$

	private SelectionComposite selectElementComposite = null;

	TransformConfiguration config;

	OpenModelResourceFilter resourceFilter = new OpenModelResourceFilter();

	/**
	 * Set once in the constructor from the proxy's source filter tags and read by the tree filter
	 * on every element it tests.
	 */
	boolean needsLocalResourceFiltering = false;

	public SelectTransformSourceDialog(Shell parentShell, TransformConfiguration curConfig,
			List sel)
	{
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		config = curConfig;
		newSel = sel;
		String[] tags = config.getProxy().getSourceFilterTags();
		needsLocalResourceFiltering = OpenModelResourceFilter.needsResourceFiltering(tags);
	}

	/**
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#initializeBounds()
	 */
	protected void initializeBounds()
	{
		super.initializeBounds();
		String titleStrTemplate = TransformResourceManager.getI18NString("TransformUI.SelSource.Message"); //$NON-NLS-1$
		String[] args = new String[] { config.getName() };
		String formattedTitle = MessageFormat.format(titleStrTemplate, args);
		setTitle(formattedTitle);

		Image dlgTitleImage = TransformResourceManager.getTrueInstance().safeGetImage(
				"configtitleimage.gif"); //$NON-NLS-1$
		setTitleImage(dlgTitleImage);

		TreeViewer treeViewer = selectElementComposite.getTreeViewer();

		// No initial selection means nothing to preselect, so the tree opens with nothing
		// selected.
		if (newSel == null || newSel.size() <= 0)
		{
			return;
		}

		// Mapping model objects to tree elements needs TreeContentProviderAdapter, so any other
		// content provider skips preselection.
		if (!(treeViewer.getContentProvider() instanceof TreeContentProviderAdapter))
		{
			return;
		}
		// Narrows the initial selection with the same source filter tags the tree filter uses, so
		// objects the tree would hide are not preselected.
		List filteredSel = ConfigurationManager.getInstance().filterSelection(newSel, config.getProxy().getSourceFilterTags());
		TreeContentProviderAdapter treeProvider = (TreeContentProviderAdapter) treeViewer
				.getContentProvider();
		Iterator iter = filteredSel.iterator();
		List treeSel = new ArrayList();
		while (iter.hasNext())
		{
			Object[] ref = new Object[] { iter.next() };
			// Only the first matching viewer element is used, and objects with no match are
			// dropped; if none match, the tree selection is left as it was.
			IViewerElement[] elements = treeProvider.getCorrespondingViewerElements(ref, true);
			if (elements.length > 0)
			{
				treeSel.add(elements[0]);
			}
		}
		if (treeSel.size() > 0)
		{
			ISelection sel = new StructuredSelection(treeSel);
			selectElementComposite.getTreeViewer().setSelection(sel);
		}
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent)
	{

		// getStatus is overridden to return null for every object.
		selectElementComposite = new SelectionComposite(parent, SWT.NONE, viewerId,
				TransformResourceManager.getI18NString("TransformUI.UMLTargetTab.Label"), true, //$NON-NLS-1$
				Collections.singletonList(null), new LabelProviderAdapter())
		{

			public String getStatus(Object obj)
			{
				return null;
			}
		};
		selectElementComposite.setShowTreeAlways(true);

		Composite selComposite = selectElementComposite.createComposite(parent);
		selectElementComposite.getTreeViewer().setSorter(new ViewerSorter());

		// Size the tree as needed.
		GridData gd = (GridData) selectElementComposite.getTreeViewer().getTree().getLayoutData();
		// Zero size hints keep the tree's preferred size from driving the dialog size, so the
		// stored or default size from getInitialSize applies. The cast assumes the tree's layout
		// data is a GridData.
		gd.heightHint = 0;
		gd.widthHint = 0;

		TransformProxy proxy = config.getProxy();
		// Called once with a null object before the filter is installed, and its result is
		// discarded.
		proxy.getGUI().showInSourceTree(proxy.getDescriptor(), null);
		if (needsLocalResourceFiltering)
		{
			resourceFilter.showResource(null);
		}

		TreeViewer viewer = selectElementComposite.getTreeViewer();
		viewer.addFilter(new ViewerFilter()
		{
			// When resource filtering is on and the element maps to a "Resource" object, the
			// resource filter alone decides. Otherwise the element is shown only if it maps
			// through the proxy's source filter tags and the proxy's GUI accepts it; elements that
			// map to nothing are hidden.
			public boolean select(Viewer theViewer, Object parentElement, Object element)
			{
				if (needsLocalResourceFiltering)
				{
					String[] resourceTag = new String[] { "Resource" }; //$NON-NLS-1$
					Object filteredObj = ConfigurationManager.getInstance().getFilteredObject(
							element, resourceTag);
					if (filteredObj != null)
					{
						return resourceFilter.showResource(filteredObj);
					}
				}
				TransformProxy lclProxy = config.getProxy();
				String[] filterTags = lclProxy.getSourceFilterTags();
				Object filteredObj = ConfigurationManager.getInstance().getFilteredObject(element,
						filterTags);
				if (filteredObj != null)
				{
					return lclProxy.getGUI().showInSourceTree(lclProxy.getDescriptor(), filteredObj);
				}

				return false;
			}

		});

		selectElementComposite.getTreeViewer().addSelectionChangedListener(
				new ISelectionChangedListener()
				{
					public void selectionChanged(SelectionChangedEvent event)
					{
						IStructuredSelection sel = (IStructuredSelection) event.getSelection();
						// Runs on every selection change, so the error message always reflects the
						// current selection.
						handleSelChange(sel.toList());
					}
				});
		return selComposite; // dialog area;
	}

	private void handleSelChange(List curSel)
	{
		String validationErrors = ConfigurationManager.getInstance().getValidationErrorString(
				config, curSel, true, true);
		// Both null and an empty string count as valid and clear any earlier error.
		if (validationErrors != null && validationErrors.length() > 0)
		{
			setErrorMessage(validationErrors);
		}
		else
		{
			setErrorMessage(null);
		}
	}

	/**
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell shell)
	{
		// the base gives the shell the layout that sizes the dialog's contents
		super.configureShell(shell);
		String title = TransformResourceManager.getI18NString("TransformUI.SelSource.Title"); //$NON-NLS-1$

		Image dlgIcon = TransformResourceManager.getTrueInstance().safeGetImage(
				"configdlgicon.gif"); //$NON-NLS-1$
		shell.setText(title);
		shell.setImage(dlgIcon);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * Returns the stored integer, or defaultVal when getInt throws NumberFormatException because
	 * the key is missing or its value is not a number.
	 */
	private int getSettingsInt(IDialogSettings dlgSettings, String key, int defaultVal)
	{
		int val = defaultVal;
		try
		{
			val = dlgSettings.getInt(key);
		}
		catch (NumberFormatException e)
		{
			// Leave as default value.
		}
		return val;
	}

	/**
	 * @see org.eclipse.jface.window.Window#getInitialSize()
	 */
	protected Point getInitialSize()
	{
		IDialogSettings dlgSettings = TransformUIPlugin.getDefault().getDialogSettings();
		// On first use no size is stored, so the dialog opens at 400 by 500.
		int width = getSettingsInt(dlgSettings, SELSOURCE_WIDTH_KEY, 400);
		int height = getSettingsInt(dlgSettings, SELSOURCE_HEIGHT_KEY, 500);
		return new Point(width, height);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed()
	{
		ISelection sel = selectElementComposite.getTreeViewer().getSelection();
		// A selection that is not structured leaves the initial list in place.
		if ((sel instanceof IStructuredSelection))
		{
			newSel = ((IStructuredSelection) sel).toList();
		}
		super.okPressed();
	}

	/**
	 * @see org.eclipse.jface.window.Window#close()
	 */
	public boolean close()
	{
		// Preserve dialog size...
		int width = getShell().getBounds().width;
		// The size is read before super.close so the shell still exists, and it is saved on both
		// OK and Cancel.
		int height = getShell().getBounds().height;
		IDialogSettings dlgSettings = TransformUIPlugin.getDefault().getDialogSettings();
		dlgSettings.put(SELSOURCE_WIDTH_KEY, width);
		dlgSettings.put(SELSOURCE_HEIGHT_KEY, height);
		return super.close();
	}

	public List getSelection()
	{
		return newSel;
	}


}
