// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2.internal.operation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

import org.eclipse.uml2.Element;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

/**
 * The operations of profiles and of their application to packages.
 * <p>
 * {@link #define(Profile)} turns the profile into a new version of its definition: an EPackage
 * with one EClass for each stereotype (annotated with a reference to the stereotype) and one
 * feature for each of its properties, held in the profile's annotation {@link UML2Package#eNS_URI}.
 * The versions are numbered 1, 2, ...; the last is the current one, and a version's number ends
 * its EPackage's nsPrefix (<code>name_version</code>). A profile application records the version
 * it applies in its annotation {@link UML2Package#eNS_URI} (detail {@link #VERSION}).
 */
public final class ProfileOperations {

	/** The detail of a profile application's annotation that names the applied version. */
	public static final String VERSION = "version"; //$NON-NLS-1$

	private ProfileOperations() {
		// static operations only
	}

	/**
	 * Returns the definitions of the profile, oldest first.
	 */
	public static List getDefinitions(Profile profile) {
		List result = new ArrayList();
		EAnnotation annotation = profile.getEAnnotation(UML2Package.eNS_URI);
		if (annotation != null) {
			for (Iterator it = annotation.getContents().iterator(); it.hasNext();) {
				Object next = it.next();
				if (next instanceof EPackage) {
					result.add(next);
				}
			}
		}
		return result;
	}

	/**
	 * Returns the version of the definition.
	 */
	public static String getVersion(EPackage definition) {
		String prefix = definition.getNsPrefix();
		return prefix.substring(prefix.lastIndexOf('_') + 1);
	}

	/**
	 * Returns the current version of the profile, or null if it was never defined.
	 */
	public static String getVersion(Profile profile) {
		List definitions = getDefinitions(profile);
		return definitions.isEmpty() ? null : getVersion((EPackage) definitions.get(definitions.size() - 1));
	}

	/**
	 * Returns the definition of the profile with the given version, or null.
	 */
	public static EPackage getDefinition(Profile profile, String version) {
		for (Iterator it = getDefinitions(profile).iterator(); it.hasNext();) {
			EPackage definition = (EPackage) it.next();
			if (getVersion(definition).equals(version)) {
				return definition;
			}
		}
		return null;
	}

	/**
	 * Returns the stereotypes of the profile and of its nested packages.
	 */
	public static List getStereotypes(Profile profile) {
		List result = new ArrayList();
		for (TreeIterator it = profile.eAllContents(); it.hasNext();) {
			Object next = it.next();
			if (next instanceof Stereotype) {
				result.add(next);
			} else if (!(next instanceof org.eclipse.uml2.Package)) {
				it.prune();
			}
		}
		return result;
	}

	/**
	 * Returns the stereotype that the class of a definition stands for, or null.
	 */
	public static Stereotype getStereotype(EClass definition) {
		EAnnotation annotation = definition.getEAnnotation(UML2Package.eNS_URI);
		return annotation == null || annotation.getReferences().isEmpty() ? null
			: (Stereotype) annotation.getReferences().get(0);
	}

