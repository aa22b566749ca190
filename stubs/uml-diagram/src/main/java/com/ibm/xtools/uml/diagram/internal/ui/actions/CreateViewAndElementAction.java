// Stands in for the host's UML diagram base (com.ibm.xtools.uml.diagram).
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.ActivityPartition;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Pin;
import org.eclipse.uml2.UML2Factory;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.uml.core.internal.util.IUMLType;

/**
 * Adds an element of a type to the element of the selected shape (the edit part that the
 * creation request targets) as a command of the command manager, which Undo takes back; its view
 * follows through the shape's canonical policy.
 */
public class CreateViewAndElementAction extends Action {

	private final IWorkbenchPage page;

	private final IUMLType type;

	private final String semanticHint;

	private Object created;

	/** Creates the action. */
	public CreateViewAndElementAction(IWorkbenchPage page, IUMLType type, String semanticHint, String id, String label) {
		super(label);
		setId(id);
		this.page = page;
		this.type = type;
		this.semanticHint = semanticHint;
	}

	/** @return the type created */
	public IUMLType getType() {
		return type;
	}

	/** @return the element made by the last run, or null */
	public Object getCreatedElement() {
		return created;
	}

	/** @return the selected edit part, or null */
	protected IGraphicalEditPart getSelectedEditPart() {
		ISelection selection = page == null ? null : page.getSelection();
		if (selection instanceof IStructuredSelection
			&& ((IStructuredSelection) selection).getFirstElement() instanceof IGraphicalEditPart) {
			return (IGraphicalEditPart) ((IStructuredSelection) selection).getFirstElement();
		}
		return null;
	}

	public boolean isEnabled() {
		return getSelectedEditPart() != null;
	}

	public void run() {
		run(getSelectedEditPart());
	}

	/**
	 * Creates the element in the element of the edit part the request targets.
	 */
	public void run(IGraphicalEditPart selected) {
		created = null;
		if (selected == null) {
			return;
		}
		CreateViewAndElementRequest request = new CreateViewAndElementRequest(type);
		IGraphicalEditPart target = (IGraphicalEditPart) selected.getTargetEditPart(request);
		final EObject context = (target == null ? selected : target).resolveSemanticElement();
		if (context == null || getOwner(context) == null) {
			return;
		}
		// Run on the command manager, so that Undo takes it back in its turn.
		CommandManager.getDefault().execute(new AbstractModelCommand(getText(), context) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				created = createElement(context);
				return newOKCommandResult(created);
			}
		});
	}

	/**
	 * @return the context, or its nearest container, that holds the kind in a containment (a pin
	 *         only an action), or null
	 */
	private EObject getOwner(EObject context) {
		for (EObject owner = context; owner != null; owner = owner.eContainer()) {
			EReference feature = MetaModelUtil.findFeature(owner.eClass(), type.getEClass());
			if (feature != null && feature.isContainment()) {
				return Pin.class.isAssignableFrom(type.getEClass().getInstanceClass())
					&& !(owner instanceof org.eclipse.uml2.Action) ? null : owner;
			}
		}
		return null;
	}

	/**
	 * @return the element made in the context (or the nearest container that holds its kind; a
	 *         pin only in an action), or null where none does; a node made for a partition is
	 *         put into the partition
	 */
	protected EObject createElement(EObject context) {
		EObject owner = getOwner(context);
		if (owner == null) {
			return null;
		}
		EReference feature = MetaModelUtil.findFeature(owner.eClass(), type.getEClass());
		EObject element = UML2Factory.eINSTANCE.create(type.getEClass());
		((List) owner.eGet(feature)).add(element);
		if (element instanceof NamedElement) {
			((NamedElement) element).setName(type.getName() + ((List) owner.eGet(feature)).size());
		}
		if (context instanceof ActivityPartition && element instanceof ActivityNode) {
			((ActivityPartition) context).getContainedNodes().add(element);
		}
		return element;
	}

	/** @return the hint of the view, or null */
	public String getSemanticHint() {
		return semanticHint;
	}
}
