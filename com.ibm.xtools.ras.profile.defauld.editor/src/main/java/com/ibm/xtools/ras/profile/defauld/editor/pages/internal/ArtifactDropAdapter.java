package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.management.artifact.ArtifactManagerFactory;
import com.ibm.xtools.ras.profile.management.artifact.IArtifactManager;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.IFileEditorInput;

/**
 * Adds the workspace resources dropped on a solution tree of the manifest editor as artifacts.
 * The resources come as the local selection that the workbench's navigators drag; they are
 * dropped on the element under the cursor, or on the tree's input where there is none. Where they
 * go in the solution is up to the profile's adapter.
 */
public abstract class ArtifactDropAdapter
	extends ViewerDropAdapter
{
	/**
	 * The editor of the manifest.
	 */
	protected IManifestEditor editor;

	/**
	 * The object that the resources are dropped on.
	 */
	protected Object targetData = null;

	/**
	 * The manager of the artifact that the resources are added under.
	 */
	protected IArtifactManager artifactManager = null;

	/**
	 * The factory of the managers of the artifacts.
	 */
	protected ArtifactManagerFactory factory;

	/**
	 * @param theEditor
	 *            the editor of the manifest
	 * @param viewer
	 *            the solution tree
	 * @param theFactory
	 *            the factory of the artifact managers, or null for the default one
	 */
	public ArtifactDropAdapter(IManifestEditor theEditor, StructuredViewer viewer, ArtifactManagerFactory theFactory)
	{
		super(viewer);
		editor = theEditor;
		factory = theFactory != null ? theFactory : new ArtifactManagerFactory();
	}

	/**
	 * @return the manager of the target's children where the target is an artifact, else null
	 */
	protected IArtifactManager getArtifactManager()
	{
		return targetData instanceof Artifact ? factory.create((Artifact) targetData) : null;
	}

	/**
	 * Resources dragged as a local selection can be dropped on an element or on a tree that shows
	 * a part of the solution.
	 */
	public boolean validateDrop(Object target, int operation, TransferData transferType)
	{
		return LocalSelectionTransfer.getTransfer().isSupportedType(transferType)
			&& (target != null || getViewer().getInput() != null);
	}

	/**
	 * Adds the dropped resources, with references relative to the manifest's location, and
	 * refreshes the tree.
	 */
	public boolean performDrop(Object data)
	{
		targetData = getCurrentTarget() != null ? getCurrentTarget() : getViewer().getInput();
		Asset asset = (Asset) EcoreUtil.getRootContainer((EObject) targetData);
		IPath manifestLocation = ((IFileEditorInput) editor.getEditorInput()).getFile().getLocation();
		dropOnTarget(((IStructuredSelection) data).toArray(), manifestLocation, asset.getSolution());
		getViewer().refresh();
		return true;
	}

	/**
	 * Adds the resources as artifacts for the drop on {@link #targetData}.
	 * 
	 * @param resources
	 *            the dropped objects; those that are no workspace resources are skipped
	 * @param relativeToPath
	 *            the file system location of the manifest
	 * @param solution
	 *            the solution of the asset
	 */
	protected abstract void dropOnTarget(Object[] resources, IPath relativeToPath, EObject solution);
}
