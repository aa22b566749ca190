package com.ibm.xtools.patterns.framework;

import com.ibm.xtools.patterns.core.AbstractParameterArgument;
import com.ibm.xtools.patterns.core.AbstractPatternResult;
import com.ibm.xtools.patterns.core.IMultiplicity;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.core.internal.util.ParameterArgument;
import com.ibm.xtools.patterns.framework.l10n.ResourceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * The framework's pattern instance. Its parameter values are kept by the definition's instance
 * store; the values bound, unbound and replaced since the last expansion are kept here, and each
 * change of arguments expands the pattern at once: every parameter expands its removed, replaced
 * and added values, then every dependency updates the pairs of values that changed.
 */
public abstract class AbstractPatternInstance extends com.ibm.xtools.patterns.core.AbstractPatternInstance {

	/** The source of the annotation that records an instance's trace on its bound element. */
	public static final String TRACE_ANNOTATION_SOURCE = "PatternTraceInstance"; //$NON-NLS-1$

	private static final String TRACE_PATTERN_ID = "Pattern Identifier"; //$NON-NLS-1$

	private static final String TRACE_PATTERN_VERSION = "Pattern Version"; //$NON-NLS-1$

	private static final String TRACE_EXPANSION_TIME = "Last Expansion"; //$NON-NLS-1$

	private final AbstractPatternDefinition owningDefinition;

	private Object representation = null;

	private boolean createdRepresentation = false;

	private boolean readFromModel = false;

	private final Date creationTime = new Date();

	private Date lastExpansionTime = null;

	/** Per parameter: the values bound, unbound and replaced (old, new) since the last expansion. */
	private final Map added = new HashMap();

	private final Map removed = new HashMap();

	private final Map replaced = new HashMap();

	/**
	 * @param owningDefinition
	 *            the definition of the pattern
	 */
	public AbstractPatternInstance(AbstractPatternDefinition owningDefinition) {
		this.owningDefinition = owningDefinition;
	}

	/**
	 * @return the definition of the pattern
	 */
	public AbstractPatternDefinition getOwningPatternDefinition() {
		return owningDefinition;
	}

	public IPatternDescriptor getPatternDescriptor() {
		return owningDefinition;
	}

	/**
	 * Set by the definition once the store has made or found the element.
	 */
	void setRepresentation(Object representation, boolean created) {
		this.representation = representation;
		this.createdRepresentation = created;
	}

	/**
	 * Set by the definition for an instance read back from its bound element.
	 */
	void setReadFromModel() {
		readFromModel = true;
	}

	/**
	 * @return true for an instance read back from the model rather than created in this session
	 */
	protected boolean isReadFromModel() {
		return readFromModel;
	}

	/**
	 * @return the model element that represents this instance
	 */
	public Object getRepresentation() {
		return representation;
	}

	/**
	 * @return the name that an element made to represent this instance is given: the pattern's
	 */
	public String getRepresentationName() {
		return owningDefinition.getName();
	}

	public Object getBoundElement() {
		return representation;
	}

	/**
	 * @return true when this instance made its bound element, so unapplying removes it
	 */
	public boolean getUnapplyRemovesBoundElement() {
		return createdRepresentation;
	}

