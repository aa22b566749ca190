// Stands in for the host's model query plug-in class.
package com.ibm.xtools.emf.query.internal;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

import com.ibm.xtools.common.core.internal.util.Trace;

/**
 * The model query plug-in: traces the exceptions its clients catch and throw.
 */
public class EMFQueryPlugin extends Plugin {

	private static final String EXCEPTIONS_CATCHING = "com.ibm.xtools.emf.query/debug/exceptions/catching"; //$NON-NLS-1$

	private static final String EXCEPTIONS_THROWING = "com.ibm.xtools.emf.query/debug/exceptions/throwing"; //$NON-NLS-1$

	private static EMFQueryPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return the started plug-in, or null
	 */
	public static EMFQueryPlugin getDefault() {
		return plugin;
	}

	/**
	 * Traces an exception caught by a client of the query plug-in.
	 */
	public static void catching(Class clazz, String methodName, Throwable throwable) {
		if (plugin != null) {
			Trace.catching(plugin, EXCEPTIONS_CATCHING, clazz, methodName, throwable);
		}
	}

	/**
	 * Traces an exception thrown by a client of the query plug-in.
	 */
	public static void throwing(Class clazz, String methodName, Throwable throwable) {
		if (plugin != null) {
			Trace.throwing(plugin, EXCEPTIONS_THROWING, clazz, methodName, throwable);
		}
	}
}
