package com.ibm.xtools.patterns.core;

import java.util.Date;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Represents an instance of a pattern descriptor applied to a model element.
 */
public abstract class AbstractPatternInstance {

	/**
	 * Default Constructor
	 */
	public AbstractPatternInstance() {
	}

	/**
	 * The pattern that defines this instance
	 * 
	 * @return the pattern desciptor for this instance
	 */
	public abstract IPatternDescriptor getPatternDescriptor();

	/**
	 * Get the model element to which this instance is bound. The children of the
	 * bound element are the results of the instance.
	 * 
	 * @return the bound element
	 */
	public abstract Object getBoundElement();

	/**
	 * When this instance was created.
	 * 
	 * @return the instance creation time
	 */
	public abstract Date getCreationTime();

	/**
	 * When this instance was last expanded or reapplied
	 * 
	 * @return the last expansion time
	 */
	public abstract Date getLastExpansionTime();

	/**
	 * Get the arguments for the given parameter.
	 * 
	 * @param parameter
	 *            parameter descriptor for the parameter to query
	 * @return an array containing the current parameter arguments; never null.
	 */
	public abstract AbstractParameterArgument[] getParameterArguments(
			IParameterDescriptor parameter);

	/**
	 * Ask if argument is valid to be added to the given parameter. Do not add
	 * the argument.
	 * 
	 * @param parameter
	 *            parameter descripto for the parameter to check
	 * @param argument
	 *            candidate parameter argument; May not be null
	 * @return IStatus information about the validity of the argument
	 */
	public abstract IStatus validToAddArgument(IParameterDescriptor parameter,
			AbstractParameterArgument argument);

	/**
	 * Add the argument to the given parameter.
	 * 
	 * @param parameter
	 *            DPatternPrameterDescriptor of the perspetive list in which to
	 *            add the argument
	 * @param argument
	 *            AbstractParameterArgument to add
	 * @return IStatus information about the validity of adding the argument
	 */
	public abstract IStatus addArgument(IParameterDescriptor parameter,
			AbstractParameterArgument argument);

	/**
	 * Ask if each argument in the arguments array is valid to be added to the
	 * given parameter. Do not add the arguments.
	 * 
	 * @param parameter
	 *            parameter descriptor for the parameter to check
	 * @param arguments
	 *            candidate parameter arguments; May not be null
	 * @return IStatus composite information about the addability of the argument
	 *         values
	 */
	public abstract IStatus validToAddArguments(IParameterDescriptor parameter,
			AbstractParameterArgument[] arguments);

	/**
	 * Add the arguments to the given parameter.
	 * 
	 * @param parameter
	 *            descriptoor for the parameter in which to add the argument
	 * @param arguments
	 *            AbstractParameterArgument to add
	 * @return IStatus composite information about the validity of adding each of
	 *         the arguments
	 */
	public abstract IStatus addArguments(IParameterDescriptor parameter,
			AbstractParameterArgument[] arguments);

	/**
	 * Ask if oldArgument in the given param can be replaced by the
	 * newArgument. Do not replace the argument
	 * 
	 * @param parameter
	 *            parameter descriptor for the parameter to check
	 * @param oldArgument
	 *            may not be null
	 * @param newArgument
	 *            may not be null
	 * @return IStatus information about the replacability
	 */
	public abstract IStatus validToReplaceArgument(
			IParameterDescriptor parameter,
			AbstractParameterArgument oldArgument,
			AbstractParameterArgument newArgument);

	/**
	 * Replace the oldArgument with newArgument in the given parameter
	 * 
	 * @param parameter
	 *            parameter descriptor for the parameter in which to replace the
	 *            oldArguvent with newArgument
	 * @param oldArgument
	 *            AbstractParameterArgument that will be replaced; may not be
	 *            null
	 * @param newArgument
	 *            AbstractParameterArgument that is replacing oldArgument; may
	 *            not be null
	 * @return IStatus information about the replacability of the given argument
	 */
	public abstract IStatus replaceArgument(IParameterDescriptor parameter,
			AbstractParameterArgument oldArgument,
			AbstractParameterArgument newArgument);

