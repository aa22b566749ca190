// Stands in for the host's UML UI (com.ibm.xtools.uml.ui).
package com.ibm.xtools.uml.ui.internal.commands;

import org.eclipse.emf.ecore.EClass;

import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.uml.core.internal.util.UMLType;

/**
 * An element type whose creation would prompt for more (the behavior or operation called); here
 * the element is created without it.
 */
public final class PromptingUMLType implements IUMLType {

	/** A call behavior action. */
	public static final PromptingUMLType CALL_BEHAVIOR_ACTION = new PromptingUMLType(UMLType.CALL_BEHAVIOR_ACTION);

	/** A call operation action. */
	public static final PromptingUMLType CALL_OPERATION_ACTION = new PromptingUMLType(UMLType.CALL_OPERATION_ACTION);

	private final UMLType type;

	private PromptingUMLType(UMLType type) {
		this.type = type;
	}

	public String getName() {
		return type.getName();
	}

	public String getDisplayName() {
		return type.getDisplayName();
	}

	public String getEClassName() {
		return type.getEClassName();
	}

	public EClass getEClass() {
		return type.getEClass();
	}

	public String toString() {
		return type.toString();
	}
}
