// Stands in for the host's model services layer EObject utilities.
package com.ibm.xtools.emf.msl.internal;

import org.eclipse.emf.ecore.EObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;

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
	 * @return the id of the element in its resource, or null where it has none
	 */
	public static String getID(EObject eObject) {
		Resource resource = eObject.eResource();
		return resource instanceof XMLResource ? ((XMLResource) resource).getID(eObject) : null;
	}

	/**
	 * Removes the element and its contents from the models, and every reference to them; an
	 * association goes with its member ends.
	 */
	public static void destroy(EObject eObject) {
		EStructuralFeature ends = eObject.eClass().getEStructuralFeature("memberEnd"); //$NON-NLS-1$
		if (ends != null) {
			for (Iterator i = new ArrayList((List) eObject.eGet(ends)).iterator(); i.hasNext();) {
				EcoreUtil.delete((EObject) i.next(), true);
			}
		}
		EcoreUtil.delete(eObject, true);
	}

	/**
	 * @return the elements of the open models that refer to the element through one of the
	 *         features
	 */
	public static Collection getReferencers(EObject eObject, EReference[] features) {
		List referencers = new ArrayList();
		List wanted = Arrays.asList(features);
		Collection settings = EcoreUtil.UsageCrossReferencer.find(eObject, ResourceUtil.getResourceSet());
		for (Iterator i = settings.iterator(); i.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) i.next();
			if (wanted.contains(setting.getEStructuralFeature()) && !referencers.contains(setting.getEObject())) {
				referencers.add(setting.getEObject());
			}
		}
		return referencers;
	}

	/**
	 * @return a new object of the class, made by its package's factory
	 */
	public static EObject create(org.eclipse.emf.ecore.EClass eClass) {
		return EcoreUtil.create(eClass);
	}

	/**
	 * @return a new annotation of the source, added to the element
	 */
	public static EAnnotation createEAnnotation(EModelElement element, String source) {
		EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
		annotation.setSource(source);
		element.getEAnnotations().add(annotation);
		return annotation;
	}

	/**
	 * Removes the element's annotation of the source, where it has one.
	 */
	public static void destroyEAnnotation(EModelElement element, String source) {
		EAnnotation annotation = element.getEAnnotation(source);
		if (annotation != null) {
			element.getEAnnotations().remove(annotation);
		}
	}

	/**
	 * Sets the detail of the annotation.
	 */
	public static void putDetail(EAnnotation annotation, String key, String value) {
		annotation.getDetails().put(key, value);
	}

	/**
	 * @return whether the element is in a resource (attached) or not (detached)
	 */
	public static MObjectState getState(EObject eObject) {
		return eObject.eResource() == null ? MObjectState.DETACHED : MObjectState.ATTACHED;
	}
}
