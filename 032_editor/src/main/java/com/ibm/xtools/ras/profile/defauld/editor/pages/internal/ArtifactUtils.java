package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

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
}