	/**
	 * Ask if every applicable replacement can be performed
	 * 
	 * @param parameter
	 *            parameter descriptor for the paramter to check
	 * @param oldArgument
	 *            an old value that may be replaced in the given parameter for
	 *            every applicable new value in newArguments; may not be null
	 * @param newArguments
	 *            new potential parmaeter arguments to replace the old argument
	 *            in the given parameter; may not be null
	 * @return IStatus composite information about the replaceability of the
	 *         argument's values. An instance with a severity > INFO indicated
	 *         that some new values are not replaceable
	 */
	public abstract IStatus validToReplaceArguments(
			IParameterDescriptor parameter,
			AbstractParameterArgument oldArgument,
			AbstractParameterArgument[] newArguments);

	/**
	 * Replace the old value with each applicable new value in newArguments
	 * 
	 * @param parameter
	 *            the parameter in which to replace the old value with each
	 *            applicable value in newArguments
	 * @param oldArgument
	 *            the old value to be replaced by each applicable new value of
	 *            the given parameter
	 * @param newArguments
	 *            the new values to replace the old value in the given parameter
	 * @return IStatus composite information about the replacability of the
	 *         argument's values.
	 */
	public abstract IStatus replaceArguments(IParameterDescriptor parameter,
			AbstractParameterArgument oldArgument,
			AbstractParameterArgument[] newArguments);

	/**
	 * Ask if argumentToRemove in the given param can be removed. Do not remove
	 * the argument
	 * 
	 * @param parameter
	 *            parameter descriptor for the parameter to check
	 * @param argumentToRemove
	 *            may not be null
	 * @return IStatus information about the removability
	 */
	public abstract IStatus validToRemoveArgument(IParameterDescriptor parameter,
			AbstractParameterArgument argumentToRemove);

	/**
	 * Remove the argumentToRemove from the given parameter
	 * 
	 * @param parameter
	 *            parameter descriptor for the parameter from which to remove
	 *            argumentToRemove
	 * @param argumentToRemove
	 *            AbstractParameterArgument that will be removed; may not be
	 *            null
	 * @return IStatus information about the removability of the given argument
	 */
	public abstract IStatus removeArgument(IParameterDescriptor parameter,
			AbstractParameterArgument argumentToRemove);

	/**
	 * Ask if every applicable argument can be removed
	 * 
	 * @param parameter
	 *            parameter descriptor for the paramter to check
	 * @param argumentsToRemove
	 *            the values to remove from the given parameter
	 * @return IStatus composite information about the removability of the
	 *         given argumens. An instance with a severity > INFO indicated
	 *         that some arguments are not removable
	 */
	public abstract IStatus validToRemoveArguments(IParameterDescriptor parameter,
			AbstractParameterArgument[] argumentsToRemove);

	/**
	 * Remove each applicable argument in argumentsToRemove
	 * 
	 * @param parameter
	 *            the parameter in which to remove the given arguments
	 * @param argumentsToRemove
	 *            the values to remove from the given parameter
	 * @return IStatus composite information about the removability of the given
	 *         arguments.
	 */
	public abstract IStatus removeArguments(IParameterDescriptor parameter,
			AbstractParameterArgument[] argumentsToRemove);

	/**
	 * Get the default arguments of the given parameter, that is those arguments
	 * typically provided in a new instance of this pattern.
	 * 
	 * @param parameter
	 *            IParameterDescriptor for the parameter to query
	 * @return AbstractParameterArgument[] containing the default argument of
	 *         the given parameter
	 */
	public abstract AbstractParameterArgument[] getDefaultArguments(
			IParameterDescriptor parameter);

	/**
	 * Check whether a set of arguments exists between argument candidates
	 * @param parameter
	 * @param metaType
	 */
	public abstract IStatus validToCreateArguments(IParameterDescriptor parameter,
			IPatternMetatype metaType);

	/**
	 * Create and add a set of arguments between all argument candidates
	 * 
	 * @param parameter
	 * @param metaType
	 */
	public abstract IStatus createArguments(IParameterDescriptor parameter,
			IPatternMetatype metaType);

	/**
	 * 
	 * Query whether this parameter uses pairs to create arguments
	 * 
	 * @param parameter
	 * @param metaType
	 */
	public abstract IStatus usesPairsToCreateArguments(IParameterDescriptor parameter,
			IPatternMetatype metaType);

	/**
	 * @param parameter
	 *            parameter descriptor for the parameter to query
	 * @param metaType
	 *            metatype of the argument there is no create metatype, this may
	 *            be null.
	 * @param status
	 *            a status object to return in case of errors or null
	 * @return the first argument for a 'list pair' parameter
	 */
	public abstract AbstractParameterArgument[] getFirstArgumentCandidates(
			IParameterDescriptor parameter, IPatternMetatype metaType,
			MultiStatus status);

