// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2.internal.operation;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.util.EcoreUtil;

import org.eclipse.uml2.Element;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;

/**
 * The operations of elements: ownership, keywords, destruction and the stereotypes applied to
 * them.
 * <p>
 * Keywords are the keys of the element's annotation {@link #ANNOTATION_SOURCE__KEYWORDS}. An
 * applied stereotype is an instance of the stereotype's class in the definition of its profile
 * (see {@link ProfileOperations#define}), held in the element's annotation
 * {@link #ANNOTATION_SOURCE__APPLIED_STEREOTYPES}; its features are the stereotype's values.
 */
public final class ElementOperations {

	/** The source of the annotation that holds an element's keywords. */
	public static final String ANNOTATION_SOURCE__KEYWORDS = "keywords"; //$NON-NLS-1$

	/** The source of the annotation that holds the stereotypes applied to an element. */
	public static final String ANNOTATION_SOURCE__APPLIED_STEREOTYPES = "appliedStereotypes"; //$NON-NLS-1$

	private ElementOperations() {
		// static operations only
	}

	/**
	 * Returns the elements that the element contains, in the order of its features.
	 */
	public static EList getOwnedElements(Element element) {
		EList result = new BasicEList();
		for (Iterator it = element.eContents().iterator(); it.hasNext();) {
			Object next = it.next();
			if (next instanceof Element) {
				result.add(next);
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	/**
	 * Returns the element that contains the element, or null.
	 */
	public static Element getOwner(Element element) {
		EObject container = element.eContainer();
		return container instanceof Element ? (Element) container : null;
	}

	/**
	 * Returns the nearest model that is the element or contains it, or null.
	 */
	public static Model getModel(Element element) {
		for (EObject next = element; next != null; next = next.eContainer()) {
			if (next instanceof Model) {
				return (Model) next;
			}
		}
		return null;
	}

	/**
	 * Returns the nearest package that is the element or contains it, or null.
	 */
	public static org.eclipse.uml2.Package getNearestPackage(Element element) {
		for (EObject next = element; next != null; next = next.eContainer()) {
			if (next instanceof org.eclipse.uml2.Package) {
				return (org.eclipse.uml2.Package) next;
			}
		}
		return null;
	}

	/**
	 * Removes the element and its contents from the model, and every reference to them from
	 * the objects of its resource set.
	 */
	public static void destroy(Element element) {
		EcoreUtil.delete(element, true);
	}

	/**
	 * Creates an object of the given class into the named feature of the owner.
	 */
	public static EObject createOwned(EObject owner, String featureName, EClass eClass) {
		EObject result = UML2Factory.eINSTANCE.create(eClass);
		EStructuralFeature feature = owner.eClass().getEStructuralFeature(featureName);
		if (feature.isMany()) {
			((EList) owner.eGet(feature)).add(result);
		} else {
			owner.eSet(feature, result);
		}
		return result;
	}

	/**
	 * Returns the annotation of the element with the given source, made if asked for.
	 */
	public static EAnnotation getEAnnotation(EModelElement element, String source, boolean create) {
		EAnnotation annotation = element.getEAnnotation(source);
		if (annotation == null && create) {
			annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource(source);
			element.getEAnnotations().add(annotation);
		}
		return annotation;
	}

	/**
	 * Returns the keywords of the element.
	 */
	public static Set getKeywords(Element element) {
		EAnnotation annotation = element.getEAnnotation(ANNOTATION_SOURCE__KEYWORDS);
		return annotation == null ? Collections.EMPTY_SET
			: Collections.unmodifiableSet(new LinkedHashSet(annotation.getDetails().keySet()));
	}

	/**
	 * Tells whether the element has the keyword.
	 */
	public static boolean hasKeyword(Element element, String keyword) {
		EAnnotation annotation = element.getEAnnotation(ANNOTATION_SOURCE__KEYWORDS);
		return annotation != null && annotation.getDetails().containsKey(keyword);
	}

	/**
	 * Gives the element the keyword, if it has it not yet.
	 */
	public static void addKeyword(Element element, String keyword) {
		if (!hasKeyword(element, keyword)) {
			getEAnnotation(element, ANNOTATION_SOURCE__KEYWORDS, true).getDetails().put(keyword, ""); //$NON-NLS-1$
		}
	}

	/**
	 * Takes the keyword from the element; the annotation goes when its last keyword does.
	 */
	public static void removeKeyword(Element element, String keyword) {
		EAnnotation annotation = element.getEAnnotation(ANNOTATION_SOURCE__KEYWORDS);
		if (annotation != null && annotation.getDetails().containsKey(keyword)) {
			annotation.getDetails().removeKey(keyword);
			if (annotation.getDetails().isEmpty()) {
				element.getEAnnotations().remove(annotation);
			}
		}
	}

	/**
	 * Returns the stereotypes applied to the element, in the order they were applied.
	 */
	public static Set getAppliedStereotypes(Element element) {
		Set result = new LinkedHashSet();
		EAnnotation annotation = element.getEAnnotation(ANNOTATION_SOURCE__APPLIED_STEREOTYPES);
		if (annotation != null) {
			for (Iterator it = annotation.getContents().iterator(); it.hasNext();) {
				Stereotype stereotype = ProfileOperations.getStereotype(((EObject) it.next()).eClass());
				if (stereotype != null) {
					result.add(stereotype);
				}
			}
		}
		return result;
	}

	/**
	 * Returns the applied stereotype with the given qualified name, or null.
	 */
	public static Stereotype getAppliedStereotype(Element element, String qualifiedName) {
		for (Iterator it = getAppliedStereotypes(element).iterator(); it.hasNext();) {
			Stereotype stereotype = (Stereotype) it.next();
			if (qualifiedName.equals(stereotype.getQualifiedName())) {
				return stereotype;
			}
		}
		return null;
	}

	/**
	 * Returns the stereotypes that extend the element's metaclass in the profiles applied to
	 * the packages that hold it.
	 */
	public static Set getApplicableStereotypes(Element element) {
		Set result = new LinkedHashSet();
		for (EObject next = getNearestPackage(element); next != null; next = next.eContainer()) {
			if (next instanceof org.eclipse.uml2.Package) {
				for (Iterator it = ((org.eclipse.uml2.Package) next).getAppliedProfiles().iterator(); it.hasNext();) {
					org.eclipse.uml2.Profile profile = ((org.eclipse.uml2.ProfileApplication) it.next()).getImportedProfile();
					if (profile != null) {
						for (Iterator stereotypes = ProfileOperations.getStereotypes(profile).iterator(); stereotypes.hasNext();) {
							Stereotype stereotype = (Stereotype) stereotypes.next();
							if (!stereotype.isAbstract() && StereotypeOperations.getExtension(stereotype, element.eClass()) != null) {
								result.add(stereotype);
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Tells whether the stereotype is applied to the element.
	 */
	public static boolean isApplied(Element element, Stereotype stereotype) {
		return getApplication(element, stereotype) != null;
	}

	/**
	 * Applies the stereotype to the element, as defined by the version of its profile that the
	 * element's packages apply.
	 * 
	 * @throws IllegalArgumentException if the stereotype is not applicable or already applied
	 */
	public static void applyStereotype(Element element, Stereotype stereotype) {
		if (isApplied(element, stereotype) || !getApplicableStereotypes(element).contains(stereotype)) {
			throw new IllegalArgumentException(String.valueOf(stereotype));
		}
		EClass definition = ProfileOperations.getDefinition(element, stereotype);
		if (definition == null) {
			throw new IllegalArgumentException(String.valueOf(stereotype));
		}
		getEAnnotation(element, ANNOTATION_SOURCE__APPLIED_STEREOTYPES, true).getContents().add(EcoreUtil.create(definition));
	}

	/**
	 * Takes the stereotype, and its values, from the element.
	 * 
	 * @throws IllegalArgumentException if the stereotype is not applied
	 */
	public static void unapplyStereotype(Element element, Stereotype stereotype) {
		EObject application = getApplication(element, stereotype);
		if (application == null) {
			throw new IllegalArgumentException(String.valueOf(stereotype));
		}
		EAnnotation annotation = (EAnnotation) application.eContainer();
		annotation.getContents().remove(application);
		if (annotation.getContents().isEmpty()) {
			element.getEAnnotations().remove(annotation);
		}
	}

	/**
	 * Returns the value of the named property of the stereotype applied to the element.
	 * 
	 * @throws IllegalArgumentException if the stereotype is not applied or has no such property
	 */
	public static Object getValue(Element element, Stereotype stereotype, String propertyName) {
		EObject application = getApplication(element, stereotype);
		return application.eGet(getFeature(application, stereotype, propertyName));
	}

	/**
	 * Sets the value of the named property of the stereotype applied to the element.
	 * 
	 * @throws IllegalArgumentException if the stereotype is not applied or has no such property
	 */
	public static void setValue(Element element, Stereotype stereotype, String propertyName, Object newValue) {
		EObject application = getApplication(element, stereotype);
		application.eSet(getFeature(application, stereotype, propertyName), newValue);
	}

	private static EStructuralFeature getFeature(EObject application, Stereotype stereotype, String propertyName) {
		EStructuralFeature feature = application == null ? null : application.eClass().getEStructuralFeature(propertyName);
		if (feature == null) {
			throw new IllegalArgumentException(stereotype + "::" + propertyName); //$NON-NLS-1$
		}
		return feature;
	}

	private static EObject getApplication(Element element, Stereotype stereotype) {
		EAnnotation annotation = element.getEAnnotation(ANNOTATION_SOURCE__APPLIED_STEREOTYPES);
		if (annotation != null) {
			for (Iterator it = annotation.getContents().iterator(); it.hasNext();) {
				EObject application = (EObject) it.next();
				if (ProfileOperations.getStereotype(application.eClass()) == stereotype) {
					return application;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the metaclass of the UML2 package that the named metaclass stands for, or null.
	 */
	static EClass getMetaclass(String name) {
		Object result = name == null ? null : UML2Package.eINSTANCE.getEClassifier(name);
		return result instanceof EClass ? (EClass) result : null;
	}
}
