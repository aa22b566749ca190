/*
 * Gives a named element a name that does not clash with the container's owned members, by
 * appending a counter to the base name. A member clashes when its name is equal and one EClass is
 * a supertype of the other, including the same EClass.
 */
package com.ibm.xtools.patterns.framework.uml2.persistence;

import java.util.Iterator;

import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Namespace;

class PatternStoreCommon {

	private static boolean isDistinguishable(String name, NamedElement reference, NamedElement candidate) {
		if (name.equals(candidate.getName())
				&& (!name.equals(candidate.getName())
					|| reference.eClass().isSuperTypeOf(candidate.eClass())
					|| candidate.eClass().isSuperTypeOf(reference.eClass())))
			return false;
		return true;
	}
	
	/**
	 * Each clash restarts the scan from the first member with the next candidate. The counter is
	 * always appended to the original name. Example: with members Obs and Obs0 of the same EClass,
	 * the candidates run Obs, then Obs0, then Obs1, and the result is Obs1.
	 */
	String setUniqueName(NamedElement element, Namespace container, String name) {
		int index = 0;
		String result = name;

		boolean distinguishable = false;
		while (distinguishable == false) {
			distinguishable = true;
			for (Iterator iterator = container.getOwnedMembers().iterator(); iterator.hasNext();) {
				Object next = iterator.next();
				if (next instanceof NamedElement
						&& !isDistinguishable(result, element, (NamedElement) next)) {
					result = new StringBuffer(String.valueOf(name)).append(index++).toString();
					distinguishable = false;
					break;
				}
			}
		}
		
		element.setName(result);
		return result;
	}
}
