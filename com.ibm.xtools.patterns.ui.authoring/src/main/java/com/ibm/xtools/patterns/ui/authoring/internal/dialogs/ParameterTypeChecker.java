package com.ibm.xtools.patterns.ui.authoring.internal.dialogs;

import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.core.internal.util.JavaMetatype;
import com.ibm.xtools.patterns.ui.authoring.internal.service.UMLMetatypeService;

import java.util.ArrayList;
import java.util.List;

/**
 * The types a parameter can have: the UML metaclasses by display name, and the Java String.
 */
public class ParameterTypeChecker {

	private static final JavaMetatype STRING = new JavaMetatype(String.class);

	/**
	 * @param name a type's name as the user types it
	 * @return the type, or null
	 */
	public IPatternMetatype findType(String name) {
		if (name == null)
			return null;
		if (name.equals(STRING.getName()) || name.equals(STRING.getId()))
			return STRING;
		return UMLMetatypeService.getInstance().findTypeFromDisplayName(name);
	}

	/**
	 * @return the names of the types, sorted
	 */
	public List getTypeNames() {
		List names = new ArrayList(UMLMetatypeService.getInstance().getAvailableTypes());
		names.add(STRING.getName());
		return names;
	}
}
