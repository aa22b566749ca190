/*
 * Runs a publish of the given elements inside a progress dialog on the active workbench window,
 * sharing one context object between the UI thread and the operation. Before the dialog runs, the
 * context receives the display and a content directory; inside the operation, it also gets the
 * progress monitor, and a newly built StartPublisher is given the mode, elements and context. If
 * the publisher fails to construct, the error is traced and logged and publishing is skipped.
 * Failures raised out of the operation are logged, while an interruption is rethrown wrapped.
 */
package com.ibm.xtools.publish.ui.internal;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.dialogs.DispatchingProgressMonitorDialog;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishCorePlugin;
import com.ibm.xtools.publish.core.internal.PublishDebugOptions;
import com.ibm.xtools.publish.core.internal.PublishMode;
import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;
import com.ibm.xtools.publish.core.internal.resPublisher.StartPublisher;
import com.ibm.xtools.publish.ui.internal.l10n.PublishUIResourceManager;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class PublishUIDelegate {
	/**
	 * This method will publish the given mapped file using the given output directory.
	 * 
	 * @param mode
	 *            the mode with which to publish
	 * @param elemToPublish
	 *            the list of mapped files/elements to publish
	 * @param context
	 *            the context for the process
	 * 
	 */
	public static void doPublish(PublishMode mode, List elemToPublish,
			final IPublisherContext context) {
		// Both arguments must be non-null or the assertion fails before any UI work starts.
		Assert.isNotNull(elemToPublish);
		Assert.isNotNull(context);

		IRunnableWithProgress operationProcess = new IRunnableWithProgress() {
			public void run(IProgressMonitor mon)
					throws InvocationTargetException, InterruptedException {
				try {
					// The monitor is placed in the shared context so the publisher can report
					// progress through it.
					context.setPropertyValue("PROGRESS_MONITOR", mon); //$NON-NLS-1$
					// The total work is UNKNOWN, so the dialog cannot show a percentage.
					mon.beginTask(PublishUIResourceManager
							.getI18NString("PublisherUI.startPublishing"), //$NON-NLS-1$
							IProgressMonitor.UNKNOWN);

					// Stays null when construction throws, which makes the null check below skip
					// publishing.
					StartPublisher publisher = null;
					try {
						publisher = new StartPublisher();
					} catch (ParserConfigurationException pce) {
						Trace.catching(
								PublishUIPlugin.getInstance(),
								PublishDebugOptions.EXCEPTIONS_CATCHING,
								PublishUIDelegate.class,
								pce.getMessage(), pce);
						PublishUIPlugin
								.logException(
										"Publisher_ERROR_startupFailure", null, PublishUIStatusCodes.PUBLISHER_STARTUP_FAILURE, pce); //$NON-NLS-1$
					} catch (IOException ioe) {
						Trace.catching(
								PublishUIPlugin.getInstance(),
								PublishDebugOptions.EXCEPTIONS_CATCHING,
								PublishUIDelegate.class,
								ioe.getMessage(), ioe);
						PublishUIPlugin
								.logException(
										"Publisher_ERROR_startupFailure", null, PublishUIStatusCodes.PUBLISHER_STARTUP_FAILURE, ioe); //$NON-NLS-1$
					}

					// A publisher that failed to start was logged above.
					if (publisher != null)
						publisher.publish(mode, elemToPublish, context);
				} finally {
					// Runs in finally so the monitor is closed even when publishing throws.
					mon.done();
				}
			}
		};

		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell();
		Display display = shell.getDisplay();
		// The DISPLAY key is only set when the shell returns a display.
		if (display != null) {
			context.setPropertyValue("DISPLAY", display); //$NON-NLS-1$
		}
		context.setPropertyValue("contentDir", "content/");
		try {
			// The context properties are all set before this call, so the operation sees them when
			// it starts.
			new DispatchingProgressMonitorDialog(shell)
					.run(true, operationProcess);
		} catch (InvocationTargetException itex) {
			Trace.catching(PublishUIPlugin.getInstance(),
					PublishDebugOptions.EXCEPTIONS_CATCHING,
					PublishUIDelegate.class,
					itex.getMessage(), itex);
			// Operation failures are logged with status code 12 through the core plugin and are
			// not rethrown.
			PublishCorePlugin
					.logException(
							"Publisher_ERROR_publishOperationFailure", null, 12, itex); //$NON-NLS-1$
		} catch (InterruptedException itex) {
			Trace.catching(PublishUIPlugin.getInstance(),
					PublishDebugOptions.EXCEPTIONS_CATCHING,
					PublishUIDelegate.class,
					itex.getMessage(), itex);
			// The wrapped interruption reaches callers such as WebPublishActionDelegate.doRun,
			// whose handler returns silently when the cause is an InterruptedException.
			PublishRuntimeException.throwWrappedException(itex);
		}
	}
}
