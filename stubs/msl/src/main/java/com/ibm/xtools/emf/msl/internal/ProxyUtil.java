// Stands in for the host's model services layer proxy resolution.
package com.ibm.xtools.emf.msl.internal;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Resolves proxies in the editing domain's resource set.
 */
public final class ProxyUtil {

	private ProxyUtil() {
		super();
	}

	/**
	 * @return the object the proxy stands for (loading its model), or the object itself where it
	 *         is no proxy
	 */
	public static EObject resolve(InternalEObject eObject) {
		return eObject == null ? null : EcoreUtil.resolve(eObject, ResourceUtil.getResourceSet());
	}
}
