// Stands in for the host's UML2 model services layer: the annotation that keeps its values on the elements.
package com.ibm.xtools.uml2.msl.internal.operations;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.uml2.Element;

/**
 * Keeps the modeler's values of an element (alias, suppressed, images, category) in an
 * annotation of the element, so they save and load with the model.
 */
final class ModelAnnotations {

	static final String SOURCE = "com.ibm.xtools.uml2.msl"; //$NON-NLS-1$

	private ModelAnnotations() {
		super();
	}

	static String get(Element element, String key) {
		EAnnotation annotation = element.getEAnnotation(SOURCE);
		return annotation == null ? null : (String) annotation.getDetails().get(key);
	}

	static void set(Element element, String key, String value) {
		EAnnotation annotation = element.getEAnnotation(SOURCE);
		if (value == null) {
			if (annotation != null) {
				annotation.getDetails().removeKey(key);
				if (annotation.getDetails().isEmpty()) {
					element.getEAnnotations().remove(annotation);
				}
			}
			return;
		}
		if (annotation == null) {
			annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource(SOURCE);
			element.getEAnnotations().add(annotation);
		}
		annotation.getDetails().put(key, value);
	}
}
