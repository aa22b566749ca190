// Stands in for the host's UML notation model (com.ibm.xtools.umlnotation): UML styles and kinds of diagrams.
package com.ibm.xtools.umlnotation;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import com.ibm.xtools.umlnotation.impl.UmlnotationPackageImpl;

/**
 * The UML notation model: diagram and frame styles.
 */
public interface UmlnotationPackage extends EPackage {

	/** The namespace. */
	String eNS_URI = "http://www.ibm.com/xtools/1.0.0/Umlnotation"; //$NON-NLS-1$

	/** The package. */
	UmlnotationPackage eINSTANCE = UmlnotationPackageImpl.init();

	/** @return the diagram style class */
	EClass getUMLDiagramStyle();

	/** @return the frame style class */
	EClass getUMLFrameStyle();

	/** @return the frame style's vertical alignment */
	EAttribute getUMLFrameStyle_VerticalAlignment();

	/** @return the diagram style's use of aliases */
	EAttribute getUMLDiagramStyle_UseAliasName();
}
