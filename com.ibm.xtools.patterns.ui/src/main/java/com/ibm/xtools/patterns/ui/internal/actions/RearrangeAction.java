package com.ibm.xtools.patterns.ui.internal.actions;

import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;
import com.ibm.xtools.patterns.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.internal.util.FeedbackToUser;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.Action;

/**
 * An action that rearranges the pattern catalogue from the item selected in the Pattern
 * Explorer; subclasses do the work in {@link #doAction()}, whose status is shown to the user.
 */
public abstract class RearrangeAction extends Action {

	/** The item selected in the Pattern Explorer. */
	protected Object item;

	/** The pattern service that holds the catalogue. */
	protected PatternService service = PatternService.getInstance();

	/**
	 * Creates the action with the label its class names in the messages.
	 */
	protected RearrangeAction() {
		String name = getClass().getName();
		setText(ResourceManager.getI18NString(name.substring(name.lastIndexOf('.') + 1) + ".label")); //$NON-NLS-1$
	}

	/**
	 * @param selected the item selected in the Pattern Explorer
	 */
	public void setItem(Object selected) {
		item = selected;
	}

	/**
	 * Does the rearrangement.
	 * 
	 * @return the outcome
	 */
	protected abstract IStatus doAction();

	public void run() {
		FeedbackToUser.ProcessCommandResults(doAction());
	}
}
