// Stands in for the host's UML notation model (com.ibm.xtools.umlnotation), a small EMF model of UML diagram styles.
package com.ibm.xtools.umlnotation;

import com.ibm.xtools.umlnotation.impl.UmlnotationPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The UML notation metamodel: the styles of UML diagrams and frames.
 */
public interface UmlnotationPackage extends EPackage {

	/** The namespace URI. */
	String eNS_URI = "http://www.ibm.com/xtools/1.0.0/Umlnotation"; //$NON-NLS-1$

	/** The name. */
	String eNAME = "umlnotation"; //$NON-NLS-1$

	/** The namespace prefix. */
	String eNS_PREFIX = "umlnotation"; //$NON-NLS-1$

	/** The package. */
	UmlnotationPackage eINSTANCE = UmlnotationPackageImpl.init();

	/** @return the class UMLDiagramStyle */
	EClass getUMLDiagramStyle();

	/** @return whether a diagram shows aliases */
	EAttribute getUMLDiagramStyle_UseAliasName();

	/** @return the class UMLFrameStyle */
	EClass getUMLFrameStyle();

	/** @return whether a frame is vertical */
	EAttribute getUMLFrameStyle_VerticalAlignment();
}
