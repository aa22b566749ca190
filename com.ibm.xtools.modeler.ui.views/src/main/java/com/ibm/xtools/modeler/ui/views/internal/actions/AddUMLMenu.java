package com.ibm.xtools.modeler.ui.views.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.UMLModeler;
import com.ibm.xtools.modeler.ui.views.internal.ModelExplorerView;
import com.ibm.xtools.modeler.ui.views.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.ui.views.internal.providers.content.ModelServerElement;
import com.ibm.xtools.presentation.internal.commands.OpenDiagramCommand;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.UML2Package;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.part.FileEditorInput;

/**
 * The Add UML submenu of the Model Explorer: on a package or model, a package, class, interface
 * or enumeration; on a profile, a stereotype; on a class, interface or stereotype, an attribute or
 * an operation; on a package or class, an activity diagram or a statechart diagram (the behaviour
 * with its diagram, which opens in the diagram editor). Each adds the element as one command,
 * selects it, and saves the model unless an editor has it open (the editor then shows it dirty and
 * saves it).
 */
public final class AddUMLMenu {

	/** The id of the submenu. */
	public static final String MENU_ID = "com.ibm.xtools.modeler.ui.views.addUML"; //$NON-NLS-1$

	private AddUMLMenu() {
		super();
	}

	/**
	 * Adds the submenu to the menu where one element is selected that takes new elements.
	 */
	public static void fill(IMenuManager manager, ModelExplorerView view) {
		IStructuredSelection selection = (IStructuredSelection) view.getViewer().getSelection();
		if (selection.size() != 1 || !(selection.getFirstElement() instanceof ModelServerElement))
			return;
		ModelServerElement node = (ModelServerElement) selection.getFirstElement();
		EObject element = node.getElement();
		UML2Package uml = UML2Package.eINSTANCE;
		MenuManager menu = new MenuManager(ResourceManager.getI18NString("AddUML.menu"), MENU_ID); //$NON-NLS-1$
		if (element instanceof Profile) {
			menu.add(new AddAction(view, node, (EClass) uml.getEClassifier("Stereotype"), "Stereotype")); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (element instanceof org.eclipse.uml2.Package) {
			menu.add(new AddAction(view, node, uml.getPackage(), "Package")); //$NON-NLS-1$
			menu.add(new AddAction(view, node, uml.getClass_(), "Class")); //$NON-NLS-1$
			menu.add(new AddAction(view, node, uml.getInterface(), "Interface")); //$NON-NLS-1$
			menu.add(new AddAction(view, node, uml.getEnumeration(), "Enumeration")); //$NON-NLS-1$
		} else if (element instanceof org.eclipse.uml2.Class || element instanceof org.eclipse.uml2.Interface) {
			menu.add(new AddAction(view, node, uml.getProperty(), "Attribute")); //$NON-NLS-1$
			menu.add(new AddAction(view, node, uml.getOperation(), "Operation")); //$NON-NLS-1$
		}
		if (element instanceof org.eclipse.uml2.Class || element instanceof org.eclipse.uml2.Package
			&& !(element instanceof Profile)) {
			menu.add(new AddAction(view, node, uml.getActivity(), "ActivityDiagram", //$NON-NLS-1$
				UMLDiagramKind.ACTIVITY_LITERAL.toString()));
			menu.add(new AddAction(view, node, uml.getStateMachine(), "StatechartDiagram", //$NON-NLS-1$
				UMLDiagramKind.STATECHART_LITERAL.toString()));
		}
		if (!menu.isEmpty())
			manager.add(menu);
	}

	/**
	 * Saves the element's model unless an editor of the page has its file open.
	 */
	public static void saveUnlessOpen(EObject element, IWorkbenchPage page) {
		Resource resource = element.eResource();
		URI uri = resource.getURI();
		if (page != null && uri.isPlatformResource()) {
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
			if (page.findEditor(new FileEditorInput(file)) != null)
				return;
		}
		EObject root = ResourceUtil.getFirstRoot(resource);
		if (root instanceof Model)
			UMLModeler.saveModel((Model) root);
		else
			ResourceUtil.save(resource);
	}

	/**
	 * Adds one element of a kind to the selected element.
	 */
	private static final class AddAction
			extends Action {

		private final ModelExplorerView view;

		private final ModelServerElement node;

		private final EClass kind;

		private final String baseName;

		private final String diagramKind;

		AddAction(ModelExplorerView view, ModelServerElement node, EClass kind, String key) {
			this(view, node, kind, key, null);
		}

		AddAction(ModelExplorerView view, ModelServerElement node, EClass kind, String key, String diagramKind) {
			super(ResourceManager.getI18NString("AddUML." + key)); //$NON-NLS-1$
			this.view = view;
			this.node = node;
			this.kind = kind;
			this.baseName = ResourceManager.getI18NString("AddUML." + key + ".name"); //$NON-NLS-1$ //$NON-NLS-2$
			this.diagramKind = diagramKind;
		}

		public void run() {
			CreateElementCommand command = new CreateElementCommand(getText(), node.getElement(), kind, baseName,
				diagramKind);
			CommandResult result = CommandManager.getDefault().execute(command);
			if (!result.getStatus().isOK() || !(result.getReturnValue() instanceof EObject))
				return;
			EObject created = (EObject) result.getReturnValue();
			saveUnlessOpen(created, view.getSite().getPage());
			view.getViewer().refresh(node);
			view.getViewer().setExpandedState(node, true);
			view.getViewer().setSelection(new StructuredSelection(new ModelServerElement(created, node)), true);
			if (command.getDiagram() != null)
				new OpenDiagramCommand(command.getDiagram()).execute(null);
		}
	}
}
