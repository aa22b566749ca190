// Stands in for the host's service framework: providers read from extension elements, operations run by strategy.
package com.ibm.xtools.common.core.internal.service;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.common.core.service.IProviderChangeListener;
import com.ibm.xtools.common.core.service.ProviderChangeEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * A service: the providers contributed to an extension point, each with a priority
 * (a <code>Priority name="Lowest|Low|Medium|High|Highest"</code> child, Medium by default),
 * on which operations are run with an execution strategy.
 */
public abstract class Service {

	/** The priority names, lowest first. */
	private static final String[] PRIORITIES = {"Lowest", "Low", "Medium", "High", "Highest"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	/** The provider descriptors, highest priority first, in the order they were added. */
	private final List providers = new ArrayList();

	/**
	 * A provider of the service as the extension element describes it; the provider class is
	 * created on first use.
	 */
	public static class ProviderDescriptor extends AbstractProvider implements IProviderChangeListener {

		private final IConfigurationElement element;

		private IProvider provider;

		private final int priority;

		/**
		 * @param element the extension element that describes the provider
		 */
		protected ProviderDescriptor(IConfigurationElement element) {
			super();
			this.element = element;
			int value = 2;
			IConfigurationElement[] children = element.getChildren("Priority"); //$NON-NLS-1$
			for (int i = 0; i < PRIORITIES.length && children.length > 0; i++) {
				if (PRIORITIES[i].equals(children[0].getAttribute("name"))) { //$NON-NLS-1$
					value = i;
				}
			}
			this.priority = value;
		}

		/**
		 * @return the extension element that describes the provider
		 */
		public final IConfigurationElement getElement() {
			return element;
		}

		/**
		 * @return the provider, created from the <code>class</code> attribute on first use, or
		 *         null if it cannot be created
		 */
		public IProvider getProvider() {
			if (provider == null) {
				try {
					provider = (IProvider) element.createExecutableExtension("class"); //$NON-NLS-1$
					provider.addProviderChangeListener(this);
				} catch (CoreException e) {
					Platform.getLog(Service.class).log(e.getStatus());
				}
			}
			return provider;
		}

		public boolean provides(IOperation operation) {
			IProvider p = getProvider();
			return p != null && p.provides(operation);
		}

		public void providerChanged(ProviderChangeEvent event) {
			fireProviderChange(event);
		}

		public void fireProviderChange(ProviderChangeEvent event) {
			super.fireProviderChange(event);
		}
	}

	/**
	 * Creates a service.
	 */
	protected Service() {
		super();
	}

	/**
	 * Creates a service.
	 * 
	 * @param optimized whether the providers may be cached by operation (they are asked each time)
	 */
	protected Service(boolean optimized) {
		this();
	}

	/**
	 * Adds a provider for each extension element.
	 */
	public void configureProviders(IConfigurationElement[] elements) {
		for (int i = 0; i < elements.length; i++) {
			ProviderDescriptor descriptor = newProviderDescriptor(elements[i]);
			int index = 0;
			while (index < providers.size()
				&& ((ProviderDescriptor) providers.get(index)).priority >= descriptor.priority) {
				index++;
			}
			providers.add(index, descriptor);
		}
	}

	/**
	 * @return the descriptor of the provider that the element describes
	 */
	protected ProviderDescriptor newProviderDescriptor(IConfigurationElement element) {
		return new ProviderDescriptor(element);
	}

	/**
	 * Removes a provider from the service.
	 */
	protected void removeProvider(ProviderDescriptor provider) {
		providers.remove(provider);
	}

	/**
	 * @return the descriptors of the providers that provide the operation, highest priority first
	 */
	List getProviders(IOperation operation) {
		List result = new ArrayList();
		for (Iterator i = new ArrayList(providers).iterator(); i.hasNext();) {
			ProviderDescriptor descriptor = (ProviderDescriptor) i.next();
			if (descriptor.provides(operation)) {
				result.add(descriptor);
			}
		}
		return result;
	}

	/**
	 * Runs an operation on the providers with a strategy.
	 * 
	 * @return the results
	 */
	protected List execute(ExecutionStrategy strategy, IOperation operation) {
		return strategy.execute(this, operation);
	}

	/** The listeners to the service's changes, where the service serves as a provider itself. */
	private final List changeListeners = new ArrayList();

	/**
	 * Adds a listener to the changes of the service, where it serves as a provider itself.
	 */
	public void addProviderChangeListener(IProviderChangeListener listener) {
		changeListeners.add(listener);
	}

	/**
	 * Removes a listener to the changes of the service.
	 */
	public void removeProviderChangeListener(IProviderChangeListener listener) {
		changeListeners.remove(listener);
	}

	/**
	 * @return whether a provider of the service provides the operation
	 */
	public boolean provides(IOperation operation) {
		return !getProviders(operation).isEmpty();
	}
}
