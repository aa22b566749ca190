// Stands in for the host's UML notation model (com.ibm.xtools.umlnotation), a small EMF model of the styles of UML diagrams.
package com.ibm.xtools.umlnotation;

import com.ibm.xtools.notation.NotationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The UML notation package: the class <code>UMLDiagramStyle</code>, a notation style.
 */
public final class UmlnotationPackage extends EPackageImpl {

	/** The package namespace URI. */
	public static final String eNS_URI = "http:///com/ibm/xtools/umlnotation.ecore"; //$NON-NLS-1$

	/** The singleton instance of the package. */
	public static final UmlnotationPackage eINSTANCE = init();

	/** A UML diagram style. */
	private static final class StyleImpl extends DynamicEObjectImpl implements UMLDiagramStyle {

		StyleImpl(EClass eClass) {
			super(eClass);
		}
	}

	private UmlnotationPackage() {
		super(eNS_URI, new EFactoryImpl() {

			public EObject create(EClass eClass) {
				return new StyleImpl(eClass);
			}
		});
	}

	private static UmlnotationPackage init() {
		UmlnotationPackage thePackage = new UmlnotationPackage();
		thePackage.setName("umlnotation"); //$NON-NLS-1$
		thePackage.setNsPrefix("umlnotation"); //$NON-NLS-1$
		EClass style = EcoreFactory.eINSTANCE.createEClass();
		style.setName("UMLDiagramStyle"); //$NON-NLS-1$
		style.setInstanceClass(UMLDiagramStyle.class);
		style.getESuperTypes().add((EClass) NotationPackage.eINSTANCE.getEClassifier("Style")); //$NON-NLS-1$
		thePackage.getEClassifiers().add(style);
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	/**
	 * @return the class of the UML diagram style
	 */
	public EClass getUMLDiagramStyle() {
		return (EClass) getEClassifier("UMLDiagramStyle"); //$NON-NLS-1$
	}
}
