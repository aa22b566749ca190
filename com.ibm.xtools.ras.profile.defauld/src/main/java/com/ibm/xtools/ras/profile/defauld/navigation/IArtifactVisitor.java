package com.ibm.xtools.ras.profile.defauld.navigation;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;

/**
 * Visits the artifacts of a solution, through {@link Artifact#accept(IArtifactVisitor)}.
 */
public interface IArtifactVisitor {

	/**
	 * Visits one artifact.
	 * 
	 * @param theArtifact
	 *          The artifact visited.
	 * @return VISIT_CHILDREN to go on with the artifacts it holds, STOP_VISITING to end the visit
	 */
	public VisitorStatus visit(Artifact theArtifact);
}
