package com.ibm.xtools.transform.uml2.internal.condition;

import com.ibm.xtools.emf.query.conditions.Condition;

import org.eclipse.uml2.Element;

/**
 * Conditions that asserts this language element is an UML2 element
 */
public class IsUML2ElementCondition extends Condition {

	/*
	 * Satisfied by any UML2 element.
	 */
	public boolean isSatisfied(Object object) {
		// False for null and for any object that is not a UML2 Element.
		return object instanceof Element;
	}
}
