package com.ibm.xtools.patterns.framework;

import com.ibm.xtools.patterns.core.AbstractParameterArgument;
import com.ibm.xtools.patterns.core.IMultiplicity;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.core.internal.util.PatternMultiplicity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The base of a pattern parameter. A parameter registers itself with its pattern definition when
 * it is made; its name, description, type, alternate types and multiplicity are those that the
 * library's contribution gives the parameter's id (element <code>parameter</code> of the
 * pattern). The hooks below are what pattern parameters override: resolving, retrieving,
 * creating and validating arguments, and expanding the pattern for each value.
 */
public abstract class AbstractPatternParameter implements IParameterDescriptor {

	private static final String NAME = "name"; //$NON-NLS-1$

	private static final String DESCRIPTION = "description"; //$NON-NLS-1$

	private static final String TYPE = "type"; //$NON-NLS-1$

	private static final String ALTERNATE_TYPES = "alternateTypes"; //$NON-NLS-1$

	private static final String MULTIPLICITY = "multiplicity"; //$NON-NLS-1$

	private static final String BINDABLE = "bindable"; //$NON-NLS-1$

	private static final String LITERAL = "literal"; //$NON-NLS-1$

	private final AbstractPatternDefinition owningDefinition;

	private final PatternParameterIdentity identity;

	private final List dependencies = new ArrayList();

	private IPatternMetatype type = null;

	private AbstractPatternParameter firstPaired = null;

	private AbstractPatternParameter secondPaired = null;

	/**
	 * Makes the parameter and adds it to its pattern definition, after those made before it.
	 * 
	 * @param owningDefinition
	 *            the pattern definition
	 * @param identity
	 *            the parameter's identity
	 */
	public AbstractPatternParameter(AbstractPatternDefinition owningDefinition, PatternParameterIdentity identity) {
		this.owningDefinition = owningDefinition;
		this.identity = identity;
		owningDefinition.addParameter(this);
	}

	/**
	 * @return the pattern definition that owns this parameter
	 */
	public AbstractPatternDefinition getOwningDefinition() {
		return owningDefinition;
	}

	/**
	 * @return the parameter's identity
	 */
	public PatternParameterIdentity getIdentity() {
		return identity;
	}

	public String getId() {
		return identity.getId();
	}

	public IPatternDescriptor getPatternDescriptor() {
		return owningDefinition;
	}

	/**
	 * @return the contribution of this parameter, or null when the library gives none
	 */
	protected IConfigurationElement getConfiguration() {
		return owningDefinition.getParameterConfiguration(getId());
	}

	private String getAttribute(String name, String defaultValue) {
		IConfigurationElement configuration = getConfiguration();
		String value = (configuration == null) ? null : configuration.getAttribute(name);
		return (value == null) ? defaultValue : value;
	}

	/**
	 * @return the contributed name, or the last segment of the id
	 */
	public String getName() {
		String id = getId();
		return getAttribute(NAME, id.substring(Math.max(id.lastIndexOf('.'), id.lastIndexOf('$')) + 1));
	}

	public String getDescription() {
		return getAttribute(DESCRIPTION, ""); //$NON-NLS-1$
	}

	/**
	 * @return the contributed type: an enumeration when the parameter lists literals, otherwise the
	 *         metatype the definition makes of the type's name
	 */
	public IPatternMetatype getType() {
		if (type == null) {
			IConfigurationElement configuration = getConfiguration();
			IConfigurationElement[] literals = (configuration == null) ? new IConfigurationElement[0]
				: configuration.getChildren(LITERAL);
			String[] literalNames = new String[literals.length];
			for (int i = 0; i < literals.length; i++)
				literalNames[i] = literals[i].getAttribute(NAME);
			type = owningDefinition.createMetatype(getAttribute(TYPE, null), literalNames);
		}
		return type;
	}

	public IPatternMetatype[] getAlternateTypes() {
		String[] names = getAttribute(ALTERNATE_TYPES, "").split(","); //$NON-NLS-1$ //$NON-NLS-2$
		List result = new ArrayList();
		for (int i = 0; i < names.length; i++)
			if (names[i].trim().length() > 0)
				result.add(owningDefinition.createMetatype(names[i].trim(), new String[0]));
		return (IPatternMetatype[]) result.toArray(new IPatternMetatype[result.size()]);
	}

	public IMultiplicity getMultiplicity() {
		return new PatternMultiplicity(getAttribute(MULTIPLICITY, "1")); //$NON-NLS-1$
	}

	public boolean isBindable() {
		return Boolean.valueOf(getAttribute(BINDABLE, "true")).booleanValue(); //$NON-NLS-1$
	}

	/**
	 * Called by a dependency made on this parameter as its dependent.
	 */
	void addDependency(AbstractPatternDependency dependency) {
		dependencies.add(dependency);
	}

	/**
	 * @return the dependencies of this parameter on others, in the order they were made
	 */
	public List getDependencies() {
		return Collections.unmodifiableList(dependencies);
	}

	/**
	 * Resolves values as the user gave them into the argument to bind. The default binds the
	 * first value as it is.
	 * 
	 * @param unresolved
	 *            the values given
	 * @return the argument, or null when none can be resolved
	 */
	protected Object resolve(PatternParameterValue.Unresolved unresolved) {
		return unresolved.getValue();
	}

