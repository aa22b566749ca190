package com.ibm.xtools.modeler.ui.views.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.modeler.internal.commands.ModelerModelCommand;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.services.view.ViewService;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;

/**
 * Creates a UML element of a kind in an owner, in the owner's containment that holds that kind,
 * named with the base and the first number no sibling's name has ("Class1", "Class2", ...). The
 * element is the command's result. Given a diagram kind, the new behaviour (a state machine with a
 * region) also gets a diagram of that kind, made by the view service and kept in the model's
 * "uml2.diagrams" annotation.
 */
public class CreateElementCommand
		extends ModelerModelCommand {

	private final EObject owner;

	private final EClass kind;

	private final String baseName;

	private final String diagramKind;

	private Diagram diagram;

	/**
	 * Creates the command.
	 * 
	 * @param label the label of the command (its undo interval)
	 * @param owner the element that will own the new one
	 * @param kind the metaclass of the new element
	 * @param baseName the start of the new element's name
	 */
	public CreateElementCommand(String label, EObject owner, EClass kind, String baseName) {
		this(label, owner, kind, baseName, null);
	}

	/**
	 * Creates the command that also makes a diagram of the new behaviour.
	 * 
	 * @param diagramKind the kind of the diagram, or null for none
	 */
	public CreateElementCommand(String label, EObject owner, EClass kind, String baseName, String diagramKind) {
		super(label, owner);
		this.owner = owner;
		this.kind = kind;
		this.baseName = baseName;
		this.diagramKind = diagramKind;
	}

	/**
	 * @return the diagram made by the last run, or null
	 */
	public Diagram getDiagram() {
		return diagram;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		EReference feature = MetaModelUtil.findFeature(owner.eClass(), kind);
		if (feature == null || !feature.isContainment())
			return newErrorCommandResult(kind.getName());
		List siblings = (List) owner.eGet(feature);
		NamedElement element = (NamedElement) UML2Factory.eINSTANCE.create(kind);
		element.setName(uniqueName(siblings, baseName));
		siblings.add(element);
		if (diagramKind != null) {
			if (element instanceof StateMachine) {
				Region region = (Region) UML2Factory.eINSTANCE.create((EClass) UML2Package.eINSTANCE.getEClassifier("Region")); //$NON-NLS-1$
				((StateMachine) element).getRegions().add(region);
			}
			diagram = ViewService.getInstance().createDiagramView(new EObjectAdapter(element), diagramKind, true)
				.getDiagram();
			diagram.setName(element.getName());
			EAnnotation annotation = element.getModel().getEAnnotation("uml2.diagrams"); //$NON-NLS-1$
			if (annotation == null)
				annotation = EObjectUtil.createEAnnotation(element.getModel(), "uml2.diagrams"); //$NON-NLS-1$
			annotation.getContents().add(diagram);
		}
		return newOKCommandResult(element);
	}

	/**
	 * @return the base with the first number from 1 that no named element of the list has
	 */
	static String uniqueName(List siblings, String base) {
		for (int n = 1;; n++) {
			String name = base + n;
			boolean taken = false;
			for (Iterator i = siblings.iterator(); i.hasNext() && !taken;) {
				Object sibling = i.next();
				taken = sibling instanceof NamedElement && name.equals(((NamedElement) sibling).getName());
			}
			if (!taken)
				return name;
		}
	}
}
