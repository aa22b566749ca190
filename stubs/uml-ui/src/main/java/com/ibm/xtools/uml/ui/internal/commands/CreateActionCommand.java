// Stands in for the host's UML UI (com.ibm.xtools.uml.ui).
package com.ibm.xtools.uml.ui.internal.commands;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.CallBehaviorAction;
import org.eclipse.uml2.CallOperationAction;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.uml.core.internal.commands.UmlModelCommand;

/**
 * Creates call actions in a container (an activity, a partition's activity, a structured node);
 * the action is the command's result.
 */
public final class CreateActionCommand extends UmlModelCommand {

	private final EObject container;

	private final EClass eClass;

	private final NamedElement called;

	private CreateActionCommand(String label, EObject container, EClass eClass, NamedElement called) {
		super(label, container);
		this.container = container;
		this.eClass = eClass;
		this.called = called;
	}

	/** @return the command that creates an action calling the behavior */
	public static ICommand createCallBehaviorAction(String label, EObject container, Behavior behavior) {
		return new CreateActionCommand(label, container, UML2Package.eINSTANCE.getCallBehaviorAction(), behavior);
	}

	/** @return the command that creates an action calling the operation */
	public static ICommand createCallOperationAction(String label, EObject container, Operation operation) {
		return new CreateActionCommand(label, container, UML2Package.eINSTANCE.getCallOperationAction(), operation);
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		EObject owner = container;
		EReference feature = MetaModelUtil.findFeature(owner.eClass(), eClass);
		while ((feature == null || !feature.isContainment()) && owner.eContainer() != null) {
			owner = owner.eContainer();
			feature = MetaModelUtil.findFeature(owner.eClass(), eClass);
		}
		if (feature == null || !feature.isContainment()) {
			return newErrorCommandResult(eClass.getName());
		}
		EObject action = UML2Factory.eINSTANCE.create(eClass);
		((List) owner.eGet(feature)).add(action);
		if (action instanceof CallBehaviorAction) {
			((CallBehaviorAction) action).setBehavior((Behavior) called);
		} else {
			((CallOperationAction) action).setOperation((Operation) called);
		}
		((NamedElement) action).setName(called.getName());
		return newOKCommandResult(action);
	}
}
