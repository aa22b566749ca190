package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage;
import com.ibm.xtools.ras.profile.defauld.editor.pages.EditorPageControlCreationUtils;
import com.ibm.xtools.ras.profile.management.artifact.ArtifactManagerFactory;
import com.ibm.xtools.ras.profile.management.artifact.IArtifactManager;

import java.util.Iterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.IManagedForm;

/**
 * The base of the solution pages of the profiles that derive from the Default profile. The
 * profile's page shows the parts of its solution in trees made by {@link #createTree}; this page
 * removes the artifacts selected in the active tree and adds workspace resources as artifacts. It
 * also holds the labels of artifacts that the Default profile's pages share.
 */
public abstract class SolutionPage
	extends AbstractEditorPage
	implements SelectionListener, ISelectionChangedListener
{
	private static final String PAGE_TITLE = ResourceManager.getI18NString("SolutionPage.PageTitle"); //$NON-NLS-1$

	private static final String REMOVE_BTN_TEXT = ResourceManager.getI18NString("SolutionPage.RemoveBtnText"); //$NON-NLS-1$

	/**
	 * The factory of the managers of the artifacts that resources are added under.
	 */
	protected ArtifactManagerFactory factory = new ArtifactManagerFactory();

	/**
	 * Removes the artifacts selected in the active tree.
	 */
	protected Button removeArtifactBtn = null;

	/**
	 * Creates the page, titled "Solution".
	 */
	public SolutionPage()
	{
		super(PAGE_TITLE, PAGE_TITLE);
	}

	/**
	 * The profile's page sets its title, then shows the solution on the form's body; the buttons
	 * are then set for the empty selection.
	 */
	protected void createFormContent(IManagedForm managedForm)
	{
		super.createFormContent(managedForm);
		Composite body = managedForm.getForm().getBody();
		body.setLayout(new GridLayout());
		createSolutionViewer(body);
		updateButtons();
	}

	/**
	 * Creates the controls that show the asset's solution.
	 * 
	 * @param parent
	 *            the body of the page
	 */
	public abstract void createSolutionViewer(Composite parent);

	/**
	 * @return the tree of the solution that is visible, or null if none is
	 */
	protected abstract TreeViewer getActiveSolutionViewer();

	/**
	 * @return the selection of the visible solution tree, or null if no tree is visible
	 */
	protected IStructuredSelection getSolutionSelection()
	{
		TreeViewer viewer = getActiveSolutionViewer();
		return viewer == null ? null : (IStructuredSelection) viewer.getSelection();
	}

	/**
	 * Creates a tree of several selectable elements whose selection changes update the buttons.
	 * 
	 * @param parent
	 *            the composite of the tree, in a grid layout
	 * @param listener
	 *            another listener of the tree's selection, or null
	 * @param horizontalSpan
	 *            the columns of the grid that the tree spans
	 * @return the viewer of the tree
	 */
	protected TreeViewer createTree(Composite parent, ISelectionChangedListener listener, int horizontalSpan)
	{
		Tree tree = getManagedForm().getToolkit().createTree(parent, SWT.MULTI | SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = horizontalSpan;
		tree.setLayoutData(gd);
		TreeViewer viewer = new TreeViewer(tree);
		viewer.addSelectionChangedListener(this);
		if (listener != null)
			viewer.addSelectionChangedListener(listener);
		return viewer;
	}

	/**
	 * Shows the input in the tree through the providers.
	 */
	protected void populateTree(TreeViewer viewer, IContentProvider contentProvider, ILabelProvider labelProvider,
		Object input)
	{
		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(labelProvider);
		viewer.setInput(input);
	}

	/**
	 * Adds the Remove button; the profile's page adds its buttons after it.
	 * 
	 * @param parent
	 *            the composite of the buttons
	 */
	protected void addSolutionButtons(Composite parent)
	{
		removeArtifactBtn = EditorPageControlCreationUtils.createButton(getManagedForm().getToolkit(), parent,
			REMOVE_BTN_TEXT, this);
	}

	/**
	 * Remove is enabled while elements are selected in the visible solution tree.
	 */
	protected void updateButtons()
	{
		IStructuredSelection selection = getSolutionSelection();
		removeArtifactBtn.setEnabled(selection != null && !selection.isEmpty());
	}

	/**
	 * Remove takes each selected element out of its parent in the tree.
	 * 
	 * @param e
	 *            the selection event of a button
	 */
	protected void buttonPressed(SelectionEvent e)
	{
		if (e.getSource() == removeArtifactBtn)
		{
			TreeViewer viewer = getActiveSolutionViewer();
			ITreeContentProvider provider = (ITreeContentProvider) viewer.getContentProvider();
			for (Iterator i = getSolutionSelection().iterator(); i.hasNext();)
			{
				Object element = i.next();
				removeArtifact(provider.getParent(element), element);
			}
			viewer.refresh();
			updateButtons();
		}
	}

	/**
	 * Removes an artifact from the children of its parent artifact; the profile's page removes it
	 * from the other parents.
	 * 
	 * @param parent
	 *            the parent of the artifact in the tree
	 * @param element
	 *            the artifact
	 */
	protected void removeArtifact(Object parent, Object element)
	{
		if (parent instanceof Artifact)
			((Artifact) parent).getArtifact().remove(element);
	}

	/**
	 * @param artifact
	 *            an artifact of the solution
	 * @return the manager of the artifact's children
	 */
	protected IArtifactManager getArtifactManager(Artifact artifact)
	{
		return factory.create(artifact);
	}

	/**
	 * Adds the workspace resources of the selection as children of the target artifact, folders
	 * with their members, and refreshes the visible tree.
	 * 
	 * @param selection
	 *            the workspace resources
	 * @param manifestLocation
	 *            the file system location of the manifest
	 * @param targetData
	 *            the artifact to add under
	 */
	protected void addResourcesToTree(IStructuredSelection selection, IPath manifestLocation, Object targetData)
	{
		ArtifactUtils.addResourcesToArtifactTree(selection.toArray(), getArtifactManager((Artifact) targetData),
			getAsset().getSolution(), factory, manifestLocation);
		getActiveSolutionViewer().refresh();
	}

	/**
	 * A button was pressed.
	 */
	public void widgetSelected(SelectionEvent e)
	{
		if (e.getSource() instanceof Button)
			buttonPressed(e);
	}

	/**
	 * A button was pressed by the keyboard.
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
		widgetSelected(e);
	}

	/**
	 * The selection of a tree or table of the page changed: the buttons follow it.
	 */
	public void selectionChanged(SelectionChangedEvent event)
	{
		updateButtons();
	}

	/**
	 * Labels an artifact by its name; other objects as their item providers do.
	 */
	public static class ArtifactLabelProvider
		extends AdapterFactoryLabelProvider
	{
		/**
		 * @param adapterFactory
		 *            the factory of the item providers
		 */
		public ArtifactLabelProvider(AdapterFactory adapterFactory)
		{
			super(adapterFactory);
		}

		/**
		 * Never returns null: an artifact without a name shows as "".
		 */
		public String getText(Object object)
		{
			if (object instanceof Artifact)
			{
				String name = ((Artifact) object).getName();
				return name == null ? "" : name; //$NON-NLS-1$
			}
			return super.getText(object);
		}
	}
}
