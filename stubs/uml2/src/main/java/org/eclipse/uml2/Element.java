// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EcorePackage;

import org.eclipse.uml2.internal.operation.ElementOperations;
import org.eclipse.uml2.internal.operation.StereotypeOperations;

/**
 * A element of the UML2 1.x metamodel.
 */
public interface Element extends EModelElement {

	/**
	 * Returns the list of the 'ownedComment' feature.
	 */
	default EList getOwnedComments() {
		return (EList) eGet(eClass().getEStructuralFeature("ownedComment")); //$NON-NLS-1$
	}

	/**
	 * Returns the annotations of the element.
	 */
	@SuppressWarnings("unchecked")
	default EList<EAnnotation> getEAnnotations() {
		return (EList<EAnnotation>) eGet(EcorePackage.Literals.EMODEL_ELEMENT__EANNOTATIONS);
	}

	/**
	 * Returns the annotation with the given source, or null.
	 */
	default EAnnotation getEAnnotation(String source) {
		for (Iterator it = getEAnnotations().iterator(); it.hasNext();) {
			EAnnotation annotation = (EAnnotation) it.next();
			if (source == null ? annotation.getSource() == null : source.equals(annotation.getSource())) {
				return annotation;
			}
		}
		return null;
	}

	/**
	 * Returns the element that owns this one, or null.
	 */
	default Element getOwner() {
		return ElementOperations.getOwner(this);
	}

	/**
	 * Returns the elements that this one owns.
	 */
	default EList getOwnedElements() {
		return ElementOperations.getOwnedElements(this);
	}

	/**
	 * Returns the nearest model that is this element or holds it, or null.
	 */
	default Model getModel() {
		return ElementOperations.getModel(this);
	}

	/**
	 * Returns the nearest package that is this element or holds it, or null.
	 */
	default Package getNearestPackage() {
		return ElementOperations.getNearestPackage(this);
	}

	/**
	 * Removes the element and its contents, and every reference to them.
	 */
	default void destroy() {
		ElementOperations.destroy(this);
	}

	/**
	 * Returns the keywords of the element.
	 */
	default Set getKeywords() {
		return ElementOperations.getKeywords(this);
	}

	/**
	 * Tells whether the element has the keyword.
	 */
	default boolean hasKeyword(String keyword) {
		return ElementOperations.hasKeyword(this, keyword);
	}

	/**
	 * Gives the element the keyword.
	 */
	default void addKeyword(String keyword) {
		ElementOperations.addKeyword(this, keyword);
	}

	/**
	 * Takes the keyword from the element.
	 */
	default void removeKeyword(String keyword) {
		ElementOperations.removeKeyword(this, keyword);
	}

	/**
	 * Returns the stereotypes applied to the element.
	 */
	default Set getAppliedStereotypes() {
		return ElementOperations.getAppliedStereotypes(this);
	}

	/**
	 * Returns the applied stereotype with the given qualified name, or null.
	 */
	default Stereotype getAppliedStereotype(String qualifiedName) {
		return ElementOperations.getAppliedStereotype(this, qualifiedName);
	}

	/**
	 * Returns the stereotypes that can be applied to the element.
	 */
	default Set getApplicableStereotypes() {
		return ElementOperations.getApplicableStereotypes(this);
	}

	/**
	 * Tells whether the stereotype is applied to the element.
	 */
	default boolean isApplied(Stereotype stereotype) {
		return ElementOperations.isApplied(this, stereotype);
	}

	/**
	 * Tells whether the stereotype is required for the element.
	 */
	default boolean isRequired(Stereotype stereotype) {
		return StereotypeOperations.isRequired(stereotype, this);
	}

	/**
	 * Applies the stereotype to the element.
	 */
	default void applyStereotype(Stereotype stereotype) {
		ElementOperations.applyStereotype(this, stereotype);
	}

	/**
	 * Takes the stereotype from the element.
	 */
	default void unapplyStereotype(Stereotype stereotype) {
		ElementOperations.unapplyStereotype(this, stereotype);
	}

	/**
	 * Returns the value of the named property of the applied stereotype.
	 */
	default Object getValue(Stereotype stereotype, String propertyName) {
		return ElementOperations.getValue(this, stereotype, propertyName);
	}

	/**
	 * Sets the value of the named property of the applied stereotype.
	 */
	default void setValue(Stereotype stereotype, String propertyName, Object newValue) {
		ElementOperations.setValue(this, stereotype, propertyName, newValue);
	}
}
