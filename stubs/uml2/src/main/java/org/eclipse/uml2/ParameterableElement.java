// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A parameterable element of the UML2 1.x metamodel.
 */
public interface ParameterableElement extends Element {

	/**
	 * Returns the value of the 'templateParameter' feature.
	 */
	default TemplateParameter getTemplateParameter() {
		return (TemplateParameter) eGet(eClass().getEStructuralFeature("templateParameter")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'templateParameter' feature.
	 */
	default void setTemplateParameter(TemplateParameter value) {
		eSet(eClass().getEStructuralFeature("templateParameter"), value); //$NON-NLS-1$
	}
}
