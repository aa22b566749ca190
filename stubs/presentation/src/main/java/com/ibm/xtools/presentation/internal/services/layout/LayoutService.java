// Stands in for the host presentation's view, edit-part and layout services.
package com.ibm.xtools.presentation.internal.services.layout;

import java.util.List;

import org.eclipse.core.runtime.Platform;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.service.IOperation;

/**
 * Lays out nodes through the providers of the extension point
 * <code>com.ibm.xtools.presentation.layoutProviders</code>.
 */
public final class LayoutService extends Service {

	private static LayoutService instance;

	private LayoutService() {
		super();
	}

	/** @return the service, with the registered providers */
	public static synchronized LayoutService getInstance() {
		if (instance == null) {
			instance = new LayoutService();
			if (Platform.getExtensionRegistry() != null) {
				instance.configureProviders(Platform.getExtensionRegistry().getConfigurationElementsFor(
					"com.ibm.xtools.presentation", "layoutProviders")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return instance;
	}

	/** @return the result of the first provider that lays out the nodes, or null */
	public Object layout(IOperation operation) {
		List results = execute(ExecutionStrategy.FIRST, operation);
		return results.isEmpty() ? null : results.get(0);
	}
}
