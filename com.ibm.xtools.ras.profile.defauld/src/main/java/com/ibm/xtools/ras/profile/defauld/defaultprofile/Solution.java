package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import com.ibm.xtools.ras.profile.defauld.navigation.IArtifactVisitor;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Solution</b></em>': the artifacts that make up the
 * asset.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage#getSolution()
 */
public interface Solution extends EObject {
	/**
	 * Returns the value of the '<em><b>Artifact</b></em>' containment reference list.
	 */
	EList getArtifact();

	/**
	 * Creates an artifact through the factory of the asset that holds the solution; it is not
	 * attached.
	 */
	Artifact createArtifact();

	/**
	 * Adds an artifact to the top level of the solution.
	 */
	void addArtifact(Artifact theArtifact);

	/**
	 * Lets the visitor visit every artifact of the solution, depth first.
	 * 
	 * @return STOP_VISITING if the visitor stopped the visit, else VISIT_CHILDREN
	 */
	VisitorStatus accept(IArtifactVisitor visitor);

} // Solution
