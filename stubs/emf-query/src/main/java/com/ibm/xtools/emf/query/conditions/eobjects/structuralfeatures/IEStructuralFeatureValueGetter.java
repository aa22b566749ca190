// Stands in for the host's model query feature value getter.
package com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Reads the values of model objects' features for the query conditions.
 */
public interface IEStructuralFeatureValueGetter {

	/**
	 * @param eObject the object
	 * @param feature one of its features
	 * @param resolve whether proxies are resolved
	 * @return the value of the feature
	 */
	Object eGet(EObject eObject, EStructuralFeature feature, boolean resolve);

	/**
	 * @param eObject an object, possibly a proxy
	 * @return the object it stands for
	 */
	EObject resolve(EObject eObject);
}
