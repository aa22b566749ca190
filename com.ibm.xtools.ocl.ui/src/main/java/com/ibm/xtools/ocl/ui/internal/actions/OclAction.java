/*
 * Base for editor actions that run OCL work against the IOclProvider adapter of the current
 * workbench part. doRun looks up the provider, clears problem markers on its file, checks that a
 * context is set and then calls the subclass's doInternalRun. Failures go to the OCL console and
 * become error markers when a file exists. When constructed as a single action handler, the action
 * registers a part listener. That listener attaches a context-change listener to each activated
 * provider part and forwards changes to overridable notification hooks, which subclasses use for
 * enablement. dispose detaches both listeners.
 */
package com.ibm.xtools.ocl.ui.internal.actions;

import com.ibm.xtools.common.core.internal.util.ConsoleUtil;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.action.AbstractActionHandler;
import com.ibm.xtools.common.ui.internal.util.PartListenerAdapter;
import com.ibm.xtools.modeler.ui.ocl.internal.actions.IContextChangedListener;
import com.ibm.xtools.modeler.ui.ocl.internal.actions.IOclProvider;
import com.ibm.xtools.modeler.ui.ocl.internal.util.OclDocument;
import com.ibm.xtools.ocl.ui.internal.OclUiDebugOptions;
import com.ibm.xtools.ocl.ui.internal.OclUiPlugin;
import com.ibm.xtools.ocl.ui.internal.OclUiStatusCodes;
import com.ibm.xtools.ocl.ui.internal.l10n.ResourceManager;

