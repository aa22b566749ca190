package com.ibm.xtools.ras.profile.defauld.webservice.editor.pages.internal;

import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.ArtifactDropAdapter;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.ArtifactUtils;
import com.ibm.xtools.ras.profile.management.artifact.IArtifactManager;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Drop adapter of the solution trees of the Web Service page.
 */
public class WebServiceDropAdapter
	extends ArtifactDropAdapter
{
	/**
	 * @param theEditor
	 *            the editor of the manifest
	 * @param viewer
	 *            the solution tree
	 */
	public WebServiceDropAdapter(IManifestEditor theEditor, StructuredViewer viewer)
	{
		super(theEditor, viewer, null);
	}

	/**
	 * Resources dropped on an artifact go beneath it; those dropped on an implementation,
	 * requirements, design or test become its artifacts. Folders bring their members beneath them.
	 */
	protected void dropOnTarget(Object[] resources, IPath relativeToPath, EObject solution)
	{
		artifactManager = getArtifactManager();
		if (!(targetData instanceof Artifact))
		{
			final EList artifacts = WebServiceUtils.getArtifactsEListForTargetComponent((EObject) targetData);
			artifactManager = new IArtifactManager()
			{
				public void addArtifact(Artifact child)
				{
					artifacts.add(child);
				}
			};
		}
		ArtifactUtils.addResourcesToArtifactTree(resources, artifactManager, (Solution) solution, factory, relativeToPath);
	}
}
