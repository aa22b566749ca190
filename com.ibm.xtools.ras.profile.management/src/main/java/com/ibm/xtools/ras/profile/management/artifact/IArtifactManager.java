package com.ibm.xtools.ras.profile.management.artifact;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;

/**
 * Manages the child artifacts of one artifact of an asset's solution. The editor pages get one
 * from an {@link ArtifactManagerFactory} for the artifact that resources are added under.
 */
public interface IArtifactManager
{
	/**
	 * Adds an artifact as the last child of the managed artifact.
	 * @param child the artifact to add
	 */
	public void addArtifact(Artifact child);
}
