package com.ibm.xtools.patterns.notation;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The patterns notation model: the nodes of pattern instances and parameters on diagrams, the
 * ids they carry and their styles.
 */
public interface NotationPackage extends EPackage {

	/** The namespace. */
	String eNS_URI = "http:///com/ibm/xtools/patterns/notation.ecore"; //$NON-NLS-1$

	/** The package. */
	NotationPackage eINSTANCE = PatternsNotationModel.init();

	/** @return the class of pattern nodes */
	EClass getPatternUINode();

	/** @return the class of pattern instance ids */
	EClass getPatternInstanceId();

	/** @return the class of parameter ids */
	EClass getParameterId();

	/** @return the class of pattern node styles */
	EClass getPatternShapeStyle();

	/** @return the class of parameter node styles */
	EClass getPatternParameterStyle();
}
