package com.ibm.xtools.patterns.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.PatternInstanceOption;
import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;
import com.ibm.xtools.patterns.core.internal.util.ParameterArgument;
import com.ibm.xtools.patterns.core.internal.util.PatternResult;
import com.ibm.xtools.patterns.core.internal.util.PatternStatus;
import com.ibm.xtools.patterns.ui.internal.l10n.ResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * Creates an instance of a pattern. On an instance target (a package dropped on) the instance
 * is created there; an element dropped on with a parameter becomes the parameter's argument of
 * an instance created in the nearest of its containers that is a valid target. The result's value is
 * the instance.
 */
public class CreatePatternInstanceCommand extends AbstractPatternCommand {

	private final IPatternDescriptor pattern;

	private final IParameterDescriptor parameter;

	private final EObject target;

	private final boolean isInstanceTarget;

	/**
	 * @param pattern the pattern
	 * @param parameter the parameter the target is bound to, or null
	 * @param target the element the pattern was dropped on
	 * @param isInstanceTarget whether the target is where the instance goes
	 */
	public CreatePatternInstanceCommand(IPatternDescriptor pattern, IParameterDescriptor parameter, EObject target,
			boolean isInstanceTarget) {
		super(ResourceManager.getI18NString("CreatePatternInstanceCommand.label"), target); //$NON-NLS-1$
		this.pattern = pattern;
		this.parameter = parameter;
		this.target = target;
		this.isInstanceTarget = isInstanceTarget;
	}

	public boolean isExecutable() {
		return pattern != null && target != null;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		PatternService service = PatternService.getInstance();
		PatternStatus status = new PatternStatus();
		EObject instanceTarget = target;
		if (!isInstanceTarget && parameter != null) {
			instanceTarget = target.eContainer();
			while (instanceTarget != null && !service.isValidInstanceTarget(instanceTarget, pattern, null))
				instanceTarget = instanceTarget.eContainer();
		} else if (!service.isValidInstanceTarget(target, pattern, status))
			return result(status, null);
		if (instanceTarget == null)
			return CommandResult.newErrorCommandResult(ResourceManager.getI18NString("CreatePatternInstanceCommand.noTarget")); //$NON-NLS-1$
		AbstractPatternInstance instance = service.createPatternInstance(pattern, instanceTarget,
			PatternInstanceOption.EnableTrace, new PatternResult(), status);
		if (instance != null && !isInstanceTarget && parameter != null)
			status.add(instance.addArgument(parameter, new ParameterArgument(target)));
		return result(status, instance);
	}
}
