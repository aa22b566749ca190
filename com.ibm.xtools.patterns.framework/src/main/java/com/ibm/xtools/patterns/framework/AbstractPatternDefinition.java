package com.ibm.xtools.patterns.framework;

import com.ibm.xtools.patterns.core.AbstractPatternResult;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.IPatternIdentity;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.framework.l10n.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

/**
 * The base of a pattern definition: its identity, its parameters in the order they were made,
 * and the instances made of it. The name, description, type, groups and keywords are those that
 * the library's contribution gives the pattern's id (element <code>pattern</code> of the
 * library).
 */
public abstract class AbstractPatternDefinition implements IPatternDescriptor {

	private static final String PARAMETER = "parameter"; //$NON-NLS-1$

	private static final String GROUP = "group"; //$NON-NLS-1$

	private static final String KEYWORD = "keyword"; //$NON-NLS-1$

	private static final String ID = "id"; //$NON-NLS-1$

	private static final String PATH = "path"; //$NON-NLS-1$

	private static final String NAME = "name"; //$NON-NLS-1$

	private final PatternIdentity identity;

	private final List parameters = new ArrayList();

	private IPatternMetatype type = null;

	/**
	 * @param identity
	 *            the identity of the pattern, naming its library
	 */
	public AbstractPatternDefinition(PatternIdentity identity) {
		this.identity = identity;
	}

	public IPatternIdentity getIdentity() {
		return identity;
	}

	/**
	 * @return the library that owns the pattern, or null
	 */
	public AbstractPatternLibrary getLibrary() {
		return identity.getLibrary();
	}

	/**
	 * @return the contribution of this pattern, or null when its library gives none
	 */
	public IConfigurationElement getConfiguration() {
		return getLibrary() == null ? null : getLibrary().getPatternConfiguration(identity);
	}

	/**
	 * @param parameterId
	 *            the id of a parameter
	 * @return the contribution of the parameter, or null
	 */
	IConfigurationElement getParameterConfiguration(String parameterId) {
		IConfigurationElement configuration = getConfiguration();
		if (configuration != null) {
			IConfigurationElement[] children = configuration.getChildren(PARAMETER);
			for (int i = 0; i < children.length; i++)
				if (parameterId.equals(children[i].getAttribute(ID)))
					return children[i];
		}
		return null;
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
		String id = identity.getId();
		return getAttribute(NAME, id.substring(id.lastIndexOf('.') + 1));
	}

	public String getDescription() {
		return getAttribute("description", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public IPatternMetatype getType() {
		if (type == null)
			type = createMetatype(getAttribute("type", null), new String[0]); //$NON-NLS-1$
		return type;
	}

	public IParameterDescriptor[] getParameters() {
		return (IParameterDescriptor[]) parameters.toArray(new AbstractPatternParameter[parameters.size()]);
	}

	public String[] getGroups() {
		return getChildAttributes(GROUP, PATH);
	}

	public String[] getKeywords() {
		return getChildAttributes(KEYWORD, NAME);
	}

	private String[] getChildAttributes(String child, String attribute) {
		IConfigurationElement configuration = getConfiguration();
		IConfigurationElement[] children = (configuration == null) ? new IConfigurationElement[0]
			: configuration.getChildren(child);
		String[] result = new String[children.length];
		for (int i = 0; i < children.length; i++)
			result[i] = children[i].getAttribute(attribute);
		return result;
	}

	/**
	 * Called by each parameter as it is made.
	 */
	void addParameter(AbstractPatternParameter parameter) {
		parameters.add(parameter);
	}

	/**
	 * Makes the metatype of a type's name: a pattern's type, a parameter's type or alternate type.
	 * 
	 * @param typeName
	 *            the contributed name, or null when none is given
	 * @param literalNames
	 *            the literals, when the type is an enumeration; otherwise empty
	 * @return the metatype
	 */
	protected abstract IPatternMetatype createMetatype(String typeName, String[] literalNames);

	/**
	 * @return a new instance of this pattern, not yet in any model
	 */
	protected abstract AbstractPatternInstance newPatternInstance();

	/**
	 * @return the store of this pattern's definition
	 */
	protected abstract AbstractPatternStore.Definition getDefinitionStore();

	/**
	 * @return the store of this pattern's instances
	 */
	protected abstract AbstractPatternStore.Instance getInstanceStore();

	/**
	 * Tells whether an instance of this pattern can be made on the target.
	 * 
	 * @param target
	 *            a model element
	 * @param status
	 *            receives the reason when it cannot; may be null
	 * @return true when it can
	 */
	public abstract boolean isValidInstanceTarget(Object target, MultiStatus status);

	/**
	 * Creates an instance of this pattern on the target: the instance store makes the element that
	 * represents it, which is added to the result.
	 * 
	 * @param target
	 *            the element to apply the pattern to
	 * @param result
	 *            receives the element that represents the instance
	 * @param status
	 *            receives an error when the target cannot hold an instance
	 * @return the instance, or null
	 */
	protected AbstractPatternInstance createPatternInstance(Object target, AbstractPatternResult result,
			MultiStatus status) {
		AbstractPatternInstance instance = newPatternInstance();
		Object representation = getInstanceStore().createInstance(getDefinitionStore(), instance, target);
		if (representation == null) {
			if (status != null)
				status.add(new PatternsFrameworkStatus(IStatus.ERROR, 0, ResourceManager.getI18NString(
					"AbstractPatternDefinition.InvalidTarget", new Object[] {String.valueOf(target), getName()}))); //$NON-NLS-1$
			return null;
		}
		instance.setRepresentation(representation, representation != target);
		if (result != null)
			result.addResult(representation);
		return instance;
	}

	/**
	 * @param representation
	 *            a model element
	 * @return the instance of this pattern that the element represents, or null
	 */
	public AbstractPatternInstance getPatternInstance(Object representation) {
		getDefinitionStore().ensureDefinition(this, null);
		if (!identity.equals(getInstanceStore().getDefinitionIdentity(getDefinitionStore(), representation)))
			return null;
		AbstractPatternInstance instance = newPatternInstance();
		instance.setRepresentation(representation, false);
		instance.setReadFromModel();
		return instance;
	}

	public String toString() {
		return getName();
	}
}
