// Stands in for the host's UML notation model (com.ibm.xtools.umlnotation), a small EMF model of UML diagram styles.
package com.ibm.xtools.umlnotation.impl;

import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.umlnotation.UMLDiagramStyle;
import com.ibm.xtools.umlnotation.UMLFrameStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Builds the UML notation metamodel once and registers it under
 * {@link UmlnotationPackage#eNS_URI}; its styles are notation styles.
 */
public class UmlnotationPackageImpl extends EPackageImpl implements UmlnotationPackage {

	private static UmlnotationPackage instance = null;

	private UmlnotationPackageImpl() {
		super(eNS_URI, new Factory());
	}

	/**
	 * Creates, builds and registers the package, or returns it.
	 */
	public static synchronized UmlnotationPackage init() {
		if (instance == null) {
			UmlnotationPackageImpl thePackage = new UmlnotationPackageImpl();
			thePackage.setName(eNAME);
			thePackage.setNsURI(eNS_URI);
			thePackage.setNsPrefix(eNS_PREFIX);
			thePackage.getEClassifiers().add(styleClass("UMLDiagramStyle", UMLDiagramStyle.class, "useAliasName")); //$NON-NLS-1$ //$NON-NLS-2$
			thePackage.getEClassifiers().add(styleClass("UMLFrameStyle", UMLFrameStyle.class, "verticalAlignment")); //$NON-NLS-1$ //$NON-NLS-2$
			thePackage.freeze();
			instance = thePackage;
		}
		return instance;
	}

	private static EClass styleClass(String name, Class instanceClass, String flag) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setInstanceClass(instanceClass);
		eClass.getESuperTypes().add(NotationPackage.eINSTANCE.getStyle());
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(flag);
		attribute.setEType(EcorePackage.Literals.EBOOLEAN);
		eClass.getEStructuralFeatures().add(attribute);
		return eClass;
	}

	public EClass getUMLDiagramStyle() {
		return (EClass) getEClassifier("UMLDiagramStyle"); //$NON-NLS-1$
	}

	public EAttribute getUMLDiagramStyle_UseAliasName() {
		return (EAttribute) getUMLDiagramStyle().getEStructuralFeature("useAliasName"); //$NON-NLS-1$
	}

	public EClass getUMLFrameStyle() {
		return (EClass) getEClassifier("UMLFrameStyle"); //$NON-NLS-1$
	}

	public EAttribute getUMLFrameStyle_VerticalAlignment() {
		return (EAttribute) getUMLFrameStyle().getEStructuralFeature("verticalAlignment"); //$NON-NLS-1$
	}

	/**
	 * Creates the styles as EMF dynamic objects that implement their interfaces.
	 */
	static final class Factory extends EFactoryImpl {

		public EObject create(EClass eClass) {
			return "UMLDiagramStyle".equals(eClass.getName()) ? (EObject) new DiagramStyleImpl(eClass) //$NON-NLS-1$
				: new FrameStyleImpl(eClass);
		}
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
