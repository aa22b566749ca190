package com.ibm.xtools.patterns.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.patterns.core.AbstractParameterArgument;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.internal.util.ParameterArgument;
import com.ibm.xtools.patterns.ui.internal.l10n.ResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * Binds existing elements to a parameter of a pattern instance as its arguments.
 */
public class TemplateArgumentBindCommand extends AbstractPatternCommand {

	private final IParameterDescriptor parameter;

	private final Object[] values;

	private final AbstractPatternInstance instance;

	/**
	 * @param parameter the parameter
	 * @param values the elements bound
	 * @param instance the pattern instance
	 * @param affected the element affected, or null
	 */
	public TemplateArgumentBindCommand(IParameterDescriptor parameter, Object[] values, AbstractPatternInstance instance,
			EObject affected) {
		super(ResourceManager.getI18NString("TemplateArgumentBindCommand.label"), affected); //$NON-NLS-1$
		this.parameter = parameter;
		this.values = values;
		this.instance = instance;
	}

	public boolean isExecutable() {
		return instance != null && values != null && values.length > 0;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		AbstractParameterArgument[] arguments = new AbstractParameterArgument[values.length];
		for (int i = 0; i < values.length; i++)
			arguments[i] = new ParameterArgument(values[i]);
		return result(instance.addArguments(parameter, arguments), instance);
	}
}
