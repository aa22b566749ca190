package com.ibm.xtools.modeler.ui.views.internal.refactoring;

import java.lang.reflect.Proxy;
import java.util.Optional;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.connect.FrameworkUtilHelper;

/**
 * In a plain JVM, the bundle that the expression language (the enablement of the refactoring
 * participants) asks for: its context takes the bundle listener that it adds.
 */
public class ExpressionsBundle
		implements FrameworkUtilHelper {

	private static final BundleContext CONTEXT = (BundleContext) Proxy.newProxyInstance(
		ExpressionsBundle.class.getClassLoader(), new Class[] {BundleContext.class}, (proxy, method, args) -> null);

	private static final Bundle BUNDLE = (Bundle) Proxy.newProxyInstance(ExpressionsBundle.class.getClassLoader(),
		new Class[] {Bundle.class}, (proxy, method, args) -> "getBundleContext".equals(method.getName()) ? CONTEXT : null); //$NON-NLS-1$

	public Optional<Bundle> getBundle(Class<?> theClass) {
		return Optional.ofNullable(theClass.getName().startsWith("org.eclipse.core.internal.expressions.") ? BUNDLE : null); //$NON-NLS-1$
	}
}
