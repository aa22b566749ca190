package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import com.ibm.xtools.ras.profile.defauld.navigation.IArtifactVisitor;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Artifact</b></em>': a file or folder of the asset,
 * which may hold other artifacts.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage#getArtifact()
 */
public interface Artifact extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 */
	String getName();

	/**
	 * Sets the value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 */
	String getType();

	/**
	 * Sets the value of the '{@link #getType() <em>Type</em>}' attribute.
	 */
	void setType(String value);

	/**
	 * Returns the value of the '<em><b>Reference</b></em>' attribute.
	 */
	String getReference();

	/**
	 * Sets the value of the '{@link #getReference() <em>Reference</em>}' attribute.
	 */
	void setReference(String value);

	/**
	 * Returns the value of the '<em><b>Version</b></em>' attribute.
	 */
	String getVersion();

	/**
	 * Sets the value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 */
	void setVersion(String value);

	/**
	 * Returns the value of the '<em><b>Digest Name</b></em>' attribute.
	 */
	String getDigestName();

	/**
	 * Sets the value of the '{@link #getDigestName() <em>Digest Name</em>}' attribute.
	 */
	void setDigestName(String value);

	/**
	 * Returns the value of the '<em><b>Digest Value</b></em>' attribute.
	 */
	String getDigestValue();

	/**
	 * Sets the value of the '{@link #getDigestValue() <em>Digest Value</em>}' attribute.
	 */
	void setDigestValue(String value);

	/**
	 * Returns the value of the '<em><b>Access Rights</b></em>' attribute.
	 */
	String getAccessRights();

	/**
	 * Sets the value of the '{@link #getAccessRights() <em>Access Rights</em>}' attribute.
	 */
	void setAccessRights(String value);

	/**
	 * Returns the value of the '<em><b>Artifact Context</b></em>' containment reference list.
	 */
	EList getArtifactContext();

	/**
	 * Returns the value of the '<em><b>Artifact Dependency</b></em>' containment reference list.
	 */
	EList getArtifactDependency();

	/**
	 * Returns the value of the '<em><b>Artifact</b></em>' containment reference list.
	 */
	EList getArtifact();

	/**
	 * Returns the value of the '<em><b>Variability Point</b></em>' containment reference list.
	 */
	EList getVariabilityPoint();

	/**
	 * Returns the value of the '<em><b>Description</b></em>' containment reference.
	 */
	Description getDescription();

	/**
	 * Sets the value of the '{@link #getDescription() <em>Description</em>}' containment reference.
	 */
	void setDescription(Description value);

	/**
	 * Returns the value of the '<em><b>Artifact Type</b></em>' containment reference list.
	 */
	EList getArtifactType();

	/**
	 * Lets the visitor visit this artifact and, unless it says otherwise, the artifacts it holds,
	 * depth first.
	 * 
	 * @return STOP_VISITING if the visitor stopped the visit, else the status of this artifact's
	 *         visit
	 */
	VisitorStatus accept(IArtifactVisitor visitor);

	/**
	 * Returns the names of the artifacts that hold this one, from the top of the solution down to
	 * this artifact, joined by the separator; a missing name is left empty.
	 */
	String computePathInSolution(String separator);

} // Artifact
