package com.ibm.xtools.ocl.ui.internal.actions;

import com.ibm.xtools.modeler.ui.ocl.internal.actions.IOclProvider;
import com.ibm.xtools.modeler.ui.ocl.internal.util.OclDocument;
import com.ibm.xtools.ocl.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This action parses the Ocl expression in the current selection within the
 * text editor.
 * 
 */
public class ParseSelectedAction
	extends ParseAction
{
	/**
	 * This id differs from PARSE_ID, so the two parse actions can be told apart by id.
	 */
	public static final String PARSE_SEL_ID = "parseSelected"; //$NON-NLS-1$    

	private static final String PARSE_SEL_MENU_NAME = "ParseSelectedAction.Text"; //$NON-NLS-1$

	private static final String PARSE_SEL_TOOLTIP = "ParseSelectedAction.Tooltip"; //$NON-NLS-1$

	private static final String PARSE_SEL_IMG = "parse_sel.gif"; //$NON-NLS-1$

	/**
	 * Constructs the action on an workbench part.
	 * 
	 * @param editor
	 *            The workbench part on which the action works.
	 * @param shared
	 *            True if shared across multiple active parts.
	 */
	public ParseSelectedAction(IWorkbenchPart editor, boolean shared) {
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
	public ParseSelectedAction(IWorkbenchPage page, boolean shared) {
		super(page, shared);
	}

	/**
	 * Replaces the inherited setup entirely. The id, labels and image all come from the
	 * selection-specific keys.
	 */
	protected void initUI() {
		setId(PARSE_SEL_ID);
		setText(ResourceManager.getI18NString(PARSE_SEL_MENU_NAME));
		setToolTipText(ResourceManager.getI18NString(PARSE_SEL_TOOLTIP));
		ImageDescriptor img = ResourceManager.getI18NImageDesc(PARSE_SEL_IMG);
		setImageDescriptor(img);
		setHoverImageDescriptor(img);
	}

	/**
	 * Only the selected text is parsed, with the same context and target model as a full parse.
	 * Enablement and reporting are inherited, so the action stays enabled whenever a context
	 * exists, even with nothing selected.
	 */
	protected OclDocument createOclDocument(IOclProvider oclProvider) {
		return new OclDocument(oclProvider.getSelectedOclText(), oclProvider
				.getContext(), oclProvider.getTargetModel());
	}
}
