/*
 * Finds methods of a JDOM type by signature, not by node identity. getMethods gathers every direct
 * METHOD child, constructors included, and isMethodExist runs compareMethods over them until one
 * matches. A match needs equal names, equal return types, the same constructor flag and the same
 * parameter types in order; parameter names and bodies are ignored.
 */
package com.ibm.xtools.patterns.content.gof.framework.jdom;

import java.util.ArrayList;
import java.util.Enumeration;

import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMType;

/**
 * Utilities to help out with JDOM methods.
 *
 */

public class DOMMethodUtil {

	public static boolean isMethodExist(IDOMType sourceDOMType, IDOMMethod searchDOMMethod) {
		IDOMMethod[] methods = getMethods(sourceDOMType);
		for (int i = 0; i < methods.length; i++) {
			IDOMMethod currentMethod = methods[i];
			// The first match ends the scan, so duplicates in the type do not matter.
			if (compareMethods(currentMethod, searchDOMMethod )) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean compareMethods(IDOMMethod method1, IDOMMethod method2) {
		// safeEquals lets a null name or return type match another null instead of throwing.
		if (BaseJdomUtil.safeEquals(method1.getName(), method2.getName()) &&
			BaseJdomUtil.safeEquals(method1.getReturnType(), method2.getReturnType()) &&
			method1.isConstructor() == method2.isConstructor() &&
			compareParameters(method1, method2)) {
			return true;
		}
		return false;
	}
	
	public static IDOMMethod[] getMethods(IDOMType sourceDOMType) {
		ArrayList methods = new ArrayList();
		Enumeration nodes = sourceDOMType.getChildren();
		while (nodes.hasMoreElements()) {
			IDOMNode node = (IDOMNode)nodes.nextElement();
			
			if (node.getNodeType() == IDOMNode.METHOD) {
				methods.add(node);
			}
		}
		
		return (IDOMMethod[]) methods.toArray(new IDOMMethod[methods.size()]);
	}
	
	private static boolean compareParameters(
			IDOMMethod method1,
			IDOMMethod method2) {
			
		// A null parameter array matches only another null, so null and an empty array count as
		// different signatures here.
		String[] method1ParamTypes = method1.getParameterTypes();
		String[] method2ParamTypes = method2.getParameterTypes();
		if (method1ParamTypes == null) {
			if (method2ParamTypes == null) {
				return true;
			}
			return false;
		}
		
		if (method2ParamTypes == null) {
			return false;
		}
		
		if (method1ParamTypes.length != method2ParamTypes.length) {
			return false;
		}
		
		// Types are compared as plain strings position by position, so "String" and
		// "java.lang.String" do not match.
		for (int i = 0; i < method1ParamTypes.length; i++) {
			if (!BaseJdomUtil.safeEquals(method1ParamTypes[i], method2ParamTypes[i])) {
				return false;
			}
		}
		
		return true;
    }
}