import java.text.MessageFormat;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public abstract class OclAction
	extends AbstractActionHandler {

	/**
	 * Created once in initLifeCycleListener and shared by every activated provider. It is added on
	 * activation and removed on deactivation or dispose, and it stays null unless the action is a
	 * single action handler.
	 */
	IContextChangedListener contextChangedListener;

	private IPartListener lifeCycleListener;

	/**
	 * The last activated part that had a provider. It is cleared on that part's deactivation so
	 * that dispose detaches only from a provider that still holds the listener.
	 */
	IWorkbenchPart activePart;

	/**
	 * Resolved once when the class loads, so every instance prints to the same console category.
	 */
	private static final String OCL_OUTPUT_CATEGORY = ResourceManager.getI18NString("OclAction.OutputService.OCLOutputCategory.Text"); //$NON-NLS-1$

	private static final String ERROR_CXT_NOT_SELECTED = "OclAction.ContextNotSelectedErrorMessage"; //$NON-NLS-1$

	private static final String ERROR_EDITOR_NOT_ACTIVE = "OclAction.EditorNotActiveErrorMessage"; //$NON-NLS-1$

	private static final String ERROR_MARKER_CLEANUP = "OclAction._ERROR_.MarkerCleanupErrorMessage"; //$NON-NLS-1$

	private static final String ERROR_MARKER_CREATE = "OclAction._ERROR_.MarkerCreateErrorMessage"; //$NON-NLS-1$
	
	private static final String ERROR_DLG_TITLE = "OclAction.ErrorDialog.Title"; //$NON-NLS-1$
	
	/**
	 * These two messages come from the modeler UI's resource bundle, not from this plug-in's
	 * bundle.
	 */
	private static final String QUERY_PARSE_ERROR = com.ibm.xtools.modeler.ui.ocl.internal.l10n.ResourceManager.getI18NString("ParseAction.Query.ErrorMessage"); //$NON-NLS-1$
	private static final String QUERY_PARSE_ERROR_W_REASON = com.ibm.xtools.modeler.ui.ocl.internal.l10n.ResourceManager.getI18NString("ParseAction.Query.ErrorMessageWithReason"); //$NON-NLS-1$

	public OclAction(IWorkbenchPart workbenchPart, boolean singeActionHandler) {
		super(workbenchPart);
		// initUI runs before any subclass constructor body, so overrides must not depend on
		// subclass instance fields.
		initUI();
		if (singeActionHandler) {
			initLifeCycleListener();
		}
	}

	public OclAction(IWorkbenchPage workbenchPage, boolean singeActionHandler) {
		super(workbenchPage);
		initUI();
		if (singeActionHandler) {
			initLifeCycleListener();
		}
	}

    protected abstract void initUI();

    protected abstract void doInternalRun(IProgressMonitor progressMonitor, IOclProvider oclProvider, IFile fileResource);

    /**
     * fileResource is declared outside the try block so that an exception thrown after it was
     * obtained can still produce a marker.
     */
    protected void doRun(IProgressMonitor progressMonitor) {
        IFile fileResource = null;
        try {
            IOclProvider oclProvider = (IOclProvider) getWorkbenchPart().getAdapter(IOclProvider.class);
            // Actually get "IFile" resource attached to editor to allow markers to be attached
            if (oclProvider != null) {
            	fileResource = oclProvider.getFileResource();
				// delete any previously created markers
				if (fileResource != null) {
					// Clearing first means the Problems view shows only the errors from the latest
					// run.
					cleanupResourceMarkers(fileResource);
				}
				// Without a context nothing is evaluated; the user gets a dialog instead of
				// console output.
				if(oclProvider.hasContext()) {
					doInternalRun(progressMonitor, oclProvider, fileResource);
				}else{
					displayError( ResourceManager.getI18NString(ERROR_CXT_NOT_SELECTED));
				}
			}else{
				displayError( ResourceManager.getI18NString(ERROR_EDITOR_NOT_ACTIVE));				
			}
            
        } catch (Exception exc) {
            reportError(exc.getMessage(), fileResource);
        }
    }

    protected void cleanupResourceMarkers(IFile fileResource) {
        try {
            // Removes problem markers and their subtypes on the file at any depth. A failure is
            // logged and traced, and the run continues.
            fileResource.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
        } catch (CoreException e) {
            Log.error(
                OclUiPlugin.getInstance(),
                OclUiStatusCodes.RESOURCE_FAILURE,
                ResourceManager.getI18NString(ERROR_MARKER_CLEANUP), e);
            Trace.catching(
            		OclUiPlugin.getInstance(),
                OclUiDebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
                "cleanupResourceMarkers(IFile fileResource)", e); //$NON-NLS-1$
        }
    }

    public void refresh() {
        // nothing to do here, this is done in notification* methods
    }

	protected void displayError(String err){
        Status status = new Status(IStatus.ERROR, OclUiPlugin.getPluginId(), OclUiStatusCodes.GENERAL_UI_FAILURE, err, null);
		// Uses the current display's active shell, or the active workbench window's shell when no
		// shell is active.
		ErrorDialog.openError(	Display.getCurrent().getActiveShell() != null ? 
								Display.getCurrent().getActiveShell() : 
								PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
            			 		ResourceManager.getI18NString(ERROR_DLG_TITLE), null,
            							status);
	}

    protected void reportInfo(String info) {
        ConsoleUtil.println(OCL_OUTPUT_CATEGORY, info);
        ConsoleUtil.showConsole(OCL_OUTPUT_CATEGORY);
    }

    protected void reportParsingError(Exception exc, IFile fileResource) {
        String errMsg = exc.getMessage();
        String parsingErrMsg = QUERY_PARSE_ERROR;
        // A null or blank message falls back to the generic parse error text. A message such as
        // "unexpected token" is inserted into the pattern that includes a reason.
        if (errMsg != null && errMsg.trim().length() > 0) {
            parsingErrMsg = MessageFormat.format(QUERY_PARSE_ERROR_W_REASON, errMsg);
        }
    	reportError(parsingErrMsg, fileResource);
    }
    
    protected void reportError(String err, IFile fileResource) {
        // print into output console
        ConsoleUtil.println(OCL_OUTPUT_CATEGORY, err);
        ConsoleUtil.showConsole(OCL_OUTPUT_CATEGORY);

        // plus integrate into "Problems" view
        if (fileResource != null) {
            try {
                HashMap attribMap = new HashMap();
                attribMap.put(IMarker.SEVERITY, new Integer(IMarker.SEVERITY_ERROR));
                attribMap.put(IMarker.MESSAGE, err);
                attribMap.put(IMarker.LOCATION, new Integer(0));
                IMarker marker = fileResource.createMarker(IMarker.PROBLEM);
                marker.setAttributes(attribMap);
            } catch (CoreException e) {
                Log.error(OclUiPlugin.getInstance(),
                		OclUiStatusCodes.RESOURCE_FAILURE,
                		ResourceManager.getI18NString(ERROR_MARKER_CREATE), e);
                Trace.catching(OclUiPlugin.getInstance(),
                		OclUiDebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
                		"displayError(String err, IFile fileResource)", e); //$NON-NLS-1$
            }
        }
    }
    protected OclDocument createOclDocument(IOclProvider oclProvider) {
        return new OclDocument(oclProvider.getOclDocument(), oclProvider.getContext(), oclProvider.getTargetModel());
    }

	/**
	 * Both anonymous listeners look the provider up again on every event rather than caching it.
	 */
	private void initLifeCycleListener() {
		contextChangedListener = new IContextChangedListener() {

			public void oclContextChanged() {
				final IOclProvider oclProvider = (IOclProvider) getWorkbenchPart().getAdapter(IOclProvider.class);
				if (oclProvider != null) {
					notificationOclContextChanged(oclProvider);
				}
			}

			public void targetModelChanged() {
				final IOclProvider oclProvider = (IOclProvider) getWorkbenchPart().getAdapter(IOclProvider.class);
				if (oclProvider != null) {
					notificationTargetModelChanged(oclProvider);
				}
			}

		};

		lifeCycleListener = new PartListenerAdapter() {

			// Activation of a provider part records the part, subscribes to its context changes
			// and refreshes enablement at once. Parts without a provider are ignored.
			public void partActivated(IWorkbenchPart activePart) {
				IOclProvider oclProvider = (IOclProvider) activePart.getAdapter(IOclProvider.class);
				if (oclProvider != null) {
					OclAction.this.activePart = activePart;
					oclProvider.addContextChangedListener(contextChangedListener);
					notificationProviderChanged(oclProvider);
				}
			}

			// Deactivation detaches the shared listener only from parts that have a provider,
			// which keeps the add and remove calls paired.
			public void partDeactivated(IWorkbenchPart activePart) {
				IOclProvider oclProvider = (IOclProvider) activePart.getAdapter(IOclProvider.class);
				if (oclProvider != null) {
					OclAction.this.activePart = null;
					oclProvider.removeContextChangedListener(contextChangedListener);
				}
			}
		};

		getWorkbenchPage().addPartListener(lifeCycleListener);
	}

	/**
	 * Removes the context listener from the last activated provider, if any, then unregisters the
	 * part listener from the page before the superclass cleanup. Nulling the fields makes a second
	 * call do nothing here.
	 */
	public void dispose() {
		// The provider listener is removed from the provider of the last activated part.
		if (activePart != null) {
			IOclProvider oclProvider = (IOclProvider) activePart.getAdapter(IOclProvider.class);
			if (oclProvider != null) {
				activePart = null;
				if (contextChangedListener != null) {
					oclProvider.removeContextChangedListener(contextChangedListener);
					contextChangedListener = null;
				}
			}
		}
		if (lifeCycleListener != null && getWorkbenchPage() != null) {
			getWorkbenchPage().removePartListener(lifeCycleListener);
			lifeCycleListener = null;
		}
		super.dispose();
	}

	/**
	 * These three hooks do nothing by default. A subclass overrides them to update enablement when
	 * a provider, context or target model changes.
	 */
	protected void notificationProviderChanged(IOclProvider oclProvider) {
	}

	protected void notificationOclContextChanged(IOclProvider oclProvider) {
	}

	protected void notificationTargetModelChanged(IOclProvider oclProvider) {
	}
}
