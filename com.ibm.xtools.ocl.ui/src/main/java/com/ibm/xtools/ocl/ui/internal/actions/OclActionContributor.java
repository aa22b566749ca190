/*
 * In init, registers the contribution service's items for the editor that the subclass identifies
 * by id and class on the given action bars. dispose releases them through the same descriptor, so
 * init must run before dispose.
 */
package com.ibm.xtools.ocl.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.services.contributionitem.ContributionItemService;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.common.ui.internal.util.WorkbenchPartDescriptor;

import org.eclipse.ui.IActionBars;
import org.eclipse.ui.editors.text.TextEditorActionContributor;

/**
 * Base contributor class for OCL-related editors
 */
public abstract class OclActionContributor
	extends TextEditorActionContributor {

	/**
	 * Built in init from the subclass's editor id and class and the page. dispose reuses it to
	 * find the contributions to release.
	 */
	private IWorkbenchPartDescriptor descriptor;
	
	public void init(IActionBars bars) {
		super.init(bars);
		descriptor = new WorkbenchPartDescriptor(
			getEditorId(),
			getEditorClass(),
			getPage());
		ContributionItemService.getInstance().contributeToActionBars(
			bars,
			descriptor);
	}
	
	public void dispose() {
		ContributionItemService.getInstance().disposeContributions(
			descriptor);
		super.dispose();
	}

	protected abstract String getEditorId();

	protected abstract Class getEditorClass();
}
