/*
 * Handles a pattern dropped onto a diagram or model element. The constructor works out the target
 * view, the semantic target element and the drop location. doExecute applies the pattern in one of
 * two ways: to the enclosing package when the target is a Diagram, or bound to the target element
 * with the dropped parameter. doCreateView then adds a node view for the instance's bound element
 * at the drop point. The pattern and parameter are read from static state on PatternTransfer once
 * the event data is confirmed to be a PatternTransfer. Class objects are looked up by name once
 * and cached in static fields shared by all instances.
 */
package com.ibm.xtools.patterns.ui.internal.dnd;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.ui.internal.dnd.drop.IDropTargetContext;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.patterns.core.AbstractParameterArgument;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.ui.internal.commands.CreatePatternInstanceCommand;
import com.ibm.xtools.patterns.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.internal.util.PatternUtilities;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.presentation.internal.view.IView;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;

public class PatternDropCommand extends AbstractModelCommand {

	/**
	 * This event supplies both the transfer data and the screen coordinates turned into
	 * dropLocation.
	 */
	private DropTargetEvent dropEvent;

	private IDropTargetContext dropContext;

	private IView targetView;

	private EObject targetElement;

	private Point dropLocation;

	/**
	 * doExecute sets this only when the target's instance class is the Diagram type; a non-null
	 * value switches to package-level application with no parameter.
	 */
	private EObject targetPackage = null;

	private final static String DEFAULT_COMMAND_LABEL
		= ResourceManager.getI18NString("PatternDropCommand.5"); //$NON-NLS-1$

	//Cached class objects, looked up by name on first use
	static Class iViewClass;

	static Class eObjectClass;

	static Class diagramClass;

	static Class iNodeViewClass;