	/**
	 * @param parameter
	 *            parameter descriptor for the parameter to query
	 * @param metaType
	 *            metatype of the argument there is no create metatype, this may
	 *            be null.
	 * @param status
	 *            a status object to return in case of errors or null
	 * @return the second argument for a 'list pair' parameter
	 */
	public abstract AbstractParameterArgument[] getSecondArgumentCandidates(
			IParameterDescriptor parameter, IPatternMetatype metaType,
			MultiStatus status);

	/**
	 * Get matching second-argument candidates correspond to the given first
	 * argument. If the parameter does not support second-order matching, this
	 * is an alias for getSecondArgumentCandidates.
	 * 
	 * @param parameter
	 *            parameter descriptor for the parameter to query
	 * @param metaType
	 *            metatype of the argument
	 * @param firstValue
	 *            first-order value to be paired
	 * @param status
	 *            a status object to return in case of errors or null
	 */
	public AbstractParameterArgument[] getSecondArgumentCandidatesForFirstArgumentValue(
			IParameterDescriptor parameter, IPatternMetatype metaType,
			AbstractParameterArgument firstValue, MultiStatus status) {
		// The default ignores firstValue and returns every second-argument candidate, so
		// parameters without second-order matching need no override. The metaType and status,
		// either of which may be null, are passed through unchanged.
		return getSecondArgumentCandidates(parameter, metaType, status);
	}

	/**
	 * 
	 * Create the set of arguments using the provided pairs
	 * 
	 * @param parameter
	 * @param metaType
	 * @param pairs
	 */
	public abstract IStatus createArgumentsUsingPairs(IParameterDescriptor parameter,
			IPatternMetatype metaType, AbstractParameterArgument.Pair[] pairs);

	/**
	 * Checks if there are some arguments to be created
	 */
	public abstract IStatus validToCreateSomeArguments();

	/**
	 * Creates the next set of arguments
	 */
	public abstract IStatus createSomeArguments();

	/**
	 * Expand this pattern instance into the given result; the bound element
	 * must already be set.
	 * 
	 * @param result
	 *            an empty but intialized AbstractPatternResult to expand into;
	 *            may not be null
	 * @return IStatus information about the success of the expansion of the
	 *         result. If the given result has already been expanded the
	 *         severity will be > INFO. The caller may retrieve the resulting
	 *         model objects (if the severity is OK).
	 */
	public abstract IStatus expandPattern(AbstractPatternResult result);

	/**
	 * Reapply this pattern instance into the given result; the bound element
	 * must already be set.
	 * 
	 * @param result
	 *            an empty but intialized AbstractPatternResult to expand into;
	 *            may not be null
	 * @return IStatus information about the success of the expansion of the
	 *         result. If the given result has already been expanded the
	 *         severity will be > INFO. The caller may retrieve the resulting
	 *         model objects (if the severity is OK).
	 */
	public abstract IStatus reapplyPattern(AbstractPatternResult result);

	/**
	 * "Unapply" this pattern instance from the given result; the bound element
	 * must already be set.
	 * 
	 * @param result
	 *            an empty but intialized AbstractPatternResult that has already
	 *            been expanded; may not be null
	 * @return IStatus information about the success of the expansion of the
	 *         result. If the given result has already been expanded the
	 *         severity will be > INFO.
	 */
	public abstract IStatus unapplyPattern(AbstractPatternResult result);

	/**
	 * This method validates whether this pattern instance is complete
	 * 
	 * @return status describing whether the instance is complete
	 */
	public abstract IStatus validatePattern();

	/**
	 * This method validates whether this pattern instance can be completed
	 * 
	 * @return status describing whether the instance can be completed
	 */
	public abstract IStatus canCompletePattern();

	/**
	 * This method queries whether traceability is supported and enabled
	 * 
	 * @return true if supported and enabled
	 */
	public abstract boolean getTraceabilityEnabled();

	/**
	 * This method enables or disables traceability on this pattern instance
	 * 
	 * @param enable
	 *            true if the instance should have traceability enabled
	 * @return status of the operation
	 */
	public abstract IStatus setTraceabilityEnabled(boolean enable);

}
