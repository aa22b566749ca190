// Stands in for the host's model query feature value getter.
package com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Reads feature values through the objects' reflective API.
 */
public class EStructuralFeatureValueGetter implements IEStructuralFeatureValueGetter {

	public Object eGet(EObject eObject, EStructuralFeature feature, boolean resolve) {
		return eObject.eGet(feature, resolve);
	}

	public EObject resolve(EObject eObject) {
		return eObject != null && eObject.eIsProxy() ? EcoreUtil.resolve(eObject, eObject) : eObject;
	}
}
