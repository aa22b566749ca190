/*
 * Evaluates the OCL text from the active editor's provider through OclManager and prints the
 * result to the OCL console. A failure is reported to the console and, when a file is present, to
 * the Problems view. OclAction.doRun supplies the provider and file after clearing old markers and
 * checking that a context is set. doInternalRun builds its document through the overridable
 * createOclDocument, so a subclass can change which text is evaluated without touching the
 * reporting. The notification hooks enable the action only when the provider has a context and its
 * target model is METAMODEL.
 */
package com.ibm.xtools.ocl.ui.internal.actions;

import com.ibm.xtools.common.core.internal.util.StringStatics;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.ocl.internal.helper.OclHelperType;
import com.ibm.xtools.modeler.ui.ocl.internal.actions.IOclProvider;
import com.ibm.xtools.modeler.ui.ocl.internal.util.OclManager;
import com.ibm.xtools.ocl.ui.internal.OclUiDebugOptions;
import com.ibm.xtools.ocl.ui.internal.OclUiPlugin;
import com.ibm.xtools.ocl.ui.internal.l10n.ResourceManager;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * UI Action for evaluating OCL expression (In contrast to ParseAction, which
 * only parses the OCL expression) in the current OCL Editor, without
 * considering any selection present in the editor.
 */
public class EvaluateAction
	extends OclAction {

    public static final String EVALUATE_ID = "evaluate"; //$NON-NLS-1$

	private static final String EVALUATE_MENU_NAME = "EvaluateAction.Text"; //$NON-NLS-1$

	private static final String EVALUATE_TOOLTIP = "EvaluateAction.Tooltip"; //$NON-NLS-1$

	private static final String EVALUATE_IMG = "evaluate.gif"; //$NON-NLS-1$
	
	protected static final String QUERY_SUCCESS = "OclAction.Query.SuccessMessage"; //$NON-NLS-1$
	protected static final String QUERY_SUCCESS_EMPTY = "OclAction.Query.SuccessWithEmptyResultMessage"; //$NON-NLS-1$
	protected static final String QUERY_RESULT = "OclAction.Query.ResultMessage"; //$NON-NLS-1$
	protected static final String QUERY_EVAL_ERROR = "EvaluateAction.Query.ErrorMessage"; //$NON-NLS-1$
	

    /**
     * singeActionHandler is passed to OclAction, which then registers the part listener that
     * drives the enablement hooks below.
     */
    public EvaluateAction(IWorkbenchPart workbenchPart, boolean singeActionHandler) {
    	super(workbenchPart, singeActionHandler);
    }
    
    public EvaluateAction(IWorkbenchPage workbenchPage, boolean singeActionHandler) {
    	super(workbenchPage, singeActionHandler);
    }

    protected void initUI() {
		setId(EVALUATE_ID);
		setText(ResourceManager.getI18NString(EVALUATE_MENU_NAME));
		setToolTipText(ResourceManager.getI18NString(EVALUATE_TOOLTIP));
		ImageDescriptor img = ResourceManager.getI18NImageDesc(EVALUATE_IMG);
		setImageDescriptor(img);
		setHoverImageDescriptor(img);
    }

    /**
     * Parser and evaluation failures both end in the catch block. There the message becomes both
     * console output and a problem marker on fileResource.
     */
    protected void doInternalRun(IProgressMonitor progressMonitor, IOclProvider oclProvider, IFile fileResource) {
        try {
            Object result = OclManager.getInstance().evaluate(createOclDocument(oclProvider));
            // A null result is reported as a success with an empty result rather than as an error.
            if (result == null) {
                reportInfo(ResourceManager.getI18NString(QUERY_SUCCESS_EMPTY));
            } else {
                // A collection is listed one element per line, numbered from 1. For example, two
                // elements give the success header plus lines formatted with 1 and 2. The early
                // return keeps the single-value message below from also being printed.
                if (result instanceof Collection) { // handle collection
                    Collection col = (Collection) result;
                    Iterator it = col.iterator();
                    String tmpStr = ResourceManager.getI18NString(QUERY_SUCCESS);
                    int i = 1;
                    for (; it.hasNext(); ++i) {
                        tmpStr += StringStatics.PLATFORM_NEWLINE+ MessageFormat.format(ResourceManager.getI18NString(QUERY_RESULT), new Integer(i),
                            it.next().toString());
                    }
                    reportInfo(tmpStr);
                    return;
                } //else
                reportInfo(ResourceManager.getI18NString(QUERY_SUCCESS) + StringStatics.PLATFORM_NEWLINE
                        + result.toString());
            }
        } catch (Exception e) {
            // this can be either a parser exception or evaluation exception
            Trace.catching(OclUiPlugin.getInstance(), OclUiDebugOptions.EXCEPTIONS_CATCHING,
                this.getClass(), "doInternalRun(IProgressMonitor progressMonitor, IOclProvider oclProvider, IFile fileResource)", e); //$NON-NLS-1$
            // If the exception has no message, MessageFormat inserts the text null into the error
            // pattern.
            reportError(MessageFormat.format(ResourceManager.getI18NString(QUERY_EVAL_ERROR), e.getMessage()), fileResource);
        }
    }

    protected void notificationProviderChanged(IOclProvider oclProvider) {
		// hasContext is tested first, so the target model is read only when a context exists. Any
		// target model other than METAMODEL disables the action.
		if(oclProvider.hasContext() && oclProvider.getTargetModel().equals(OclHelperType.METAMODEL))
			setEnabled(true);
		else
			setEnabled(false);
    }

    /**
     * Context and target-model changes both rerun the full enablement check, so all three hooks
     * stay consistent.
     */
    protected void notificationOclContextChanged(IOclProvider oclProvider) {
    	notificationProviderChanged(oclProvider);
    }

    protected void notificationTargetModelChanged(IOclProvider oclProvider) {
    	notificationProviderChanged(oclProvider);
    }
}
