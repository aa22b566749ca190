package com.ibm.xtools.patterns.content.gof.structural.proxy;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Operation;

/**
 * Helpers that match UML2 operations by name alone. Parameters and return types are not compared,
 * so overloads count as equal.
 */
public class ProxyRuleUtil {

	/**
	 * Is method in interface?
	 * 
	 * @param uml2Method
	 * @param uml2Type
	 * @return true if the interface owns an operation with the same name
	 */
	public static boolean methodInUML2Interface(
			Operation uml2Method,
			Interface uml2Type) {

		// Check if target method exists on the interface
		List allMethodList = uml2Type.getOwnedOperations();
		for (Iterator iterator2 = allMethodList.iterator(); iterator2
				.hasNext();) {
			EObject nextMethod = (EObject) iterator2.next();
			// Owned members that are not Operations are skipped.
			if (nextMethod instanceof Operation) {
				if (compareUML2Operations((Operation) nextMethod, uml2Method)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Compare UML2 Operations
	 * 
	 * @param uml2Method1
	 * @param uml2Method2
	 * @return true if both operations have the same name
	 */
	public static boolean compareUML2Operations(
			Operation uml2Method1,
			Operation uml2Method2) {
		// A null name on the first operation throws NullPointerException. A null name only on the
		// second gives false.
		if (uml2Method1.getName().equals(uml2Method2.getName())) {
			return true;
		}
		return false;
	}

}
