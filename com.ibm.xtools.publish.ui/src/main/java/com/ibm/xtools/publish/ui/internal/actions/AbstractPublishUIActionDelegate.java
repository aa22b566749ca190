package com.ibm.xtools.publish.ui.internal.actions;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;
import com.ibm.xtools.publish.ui.internal.PublishUIDebugOptions;
import com.ibm.xtools.publish.ui.internal.PublishUIPlugin;
import com.ibm.xtools.publish.ui.internal.l10n.PublishUIResourceManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.AccessControlException;

import javax.xml.transform.TransformerException;

import org.apache.xml.utils.WrappedRuntimeException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWTException;
import org.xml.sax.SAXException;

/**
 * Base for publish actions. It turns exceptions into statuses, logs them, and shows them in an
 * error dialog under the localized publish title.
 */
public abstract class AbstractPublishUIActionDelegate extends
		AbstractModelActionDelegate {

	/**
	 * Creates an error status with the given message and a child status
	 * holding the message of the given exception.
	 * 
	 * @param string the top level message
	 * @param e the exception being reported
	 * @return the created status
	 */

	protected MultiStatus createStatusWithVisibleMessage(String string, Exception e) {
		// create a parent status indiciating something has gone wrong.
		// Use a MultiStatus so that we can merge child statuses is necessary
		String msg = removeEOLChars(string);
		// The parent carries the user-facing message. The exception goes into a child status so
		// that the dialog details show it.
		MultiStatus eStatus = new MultiStatus(PublishUIPlugin.getPluginId(),
				IStatus.ERROR, msg, null);

		// getMessage may be null; removeEOLChars turns null into an empty string.
		msg = removeEOLChars(e.getMessage());
		IStatus mainErrorStatus = new Status(IStatus.ERROR, PublishUIPlugin
				.getPluginId(), IStatus.ERROR, msg, e);
		eStatus.merge(mainErrorStatus);

		return eStatus;
	}

	/**
	 * XSLT processing is performed using a java API that is exposed
	 * through a SAX based interface.  Depending on the error and where
	 * it occurred the underlying exceptions (which may have location
	 * information) will be contained in chains of exceptions.  Work back
	 * through the exceptions to find the root cause exception with 
	 * available location information.
	 * 
	 * @param te the root TransformerException being handled
	 * @return The root TransformerException with location information already
	 * parsed out
	 */
	protected TransformerException getRootCauseException(
			TransformerException te) {
		// Walks the TransformerException, SAXException and WrappedRuntimeException chain. It stops
		// at the first TransformerException that has a locator.
		boolean rootCauseFound = false;

		TransformerException rootCauseException = null;
		Throwable nestedException = te;

		while (!rootCauseFound) {
			if (nestedException == null) {
				// We bailed out early on. Don't know what we found
				break;
			} else if (nestedException instanceof TransformerException) {
				TransformerException nestedTe = (TransformerException) nestedException;
				if (nestedTe.getLocator() != null) {
					rootCauseException = nestedTe;
					rootCauseFound = true;
				} else {
					// A TransformerException without a locator is skipped, and its nested
					// exception is examined next.
					nestedException = nestedTe.getException();
				}
			} else if (nestedException instanceof SAXException){
				SAXException saxException = (SAXException) nestedException;
				nestedException = saxException.getException();
			} else if (nestedException instanceof WrappedRuntimeException){
				WrappedRuntimeException apacheWrappedRuntimeException = 
					(WrappedRuntimeException) nestedException;
				nestedException = apacheWrappedRuntimeException.getException();				
			} else {
				// Any other type ends the search. Setting nestedException to null makes the next
				// pass break out, so the method returns null.
				Trace.trace(PublishUIPlugin.getInstance(), 
						PublishUIDebugOptions.WEBPUBLISH, 
						"PUBLISH ERROR: Unable to process exception " + "to find location information.  Found exception of type '"+
						nestedException.getClass().getName()+"' in the exception containment chain.");
				// give up
				nestedException = null;
			}
		}

		// Null when no TransformerException with location information was found.
		return rootCauseException;
	}
	
	
	/**
	 * TransformerExceptions are typically thrown when problems occur
	 * during XSLT processing.  See the description in #getRootCauseException for more
	 * information on the different exception types and their locations.
	 * 
	 * @param e the TransformerException to handle
	 */
	protected void handle(TransformerException e) {
		Trace.catching(PublishUIPlugin.getInstance(),
				PublishUIDebugOptions.EXCEPTIONS_CATCHING,
				getClass(), "handle (TransformerException)", e); //$NON-NLS-1$

		IStatus status = createStatusFor(e);
		
		// Log the error and show it to the user
		Log.log(PublishUIPlugin.getInstance(), status);
		String label = PublishUIResourceManager
				.getI18NString("PublisherUI.publishTitle"); //$NON-NLS-1$
		// Needs a workbench part with a site, because the dialog is parented to its shell.
		ErrorDialog.openError(getWorkbenchPart().getSite().getShell(), label,
				null, status);

	}

	protected void handle(PublishRuntimeException e) {
		MultiStatus generationStatus = null;

		Throwable originatingException = e.getCause();

		// Cancelling is not an error, so nothing is logged or shown.
		if (originatingException instanceof InterruptedException) {
			// The operation was cancelled so this is not an error
			return;
		}

		// Only the inner exception is reported; the outer wrapper is traced and then dropped.
		if (originatingException instanceof PublishRuntimeException) {
			// We can't be expected to handle wrapped PublishRuntimeExceptions
			// They should always be expanded to get the cause/root exception
			// to handle.
			// There was a problem somewhere with code doing multiple wraps
			handle((PublishRuntimeException)originatingException);
			Trace.catching(PublishUIPlugin.getInstance(),
					PublishUIDebugOptions.EXCEPTIONS_CATCHING,
					getClass(),
					"handling double wrapped (PublishRuntimeException) - rethowing code should only wrap once", originatingException); //$NON-NLS-1$
			return;
		}
		
		// A null cause or a non-Exception Throwable falls through to the last branch, which
		// reports e itself with the generic message.
		if (originatingException instanceof TransformerException) {
			generationStatus = createStatusFor((TransformerException)originatingException);
		} else if (originatingException instanceof RuntimeException) {
			generationStatus = createStatusFor((RuntimeException)originatingException);
		} else if (originatingException instanceof Exception) {
			generationStatus = createStatusFor((Exception)originatingException);
		} else {
			// It's some other kind of exception that we don't know about
			String msg = PublishUIResourceManager.getI18NString("Publish_ERROR_unidentifiedErrorDuringPublishing");
			generationStatus = createStatusWithVisibleMessage(msg, e);
		}
		
		Trace.catching(PublishUIPlugin.getInstance(),
				PublishUIDebugOptions.EXCEPTIONS_CATCHING,
				getClass(), "handle (PublishRuntimeException)", e); //$NON-NLS-1$

		// Any status held by the exception itself is added as another child.
		IStatus rootStatus = e.getStatus();
		if (rootStatus != null) {
			generationStatus.merge(rootStatus);
		}
		
		// Log the error and show it to the user
		Log.log(PublishUIPlugin.getInstance(), generationStatus);
		String label = PublishUIResourceManager
				.getI18NString("PublisherUI.publishTitle"); //$NON-NLS-1$
		ErrorDialog
				.openError(getWorkbenchPart().getSite().getShell(), label,
						null, generationStatus);
	}

	protected void handle(RuntimeException e) {
		Trace.catching(PublishUIPlugin.getInstance(),
				PublishUIDebugOptions.EXCEPTIONS_CATCHING,
				getClass(), "handle (RuntimeException)", e); //$NON-NLS-1$

		IStatus status = createStatusFor(e);
		
		// Log the error and show it to the user
		Log.log(PublishUIPlugin.getInstance(), status);
		String label = PublishUIResourceManager
				.getI18NString("PublisherUI.publishTitle"); //$NON-NLS-1$
		ErrorDialog.openError(getWorkbenchPart().getSite().getShell(), label,
				null, status);
	}

	protected void handle(Exception e) {
		Trace.catching(PublishUIPlugin.getInstance(),
				PublishUIDebugOptions.EXCEPTIONS_CATCHING,
				getClass(), "handle (Exception)", e); //$NON-NLS-1$

		IStatus status = createStatusFor( e );
		
		// Log the error and show it to the user
		Log.log(PublishUIPlugin.getInstance(), status);
		String label = PublishUIResourceManager
				.getI18NString("PublisherUI.publishTitle"); //$NON-NLS-1$
		ErrorDialog.openError(getWorkbenchPart().getSite().getShell(), label,
				null, status);
	}
	
	/**
	 * SWT doesn't show the messages with line feeds properly.  Strip those out.
	 * @param string the message, may be null
	 * @return the message without line feeds, or an empty string for null
	 */
	private String removeEOLChars(String string) {
		if (string == null) {
			return "";
		}
		// Only CR-LF pairs are replaced; a lone \n or \r is kept. Example: "a\r\nb" becomes "a b".
		String returnString = string.replaceAll("\r\n", " ");
		return  returnString;
	}
	

	private MultiStatus createStatusFor(RuntimeException e) {
//		 create a parent status indiciating something has gone wrong.
		 String msg = PublishUIResourceManager.getI18NString("Publish_ERROR_unidentifiedErrorDuringPublishing");
         
         // Look for some known conditions from the root
		 // cause exception and report those instead
		 Throwable rootCause = e.getCause();
		 // With no cause, the exception itself is tested for the known write failures.
		 Throwable realCause = rootCause==null ? e : rootCause;
         // Access denied, a missing file, or an SWTException wrapping a FileNotFoundException are
         // reported as "unable to write".
         if (realCause instanceof AccessControlException ||
         		realCause instanceof FileNotFoundException ||
         		(realCause instanceof SWTException &&
         				((SWTException)realCause).throwable instanceof FileNotFoundException )){
         	msg = PublishUIResourceManager.getI18NString("Publish_ERROR_unableToWrite");
         		}
 		

         msg = removeEOLChars(msg);

         // Create a new MultiStatus with the customer friendly message
 		MultiStatus topLevelStatus = createStatusWithVisibleMessage(msg, e);

 		// Merge in the details of the root cause
        if (rootCause != null && rootCause.getMessage() != null) {
        	// The cause gets its own child only when it has a message. Otherwise only the child
        	// for e is added.
        	msg = removeEOLChars(rootCause.getMessage());
        	IStatus rootCauseStatus = new Status(IStatus.ERROR, PublishUIPlugin.getPluginId(),
        			IStatus.ERROR, msg, rootCause);
        
        	topLevelStatus.merge(rootCauseStatus);
        }
 		
		return topLevelStatus;
	}

	private MultiStatus createStatusFor(Exception e) {
        String msg;
        // Only an IOException whose message starts with "Access is denied" counts as a write
        // failure. All other exceptions get the generic message.
        if (e instanceof IOException && e.getMessage() != null && e.getMessage().startsWith( "Access is denied" )){
          	msg = PublishUIResourceManager.getI18NString("Publish_ERROR_unableToWrite");
          }else{
        	  msg = removeEOLChars(PublishUIResourceManager.getI18NString("Publish_ERROR_unidentifiedErrorDuringPublishing"));
          }
		MultiStatus generationStatus = createStatusWithVisibleMessage(msg, e);
		return generationStatus;
	}

	private MultiStatus createStatusFor(TransformerException e) {
		// create a parent status indiciating something has gone wrong.
		MultiStatus generationStatus = createStatusWithVisibleMessage(
				PublishUIResourceManager.getI18NString("Publish_ERROR_internalXSLTProcessing"), e); //$NON-NLS-1$

		// Add in some details about where it originated from

		TransformerException rootCause = getRootCauseException(e);
		// The located root cause adds a child with its message and its location.
		if (rootCause != null) {
			// If we didn't find the original exception, then don't add a status
			// for it because it will just show repeat what's already been
			// reported

			String msg = removeEOLChars(rootCause.getMessageAndLocation());

			IStatus rootCauseStatus = new Status(IStatus.ERROR,
					PublishUIPlugin.getPluginId(), IStatus.ERROR, msg,
					rootCause);

			generationStatus.merge(rootCauseStatus);
		}
		return generationStatus;
	}

}