	/**
	 * Defines a new version of the profile from its stereotypes and their properties.
	 */
	public static void define(Profile profile) {
		String current = getVersion(profile);
		String version = String.valueOf(current == null ? 1 : Integer.parseInt(current) + 1);
		EPackage definition = EcoreFactory.eINSTANCE.createEPackage();
		definition.setName(profile.getName());
		definition.setNsPrefix(profile.getName() + '_' + version);
		definition.setNsURI("http:///" + String.valueOf(profile.getQualifiedName()).replaceAll("::", "/") + '_' + version + ".ecore"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		Map classes = new HashMap();
		List stereotypes = getStereotypes(profile);
		for (Iterator it = stereotypes.iterator(); it.hasNext();) {
			Stereotype stereotype = (Stereotype) it.next();
			EClass eClass = EcoreFactory.eINSTANCE.createEClass();
			eClass.setName(stereotype.getName());
			eClass.setAbstract(stereotype.isAbstract());
			ElementOperations.getEAnnotation(eClass, UML2Package.eNS_URI, true).getReferences().add(stereotype);
			definition.getEClassifiers().add(eClass);
			classes.put(stereotype, eClass);
		}
		for (Iterator it = stereotypes.iterator(); it.hasNext();) {
			Stereotype stereotype = (Stereotype) it.next();
			EClass eClass = (EClass) classes.get(stereotype);
			for (Iterator generalizations = stereotype.getGeneralizations().iterator(); generalizations.hasNext();) {
				Object general = ((Generalization) generalizations.next()).getGeneral();
				if (classes.containsKey(general)) {
					eClass.getESuperTypes().add((EClass) classes.get(general));
				}
			}
			for (Iterator properties = stereotype.getOwnedAttributes().iterator(); properties.hasNext();) {
				Property property = (Property) properties.next();
				if (!(property.getAssociation() instanceof Extension) && property.getName() != null) {
					eClass.getEStructuralFeatures().add(createFeature(definition, classes, property));
				}
			}
		}
		ElementOperations.getEAnnotation(profile, UML2Package.eNS_URI, true).getContents().add(definition);
	}

	private static EStructuralFeature createFeature(EPackage definition, Map classes, Property property) {
		Type type = property.getType();
		String typeName = type == null ? null : type.getName();
		EClassifier eType;
		if (classes.containsKey(type)) {
			eType = (EClassifier) classes.get(type);
		} else if (type instanceof Enumeration) {
			eType = definition.getEClassifier(typeName);
			if (eType == null) {
				EEnum eEnum = EcoreFactory.eINSTANCE.createEEnum();
				eEnum.setName(typeName);
				EList literals = ((Enumeration) type).getOwnedLiterals();
				for (int i = 0; i < literals.size(); i++) {
					EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
					literal.setName(((EnumerationLiteral) literals.get(i)).getName());
					literal.setValue(i);
					eEnum.getELiterals().add(literal);
				}
				definition.getEClassifiers().add(eEnum);
				eType = eEnum;
			}
		} else if ("Integer".equals(typeName) || "UnlimitedNatural".equals(typeName) || "int".equals(typeName)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			eType = EcorePackage.Literals.EINT;
		} else if ("Boolean".equals(typeName) || "boolean".equals(typeName)) { //$NON-NLS-1$ //$NON-NLS-2$
			eType = EcorePackage.Literals.EBOOLEAN;
		} else if (type instanceof org.eclipse.uml2.Class && ElementOperations.getMetaclass(typeName) != null) {
			eType = ElementOperations.getMetaclass(typeName);
		} else if (type instanceof org.eclipse.uml2.Class || type instanceof org.eclipse.uml2.Interface) {
			eType = EcorePackage.Literals.EOBJECT;
		} else {
			eType = EcorePackage.Literals.ESTRING;
		}
		EStructuralFeature feature = eType instanceof EClass ? (EStructuralFeature) EcoreFactory.eINSTANCE.createEReference()
			: EcoreFactory.eINSTANCE.createEAttribute();
		feature.setName(property.getName());
		feature.setEType(eType);
		feature.setLowerBound(Math.max(0, property.lowerBound()));
		feature.setUpperBound(property.upperBound());
		feature.setOrdered(property.isOrdered());
		feature.setUnique(property.isUnique());
		if (feature instanceof EReference) {
			((EReference) feature).setResolveProxies(true);
		}
		return feature;
	}

	/**
	 * Applies the current version of the profile to the package, then the profile's required
	 * stereotypes to the package and its contents.
	 * 
	 * @throws IllegalArgumentException if the profile was never defined
	 */
	public static ProfileApplication apply(org.eclipse.uml2.Package package_, Profile profile) {
		String version = getVersion(profile);
		if (version == null) {
			throw new IllegalArgumentException(String.valueOf(profile));
		}
		ProfileApplication application = getApplication(package_, profile);
		if (application == null) {
			application = (ProfileApplication) ElementOperations.createOwned(package_, "appliedProfile", //$NON-NLS-1$
				(EClass) UML2Package.eINSTANCE.getEClassifier("ProfileApplication")); //$NON-NLS-1$
			application.setImportedPackage(profile);
		}
		ElementOperations.getEAnnotation(application, UML2Package.eNS_URI, true).getDetails().put(VERSION, version);
		List stereotypes = getStereotypes(profile);
		List elements = new ArrayList();
		elements.add(package_);
		for (TreeIterator it = package_.eAllContents(); it.hasNext();) {
			Object next = it.next();
			if (next instanceof Element) {
				elements.add(next);
			} else {
				it.prune();
			}
		}
		for (Iterator it = elements.iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			for (Iterator st = stereotypes.iterator(); st.hasNext();) {
				Stereotype stereotype = (Stereotype) st.next();
				if (StereotypeOperations.isRequired(stereotype, element) && !element.isApplied(stereotype)) {
					element.applyStereotype(stereotype);
				}
			}
		}
		return application;
	}

	/**
	 * Returns the application of the profile to the package itself, or null.
	 */
	public static ProfileApplication getApplication(org.eclipse.uml2.Package package_, Profile profile) {
		for (Iterator it = package_.getAppliedProfiles().iterator(); it.hasNext();) {
			ProfileApplication application = (ProfileApplication) it.next();
			if (application.getImportedProfile() == profile) {
				return application;
			}
		}
		return null;
	}

	/**
	 * Returns the class that defines the stereotype for the element: in the version of the
	 * stereotype's profile applied by the nearest package that applies it, or null.
	 */
	public static EClass getDefinition(Element element, Stereotype stereotype) {
		Profile profile = null;
		for (EObject next = stereotype.eContainer(); next != null && profile == null; next = next.eContainer()) {
			if (next instanceof Profile) {
				profile = (Profile) next;
			}
		}
		for (EObject next = ElementOperations.getNearestPackage(element); next != null && profile != null; next = next.eContainer()) {
			ProfileApplication application = next instanceof org.eclipse.uml2.Package ? getApplication((org.eclipse.uml2.Package) next, profile) : null;
			if (application != null) {
				EAnnotation annotation = application.getEAnnotation(UML2Package.eNS_URI);
				EPackage definition = getDefinition(profile, annotation == null ? getVersion(profile) : (String) annotation.getDetails().get(VERSION));
				for (Iterator it = definition == null ? null : definition.getEClassifiers().iterator(); it != null && it.hasNext();) {
					Object eClass = it.next();
					if (eClass instanceof EClass && getStereotype((EClass) eClass) == stereotype) {
						return (EClass) eClass;
					}
				}
				return null;
			}
		}
		return null;
	}

	/**
	 * Makes the profile import the metamodel, if it does not yet.
	 */
	public static void referenceMetamodel(Profile profile, Model metamodel) {
		for (Iterator it = profile.getPackageImports().iterator(); it.hasNext();) {
			if (((PackageImport) it.next()).getImportedPackage() == metamodel) {
				return;
			}
		}
		((PackageImport) ElementOperations.createOwned(profile, "packageImport", UML2Package.eINSTANCE.getPackageImport())).setImportedPackage(metamodel); //$NON-NLS-1$
	}
}
