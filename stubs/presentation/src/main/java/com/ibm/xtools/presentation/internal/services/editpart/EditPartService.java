// Stands in for the host presentation's view, edit-part and layout services.
package com.ibm.xtools.presentation.internal.services.editpart;

import java.util.List;

import org.eclipse.core.runtime.Platform;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Creates edit parts of views through the providers of the extension point
 * <code>com.ibm.xtools.presentation.editpartProviders</code>.
 */
public final class EditPartService extends Service {

	private static EditPartService instance;

	private EditPartService() {
		super();
	}

	/** @return the service, with the registered providers */
	public static synchronized EditPartService getInstance() {
		if (instance == null) {
			instance = new EditPartService();
			if (Platform.getExtensionRegistry() != null) {
				instance.configureProviders(Platform.getExtensionRegistry().getConfigurationElementsFor(
					"com.ibm.xtools.presentation", "editpartProviders")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return instance;
	}

	/** @return the edit part of the view, or null where no provider has one */
	public IGraphicalEditPart createGraphicEditPart(IView view) {
		List results = execute(ExecutionStrategy.FIRST, new CreateGraphicEditPartOperation(view));
		return results.isEmpty() ? null : (IGraphicalEditPart) results.get(0);
	}
}
