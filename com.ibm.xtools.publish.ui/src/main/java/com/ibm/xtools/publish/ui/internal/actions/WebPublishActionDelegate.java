package com.ibm.xtools.publish.ui.internal.actions;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishMode;
import com.ibm.xtools.publish.core.internal.PublishTimming;
import com.ibm.xtools.publish.core.internal.PublishUtil;
import com.ibm.xtools.publish.core.internal.PublisherContext;
import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;
import com.ibm.xtools.publish.ui.internal.PublishUIDebugOptions;
import com.ibm.xtools.publish.ui.internal.PublishUIDelegate;
import com.ibm.xtools.publish.ui.internal.PublishUIPlugin;
import com.ibm.xtools.publish.ui.internal.dialogs.WebPublishDialog;

import java.io.File;
import java.security.AccessControlException;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWTException;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Action that asks for an output directory, checks that it can be written, and publishes the
 * selection one package at a time.
 */
public class WebPublishActionDelegate extends AbstractPublishUIActionDelegate
		implements IObjectActionDelegate, IWorkbenchWindowActionDelegate {

	/**
	 * Timming helper
	 */
	static PublishTimming timmingHelper = null;

	/*
	 * Whether the XML is split per package
	 */
	private static final boolean SPLIT_XML_MODE = true;
	
	@Override
	protected void doRun(IProgressMonitor progressMonitor) {

		Trace.entering(PublishUIPlugin.getInstance(),
				PublishUIDebugOptions.METHODS_ENTERING, getClass(), "doRun"); //$NON-NLS-1$

		try {
			Trace.trace(PublishUIPlugin.getInstance(),
					PublishUIDebugOptions.WEBPUBLISH,
					"Processing the selection [" //$NON-NLS-1$
							+ String.valueOf(System.currentTimeMillis()) + "]"); //$NON-NLS-1$

			//get selection
			List elemToGenerate = getStructuredSelection().toList();

			// An empty selection ends the action without a dialog.
			if (elemToGenerate.size() == 0)
				return;

			Trace.trace(PublishUIPlugin.getInstance(),
					PublishUIDebugOptions.WEBPUBLISH,
					"Ask for publish path [" //$NON-NLS-1$
							+ String.valueOf(System.currentTimeMillis()) + "]"); //$NON-NLS-1$

			// The dialog receives this context, and the same context is later passed to the
			// publish.
			IPublisherContext context = new PublisherContext();
			
			String outputPath = displayDialog(context);

			// Null means the dialog was cancelled, so the action ends silently.
			if (outputPath == null) {
				return;
			}
			
			// Create output directory from path if necessary
			File outputDir = new File(outputPath);
			if (!outputDir.exists()) {
				// mkdir creates only the last directory level. The write check below decides
				// whether publishing goes on.
				outputDir.mkdir();
			}
			
			// Do a final check for write permission
			if (!PublishUtil.canWrite(outputPath)) {
				// Throw an exception with an empty message string
				throw new AccessControlException("");
			}

			Trace.trace(PublishUIPlugin.getInstance(),
					PublishUIDebugOptions.WEBPUBLISH, "Publishing to path '" //$NON-NLS-1$
							+ outputPath + "' with the settings: '" //$NON-NLS-1$
							+ context.toString() + "' [" //$NON-NLS-1$
							+ String.valueOf(System.currentTimeMillis()) + "]"); //$NON-NLS-1$

			// Always publish per package
			PublishMode mode = PublishMode.WEB;
			
			// Trigger the generator			
			mode = PublishMode.WEB_PERPACKAGE;
			// Publishing always uses per-package mode.
			PublishUIDelegate.doPublish(mode, elemToGenerate, context );

			Trace.trace(PublishUIPlugin.getInstance(),
					PublishUIDebugOptions.WEBPUBLISH, "Selection published [" //$NON-NLS-1$
							+ String.valueOf(System.currentTimeMillis()) + "]"); //$NON-NLS-1$

		}
		 catch (PublishRuntimeException exception) {
			// Cancellations wrapped this way return silently inside handle.
			handle(exception);
		} catch (SWTException exception) {
			// SWT sometimes throws SWT exceptions that wrap other, more informative exceptions
			if ( exception.throwable instanceof PublishRuntimeException ) {
				handle( (PublishRuntimeException)exception.throwable);
			} else if (exception.throwable instanceof OperationCanceledException ) {
				// Rethrow this without logging.  The calling code will check for
				// this exception and handle accordingly.               
				throw new OperationCanceledException();
			} else {
				// SWTException is a RuntimeException; the cast selects the handle(Exception)
				// overload instead of handle(RuntimeException).
				handle((Exception) exception);
			}
		} catch (RuntimeException e) {
			handle( e );
		} catch (Exception exception) {
			handle(exception);
		}
		
		// Skipped when OperationCanceledException is rethrown above.
		Trace.exiting(PublishUIPlugin.getInstance(),
				PublishUIDebugOptions.METHODS_EXITING, getClass(), "doRun"); //$NON-NLS-1$
	}

	/**
	 * Opens the publish dialog.
	 * 
	 * @return the chosen directory path, or null if the dialog was cancelled
	 */
	private String displayDialog(IPublisherContext context) {
		WebPublishDialog dialog = new WebPublishDialog(getWorkbenchPart()
				.getSite().getShell(), context);
		int dialogOpenResult = dialog.open();
		// Only CANCEL stops the action. Any other result goes on to read the directory path.
		if (dialogOpenResult == Window.CANCEL) {
			// Dialog wasn't OKed, so stop the desired action
			return null;
		}
		return dialog.getDirectoryPath();
	}
}
