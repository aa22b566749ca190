package com.ibm.xtools.patterns.ui.authoring.internal.dialogs;

import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.ui.authoring.internal.service.UMLMetatypeService;

import org.eclipse.uml2.UML2Package;

/**
 * The types a pattern (its template) and its targets can have: Package, Collaboration, Class.
 */
public class PatternTypeChecker {

	private PatternTypeChecker() {
		// static only
	}

	/**
	 * @return the metatypes of patterns
	 */
	public static IPatternMetatype[] patternMetatypes() {
		return new IPatternMetatype[] {UMLMetatypeService.createUML2Metatype(UML2Package.eINSTANCE.getPackage()),
			UMLMetatypeService.createUML2Metatype(UML2Package.eINSTANCE.getCollaboration()),
			UMLMetatypeService.createUML2Metatype(UML2Package.eINSTANCE.getClass_())};
	}
}
