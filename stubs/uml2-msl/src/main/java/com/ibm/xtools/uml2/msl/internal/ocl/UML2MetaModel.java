// Stands in for the host's UML2 model services layer metamodel.
package com.ibm.xtools.uml2.msl.internal.ocl;

import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil;
import com.ibm.xtools.emf.msl.internal.services.IMetaModel;

/**
 * The UML2 metamodel, as the model services layer knows it (contributed for the UML2 namespace).
 */
public class UML2MetaModel implements IMetaModel {

	public IUserModelOclUtil getUserModelOclUtil() {
		return new UML2UserModelOclUtil();
	}

	/** @return the class's "name" attribute, or null */
	public org.eclipse.emf.ecore.EAttribute getNameAttribute(org.eclipse.emf.ecore.EClass eClass) {
		return attribute(eClass, "name"); //$NON-NLS-1$
	}

	/** @return the class's "qualifiedName" attribute, or null */
	public org.eclipse.emf.ecore.EAttribute getQNameAttribute(org.eclipse.emf.ecore.EClass eClass) {
		return attribute(eClass, "qualifiedName"); //$NON-NLS-1$
	}

	private static org.eclipse.emf.ecore.EAttribute attribute(org.eclipse.emf.ecore.EClass eClass, String name) {
		Object feature = eClass.getEStructuralFeature(name);
		return feature instanceof org.eclipse.emf.ecore.EAttribute ? (org.eclipse.emf.ecore.EAttribute) feature : null;
	}

	/** @return true for every element but a resource's root */
	public boolean canDestroy(org.eclipse.emf.ecore.EObject eObject) {
		return eObject.eContainer() != null;
	}

	/** @return whether the reference is a containment of the container class that takes the class */
	public boolean canContain(org.eclipse.emf.ecore.EClass eContainer, org.eclipse.emf.ecore.EReference eReference,
			org.eclipse.emf.ecore.EClass eClass) {
		return eReference.isContainment() && eContainer.getEAllReferences().contains(eReference)
			&& eReference.getEReferenceType().isSuperTypeOf(eClass);
	}

	private static final String TEMPLATE = "com.ibm.xtools.uml2.msl.template"; //$NON-NLS-1$

	/** @return whether the root carries the template annotation */
	public boolean isTemplate(org.eclipse.emf.ecore.EObject root) {
		return root instanceof org.eclipse.emf.ecore.EModelElement
			&& ((org.eclipse.emf.ecore.EModelElement) root).getEAnnotation(TEMPLATE) != null;
	}

	/** Adds or removes the template annotation of the root. */
	public boolean setIsTemplate(org.eclipse.emf.ecore.EObject root, boolean isTemplate) {
		if (!(root instanceof org.eclipse.emf.ecore.EModelElement))
			return false;
		org.eclipse.emf.ecore.EModelElement element = (org.eclipse.emf.ecore.EModelElement) root;
		if (isTemplate && element.getEAnnotation(TEMPLATE) == null) {
			org.eclipse.emf.ecore.EAnnotation annotation = org.eclipse.emf.ecore.EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource(TEMPLATE);
			element.getEAnnotations().add(annotation);
		} else if (!isTemplate && element.getEAnnotation(TEMPLATE) != null) {
			element.getEAnnotations().remove(element.getEAnnotation(TEMPLATE));
		}
		return true;
	}

	/** UML2 elements need nothing done on a change. */
	public void handleEvent(org.eclipse.emf.common.notify.Notification event) {
		// nothing to do
	}

	/** UML2 roots need no completion. */
	public void postProcess(org.eclipse.emf.ecore.EObject root) {
		// nothing to do
	}

	/** @return none: UML2 elements are copied as they are */
	public com.ibm.xtools.emf.msl.internal.copypaste.IClipboardOperationHelper getClipboardOperationHelper() {
		return null;
	}
}
