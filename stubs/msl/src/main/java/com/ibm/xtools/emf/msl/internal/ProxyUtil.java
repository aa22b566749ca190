// Stands in for the host's model services layer (com.ibm.xtools.emf.msl).
package com.ibm.xtools.emf.msl.internal;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Resolves proxies.
 */
public final class ProxyUtil {

	private ProxyUtil() {
		super();
	}

	/**
	 * @return the object, resolved in the editing domain's resource set where it is a proxy
	 */
	public static EObject resolve(InternalEObject proxy) {
		if (proxy == null || !proxy.eIsProxy()) {
			return proxy;
		}
		return EcoreUtil.resolve(proxy, ResourceUtil.getResourceSet());
	}
}