	public PatternDropCommand(DropTargetEvent event, IDropTargetContext context) {
		super(DEFAULT_COMMAND_LABEL, null);

		dropEvent = event;
		dropContext = context;
		// dropEvent must already be assigned here, because getDropLocation reads it.
		dropLocation = getDropLocation();

		IAdaptable targetAdaptable = (IAdaptable)context.getCurrentTarget();
		// Class.forName runs only while the cache is empty; a missing class is rethrown as
		// NoClassDefFoundError.
		Class viewType = iViewClass;
		if(viewType == null) {
			try {
				viewType = Class.forName("com.ibm.xtools.presentation.internal.view.IView"); //$NON-NLS-1$
			} catch(ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			iViewClass = viewType;
		}
		// The target is first adapted to a view, whose semantic element becomes the target; if no
		// view is found, the target is adapted directly to an EObject.
		targetView = (IView)targetAdaptable.getAdapter(viewType);
		if(targetView == null) {
			Class elementType = eObjectClass;
			if(elementType == null) {
				try {
					elementType = Class.forName("org.eclipse.emf.ecore.EObject"); //$NON-NLS-1$
				} catch(ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				eObjectClass = elementType;
			}
			targetElement = (EObject)targetAdaptable.getAdapter(elementType);
		} else {
			targetElement = targetView.resolveSemanticElement();
		}

		// A diagram edit part always supplies its own view, replacing any adapted one.
		if(targetAdaptable instanceof DiagramEditPart)
			targetView = ((DiagramEditPart)targetAdaptable).getView();

		// For a diagram edit part, the target element falls back first to the view's semantic
		// element and then to the diagram itself.
		if(targetElement == null && targetAdaptable instanceof DiagramEditPart) {
			targetElement = targetView.resolveSemanticElement();
			if(targetElement == null) {
				targetElement = targetView.getDiagramView().getDiagram();
			}
		}
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		//get the current element eClass and attempt to 
		//retrieve its instance class
		EClass clazz = targetElement.eClass();
		Class instanceClass = clazz.getInstanceClass();
		Class diagramType = diagramClass;
		if(diagramType == null) {
			try {
				diagramType = Class.forName("com.ibm.xtools.notation.Diagram"); //$NON-NLS-1$
			} catch(ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			diagramClass = diagramType;
		}
		// For a diagram target, the container of the diagram's container
		// becomes the target package.
		if(instanceClass == diagramType) {
			// This takes the diagram's grandparent, so the diagram must have a container that
			// itself has a container.
			EObject container = targetElement.eContainer().eContainer();
			targetPackage = container;
		}
		IPatternDescriptor pattern = null;
		IParameterDescriptor parameter = null;
		// Only PatternTransfer data is accepted; any other data, or a null pattern, cancels the
		// command.
		if(dropEvent.data instanceof PatternTransfer) {
			pattern = PatternTransfer.getPattern();
			parameter = PatternTransfer.getParameter();
		} else {
			return newCancelledCommandResult();
		}
		if(pattern == null) {
			return newCancelledCommandResult();
		}
		//Apply the pattern to the target package without a parameter, or
		//bind the dropped parameter to the target element.
		CreatePatternInstanceCommand cmd = null;
		if(targetPackage != null) {
			cmd = new CreatePatternInstanceCommand(pattern, null, targetPackage, true);
		} else {
			cmd = new CreatePatternInstanceCommand(pattern, parameter, targetElement, false);
		}

		AbstractPatternInstance instance = null;
		// The new instance is the command's return value; a null instance cancels, otherwise a
		// view is created for it.
		if(cmd != null && cmd.isExecutable()) {
			cmd.execute(new NullProgressMonitor());
			CommandResult result = cmd.getCommandResult();
			instance = (AbstractPatternInstance)result.getReturnValue();
			if(instance == null) {
				return newCancelledCommandResult();
			}
			return doCreateView(progressMonitor, instance);
		}
		return newCancelledCommandResult();
	}

	private CommandResult doCreateView(IProgressMonitor progressMonitor,
		AbstractPatternInstance instance) {
		CommandResult okResult = newOKCommandResult();
		// Without a target view there is no diagram to draw on, so the instance is kept without a
		// view.
		if(targetView == null) {
			return okResult;
		}
		EObject element = (EObject)instance.getBoundElement();
		if(element != null) {
			IParameterDescriptor[] params = instance.getPatternDescriptor().getParameters();
			// No view is added when the pattern has exactly one single-valued parameter, no
			// package target, and that parameter's only argument is the element dropped on.
			if(params.length == 1 && params[0].getMultiplicity().getUpperBound() == 1
				&& targetPackage == null) {
				AbstractParameterArgument[] args = instance.getParameterArguments(params[0]);
				if(args != null && args.length == 1) {
					if(args[0].getValue().equals(targetElement)) {
						return okResult;
					}
				}
			}

			EObjectAdapter adapter = new EObjectAdapter(element);
			Class nodeViewType = iNodeViewClass;
			if(nodeViewType == null) {
				try {
					nodeViewType = Class
						.forName("com.ibm.xtools.presentation.internal.view.INodeView"); //$NON-NLS-1$
				} catch(ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				iNodeViewClass = nodeViewType;
			}
			// This requests a node view for the bound element at the drop location, and the active
			// diagram edit part turns the request into a command.
			CreateViewRequest.ViewDescriptor descriptor = new CreateViewRequest.ViewDescriptor(adapter, nodeViewType,
				"");//$NON-NLS-1$
			CreateViewRequest request = new CreateViewRequest(descriptor);
			request.setLocation(dropLocation);
			DiagramEditPart dep = getDiagramWorkbenchPart().getDiagramEditPart();

			Command command = dep.getCommand(request);
			command.setLabel(DEFAULT_COMMAND_LABEL);
			CompositeCommand cc = new CompositeCommand(DEFAULT_COMMAND_LABEL);
			//The target view already shows the bound element, so only
			//its view elements are updated.
			if(targetView.resolveSemanticElement() == element) {
				// An undo interval is opened only when none is open and is closed only if opened
				// here, so an enclosing interval stays intact.
				boolean openedUndoInterval = false;
				if(!OperationUtil.isUndoIntervalOpen()) {
					OperationUtil.openUndoInterval(DEFAULT_COMMAND_LABEL);
					openedUndoInterval = true;
				}
				PatternUtilities.updateViewElements(element);
				if(openedUndoInterval) {
					OperationUtil.closeUndoInterval();
				}
				return okResult;
			}
			cc.compose(new XtoolsProxyCommand(command));
			// An empty or non-executable composite is not run, but its command result is still
			// returned.
			boolean doCmd = !cc.isEmpty() && cc.isExecutable();
			if(doCmd) {
				cc.execute(progressMonitor);
			}
			return cc.getCommandResult();
		}
		return okResult;
	}

	private Point getDropLocation() {
		// The event's display coordinates are converted into coordinates relative to the drop
		// target's control.
		DropTarget target = (DropTarget)dropEvent.getSource();
		org.eclipse.swt.graphics.Point point = target.getControl().toControl(dropEvent.x,
			dropEvent.y);
		return new Point(point.x, point.y);
	}

	private IDiagramWorkbenchPart getDiagramWorkbenchPart() {
		// The active part must be a diagram workbench part, or this cast fails.
		return (IDiagramWorkbenchPart)dropContext.getActivePart();
	}

	@Override
	public boolean isRedoable() {
		return true;
	}

	@Override
	public boolean isUndoable() {
		return true;
	}

}
