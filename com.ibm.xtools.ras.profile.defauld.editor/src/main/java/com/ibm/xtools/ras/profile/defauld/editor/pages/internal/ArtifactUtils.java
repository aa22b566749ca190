package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DefaultProfileEditorPlugin;
import com.ibm.xtools.ras.profile.management.artifact.ArtifactManagerFactory;
import com.ibm.xtools.ras.profile.management.artifact.IArtifactManager;
import com.ibm.xtools.ras.type.descriptor.ArtifactResourceTypeEnum;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Artifact helpers of the editor pages. An artifact refers to its resource by a path relative to
 * the folder of the asset's manifest.
 */
public class ArtifactUtils
{
	private ArtifactUtils()
	{
	}

	/**
	 * Names the artifact after the resource and refers it to the resource, relative to the
	 * manifest's folder.
	 * 
	 * @param artifact
	 *            the artifact
	 * @param resource
	 *            the resource of the artifact
	 * @param manifestLocation
	 *            the file system location of the manifest
	 */
	public static void initializeArtifact(Artifact artifact, IResource resource, IPath manifestLocation)
	{
		artifact.setName(resource.getName());
		artifact.setReference(resource.getLocation().makeRelativeTo(manifestLocation.removeLastSegments(1))
			.toPortableString());
	}

	/**
	 * Resolves an artifact reference against the manifest's folder.
	 * 
	 * @param reference
	 *            an artifact reference, relative to the manifest's folder or absolute
	 * @param manifestPath
	 *            the path of the manifest
	 * @return the path of the artifact
	 */
	public static String absolutizePath(String reference, IPath manifestPath)
	{
		IPath path = Path.fromPortableString(reference);
		if (!path.isAbsolute() && path.getDevice() == null)
			path = manifestPath.removeLastSegments(1).append(path);
		return path.toOSString();
	}

	/**
	 * Adds resources as artifacts through a manager, each folder with the artifacts of its
	 * members beneath it. A folder whose members cannot be read is added without them, and the
	 * failure is logged.
	 * 
	 * @param resources
	 *            the resources; other objects are skipped
	 * @param manager
	 *            the manager of the artifact that the resources are added under
	 * @param solution
	 *            the solution that creates the artifacts
	 * @param factory
	 *            the factory of the managers of the folders' artifacts
	 * @param manifestLocation
	 *            the file system location of the manifest
	 */
	public static void addResourcesToArtifactTree(Object[] resources, IArtifactManager manager, Solution solution,
		ArtifactManagerFactory factory, IPath manifestLocation)
	{
		for (int i = 0; i < resources.length; i++)
		{
			if (!(resources[i] instanceof IResource))
				continue;
			IResource resource = (IResource) resources[i];
			Artifact artifact = solution.createArtifact();
			initializeArtifact(artifact, resource, manifestLocation);
			manager.addArtifact(artifact);
			if (resource instanceof IContainer)
			{
				try
				{
					addResourcesToArtifactTree(((IContainer) resource).members(), factory.create(artifact), solution,
						factory, manifestLocation);
				}
				catch (CoreException e)
				{
					DefaultProfileEditorPlugin.handleException(null, e, false, null);
				}
			}
		}
	}

	/**
	 * Tells what an artifact refers to on disk, resolving its reference against the manifest file
	 * that holds it.
	 * 
	 * @param artifact
	 *            the artifact
	 * @return FOLDER or FILE, or null where the reference, or the manifest as a file, is missing
	 */
	public static ArtifactResourceTypeEnum getArtifactType(Artifact artifact)
	{
		Resource manifest = artifact.eResource();
		if (artifact.getReference() == null || manifest == null || !manifest.getURI().isFile())
			return null;
		File file = new File(absolutizePath(artifact.getReference(), new Path(manifest.getURI().toFileString())));
		return file.isDirectory() ? ArtifactResourceTypeEnum.FOLDER : file.isFile() ? ArtifactResourceTypeEnum.FILE : null;
	}
}
