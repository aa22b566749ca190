package com.ibm.xtools.patterns.ui.internal.actions;

import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.ui.internal.l10n.ResourceManager;

import java.text.MessageFormat;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Shows the description of a pattern and of its parameters.
 */
public class DisplayDescriptionAction extends Action {

	private IPatternDescriptor pattern;

	/**
	 * Creates the action.
	 */
	public DisplayDescriptionAction() {
		super(ResourceManager.getI18NString("DisplayDescriptionAction.label")); //$NON-NLS-1$
	}

	/**
	 * @param patternDescriptor the pattern whose description is shown
	 */
	public void setPattern(IPatternDescriptor patternDescriptor) {
		pattern = patternDescriptor;
	}

	/**
	 * @return the description of the pattern and of its parameters, one a line
	 */
	public String getDescriptionText() {
		StringBuffer text = new StringBuffer(pattern.getDescription() == null ? "" : pattern.getDescription()); //$NON-NLS-1$
		IParameterDescriptor[] parameters = pattern.getParameters();
		for (int i = 0; i < parameters.length; i++)
			text.append('\n').append(MessageFormat.format(ResourceManager.getI18NString("DisplayDescriptionAction.parameter"), //$NON-NLS-1$
				new Object[] {parameters[i].getName(), parameters[i].getDescription() == null ? "" : parameters[i].getDescription()})); //$NON-NLS-1$
		return text.toString();
	}

	public void run() {
		if (pattern == null)
			return;
		MessageDialog.openInformation(Display.getCurrent().getActiveShell() != null ? Display.getCurrent().getActiveShell()
			: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), pattern.getName(), getDescriptionText());
	}
}
