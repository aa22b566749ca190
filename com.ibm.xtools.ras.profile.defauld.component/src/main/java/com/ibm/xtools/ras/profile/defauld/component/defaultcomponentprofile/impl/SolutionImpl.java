package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Design;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Implementation;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Requirements;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Test;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.navigation.IArtifactVisitor;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Solution</b></em>' of the component profile. Its
 * artifacts are kept by the default profile's SolutionImpl; its test, implementation, design and
 * requirements parts go through {@link #eGet} and {@link #eSet}.
 */
public class SolutionImpl extends com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.SolutionImpl implements Solution {
	protected SolutionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultcomponentprofilePackage.eINSTANCE.getSolution();
	}

	/**
	 * The artifact list is a field of the default SolutionImpl; the parts are dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return DefaultprofilePackage.eINSTANCE.getSolution().getFeatureCount();
	}

	public Test getTest() {
		return (Test) eGet(DefaultcomponentprofilePackage.eINSTANCE.getSolution_Test(), true);
	}

	public void setTest(Test newTest) {
		eSet(DefaultcomponentprofilePackage.eINSTANCE.getSolution_Test(), newTest);
	}

	public Implementation getImplementation() {
		return (Implementation) eGet(DefaultcomponentprofilePackage.eINSTANCE.getSolution_Implementation(), true);
	}

	public void setImplementation(Implementation newImplementation) {
		eSet(DefaultcomponentprofilePackage.eINSTANCE.getSolution_Implementation(), newImplementation);
	}

	public Design getDesign() {
		return (Design) eGet(DefaultcomponentprofilePackage.eINSTANCE.getSolution_Design(), true);
	}

	public void setDesign(Design newDesign) {
		eSet(DefaultcomponentprofilePackage.eINSTANCE.getSolution_Design(), newDesign);
	}

	public Requirements getRequirements() {
		return (Requirements) eGet(DefaultcomponentprofilePackage.eINSTANCE.getSolution_Requirements(), true);
	}

	public void setRequirements(Requirements newRequirements) {
		eSet(DefaultcomponentprofilePackage.eINSTANCE.getSolution_Requirements(), newRequirements);
	}

	/**
	 * Visits the artifacts of the solution, then its design, implementation, requirements and test
	 * parts; parts that are not set are skipped. The first visit that returns STOP_VISITING ends
	 * the walk.
	 */
	public VisitorStatus accept(IArtifactVisitor visitor) {
		if (super.accept(visitor) == VisitorStatus.STOP_VISITING) {
			return VisitorStatus.STOP_VISITING;
		}
		if (getDesign() != null && getDesign().accept(visitor) == VisitorStatus.STOP_VISITING) {
			return VisitorStatus.STOP_VISITING;
		}
		if (getImplementation() != null && getImplementation().accept(visitor) == VisitorStatus.STOP_VISITING) {
			return VisitorStatus.STOP_VISITING;
		}
		if (getRequirements() != null && getRequirements().accept(visitor) == VisitorStatus.STOP_VISITING) {
			return VisitorStatus.STOP_VISITING;
		}
		if (getTest() != null && getTest().accept(visitor) == VisitorStatus.STOP_VISITING) {
			return VisitorStatus.STOP_VISITING;
		}
		return VisitorStatus.VISIT_CHILDREN;
	}

} // SolutionImpl
