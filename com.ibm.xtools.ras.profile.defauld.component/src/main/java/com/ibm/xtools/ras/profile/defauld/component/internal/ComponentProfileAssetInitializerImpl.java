/*
 * Makes sure a default-profile asset carries a component-profile solution with implementation,
 * requirements, design and test parts. initialize accepts any EObject but acts only on an Asset,
 * and it returns the OK status in every case. initializeSolutionElement creates the solution
 * through the asset when there is none, then asks the asset's factory for each part that is still
 * null. Parts that are already set are left as they are. The four static Class fields hold the
 * class literals handed to the factory and are filled on first use.
 */
package com.ibm.xtools.ras.profile.defauld.component.internal;

import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IAssetInitializer;
import com.ibm.xtools.ras.profile.defauld.component.ComponentProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Design;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Implementation;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Requirements;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Test;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;

public class ComponentProfileAssetInitializerImpl implements IAssetInitializer {

	static Class implementationClass;

	static Class requirementsClass;

	static Class designClass;

	static Class testClass;

	/**
	 * This method takes an EObject that corresponds to a defaul Asset and initializes the correct
	 * subtree within the component profile.
	 * 
	 */
	public IStatus initialize(EObject theAsset) {
		Trace.entering(
			ComponentProfilePlugin.getDefault(),
			ComponentProfileDebugOptions.METHODS_ENTERING,
			theAsset);

		IStatus theStatus = Status.OK_STATUS;

		// Input that is not an Asset is skipped, yet the method still reports OK.
		if (theAsset instanceof Asset) {
			Asset defaultProfileAsset = (Asset) theAsset;

			initializeSolutionElement(defaultProfileAsset);
		}

		Trace.exiting(ComponentProfilePlugin.getDefault(), ComponentProfileDebugOptions.METHODS_EXITING, null);

		return theStatus;
	}

	private void initializeSolutionElement(Asset theAsset) {
		// Both this cast and the one on createSolution require the asset's solution to be the
		// component profile's Solution type, or a ClassCastException is thrown.
		Solution solution = (Solution) theAsset.getSolution();

		if (theAsset.getSolution() == null) {
			solution = (Solution) theAsset.createSolution();
			theAsset.setSolution(solution);
		}

		// This one factory creates all four parts, and each result is cast to the type that was
		// requested.
		IAssetFactory assetFactory = theAsset.getAssetFactory();

		// On the first call implementationClass is null, so the assignment stores
		// Implementation.class and passes it on. Later calls pass the stored value, so the factory
		// receives the same class either way.
		if (solution.getImplementation() == null) {
			solution
				.setImplementation((Implementation) assetFactory.create((implementationClass == null)
					? (implementationClass = Implementation.class)
					: implementationClass));
		}

		if (solution.getRequirements() == null) {
			solution
				.setRequirements((Requirements) assetFactory.create((requirementsClass == null)
					? (requirementsClass = Requirements.class)
					: requirementsClass));
		}

		if (solution.getDesign() == null) {
			solution.setDesign((Design) assetFactory.create((designClass == null)
				? (designClass = Design.class)
				: designClass));
		}

		if (solution.getTest() == null) {
			solution.setTest((Test) assetFactory.create((testClass == null)
				? (testClass = Test.class)
				: testClass));
		}
	}
}
