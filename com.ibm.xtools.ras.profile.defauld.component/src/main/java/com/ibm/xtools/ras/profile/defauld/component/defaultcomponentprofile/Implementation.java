package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile;

import com.ibm.xtools.ras.profile.defauld.navigation.IArtifactVisitor;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Implementation</b></em>': the implementation part of a component's solution.
 * @see com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage#getImplementation()
 */
public interface Implementation extends EObject {
	/**
	 * Returns the value of the '<em><b>Artifact</b></em>' containment reference list.
	 */
	EList getArtifact();

	/**
	 * Lets the visitor visit the artifacts of the implementation, depth first.
	 * 
	 * @return STOP_VISITING if the visitor stopped the visit, else VISIT_CHILDREN
	 */
	VisitorStatus accept(IArtifactVisitor visitor);

} // Implementation
