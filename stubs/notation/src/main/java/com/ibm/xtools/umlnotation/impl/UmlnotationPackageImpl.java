// Stands in for the host's UML notation model (com.ibm.xtools.umlnotation): UML styles and kinds of diagrams.
package com.ibm.xtools.umlnotation.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.umlnotation.UMLDiagramStyle;
import com.ibm.xtools.umlnotation.UMLFrameStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

/**
 * Builds the UML notation metamodel once (its styles extend the notation Style) and registers it.
 */
public class UmlnotationPackageImpl extends EPackageImpl implements UmlnotationPackage {

	private static UmlnotationPackage instance = null;

	private UmlnotationPackageImpl() {
		super(eNS_URI, new EFactoryImpl() {

			public EObject create(EClass eClass) {
				if ("UMLDiagramStyle".equals(eClass.getName())) { //$NON-NLS-1$
					return new DiagramStyleImpl(eClass);
				}
				return new FrameStyleImpl(eClass);
			}
		});
	}

	/**
	 * Creates, builds and registers the package, or returns it.
	 */
	public static synchronized UmlnotationPackage init() {
		if (instance == null) {
			UmlnotationPackageImpl thePackage = new UmlnotationPackageImpl();
			thePackage.setName("umlnotation"); //$NON-NLS-1$
			thePackage.setNsURI(eNS_URI);
			thePackage.setNsPrefix("umlnotation"); //$NON-NLS-1$
			com.ibm.xtools.notation.impl.ModelBuilder.build(thePackage, "com.ibm.xtools.umlnotation", new String[] { //$NON-NLS-1$
				"UMLDiagramStyle | useAliasName boolean=false", //$NON-NLS-1$
				"UMLFrameStyle | verticalAlignment boolean=true"}); //$NON-NLS-1$
			thePackage.getUMLDiagramStyle().getESuperTypes().add(NotationPackage.eINSTANCE.getStyle());
			thePackage.getUMLFrameStyle().getESuperTypes().add(NotationPackage.eINSTANCE.getStyle());
			thePackage.freeze();
			instance = thePackage;
		}
		return instance;
	}

	public EClass getUMLDiagramStyle() {
		return (EClass) getEClassifier("UMLDiagramStyle"); //$NON-NLS-1$
	}

	public EClass getUMLFrameStyle() {
		return (EClass) getEClassifier("UMLFrameStyle"); //$NON-NLS-1$
	}

	public EAttribute getUMLFrameStyle_VerticalAlignment() {
		return (EAttribute) getUMLFrameStyle().getEStructuralFeature("verticalAlignment"); //$NON-NLS-1$
	}

	public EAttribute getUMLDiagramStyle_UseAliasName() {
		return (EAttribute) getUMLDiagramStyle().getEStructuralFeature("useAliasName"); //$NON-NLS-1$
	}

	static final class DiagramStyleImpl extends DynamicEObjectImpl implements UMLDiagramStyle {

		DiagramStyleImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class FrameStyleImpl extends DynamicEObjectImpl implements UMLFrameStyle {

		FrameStyleImpl(EClass eClass) {
			super(eClass);
		}
	}
}
