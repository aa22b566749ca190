// Stands in for the host's model services layer EObject utilities.
package com.ibm.xtools.emf.msl.internal;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * Utilities on model elements.
 */
public final class EObjectUtil {

	private EObjectUtil() {
		super();
	}

	/**
	 * @return the value of the element's <code>name</code> feature, or the empty string where it
	 *         has none; for an unresolved reference, the name its URI keeps
	 */
	public static String getName(EObject eObject) {
		if (eObject.eIsProxy()) {
			return getProxyName(((InternalEObject) eObject).eProxyURI());
		}
		EStructuralFeature feature = eObject.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
		Object name = (feature == null) ? null : eObject.eGet(feature);
		return (name == null) ? "" : name.toString(); //$NON-NLS-1$
	}

	/**
	 * @return the names of the element and of its named containers, outermost first, joined by
	 *         <code>::</code>
	 */
	public static String getQName(EObject eObject, boolean formatted) {
		StringBuffer qName = new StringBuffer(getName(eObject));
		for (EObject container = eObject.eContainer(); container != null; container = container.eContainer()) {
			String name = getName(container);
			if (name.length() > 0) {
				qName.insert(0, "::").insert(0, name); //$NON-NLS-1$
			}
		}
		return qName.toString();
	}

	/**
	 * Sets the element's <code>name</code> feature, where it has one.
	 */
	public static void setName(EObject eObject, String name) {
		EStructuralFeature feature = eObject.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
		if (feature != null) {
			eObject.eSet(feature, name);
		}
	}

	/**
	 * @return the name kept in the fragment of a reference's URI (<code>id?Model::Element?</code>),
	 *         or the empty string
	 */
	private static String getProxyName(URI uri) {
		String fragment = uri == null ? null : uri.fragment();
		int start = fragment == null ? -1 : fragment.indexOf('?');
		int end = fragment == null ? -1 : fragment.lastIndexOf('?');
		if (start < 0 || end <= start) {
			return ""; //$NON-NLS-1$
		}
		String qName = fragment.substring(start + 1, end);
		return qName.substring(qName.lastIndexOf("::") + (qName.lastIndexOf("::") < 0 ? 1 : 2)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return the element's id: its resource's id for it (the UUID of an MSL resource), else its
	 *         URI fragment
	 */
	public static String getID(EObject eObject) {
		org.eclipse.emf.ecore.resource.Resource resource = eObject.eResource();
		if (resource instanceof org.eclipse.emf.ecore.xmi.XMLResource) {
			String id = ((org.eclipse.emf.ecore.xmi.XMLResource) resource).getID(eObject);
			if (id != null) {
				return id;
			}
		}
		return resource == null ? org.eclipse.emf.ecore.util.EcoreUtil.getURI(eObject).toString()
			: resource.getURIFragment(eObject);
	}

	/**
	 * @return the objects of the element's resource set (or root) that refer to it through one of
	 *         the references
	 */
	public static java.util.Collection getReferencers(EObject eObject, org.eclipse.emf.ecore.EReference[] features) {
		java.util.Collection usages;
		if (eObject.eResource() != null && eObject.eResource().getResourceSet() != null) {
			usages = org.eclipse.emf.ecore.util.EcoreUtil.UsageCrossReferencer.find(eObject,
				eObject.eResource().getResourceSet());
		} else {
			usages = org.eclipse.emf.ecore.util.EcoreUtil.UsageCrossReferencer.find(eObject,
				org.eclipse.emf.ecore.util.EcoreUtil.getRootContainer(eObject));
		}
		java.util.List result = new java.util.ArrayList();
		java.util.List wanted = java.util.Arrays.asList(features);
		for (java.util.Iterator i = usages.iterator(); i.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) i.next();
			if (wanted.contains(setting.getEStructuralFeature()) && !result.contains(setting.getEObject())) {
				result.add(setting.getEObject());
			}
		}
		return result;
	}

	/**
	 * @return whether the element is in a resource (attached) or not (detached)
	 */
	public static MObjectState getState(EObject eObject) {
		return eObject.eResource() == null ? MObjectState.DETACHED : MObjectState.ATTACHED;
	}
}
