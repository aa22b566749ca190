// Stands in for the host's model services layer user-model OCL utility.
package com.ibm.xtools.emf.msl.internal.ocl.helper;

import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;

/**
 * Reads the elements of a user model (its classes, attributes, operations, enumerations,
 * stereotypes) as Ecore types, so that OCL can be written against them. The types it makes are
 * held until {@link #release()}.
 */
public interface IUserModelOclUtil {

	/**
	 * The kinds of user-model elements that OCL paths (M::a::B) go through and reach.
	 */
	public abstract static class SupportedPathEClasses {

		/** The metaclasses of the elements whose qualified names are paths (packages). */
		public final List pathEClasses;

		/** The metaclasses of the elements of a path element that become types. */
		public final List containedEClasses;

		/** The metaclasses of the classifiers that may be named in a path. */
		public final List classifiersPathEClasses;

		/** The attribute whose value is matched against a path. */
		public final EAttribute defaultNameAttribute;

		/**
		 * @param pathEClasses the metaclasses of path elements
		 * @param containedEClasses the metaclasses of the elements that become types
		 * @param classifiersPathEClasses the metaclasses of classifiers named in paths
		 * @param defaultNameAttribute the attribute matched against a path
		 */
		protected SupportedPathEClasses(List pathEClasses, List containedEClasses, List classifiersPathEClasses,
				EAttribute defaultNameAttribute) {
			this.pathEClasses = pathEClasses;
			this.containedEClasses = containedEClasses;
			this.classifiersPathEClasses = classifiersPathEClasses;
			this.defaultNameAttribute = defaultNameAttribute;
		}

		/**
		 * @param element a user-model element of one of the contained metaclasses
		 * @return the Ecore classifier that stands for it, which the caller may put into a
		 *         package of its own
		 */
		public abstract EClassifier makeContainedEClassifier(EObject element);
	}

	/**
	 * Drops the types made so far and unregisters the packages registered for them.
	 */
	void release();

	/**
	 * @param element a classifier of the user model (or an element inside one)
	 * @return an object whose EClass stands for that classifier
	 */
	EObject createUMEObject(EObject element);

	/**
	 * @return whether the Ecore element (type, feature, operation, parameter, literal, package)
	 *         was made from the given user-model element
	 */
	boolean represents(EObject ecoreElement, EObject element);

	/**
	 * @return the kinds of user-model elements that OCL paths go through and reach
	 */
	SupportedPathEClasses getSupportedPathEClasses();

	/**
	 * @param stereotype a stereotype of a profile
	 * @return an object whose EClass stands for the stereotype, registered by its profile's name
	 *         until release
	 */
	EObject createPseudoStereotypeEObject(EObject stereotype);

	/**
	 * @param element a model element with stereotypes applied
	 * @param stereotypes the stereotypes applied
	 * @return an object of a subclass of the element's metaclass that reads the element's values
	 *         and has a feature per stereotype property holding its value
	 */
	EObject createPseudoStereotypedEModelElement(EObject element, Set stereotypes);
}
