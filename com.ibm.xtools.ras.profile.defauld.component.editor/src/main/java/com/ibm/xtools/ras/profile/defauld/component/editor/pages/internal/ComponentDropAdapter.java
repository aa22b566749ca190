/*
 * Handles dropping workspace resources onto the component artifacts tree, and each resource
 * becomes an Artifact created by the Solution. A drop on a component (any target that is not an
 * Artifact) adds new top-level artifacts to that component's list. For a folder with members, it
 * also builds child artifacts under the new artifact. A drop on an Artifact hands all resources to
 * ArtifactUtils under the current artifact manager. Folder read failures go to the default profile
 * editor's exception handler.
 */
package com.ibm.xtools.ras.profile.defauld.component.editor.pages.internal;

import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Design;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Implementation;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Requirements;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Test;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DefaultProfileEditorPlugin;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.ArtifactDropAdapter;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.ArtifactUtils;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

/**
 * ComponentArtifacts page drop adapter.
 */
public class ComponentDropAdapter extends ArtifactDropAdapter {

	protected TreeItem target = null;

	/**
	 * Constructor override.
	 * @param theEditor
	 * @param viewer
	 */
	public ComponentDropAdapter(IManifestEditor theEditor, StructuredViewer viewer) {
		super(theEditor, viewer, null);
	}

	/**
	 * Override, because of diff hierarchies.
	 * @param resources
	 * @param relativeToPath
	 * @param solution
	 */
	protected void dropOnTarget(Object[] resources, IPath relativeToPath, EObject solution) {

		// Callers must pass a Solution; any other EObject fails this cast.
		Solution theSolution = (Solution) solution;

		//The root of the artifact tree:
		if (!(targetData instanceof Artifact)) {
			// Any target that is not an Artifact is treated as a component and must be an EObject.
			EObject targetComponent = (EObject) targetData;
			// Only an Implementation, Design, Test or Requirements target yields an artifact list
			// here.
			EList artifacts = getArtifactsEListForTargetComponent(targetComponent);

			for (int i = 0; i < resources.length; i++) {
				// Entries that are not workspace resources are skipped.
				if (resources[i] instanceof IResource) {
					IResource currentResource = (IResource) resources[i];
					Artifact artifact = theSolution.createArtifact();

					// Sets up the artifact from the resource, using relativeToPath to express its
					// location.
					ArtifactUtils.initializeArtifact(artifact, currentResource, relativeToPath);
					artifacts.add(artifact);
					// Reset for each resource so that a folder handled earlier does not leave its
					// manager in place.
					artifactManager = getArtifactManager();

					// Only containers can contribute children; files stay leaf artifacts.
					if (currentResource instanceof IContainer) {
						IResource[] members = null;
						try {
							// members() throws CoreException when the folder cannot be read, for
							// example if it no longer exists.
							members = ((IContainer) currentResource).members();
							if (members.length > 0) {
								// The new manager wraps the folder's artifact, so the members are
								// added beneath it rather than beside it at the component level.
								artifactManager = factory.create(artifact);
								ArtifactUtils.addResourcesToArtifactTree(members, artifactManager, theSolution, factory, relativeToPath);
							}
						} catch (CoreException e) {
							// The error is shown with a popup on the active shell, or on the
							// workbench window's shell if no shell is active. The loop then goes
							// on with the next resource.
							DefaultProfileEditorPlugin.handleException(
									Display.getCurrent().getActiveShell() != null ? Display.getCurrent().getActiveShell() : PlatformUI
											.getWorkbench().getActiveWorkbenchWindow().getShell(), e, true, this);
						}
					}
				}
			}

		} else {
			//A deeper level
			ArtifactUtils.addResourcesToArtifactTree(resources, getArtifactManager(), theSolution, factory, relativeToPath);
		}

	}

	/**
	 * Returns the artifact list of the given component, or null for other objects.
	 * @param component
	 */
	protected EList getArtifactsEListForTargetComponent(EObject component) {
		EList artifacts = null;
		// The types are tested in order, and an object matching none of the four leaves the result
		// null.
		if (component instanceof Implementation) {
			artifacts = ((Implementation) component).getArtifact();
		}
		else if ( component instanceof Design) {
			artifacts = ((Design) component).getArtifact();
		}
		else if ( component instanceof Test) {
			artifacts = ((Test) component).getArtifact();
		}
		else if ( component instanceof Requirements) {
			artifacts = ((Requirements) component).getArtifact();
		}
		return artifacts;
	}

}
