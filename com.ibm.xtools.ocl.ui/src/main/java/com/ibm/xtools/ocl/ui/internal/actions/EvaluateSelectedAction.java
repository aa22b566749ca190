/*
 * Evaluates only the provider's selected OCL text instead of the whole document. It reuses
 * EvaluateAction's evaluation, reporting and enablement logic, and changes only the action's id,
 * labels, icon and the document it builds.
 */
package com.ibm.xtools.ocl.ui.internal.actions;

import com.ibm.xtools.modeler.ui.ocl.internal.actions.IOclProvider;
import com.ibm.xtools.modeler.ui.ocl.internal.util.OclDocument;
import com.ibm.xtools.ocl.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * UI Action for evaluate CURRENTLY SELECTED OCL expression in the current OCL
 * Editor
 */
public class EvaluateSelectedAction
	extends EvaluateAction {

	public static final String EVALUATE_SEL_ID = "evaluateSelected"; //$NON-NLS-1$

	private static final String EVALUATE_SEL_MENU_NAME = "EvaluateSelectedAction.Text"; //$NON-NLS-1$

	private static final String EVALUATE_SEL_TOOLTIP = "EvaluateSelectedAction.Tooltip"; //$NON-NLS-1$

	private static final String EVALUATE_SEL_IMG = "evaluate_sel.gif"; //$NON-NLS-1$

	public EvaluateSelectedAction(IWorkbenchPart workbenchPart, boolean singeActionHandler) {
    	super(workbenchPart, singeActionHandler);
    }
    
    public EvaluateSelectedAction(IWorkbenchPage workbenchPage, boolean singeActionHandler) {
    	super(workbenchPage, singeActionHandler);
    }
    
    /**
     * The OclAction constructor calls this before this class's constructor body runs. It uses only
     * static constants, so it is not affected by that order.
     */
    protected void initUI() {
		setId(EVALUATE_SEL_ID);
		setText(ResourceManager.getI18NString(EVALUATE_SEL_MENU_NAME));
		setToolTipText(ResourceManager.getI18NString(EVALUATE_SEL_TOOLTIP));
		ImageDescriptor img = ResourceManager.getI18NImageDesc(EVALUATE_SEL_IMG);
		setImageDescriptor(img);
		setHoverImageDescriptor(img);
    }
    
	/**
	 * doInternalRun calls this override. The selected text, paired with the provider's context and
	 * target model, is what OclManager evaluates, while the rest of the editor text is ignored.
	 */
	protected OclDocument createOclDocument(IOclProvider oclProvider) { 
        return new OclDocument(oclProvider.getSelectedOclText(), oclProvider.getContext(), oclProvider.getTargetModel());
    }

}
