package com.ibm.xtools.ras.profile.management.artifact;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;

/**
 * Creates the managers of the artifacts of an asset's solution.
 */
public class ArtifactManagerFactory
{
	/**
	 * @param artifact the artifact whose children are to be managed
	 * @return the manager of the artifact's children
	 */
	public IArtifactManager create(final Artifact artifact)
	{
		return new IArtifactManager()
		{
			public void addArtifact(Artifact child)
			{
				artifact.getArtifact().add(child);
			}
		};
	}
}
