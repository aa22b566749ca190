package com.ibm.xtools.patterns.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.internal.util.PatternResult;
import com.ibm.xtools.patterns.ui.internal.l10n.ResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * Unapplys a pattern instance that an element is bound to.
 */
public class UnapplyPatternCommand extends AbstractPatternCommand {

	private final AbstractPatternInstance instance;

	/**
	 * @param element the element bound to the instance
	 * @param instance the pattern instance
	 */
	public UnapplyPatternCommand(EObject element, AbstractPatternInstance instance) {
		super(ResourceManager.getI18NString("UnapplyPatternCommand.label"), element); //$NON-NLS-1$
		this.instance = instance;
	}

	public boolean isExecutable() {
		return instance != null;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		return result(instance.unapplyPattern(new PatternResult()), instance);
	}
}