	/**
	 * Resolves as {@link #resolve(PatternParameterValue.Unresolved)}, no further than the
	 * directive allows. The default resolves nothing.
	 */
	protected Object resolve(PatternParameterValue.Unresolved unresolved,
			PatternParameterValue.Unresolved.Directive directive) {
		return null;
	}

	/**
	 * Finds an existing argument by its name. The default finds none.
	 */
	protected Object retrieve(AbstractPatternInstance instance, String valueName) {
		return null;
	}

	/**
	 * Creates default arguments of the metatype. The default creates none.
	 * 
	 * @return the arguments created, or null
	 */
	protected Object[] create(AbstractPatternInstance instance, IPatternMetatype metatype) {
		return null;
	}

	/**
	 * Creates default arguments of the metatype in the scope named. The default creates none.
	 * 
	 * @return the arguments created, or null
	 */
	protected Object[] create(AbstractPatternInstance instance, IPatternMetatype metatype, String scopeQualifiedName) {
		return null;
	}

	/**
	 * Creates the arguments (such as relationships) that join each pair. The default creates
	 * none.
	 * 
	 * @return the arguments created, or null when this parameter does not use pairs
	 */
	public Object[] createArgumentsUsingPairs(AbstractPatternInstance instance, IPatternMetatype metatype,
			AbstractParameterArgument.Pair[] pairs) {
		return null;
	}

	/**
	 * Names the parameters whose values a parameter that uses pairs (such as a relationship's
	 * client and supplier) joins.
	 * 
	 * @param first
	 *            the parameter whose values come first in a pair
	 * @param second
	 *            the parameter whose values come second
	 */
	protected void setPairedParameters(AbstractPatternParameter first, AbstractPatternParameter second) {
		this.firstPaired = first;
		this.secondPaired = second;
	}

	/**
	 * @return the values to offer as the first of a pair: by default those bound to the first
	 *         paired parameter, or none
	 */
	protected Object[] getFirstArgumentCandidates(AbstractPatternInstance instance, IPatternMetatype metatype) {
		return (firstPaired == null) ? new Object[0] : instance.getParameterValues(firstPaired);
	}

	/**
	 * @return the values to offer as the second of a pair: by default those bound to the second
	 *         paired parameter, or none
	 */
	protected Object[] getSecondArgumentCandidates(AbstractPatternInstance instance, IPatternMetatype metatype) {
		return (secondPaired == null) ? new Object[0] : instance.getParameterValues(secondPaired);
	}

	/**
	 * @return the values a new instance typically binds to this parameter; the default has none
	 */
	protected Object[] getDefaultValues(AbstractPatternInstance instance) {
		return new Object[0];
	}

	/**
	 * @return whether this parameter can create arguments of the metatype; the default cannot
	 */
	public IStatus validToCreateArguments(AbstractPatternInstance instance, IPatternMetatype metatype) {
		return new PatternsFrameworkStatus(IStatus.ERROR, -1, ""); //$NON-NLS-1$
	}

	/**
	 * @return whether the values given can be resolved and bound; the default accepts them
	 */
	protected IStatus validToAddArgument(PatternParameterValue.Unresolved unresolved) {
		return Status.OK_STATUS;
	}

	/**
	 * @return whether the resolved value proposed can be bound; the default accepts it
	 */
	protected IStatus validToAddArgument(PatternParameterValue.Proposed proposed) {
		return Status.OK_STATUS;
	}

	/**
	 * @return whether the values given can replace a bound one; the default accepts them
	 */
	protected IStatus validToReplaceArgument(PatternParameterValue.Unresolved unresolved) {
		return validToAddArgument(unresolved);
	}

	/**
	 * @return whether the values given can be resolved; the default accepts any non-null value
	 */
	protected boolean isValid(PatternParameterValue.Unresolved unresolved) {
		return unresolved.getValue() != null;
	}

	/**
	 * @return whether the values given can be resolved under the directive; the default accepts
	 *         none
	 */
	protected boolean isValid(PatternParameterValue.Unresolved unresolved,
			PatternParameterValue.Unresolved.Directive directive) {
		return false;
	}

	/**
	 * @return whether arguments may be of the metatype: the parameter's type or one of its
	 *         alternates
	 */
	public boolean isValidArgumentType(IPatternMetatype metatype) {
		if (getType().isAssignableFrom(metatype))
			return true;
		IPatternMetatype[] alternates = getAlternateTypes();
		for (int i = 0; i < alternates.length; i++)
			if (alternates[i].isAssignableFrom(metatype))
				return true;
		return false;
	}

	/**
	 * Expands the pattern for a value bound since the last expansion (on reapply, for every bound
	 * value). The default does nothing.
	 * 
	 * @return true when the expansion succeeded
	 */
	public boolean expand(PatternParameterValue value) {
		return true;
	}

	/**
	 * Expands the pattern for a value unbound since the last expansion. The default does
	 * nothing.
	 * 
	 * @return true when the expansion succeeded
	 */
	protected boolean expand(PatternParameterValue.Removed value) {
		return true;
	}

	/**
	 * Expands the pattern for a value that replaced another: the default expands the old value as
	 * removed, then the new one as added.
	 * 
	 * @return true when both expansions succeeded
	 */
	protected boolean expand(PatternParameterValue.Replaced value) {
		boolean removed = expand(value.asRemoved());
		return expand(value.asAdded()) && removed;
	}

	public String toString() {
		return getName();
	}
}
