// Stands in for the host's model query condition on an attribute's value.
package com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;

/**
 * Satisfied by the objects that have the attribute and whose value of it (or one of whose values,
 * for a many-valued attribute) satisfies a condition.
 */
public class EObjectAttributeValueCondition extends EObjectCondition {

	private final EStructuralFeature attribute;

	private final Condition valueCondition;

	private final IEStructuralFeatureValueGetter valueGetter;

	/**
	 * @param attribute the attribute
	 * @param valueCondition the condition on its value
	 * @param valueGetter reads the value
	 */
	public EObjectAttributeValueCondition(EStructuralFeature attribute, Condition valueCondition,
			IEStructuralFeatureValueGetter valueGetter) {
		this.attribute = attribute;
		this.valueCondition = valueCondition;
		this.valueGetter = valueGetter;
	}

	public boolean isSatisfied(EObject eObject) {
		if (!attribute.getEContainingClass().isSuperTypeOf(eObject.eClass())) {
			return false;
		}
		Object value = valueGetter.eGet(eObject, attribute, true);
		if (value instanceof Collection) {
			for (Iterator i = ((Collection) value).iterator(); i.hasNext();) {
				if (valueCondition.isSatisfied(i.next())) {
					return true;
				}
			}
			return false;
		}
		return valueCondition.isSatisfied(value);
	}
}