	/**
	 * Set for an instance read back from the model, whose store knows whether it made the element.
	 */
	protected void setUnapplyRemovesBoundElement(boolean removes) {
		createdRepresentation = removes;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public Date getLastExpansionTime() {
		return lastExpansionTime;
	}

	private AbstractPatternStore.Instance getStore() {
		return owningDefinition.getInstanceStore();
	}

	/**
	 * @return the parameter of this instance's pattern that the descriptor stands for, or null
	 */
	private AbstractPatternParameter toParameter(IParameterDescriptor descriptor, MultiStatus status) {
		if (descriptor instanceof AbstractPatternParameter
			&& ((AbstractPatternParameter) descriptor).getOwningDefinition() == owningDefinition)
			return (AbstractPatternParameter) descriptor;
		error(status, "AbstractPatternInstance.UnknownParameter", descriptor == null ? null : descriptor.getName()); //$NON-NLS-1$
		return null;
	}

	/**
	 * @return the values bound to the parameter
	 */
	public Object[] getParameterValues(IParameterDescriptor parameter) {
		return getStore().getParameterValues(this, parameter);
	}

	public AbstractParameterArgument[] getParameterArguments(IParameterDescriptor parameter) {
		return toArguments(getParameterValues(parameter));
	}

	private static AbstractParameterArgument[] toArguments(Object[] values) {
		AbstractParameterArgument[] result = new AbstractParameterArgument[values.length];
		for (int i = 0; i < values.length; i++)
			result[i] = new ParameterArgument(values[i]);
		return result;
	}

	private static Object[] toValues(AbstractParameterArgument[] arguments) {
		Object[] result = new Object[arguments.length];
		for (int i = 0; i < arguments.length; i++)
			result[i] = arguments[i].getValue();
		return result;
	}

	private static List pending(Map map, AbstractPatternParameter parameter) {
		List list = (List) map.get(parameter);
		if (list == null) {
			list = new ArrayList();
			map.put(parameter, list);
		}
		return list;
	}

	/**
	 * Binds a resolved value to the parameter, to be expanded by the next expansion.
	 * 
	 * @param parameter
	 *            a parameter of this instance's pattern
	 * @param value
	 *            the model element or value
	 * @param status
	 *            receives the problems met
	 * @return true when the value was bound
	 */
	public boolean addParameterValue(IParameterDescriptor parameter, Object value, MultiStatus status) {
		AbstractPatternParameter p = toParameter(parameter, status);
		if (p == null || value == null)
			return false;
		getStore().addParameterValues(this, p, new Object[] {value});
		List unbound = pending(removed, p);
		if (!unbound.remove(value))
			pending(added, p).add(value);
		return true;
	}

	/**
	 * Unbinds a value from the parameter, to be expanded by the next expansion.
	 * 
	 * @return true when the value was bound and is now unbound
	 */
	public boolean removeParameterValue(IParameterDescriptor parameter, Object value, MultiStatus status) {
		AbstractPatternParameter p = toParameter(parameter, status);
		if (p == null || !Arrays.asList(getParameterValues(p)).contains(value))
			return false;
		getStore().removeParameterValues(this, p, new Object[] {value});
		if (!pending(added, p).remove(value))
			pending(removed, p).add(value);
		return true;
	}

	private boolean replaceParameterValue(AbstractPatternParameter p, Object oldValue, Object newValue,
			MultiStatus status) {
		getStore().removeParameterValues(this, p, new Object[] {oldValue});
		getStore().addParameterValues(this, p, new Object[] {newValue});
		if (pending(added, p).remove(oldValue))
			pending(added, p).add(newValue);
		else
			pending(replaced, p).add(new Object[] {oldValue, newValue});
		return true;
	}

	/**
	 * Checks the values against the parameter: bindable, within the multiplicity once the values
	 * replacing others are counted, and each value acceptable (a model element of the parameter's
	 * type or of an alternate one that the parameter accepts as proposed, or a name, number or
	 * boolean that the parameter can resolve).
	 */
	private IStatus validToBind(AbstractPatternParameter p, Object[] values, int replacing, boolean replace) {
		MultiStatus status = new PatternsFrameworkStatus();
		if (!p.isBindable())
			return error(status, "AbstractPatternInstance.NotBindable", p.getName()); //$NON-NLS-1$
		IMultiplicity multiplicity = p.getMultiplicity();
		if (!multiplicity.isUnlimited()
			&& getParameterValues(p).length - replacing + values.length > multiplicity.getUpperBound())
			return error(status, "AbstractPatternInstance.TooManyArguments", p.getName()); //$NON-NLS-1$
		List unresolved = new ArrayList();
		for (int i = 0; i < values.length; i++) {
			if (values[i] instanceof String || values[i] instanceof Integer || values[i] instanceof Boolean) {
				unresolved.add(values[i]);
			} else if (!isOfParameterType(p, values[i])) {
				return error(status, "AbstractPatternInstance.WrongType", p.getName()); //$NON-NLS-1$
			} else if (Arrays.asList(getParameterValues(p)).contains(values[i])) {
				return error(status, "AbstractPatternInstance.AlreadyBound", p.getName()); //$NON-NLS-1$
			} else {
				IStatus proposed = p.validToAddArgument(new PatternParameterValue.Proposed(this, p, values[i]));
				if (proposed.getSeverity() > IStatus.INFO)
					return proposed;
			}
		}
		if (!unresolved.isEmpty()) {
			PatternParameterValue.Unresolved value = new PatternParameterValue.Unresolved(this, p, unresolved.toArray());
			IStatus resolvable = replace ? p.validToReplaceArgument(value) : p.validToAddArgument(value);
			if (resolvable.getSeverity() > IStatus.INFO)
				return resolvable;
		}
		return status;
	}

	/**
	 * Tells whether a model element fits the parameter; the framework's UML layer knows how.
	 * 
	 * @param parameter
	 *            the parameter
	 * @param value
	 *            a model element
	 * @return true when the element's type is the parameter's type or one of its alternates
	 */
	protected abstract boolean isOfParameterType(AbstractPatternParameter parameter, Object value);

	/**
	 * Resolves a value as given (a model element, a name, a number or a boolean) into the value to
	 * bind.
	 */
	private Object resolve(AbstractPatternParameter p, Object value, MultiStatus status) {
		if (!(value instanceof String || value instanceof Integer || value instanceof Boolean))
			return value;
		Object resolved = p.resolve(new PatternParameterValue.Unresolved(this, p, new Object[] {value}));
		if (resolved == null)
			error(status, "AbstractPatternInstance.Unresolved", String.valueOf(value)); //$NON-NLS-1$
		return resolved;
	}

	public IStatus validToAddArgument(IParameterDescriptor parameter, AbstractParameterArgument argument) {
		return validToAddArguments(parameter, new AbstractParameterArgument[] {argument});
	}

	public IStatus addArgument(IParameterDescriptor parameter, AbstractParameterArgument argument) {
		return addArguments(parameter, new AbstractParameterArgument[] {argument});
	}

	public IStatus validToAddArguments(IParameterDescriptor parameter, AbstractParameterArgument[] arguments) {
		MultiStatus status = new PatternsFrameworkStatus();
		AbstractPatternParameter p = toParameter(parameter, status);
		return (p == null) ? status : validToBind(p, toValues(arguments), 0, false);
	}

	public IStatus addArguments(IParameterDescriptor parameter, AbstractParameterArgument[] arguments) {
		IStatus valid = validToAddArguments(parameter, arguments);
		if (valid.getSeverity() > IStatus.INFO)
			return valid;
		MultiStatus status = new PatternsFrameworkStatus();
		AbstractPatternParameter p = (AbstractPatternParameter) parameter;
		Object[] values = toValues(arguments);
		for (int i = 0; i < values.length; i++) {
			Object value = resolve(p, values[i], status);
			if (value != null)
				addParameterValue(p, value, status);
		}
		return expandPattern(status);
	}

	public IStatus validToReplaceArgument(IParameterDescriptor parameter, AbstractParameterArgument oldArgument,
			AbstractParameterArgument newArgument) {
		return validToReplaceArguments(parameter, oldArgument, new AbstractParameterArgument[] {newArgument});
	}

	public IStatus replaceArgument(IParameterDescriptor parameter, AbstractParameterArgument oldArgument,
			AbstractParameterArgument newArgument) {
		return replaceArguments(parameter, oldArgument, new AbstractParameterArgument[] {newArgument});
	}

	public IStatus validToReplaceArguments(IParameterDescriptor parameter, AbstractParameterArgument oldArgument,
			AbstractParameterArgument[] newArguments) {
		MultiStatus status = new PatternsFrameworkStatus();
		AbstractPatternParameter p = toParameter(parameter, status);
		if (p == null)
			return status;
		if (!Arrays.asList(getParameterValues(p)).contains(oldArgument.getValue()))
			return error(status, "AbstractPatternInstance.NotBound", p.getName()); //$NON-NLS-1$
		return validToBind(p, toValues(newArguments), 1, true);
	}

	/**
	 * The first new value takes the old one's place; the others are bound after it.
	 */
	public IStatus replaceArguments(IParameterDescriptor parameter, AbstractParameterArgument oldArgument,
			AbstractParameterArgument[] newArguments) {
		IStatus valid = validToReplaceArguments(parameter, oldArgument, newArguments);
		if (valid.getSeverity() > IStatus.INFO)
			return valid;
		MultiStatus status = new PatternsFrameworkStatus();
		AbstractPatternParameter p = (AbstractPatternParameter) parameter;
		Object[] values = toValues(newArguments);
		boolean first = true;
		for (int i = 0; i < values.length; i++) {
			Object value = resolve(p, values[i], status);
			if (value == null)
				continue;
			if (first)
				replaceParameterValue(p, oldArgument.getValue(), value, status);
			else
				addParameterValue(p, value, status);
			first = false;
		}
		return expandPattern(status);
	}

	public IStatus validToRemoveArgument(IParameterDescriptor parameter, AbstractParameterArgument argumentToRemove) {
		return validToRemoveArguments(parameter, new AbstractParameterArgument[] {argumentToRemove});
	}

	public IStatus removeArgument(IParameterDescriptor parameter, AbstractParameterArgument argumentToRemove) {
		return removeArguments(parameter, new AbstractParameterArgument[] {argumentToRemove});
	}

	public IStatus validToRemoveArguments(IParameterDescriptor parameter, AbstractParameterArgument[] argumentsToRemove) {
		MultiStatus status = new PatternsFrameworkStatus();
		AbstractPatternParameter p = toParameter(parameter, status);
		if (p == null)
			return status;
		List bound = Arrays.asList(getParameterValues(p));
		for (int i = 0; i < argumentsToRemove.length; i++)
			if (!bound.contains(argumentsToRemove[i].getValue()))
				return error(status, "AbstractPatternInstance.NotBound", p.getName()); //$NON-NLS-1$
		return status;
	}

	public IStatus removeArguments(IParameterDescriptor parameter, AbstractParameterArgument[] argumentsToRemove) {
		IStatus valid = validToRemoveArguments(parameter, argumentsToRemove);
		if (valid.getSeverity() > IStatus.INFO)
			return valid;
		MultiStatus status = new PatternsFrameworkStatus();
		for (int i = 0; i < argumentsToRemove.length; i++)
			removeParameterValue(parameter, argumentsToRemove[i].getValue(), status);
		return expandPattern(status);
	}

	public AbstractParameterArgument[] getDefaultArguments(IParameterDescriptor parameter) {
		AbstractPatternParameter p = toParameter(parameter, null);
		return (p == null) ? new AbstractParameterArgument[0] : toArguments(p.getDefaultValues(this));
	}

	public IStatus validToCreateArguments(IParameterDescriptor parameter, IPatternMetatype metaType) {
		MultiStatus status = new PatternsFrameworkStatus();
		AbstractPatternParameter p = toParameter(parameter, status);
		if (p == null)
			return status;
		IMultiplicity multiplicity = p.getMultiplicity();
		if (!multiplicity.isUnlimited() && getParameterValues(p).length >= multiplicity.getUpperBound())
			return error(status, "AbstractPatternInstance.TooManyArguments", p.getName()); //$NON-NLS-1$
		return p.validToCreateArguments(this, metaType != null ? metaType : p.getType());
	}

	public IStatus createArguments(IParameterDescriptor parameter, IPatternMetatype metaType) {
		IStatus valid = validToCreateArguments(parameter, metaType);
		if (valid.getSeverity() > IStatus.INFO)
			return valid;
		MultiStatus status = new PatternsFrameworkStatus();
		AbstractPatternParameter p = (AbstractPatternParameter) parameter;
		Object[] created = p.create(this, metaType != null ? metaType : p.getType());
		if (created == null || created.length == 0)
			return error(status, "AbstractPatternInstance.NotCreated", p.getName()); //$NON-NLS-1$
		for (int i = 0; i < created.length; i++)
			addParameterValue(p, created[i], status);
		return expandPattern(status);
	}

	/**
	 * By default no parameter uses pairs; the framework's UML layer answers for relationship
	 * parameters.
	 */
	public IStatus usesPairsToCreateArguments(IParameterDescriptor parameter, IPatternMetatype metaType) {
		return new PatternsFrameworkStatus(IStatus.ERROR, 0, ""); //$NON-NLS-1$
	}

	public AbstractParameterArgument[] getFirstArgumentCandidates(IParameterDescriptor parameter,
			IPatternMetatype metaType, MultiStatus status) {
		AbstractPatternParameter p = toParameter(parameter, status);
		return (p == null) ? new AbstractParameterArgument[0] : toArguments(p.getFirstArgumentCandidates(this, metaType));
	}

	public AbstractParameterArgument[] getSecondArgumentCandidates(IParameterDescriptor parameter,
			IPatternMetatype metaType, MultiStatus status) {
		AbstractPatternParameter p = toParameter(parameter, status);
		return (p == null) ? new AbstractParameterArgument[0] : toArguments(p.getSecondArgumentCandidates(this, metaType));
	}

	public IStatus createArgumentsUsingPairs(IParameterDescriptor parameter, IPatternMetatype metaType,
			AbstractParameterArgument.Pair[] pairs) {
		MultiStatus status = new PatternsFrameworkStatus();
		AbstractPatternParameter p = toParameter(parameter, status);
		if (p == null)
			return status;
		Object[] created = p.createArgumentsUsingPairs(this, metaType != null ? metaType : p.getType(), pairs);
		if (created == null)
			return error(status, "AbstractPatternInstance.NotCreated", p.getName()); //$NON-NLS-1$
		for (int i = 0; i < created.length; i++)
			addParameterValue(p, created[i], status);
		return expandPattern(status);
	}

	/**
	 * @return the parameters bound to fewer values than their lower bound
	 */
	private List getIncompleteParameters() {
		List result = new ArrayList();
		IParameterDescriptor[] parameters = owningDefinition.getParameters();
		for (int i = 0; i < parameters.length; i++)
			if (parameters[i].isBindable()
				&& getParameterValues(parameters[i]).length < parameters[i].getMultiplicity().getLowerBound())
				result.add(parameters[i]);
		return result;
	}

	public IStatus validToCreateSomeArguments() {
		MultiStatus status = new PatternsFrameworkStatus();
		for (Iterator i = getIncompleteParameters().iterator(); i.hasNext();) {
			IParameterDescriptor parameter = (IParameterDescriptor) i.next();
			if (validToCreateArguments(parameter, null).isOK())
				return status;
		}
		return error(status, "AbstractPatternInstance.NothingToCreate", owningDefinition.getName()); //$NON-NLS-1$
	}

	/**
	 * Creates the arguments of each parameter bound to fewer values than its lower bound.
	 */
	public IStatus createSomeArguments() {
		MultiStatus status = new PatternsFrameworkStatus();
		for (Iterator i = getIncompleteParameters().iterator(); i.hasNext();) {
			AbstractPatternParameter p = (AbstractPatternParameter) i.next();
			while (getParameterValues(p).length < p.getMultiplicity().getLowerBound()
				&& validToCreateArguments(p, null).isOK()) {
				Object[] created = p.create(this, p.getType());
				if (created == null || created.length == 0)
					break;
				for (int j = 0; j < created.length; j++)
					addParameterValue(p, created[j], status);
			}
		}
		return expandPattern(status);
	}

	/**
	 * Expands the values changed since the last expansion.
	 * 
	 * @param status
	 *            receives the problems met; may be null
	 * @return the status of the expansion
	 */
	public IStatus expandPattern(MultiStatus status) {
		MultiStatus result = (status != null) ? status : new PatternsFrameworkStatus();
		expand(result, false);
		return result;
	}

	public IStatus expandPattern(AbstractPatternResult result) {
		MultiStatus status = new PatternsFrameworkStatus();
		if (result.isExpanded())
			return error(status, "AbstractPatternInstance.AlreadyExpanded", owningDefinition.getName(), IStatus.WARNING); //$NON-NLS-1$
		expand(status, false);
		result.setExpanded(true);
		result.addResult(representation);
		return status;
	}

	/**
	 * Expands every bound value again, as if each were just bound, and every pair of dependent
	 * values.
	 */
	public IStatus reapplyPattern(AbstractPatternResult result) {
		MultiStatus status = new PatternsFrameworkStatus();
		expand(status, true);
		result.addResult(representation);
		return status;
	}

	/**
	 * Unbinds every bound value and expands it as removed (as removing an argument does), then
	 * removes the instance from the model (with its bound element, when the instance made it).
	 */
	public IStatus unapplyPattern(AbstractPatternResult result) {
		MultiStatus status = new PatternsFrameworkStatus();
		IParameterDescriptor[] parameters = owningDefinition.getParameters();
		Map bound = new HashMap();
		for (int i = 0; i < parameters.length; i++)
			bound.put(parameters[i], getParameterValues(parameters[i]));
		for (int i = 0; i < parameters.length; i++)
			getStore().removeParameterValues(this, parameters[i], (Object[]) bound.get(parameters[i]));
		for (int i = 0; i < parameters.length; i++) {
			AbstractPatternParameter p = (AbstractPatternParameter) parameters[i];
			Object[] values = (Object[]) bound.get(p);
			for (int j = 0; j < values.length; j++)
				check(status, p.expand(new PatternParameterValue.Removed(this, p, values[j])), p);
			for (Iterator d = p.getDependencies().iterator(); d.hasNext();) {
				AbstractPatternDependency dependency = (AbstractPatternDependency) d.next();
				Object[] principals = (Object[]) bound.get(dependency.getPrincipal());
				for (int j = 0; j < values.length; j++)
					for (int k = 0; k < principals.length; k++)
						check(status, dependency.update(new PatternParameterValue.Removed(this, p, values[j]),
							new PatternParameterValue.Maintained(this, dependency.getPrincipal(), principals[k])), p);
			}
		}
		setTraceabilityEnabled(false);
		result.addResult(representation);
		getStore().removeInstance(this);
		added.clear();
		removed.clear();
		replaced.clear();
		return status;
	}

	private void check(MultiStatus status, boolean succeeded, AbstractPatternParameter p) {
		if (!succeeded)
			error(status, "AbstractPatternInstance.ExpansionFailed", p.getName(), IStatus.WARNING); //$NON-NLS-1$
	}

	/**
	 * Parameters expand their removed, replaced and added values (on reapply every bound value
	 * as added); then each dependency updates the pairs of which a value changed.
	 */
	private void expand(MultiStatus status, boolean all) {
		IParameterDescriptor[] parameters = owningDefinition.getParameters();
		try {
			for (int i = 0; i < parameters.length; i++) {
				AbstractPatternParameter p = (AbstractPatternParameter) parameters[i];
				for (Iterator r = pending(removed, p).iterator(); r.hasNext();)
					check(status, p.expand(new PatternParameterValue.Removed(this, p, r.next())), p);
				for (Iterator r = pending(replaced, p).iterator(); r.hasNext();) {
					Object[] pair = (Object[]) r.next();
					check(status, p.expand(new PatternParameterValue.Replaced(this, p, pair[0], pair[1])), p);
				}
				for (Iterator a = (all ? Arrays.asList(getParameterValues(p)) : pending(added, p)).iterator(); a.hasNext();)
					check(status, p.expand(new PatternParameterValue(this, p, a.next())), p);
			}
			for (int i = 0; i < parameters.length; i++) {
				AbstractPatternParameter p = (AbstractPatternParameter) parameters[i];
				for (Iterator d = p.getDependencies().iterator(); d.hasNext();)
					update((AbstractPatternDependency) d.next(), status, all);
			}
		} catch (RuntimeException e) {
			status.add(new PatternsFrameworkStatus(IStatus.ERROR, 0, ResourceManager.getI18NString(
				"AbstractPatternInstance.ExpansionError", new Object[] {owningDefinition.getName()}), e)); //$NON-NLS-1$
		}
		added.clear();
		removed.clear();
		replaced.clear();
		lastExpansionTime = new Date();
		if (getTraceabilityEnabled())
			setTraceabilityEnabled(true);
	}

	/**
	 * @return the values of the parameter bound since the last expansion (the new values of
	 *         replacements included), or all its values
	 */
	private List newValues(AbstractPatternParameter p, boolean all) {
		if (all)
			return Arrays.asList(getParameterValues(p));
		List result = new ArrayList(pending(added, p));
		for (Iterator r = pending(replaced, p).iterator(); r.hasNext();)
			result.add(((Object[]) r.next())[1]);
		return result;
	}

	/**
	 * @return the values of the parameter unbound since the last expansion (the old values of
	 *         replacements included)
	 */
	private List oldValues(AbstractPatternParameter p) {
		List result = new ArrayList(pending(removed, p));
		for (Iterator r = pending(replaced, p).iterator(); r.hasNext();)
			result.add(((Object[]) r.next())[0]);
		return result;
	}

	private void update(AbstractPatternDependency dependency, MultiStatus status, boolean all) {
		AbstractPatternParameter dependent = dependency.getDependent();
		AbstractPatternParameter principal = dependency.getPrincipal();
		List dependentValues = Arrays.asList(getParameterValues(dependent));
		List principalValues = Arrays.asList(getParameterValues(principal));
		List newDependents = newValues(dependent, all);
		List newPrincipals = newValues(principal, all);
		for (Iterator d = oldValues(principal).iterator(); d.hasNext();) {
			Object removedValue = d.next();
			for (Iterator m = dependentValues.iterator(); m.hasNext();)
				check(status, dependency.update(new PatternParameterValue.Maintained(this, dependent, m.next()),
					new PatternParameterValue.Removed(this, principal, removedValue)), dependent);
		}
		for (Iterator d = oldValues(dependent).iterator(); d.hasNext();) {
			Object removedValue = d.next();
			for (Iterator m = principalValues.iterator(); m.hasNext();)
				check(status, dependency.update(new PatternParameterValue.Removed(this, dependent, removedValue),
					new PatternParameterValue.Maintained(this, principal, m.next())), dependent);
		}
		for (Iterator d = dependentValues.iterator(); d.hasNext();) {
			Object dependentValue = d.next();
			for (Iterator q = principalValues.iterator(); q.hasNext();) {
				Object principalValue = q.next();
				if (newDependents.contains(dependentValue) || newPrincipals.contains(principalValue))
					check(status, dependency.update(new PatternParameterValue(this, dependent, dependentValue),
						new PatternParameterValue(this, principal, principalValue)), dependent);
			}
		}
	}

	public IStatus validatePattern() {
		MultiStatus status = new PatternsFrameworkStatus();
		for (Iterator i = getIncompleteParameters().iterator(); i.hasNext();)
			error(status, "AbstractPatternInstance.MissingArguments", ((IParameterDescriptor) i.next()).getName(), //$NON-NLS-1$
				IStatus.WARNING);
		return status;
	}

	public IStatus canCompletePattern() {
		MultiStatus status = new PatternsFrameworkStatus();
		for (Iterator i = getIncompleteParameters().iterator(); i.hasNext();) {
			IParameterDescriptor parameter = (IParameterDescriptor) i.next();
			if (!validToCreateArguments(parameter, null).isOK())
				error(status, "AbstractPatternInstance.MissingArguments", parameter.getName(), IStatus.WARNING); //$NON-NLS-1$
		}
		return status;
	}

	private EAnnotation getTraceAnnotation() {
		return (representation instanceof EModelElement)
			? ((EModelElement) representation).getEAnnotation(TRACE_ANNOTATION_SOURCE) : null;
	}

	public boolean getTraceabilityEnabled() {
		return getTraceAnnotation() != null;
	}

	/**
	 * Traceability is kept on the bound element as the annotation "PatternTraceInstance" with the
	 * pattern's identifier and version and the time of the last expansion.
	 */
	public IStatus setTraceabilityEnabled(boolean enable) {
		MultiStatus status = new PatternsFrameworkStatus();
		if (!(representation instanceof EModelElement))
			return error(status, "AbstractPatternInstance.NoTrace", owningDefinition.getName()); //$NON-NLS-1$
		EAnnotation annotation = getTraceAnnotation();
		if (!enable) {
			if (annotation != null)
				((EModelElement) representation).getEAnnotations().remove(annotation);
			return status;
		}
		if (annotation == null) {
			annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource(TRACE_ANNOTATION_SOURCE);
			((EModelElement) representation).getEAnnotations().add(annotation);
		}
		annotation.getDetails().put(TRACE_PATTERN_ID, owningDefinition.getIdentity().getId());
		annotation.getDetails().put(TRACE_PATTERN_VERSION, owningDefinition.getIdentity().getVersion());
		if (lastExpansionTime != null)
			annotation.getDetails().put(TRACE_EXPANSION_TIME, String.valueOf(lastExpansionTime.getTime()));
		return status;
	}

	private static IStatus error(MultiStatus status, String key, String argument) {
		return error(status, key, argument, IStatus.ERROR);
	}

	private static IStatus error(MultiStatus status, String key, String argument, int severity) {
		MultiStatus result = (status != null) ? status : new PatternsFrameworkStatus();
		result.add(new PatternsFrameworkStatus(severity, 0, ResourceManager.getI18NString(key,
			new Object[] {argument})));
		return result;
	}
}
