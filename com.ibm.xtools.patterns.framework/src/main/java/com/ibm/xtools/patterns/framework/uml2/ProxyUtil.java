package com.ibm.xtools.patterns.framework.uml2;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Reads and changes model objects that may be proxies, resolving them in the editing domain's
 * resource set.
 */
public final class ProxyUtil {

	/**
	 * Names and destroys model objects.
	 */
	public static class ObjectHelper {

		ObjectHelper() {
		}

		/**
		 * @param object
		 *            a model object, possibly a proxy
		 * @return its name; "" when it has none
		 */
		public String getName(EObject object) {
			EObject resolved = resolve((InternalEObject) object);
			EStructuralFeature name = resolved.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
			Object value = (name == null) ? null : resolved.eGet(name);
			return (value == null) ? "" : (String) value; //$NON-NLS-1$
		}

		/**
		 * Names a model object that has a name.
		 */
		public void setName(EObject object, String name) {
			EObject resolved = resolve((InternalEObject) object);
			EStructuralFeature feature = resolved.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
			if (feature != null)
				resolved.eSet(feature, name);
		}

		/**
		 * Removes a model object from its container and every reference to it in its resource set.
		 */
		public void destroy(EObject object) {
			EcoreUtil.delete(resolve((InternalEObject) object), true);
		}
	}

	private static final ObjectHelper objectHelper = new ObjectHelper();

	private ProxyUtil() {
	}

	/**
	 * @return the helper that names and destroys model objects
	 */
	public static ObjectHelper getObjectHelper() {
		return objectHelper;
	}

	/**
	 * @param object
	 *            a model object, possibly a proxy
	 * @return the object the proxy stands for in the editing domain's resource set, or the object
	 *         itself when it is no proxy or cannot be resolved
	 */
	public static EObject resolve(InternalEObject object) {
		return (object != null && object.eIsProxy()) ? EcoreUtil.resolve(object, ResourceUtil.getResourceSet())
			: object;
	}
}
