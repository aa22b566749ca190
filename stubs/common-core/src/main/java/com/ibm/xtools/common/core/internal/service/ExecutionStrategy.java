// Stands in for the host's service execution strategies.
package com.ibm.xtools.common.core.internal.service;

import com.ibm.xtools.common.core.service.IOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * How a service runs an operation on its providers, taken by priority from highest to lowest.
 */
public abstract class ExecutionStrategy {

	/** Runs the first provider that provides the operation and gives a result. */
	public static final ExecutionStrategy FIRST = new ExecutionStrategy() {
		public List execute(Service service, IOperation operation) {
			List results = new ArrayList();
			for (Iterator i = service.getProviders(operation).iterator(); i.hasNext() && results.isEmpty();) {
				Object result = operation.execute(((Service.ProviderDescriptor) i.next()).getProvider());
				if (result != null) {
					results.add(result);
				}
			}
			return results;
		}
	};

	/** Runs every provider that provides the operation and gathers their results. */
	public static final ExecutionStrategy FORWARD = new ExecutionStrategy() {
		public List execute(Service service, IOperation operation) {
			List results = new ArrayList();
			for (Iterator i = service.getProviders(operation).iterator(); i.hasNext();) {
				Object result = operation.execute(((Service.ProviderDescriptor) i.next()).getProvider());
				if (result != null) {
					results.add(result);
				}
			}
			return results;
		}
	};

	/**
	 * Runs the operation on the providers of the service.
	 * 
	 * @return the results, possibly empty
	 */
	public abstract List execute(Service service, IOperation operation);
}
