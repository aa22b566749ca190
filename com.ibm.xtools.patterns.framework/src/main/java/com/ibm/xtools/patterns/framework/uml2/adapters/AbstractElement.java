package com.ibm.xtools.patterns.framework.uml2.adapters;

import com.ibm.xtools.patterns.framework.uml2.ProxyUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * The base of the adapters that find or make the parts of a UML2 element.
 */
public abstract class AbstractElement {

	/**
	 * @param elements
	 *            the parts to look among
	 * @param name
	 *            the name of the part wanted
	 * @param factory
	 *            makes the part when none has the name
	 * @return the first part of that name, or the part made
	 */
	protected EObject ensureExistenceOfElement(List elements, String name, ElementFactory factory) {
		for (Iterator i = elements.iterator(); i.hasNext();) {
			EObject element = (EObject) i.next();
			if (ProxyUtil.getObjectHelper().getName(element).equals(name))
				return element;
		}
		return factory.create();
	}
}
