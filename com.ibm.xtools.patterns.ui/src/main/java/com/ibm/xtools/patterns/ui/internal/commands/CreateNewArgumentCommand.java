package com.ibm.xtools.patterns.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.patterns.core.AbstractParameterArgument;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.ui.internal.l10n.ResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * Creates arguments of a parameter, of a metatype, from pairs of elements the user paired
 * (e.g. the ends of new relationships).
 */
public class CreateNewArgumentCommand extends AbstractPatternCommand {

	private final AbstractPatternInstance instance;

	private final IParameterDescriptor parameter;

	private final IPatternMetatype metatype;

	private final AbstractParameterArgument.Pair[] pairs;

	/**
	 * @param affected the element affected, or null
	 * @param instance the pattern instance
	 * @param parameter the parameter
	 * @param metatype the metatype of the arguments created
	 * @param pairs the pairs each argument is made from
	 */
	public CreateNewArgumentCommand(EObject affected, AbstractPatternInstance instance, IParameterDescriptor parameter,
			IPatternMetatype metatype, AbstractParameterArgument.Pair[] pairs) {
		super(ResourceManager.getI18NString("CreateNewArgumentCommand.label"), affected); //$NON-NLS-1$
		this.instance = instance;
		this.parameter = parameter;
		this.metatype = metatype;
		this.pairs = pairs;
	}

	public boolean isExecutable() {
		return instance != null && pairs != null && pairs.length > 0;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		return result(instance.createArgumentsUsingPairs(parameter, metatype, pairs), instance);
	}
}
