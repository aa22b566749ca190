package com.ibm.xtools.patterns.framework;

import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.AbstractPatternInstanceProvider;
import com.ibm.xtools.patterns.core.AbstractPatternResult;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.IPatternIdentity;
import com.ibm.xtools.patterns.core.PatternInstanceOption;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * A library of patterns, contributed on the extension point
 * <code>com.ibm.xtools.patterns.core.patternLibraries</code>:
 * 
 * <pre>
 * &lt;library id="..." name="..." version="..." class="a subclass of this"&gt;
 *    &lt;pattern id="(the pattern's id)" version="..." name="..." type="Collaboration" description="..."&gt;
 *       &lt;group path="Design Patterns/Creational"/&gt;
 *       &lt;keyword name="..."/&gt;
 *       &lt;parameter id="(the parameter's id)" name="..." type="Class" multiplicity="1..*"
 *             alternateTypes="Interface, java.lang.String" description="..."&gt;
 *          &lt;literal name="..."/&gt; (for an enumeration parameter)
 *       &lt;/parameter&gt;
 *    &lt;/pattern&gt;
 * &lt;/library&gt;
 * </pre>
 * 
 * The subclass makes its pattern definitions in {@link #getAvailablePatternDefinitions()}; each
 * names this library in its identity and takes its name, type and parameters from the
 * <code>pattern</code> element of its id.
 */
public abstract class AbstractPatternLibrary extends AbstractPatternInstanceProvider implements IExecutableExtension {

	private static final String PATTERN = "pattern"; //$NON-NLS-1$

	private IConfigurationElement configuration = null;

	private AbstractPatternDefinition[] definitions = null;

	/**
	 * The constructor the extension registry calls.
	 */
	public AbstractPatternLibrary() {
	}

	/**
	 * Keeps the library's contribution.
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		this.configuration = config;
	}

	/**
	 * @return the library's contribution, or null when it was made otherwise
	 */
	public IConfigurationElement getConfiguration() {
		return configuration;
	}

	/**
	 * @return the contributed id of the library, or its class name
	 */
	public String getId() {
		String id = (configuration == null) ? null : configuration.getAttribute("id"); //$NON-NLS-1$
		return (id == null) ? getClass().getName() : id;
	}

	/**
	 * @return the contributed name of the library, or its id
	 */
	public String getName() {
		String name = (configuration == null) ? null : configuration.getAttribute("name"); //$NON-NLS-1$
		return (name == null) ? getId() : name;
	}

	/**
	 * @return the contributed version of the library, or ""
	 */
	public String getVersion() {
		String version = (configuration == null) ? null : configuration.getAttribute("version"); //$NON-NLS-1$
		return (version == null) ? "" : version; //$NON-NLS-1$
	}

	/**
	 * @param identity
	 *            a pattern's identity
	 * @return the <code>pattern</code> element with the identity's id (and version, where given),
	 *         or null
	 */
	public IConfigurationElement getPatternConfiguration(IPatternIdentity identity) {
		if (configuration == null)
			return null;
		IConfigurationElement[] patterns = configuration.getChildren(PATTERN);
		for (int i = 0; i < patterns.length; i++) {
			String version = patterns[i].getAttribute("version"); //$NON-NLS-1$
			if (identity.getId().equals(patterns[i].getAttribute("id")) //$NON-NLS-1$
				&& (version == null || version.equals(identity.getVersion())))
				return patterns[i];
		}
		return null;
	}

	/**
	 * Makes the pattern definitions of the library; called once.
	 * 
	 * @return the library's pattern definitions
	 */
	public abstract AbstractPatternDefinition[] getAvailablePatternDefinitions();

	/**
	 * @return the library's pattern definitions, made on the first call
	 */
	public synchronized AbstractPatternDefinition[] getPatternDefinitions() {
		if (definitions == null)
			definitions = getAvailablePatternDefinitions();
		return definitions;
	}

	public IPatternDescriptor[] getPatternDescriptors() {
		return getPatternDefinitions();
	}

	public boolean isValidInstanceTarget(Object target, IPatternDescriptor descriptor, MultiStatus status) {
		return ((AbstractPatternDefinition) descriptor).isValidInstanceTarget(target, status);
	}

	/**
	 * Creates the instance through its definition and, with the option
	 * {@link PatternInstanceOption#EnableTrace}, turns its trace on.
	 */
	public AbstractPatternInstance createPatternInstance(IPatternDescriptor descriptor, Object target,
			PatternInstanceOption option, AbstractPatternResult result, MultiStatus status) {
		com.ibm.xtools.patterns.framework.AbstractPatternInstance instance = ((AbstractPatternDefinition) descriptor)
			.createPatternInstance(target, result, status);
		if (instance != null && option == PatternInstanceOption.EnableTrace)
			instance.setTraceabilityEnabled(true);
		return instance;
	}

	public IPatternIdentity getAppliedPatternIdentity(Object element) {
		AbstractPatternDefinition[] all = getPatternDefinitions();
		for (int i = 0; i < all.length; i++) {
			all[i].getDefinitionStore().ensureDefinition(all[i], null);
			IPatternIdentity identity = all[i].getInstanceStore().getDefinitionIdentity(all[i].getDefinitionStore(),
				element);
			if (identity != null)
				return identity;
		}
		return null;
	}

	public AbstractPatternInstance getPatternInstance(IPatternDescriptor descriptor, Object representation,
			MultiStatus status) {
		return ((AbstractPatternDefinition) descriptor).getPatternInstance(representation);
	}
}
