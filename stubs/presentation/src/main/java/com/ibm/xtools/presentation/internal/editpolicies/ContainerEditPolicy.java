// Stands in for the host presentation framework's edit policies (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.services.layout.LayoutNodesOperation;
import com.ibm.xtools.presentation.internal.services.layout.LayoutService;
import com.ibm.xtools.presentation.internal.services.layout.LayoutType;

/**
 * Arranges the shapes of a container with the default layout of the layout service; the
 * arrange is deferred: the command reads the request's shapes when it runs.
 */
public class ContainerEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		if (!(request instanceof ArrangeRequest)) {
			return null;
		}
		final ArrangeRequest arrange = (ArrangeRequest) request;
		return new Command("Arrange") { //$NON-NLS-1$

			public void execute() {
				List nodes = new ArrayList();
				if (arrange.getViewAdaptersToArrange() != null) {
					for (Iterator i = arrange.getViewAdaptersToArrange().iterator(); i.hasNext();) {
						Object node = i.next();
						if (node instanceof IAdaptable) {
							nodes.add(node);
						}
					}
				}
				if (!nodes.isEmpty()) {
					LayoutService.getInstance().layout(new LayoutNodesOperation(nodes, new IAdaptable() {

						public Object getAdapter(Class adapter) {
							return adapter == String.class ? LayoutType.DEFAULT : null;
						}
					}));
				}
			}

			public boolean canUndo() {
				return false;
			}
		};
	}
}
