// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.commands;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;

import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Creates the views a request describes in a container view; undo removes them.
 */
public class CreateViewCommand extends Command {

	private final IContainerView container;

	private final CreateViewRequest request;

	/** Creates the command. */
	public CreateViewCommand(IContainerView container, CreateViewRequest request) {
		super("Create View"); //$NON-NLS-1$
		this.container = container;
		this.request = request;
	}

	public void execute() {
		List created = (List) request.getNewObject();
		created.clear();
		for (Iterator i = request.getViewDescriptors().iterator(); i.hasNext();) {
			CreateViewRequest.ViewDescriptor descriptor = (CreateViewRequest.ViewDescriptor) i.next();
			IView view = ViewService.getInstance().createNodeView(descriptor.getElementAdapter(), container,
				descriptor.getSemanticHint(), -1, true);
			if (view != null) {
				descriptor.setView(view);
				created.add(view);
			}
		}
	}

	public void undo() {
		for (Iterator i = ((List) request.getNewObject()).iterator(); i.hasNext();) {
			IView view = (IView) i.next();
			container.getNotationView().getChildren().remove(view.getNotationView());
		}
	}
}
