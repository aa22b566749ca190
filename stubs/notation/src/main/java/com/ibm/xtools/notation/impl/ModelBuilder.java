// Stands in for the host's notation model (com.ibm.xtools.notation), a small EMF model of diagrams and their views.
package com.ibm.xtools.notation.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Builds the classes of a small EMF package from rows
 * <code>Class &lt; Supertypes [!] | name Type[=default][*] [+]</code> ("!" abstract, "*" many, "+"
 * containment; Type is String, boolean, int, EObject, EStringToStringMapEntry or a class of the
 * package). The instance class of a class is the interface of its name in the given Java package.
 */
public final class ModelBuilder {

	private ModelBuilder() {
		super();
	}

	/**
	 * Fills the package with the classes of the rows.
	 */
	public static void build(EPackage ePackage, String javaPackage, String[] rows) {
		for (int i = 0; i < rows.length; i++) {
			String[] head = rows[i].split("\\|")[0].trim().split("\\s+"); //$NON-NLS-1$ //$NON-NLS-2$
			EClass eClass = EcoreFactory.eINSTANCE.createEClass();
			eClass.setName(head[0]);
			eClass.setAbstract("!".equals(head[head.length - 1])); //$NON-NLS-1$
			try {
				eClass.setInstanceClass(Class.forName(javaPackage + '.' + head[0]));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			ePackage.getEClassifiers().add(eClass);
		}
		for (int i = 0; i < rows.length; i++) {
			String[] parts = rows[i].split("\\|"); //$NON-NLS-1$
			String[] head = parts[0].trim().split("\\s+"); //$NON-NLS-1$
			EClass eClass = (EClass) ePackage.getEClassifier(head[0]);
			for (int j = 2; j < head.length; j++) {
				if (!"!".equals(head[j])) { //$NON-NLS-1$
					eClass.getESuperTypes().add((EClass) ePackage.getEClassifier(head[j]));
				}
			}
			for (int j = 1; j < parts.length; j++) {
				eClass.getEStructuralFeatures().add(createFeature(ePackage, parts[j].trim().split("\\s+"))); //$NON-NLS-1$
			}
		}
	}

	private static EStructuralFeature createFeature(EPackage ePackage, String[] tokens) {
		String typeName = tokens[1].replaceAll("[*]|=.*", ""); //$NON-NLS-1$ //$NON-NLS-2$
		EClassifier type = "String".equals(typeName) ? EcorePackage.Literals.ESTRING //$NON-NLS-1$
			: "boolean".equals(typeName) ? EcorePackage.Literals.EBOOLEAN //$NON-NLS-1$
			: "int".equals(typeName) ? EcorePackage.Literals.EINT //$NON-NLS-1$
			: "EObject".equals(typeName) ? EcorePackage.Literals.EOBJECT //$NON-NLS-1$
			: "EStringToStringMapEntry".equals(typeName) ? EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY //$NON-NLS-1$
			: ePackage.getEClassifier(typeName);
		EStructuralFeature feature;
		if (type instanceof EClass) {
			EReference reference = EcoreFactory.eINSTANCE.createEReference();
			reference.setContainment(tokens.length > 2 && "+".equals(tokens[2])); //$NON-NLS-1$
			feature = reference;
		} else {
			EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
			if (tokens[1].indexOf('=') >= 0) {
				attribute.setDefaultValueLiteral(tokens[1].replaceAll(".*=|[*]", "")); //$NON-NLS-1$ //$NON-NLS-2$
			}
			feature = attribute;
		}
		feature.setName(tokens[0]);
		feature.setEType(type);
		feature.setUpperBound(tokens[1].endsWith("*") ? EStructuralFeature.UNBOUNDED_MULTIPLICITY : 1); //$NON-NLS-1$
		return feature;
	}
}
