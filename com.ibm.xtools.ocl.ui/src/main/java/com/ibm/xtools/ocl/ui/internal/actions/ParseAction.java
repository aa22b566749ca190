package com.ibm.xtools.ocl.ui.internal.actions;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.modeler.ui.ocl.internal.actions.IOclProvider;
import com.ibm.xtools.modeler.ui.ocl.internal.util.OclManager;
import com.ibm.xtools.ocl.ui.internal.OclUiDebugOptions;
import com.ibm.xtools.ocl.ui.internal.OclUiPlugin;
import com.ibm.xtools.ocl.ui.internal.l10n.ResourceManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This action parses the Ocl expression in the current text editor.
 * 
 */
public class ParseAction extends OclAction {
	public static final String PARSE_ID = "parse"; //$NON-NLS-1$

	private static final String PARSE_MENU_NAME = "ParseAction.Text"; //$NON-NLS-1$

	private static final String PARSE_TOOLTIP = "ParseAction.Tooltip"; //$NON-NLS-1$

	private static final String PARSE_IMG = "parse.gif"; //$NON-NLS-1$

	/**
	 * This key is looked up through the modeler ResourceManager in doInternalRun, not through this
	 * plugin's ResourceManager.
	 */
	protected static final String QUERY_SUCCESS = "ParseAction.Query.SuccessMessage"; //$NON-NLS-1$

	/**
	 * Constructs the action on an workbench part.
	 * 
	 * @param editor
	 *            The workbench part on which the action works.
	 * @param shared
	 *            True if shared across multiple active parts.
	 */
	public ParseAction(IWorkbenchPart editor, boolean shared) {
		super(editor, shared);
	}

	/**
	 * Constructs the action on a workbench page.
	 * 
	 * @param page
	 *            The workbench page on which the action works.
	 * @param shared
	 *            True if shared across multiple active pages.
	 */
	public ParseAction(IWorkbenchPage page, boolean shared) {
		super(page, shared);
	}

	protected void initUI() {
		setId(PARSE_ID);
		setText(ResourceManager.getI18NString(PARSE_MENU_NAME));
		setToolTipText(ResourceManager.getI18NString(PARSE_TOOLTIP));
		ImageDescriptor img = ResourceManager.getI18NImageDesc(PARSE_IMG);
		setImageDescriptor(img);
		// The same image is used for both the normal and the hover state.
		setHoverImageDescriptor(img);
	}

	/**
	 * Parses whatever createOclDocument returns, so a subclass decides which text is parsed. Any
	 * exception is traced and then reported against iFile instead of being propagated.
	 */
	protected void doInternalRun(IProgressMonitor progMonitor,
			IOclProvider oclProvider, IFile iFile) {
		try {
			OclManager.getInstance().parse(createOclDocument(oclProvider));
			reportInfo(com.ibm.xtools.modeler.ui.ocl.internal.l10n.ResourceManager
					.getI18NString(QUERY_SUCCESS));
		} catch (Exception ex) {
			// This text only labels the trace entry. Keep it matching the method if the parameters
			// change.
			String signature = "doInternalRun(IProgressMonitor progressMonitor, IOclProvider oclProvider, IFile fileResource)"; //$NON-NLS-1$
			Trace.catching(OclUiPlugin.getInstance(),
					OclUiDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					signature, ex);
			reportParsingError(ex, iFile);
		}
	}

	/**
	 * Enablement depends only on whether the provider has a context. The OCL text itself is not
	 * checked.
	 */
	protected void notificationProviderChanged(IOclProvider oclProvider) {
		setEnabled(oclProvider.hasContext());
	}

	/**
	 * A context change reruns the same enablement check.
	 */
	protected void notificationOclContextChanged(IOclProvider oclProvider) {
		notificationProviderChanged(oclProvider);
	}
}
