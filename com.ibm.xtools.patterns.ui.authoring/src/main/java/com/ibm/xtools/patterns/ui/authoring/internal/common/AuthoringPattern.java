package com.ibm.xtools.patterns.ui.authoring.internal.common;

import com.ibm.xtools.patterns.core.IPatternIdentity;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.core.internal.util.GroupPath;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.PatternGenerator;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.authoring.internal.properties.PatternPropertySource;
import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringService;
import com.ibm.xtools.patterns.ui.authoring.internal.service.RASService;
import com.ibm.xtools.patterns.ui.authoring.internal.service.TeamSupport;
import com.ibm.xtools.patterns.ui.authoring.internal.service.UMLTemplateService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A pattern authored in a plug-in project: its properties (written to its RAS manifest), its
 * parameters in sequence with their dependencies, its Java class and its UML template.
 * Setters tell the project's clients, who may veto the change; a vetoed change is undone.
 */
public class AuthoringPattern implements AuthoringTreeItem, IAdaptable {

	private AuthoringProject project;

	private String name;

	private String identifier;

	private String patternClass;

	private String patternPackage;

	private String description = ""; //$NON-NLS-1$

	private String[] keywords = new String[0];

	private IPatternMetatype patternType;

	private IPatternMetatype[] targetTypes = new IPatternMetatype[0];

	private String version = "1.0.0"; //$NON-NLS-1$

	private String author = ""; //$NON-NLS-1$

	private final List groups = new ArrayList();

	private String overviewDiagram = ""; //$NON-NLS-1$

	private EObject template;

	private final List parameters = new ArrayList();

	private final Map parametersByName = new HashMap();

	private final Map parametersById = new HashMap();

	private final Map typeCache = new HashMap();

	private final List dependencies = new ArrayList();

	private final HashSet clientSet = new HashSet();

	/**
	 * @param project the project, or null until it is set
	 * @param name the name
	 * @param identifier the id, or "" to take it from the class
	 */
	public AuthoringPattern(AuthoringProject project, String name, String identifier) {
		this.project = project;
		this.name = name;
		this.identifier = identifier == null || identifier.length() == 0 ? null : identifier;
	}

	private boolean changed(String property) {
		clientSet.clear();
		return project == null || project.notifyClients(this, property, clientSet);
	}

	/** @return the project */
	public AuthoringProject getProject() {
		return project;
	}

	/** @param project the project */
	public void setProject(AuthoringProject project) {
		this.project = project;
		if (project != null)
			project.addPattern(this);
	}

	/** @return the name */
	public String getName() {
		return name;
	}

	/** @param newName the name */
	public void setName(String newName) {
		String old = name;
		name = newName;
		if (!changed("Name")) //$NON-NLS-1$
			name = old;
		else if (project != null && old != null)
			project.reindexPattern(old, this);
	}

	/** @return the id: the one given, or the class's qualified name */
	public String getIdentifier() {
		return identifier != null ? identifier : (patternPackage == null || patternPackage.length() == 0 ? "" //$NON-NLS-1$
			: patternPackage + '.') + getPatternClass();
	}

	/** @param id the id */
	public void setIdentifier(String id) {
		identifier = id;
	}

	/** @return the pattern's identity: id and version */
	public IPatternIdentity getIdentity() {
		final String id = getIdentifier();
		final String ver = getVersion();
		return new IPatternIdentity() {

			public String getId() {
				return id;
			}

			public String getVersion() {
				return ver;
			}
		};
	}

	/** @return the simple name of the Java class */
	public String getPatternClass() {
		if (patternClass == null || patternClass.length() == 0)
			patternClass = AuthoringService.defaultClassName(name == null ? "" : name); //$NON-NLS-1$
		return patternClass;
	}

	/** @param className the simple name of the Java class */
	public void setPatternClass(String className) {
		patternClass = className;
	}

	/** @return the Java package */
	public String getPatternPackage() {
		return patternPackage;
	}

	/** @param packageName the Java package */
	public void setPatternPackage(String packageName) {
		patternPackage = packageName;
	}

	/** @return the description */
	public String getDescription() {
		return description;
	}

	/** @param text the description */
	public void setDescription(String text) {
		String old = description;
		description = text;
		if (!changed("Description")) //$NON-NLS-1$
			description = old;
	}

	/** @return the keywords */
	public String[] getKeywords() {
		return keywords;
	}

	/** @param words the keywords */
	public void setKeywords(String[] words) {
		String[] old = keywords;
		keywords = words == null ? new String[0] : words;
		if (!changed("Keywords")) //$NON-NLS-1$
			keywords = old;
	}

	/** @return the metatype of the pattern's template */
	public IPatternMetatype getPatternType() {
		return patternType;
	}

	/** @param type the metatype of the pattern's template */
	public void setPatternType(IPatternMetatype type) {
		IPatternMetatype old = patternType;
		patternType = type;
		if (!changed("Type")) //$NON-NLS-1$
			patternType = old;
	}

	/** @return the metatypes of the elements the pattern applies to */
	public IPatternMetatype[] getPatternTargetType() {
		return targetTypes;
	}

	/** @param types the metatypes of the elements the pattern applies to */
	public void setPatternTargetType(IPatternMetatype[] types) {
		IPatternMetatype[] old = targetTypes;
		targetTypes = types == null ? new IPatternMetatype[0] : types;
		if (!changed("TargetType")) //$NON-NLS-1$
			targetTypes = old;
	}

	/** @return the version */
	public String getVersion() {
		return version;
	}

	/** @param newVersion the version */
	public void setVersion(String newVersion) {
		String old = version;
		version = newVersion;
		if (!changed("Version")) //$NON-NLS-1$
			version = old;
	}

	/** @return the author */
	public String getPatternAuthor() {
		return author;
	}

	/** @param newAuthor the author */
	public void setPatternAuthor(String newAuthor) {
		String old = author;
		author = newAuthor;
		if (!changed("Author")) //$NON-NLS-1$
			author = old;
	}

	/** @param group a catalogue group the pattern is in */
	public void addGroup(GroupPath group) {
		if (!groups.contains(group))
			groups.add(group);
		if (project != null)
			project.addGroup(group);
	}

	/** @return the catalogue groups, as paths */
	public String[] getGroupNames() {
		String[] result = new String[groups.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = groups.get(i).toString();
		return result;
	}

	/** @param names the catalogue groups, as paths */
	public void setGroups(String[] names) {
		List old = new ArrayList(groups);
		groups.clear();
		for (int i = 0; names != null && i < names.length; i++)
			addGroup(new GroupPath(names[i]));
		if (!changed("Groups")) { //$NON-NLS-1$
			groups.clear();
			groups.addAll(old);
		}
	}

	/** @return the path of the overview diagram's image, relative to the project */
	public String getOverviewDiagram() {
		return overviewDiagram;
	}

	/** @param path the path of the overview diagram's image, relative to the project */
	public void setOverviewDiagram(String path) {
		String old = overviewDiagram;
		overviewDiagram = path == null ? "" : path; //$NON-NLS-1$
		if (!changed("OverviewDiagram")) //$NON-NLS-1$
			overviewDiagram = old;
	}

	/** @return the UML template, or null before it is made */
	public EObject getTemplate() {
		return template;
	}

	/** @param newTemplate the UML template */
	public void setTemplate(EObject newTemplate) {
		template = newTemplate;
	}

	/**
	 * Adds a parameter at the end of the sequence; a parameter that is there already stays.
	 * @param parameter the parameter
	 */
	public void addParameter(AuthoringPatternParameter parameter) {
		if (parameters.contains(parameter))
			return;
		parameters.add(parameter);
		parametersByName.put(parameter.getName(), parameter);
		parametersById.put(parameter.getIdentifier(), parameter);
		if (parameter.getType() != null)
			addTypeToCache(parameter.getType().getId());
		IPatternMetatype[] alternates = parameter.getAlternateTypes();
		for (int i = 0; alternates != null && i < alternates.length; i++)
			addTypeToCache(alternates[i].getId());
	}

	/**
	 * Takes a parameter out of the pattern's model, leaving its files.
	 * @param parameter the parameter
	 */
	public void unlinkParameter(AuthoringPatternParameter parameter) {
		if (!parameters.remove(parameter))
			return;
		parametersByName.values().remove(parameter);
		parametersById.values().remove(parameter);
		if (parameter.getType() != null)
			removeTypeFromCache(parameter.getType().getId());
		IPatternMetatype[] alternates = parameter.getAlternateTypes();
		for (int i = 0; alternates != null && i < alternates.length; i++)
			removeTypeFromCache(alternates[i].getId());
		for (Iterator i = dependencies.iterator(); i.hasNext();) {
			AuthoringParameterDependency dependency = (AuthoringParameterDependency) i.next();
			if (dependency.getClient() == parameter || dependency.getSupplier() == parameter)
				i.remove();
		}
	}

	/**
	 * Deletes a parameter: out of the model, the UML template, the manifest and the code.
	 * @param parameter the parameter
	 * @return the status
	 */
	public IStatus removeParameter(AuthoringPatternParameter parameter) {
		if (!parameters.contains(parameter))
			return Status.OK_STATUS;
		unlinkParameter(parameter);
		IStatus status = Status.OK_STATUS;
		if (project != null) {
			project.setResourceChangeInProgress(true);
			try {
				status = UMLTemplateService.getInstance().ensureUMLDefinition(this);
				if (status.isOK())
					status = RASService.removePatternParameter(this, parameter);
				if (status.isOK() && isSourceExists())
					status = PatternGenerator.removeParameter(this, parameter);
			} finally {
				project.setResourceChangeInProgress(false);
			}
		}
		return status;
	}

	/** @return the parameters in sequence */
	public List getParametersBySequence() {
		return new ArrayList(parameters);
	}

	/** @return the parameters by name */
	public Map getParameterNames() {
		return new HashMap(parametersByName);
	}

	/** @return the parameter of a name, or null */
	public AuthoringPatternParameter getParamByName(String paramName) {
		return (AuthoringPatternParameter) parametersByName.get(paramName);
	}

	/** @return the parameter of an id, or null */
	public AuthoringPatternParameter getParamById(String id) {
		return (AuthoringPatternParameter) parametersById.get(id);
	}

	/** Keeps the index by name current. */
	public void reindexParameterByName(String oldName, String newName) {
		Object parameter = parametersByName.remove(oldName);
		if (parameter != null)
			parametersByName.put(newName, parameter);
	}

	/** Keeps the index by id current. */
	public void reindexParameterByIdentifier(String oldId, String newId) {
		Object parameter = parametersById.remove(oldId);
		if (parameter != null)
			parametersById.put(newId, parameter);
	}

	/** Counts a use of a metatype by the parameters. */
	public void addTypeToCache(String typeId) {
		Integer count = (Integer) typeCache.get(typeId);
		typeCache.put(typeId, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
	}

	/** Uncounts a use of a metatype by the parameters. */
	public void removeTypeFromCache(String typeId) {
		Integer count = (Integer) typeCache.get(typeId);
		if (count == null)
			return;
		if (count.intValue() <= 1)
			typeCache.remove(typeId);
		else
			typeCache.put(typeId, Integer.valueOf(count.intValue() - 1));
	}

	/** @return the ids of the metatypes the parameters use */
	public String[] getCachedTypes() {
		return (String[]) typeCache.keySet().toArray(new String[typeCache.size()]);
	}

	/**
	 * @param newDependencies dependencies to add, or to take off again where not added
	 * @return true where adding them makes no cycle of dependencies (nor a parameter that
	 *         depends on itself)
	 */
	public boolean checkParameterDependency(List newDependencies) {
		List all = new ArrayList(dependencies);
		modify(all, newDependencies);
		for (Iterator i = all.iterator(); i.hasNext();) {
			AuthoringParameterDependency dependency = (AuthoringParameterDependency) i.next();
			if (reaches(all, dependency.getSupplier(), dependency.getClient(), new HashSet()))
				return false;
		}
		return true;
	}

	private static boolean reaches(List all, AuthoringPatternParameter from, AuthoringPatternParameter to, HashSet seen) {
		if (from == to)
			return true;
		if (!seen.add(from))
			return false;
		for (Iterator i = all.iterator(); i.hasNext();) {
			AuthoringParameterDependency dependency = (AuthoringParameterDependency) i.next();
			if (dependency.getClient() == from && reaches(all, dependency.getSupplier(), to, seen))
				return true;
		}
		return false;
	}

	/**
	 * Adds dependencies that are not there yet, in order, and takes off those not added (moved
	 * back off the parameter dialog's lists).
	 * @param newDependencies the dependencies; null adds none
	 */
	public void modifyParameterDependency(List newDependencies) {
		modify(dependencies, newDependencies);
	}

	private static void modify(List dependencies, List newDependencies) {
		for (Iterator i = newDependencies == null ? new ArrayList().iterator() : newDependencies.iterator(); i.hasNext();) {
			AuthoringParameterDependency dependency = (AuthoringParameterDependency) i.next();
			if (!dependency.isAdded())
				dependencies.remove(dependency);
			else if (!dependencies.contains(dependency))
				dependencies.add(dependency);
		}
	}

	/** @return the dependencies */
	public List getParameterDependencies() {
		return new ArrayList(dependencies);
	}

	/** @return the parameters that depend on a parameter */
	public List getConsumerParameters(AuthoringPatternParameter supplier) {
		List result = new ArrayList();
		for (Iterator i = dependencies.iterator(); i.hasNext();) {
			AuthoringParameterDependency dependency = (AuthoringParameterDependency) i.next();
			if (dependency.getSupplier() == supplier)
				result.add(dependency.getClient());
		}
		return result;
	}

	/** @return the parameters a parameter depends on */
	public List getSupplierParameters(AuthoringPatternParameter client) {
		List result = new ArrayList();
		for (Iterator i = dependencies.iterator(); i.hasNext();) {
			AuthoringParameterDependency dependency = (AuthoringParameterDependency) i.next();
			if (dependency.getClient() == client)
				result.add(dependency.getSupplier());
		}
		return result;
	}

	/** @return whether the pattern's Java class is in the project */
	public boolean isSourceExists() {
		IFile source = getSourceFile();
		return source != null && source.exists();
	}

	/** @return the file of the pattern's Java class, or null without a project */
	public IFile getSourceFile() {
		if (project == null || project.getProjectResource() == null)
			return null;
		String folder = project.getSourceFolder() + '/' + (patternPackage == null ? "" : patternPackage.replace('.', '/')); //$NON-NLS-1$
		return project.getProjectResource().getFile(folder + '/' + getPatternClass() + ".java"); //$NON-NLS-1$
	}

	/** @return the status of writing the pattern's RAS manifest */
	public IStatus createPatternManifest() {
		if (project == null)
			return new AuthoringStatus(IStatus.ERROR, ResourceManager.getI18NString("AuthoringPattern.noProject")); //$NON-NLS-1$
		return RASService.createPatternManifest(this);
	}

	/** @return the status of generating the pattern's Java class */
	public IStatus generateSourceCode() {
		return AuthoringService.getInstance().generateCode(this);
	}

	/**
	 * Writes the pattern's files again after a property changed: the manifest, and the UML
	 * template and the Java class where the flags name them.
	 * @param flags the {@link TeamSupport} flags of the files changed
	 * @return the status
	 */
	public IStatus updateArtifacts(int flags) {
		IStatus status = RASService.updatePatternManifest(this);
		if (status.isOK() && (flags & TeamSupport.WRITE_EMX) != 0)
			status = UMLTemplateService.getInstance().ensureUMLDefinition(this);
		if (status.isOK() && (flags & TeamSupport.WRITE_JAVA) != 0)
			status = generateSourceCode();
		return status;
	}

	public boolean hasChildren() {
		return !parameters.isEmpty();
	}

	public Object[] getChildren() {
		return parameters.toArray();
	}

	public Object getTreeParent() {
		return project;
	}

	public String toString() {
		return getName();
	}

	public Object getAdapter(Class key) {
		if (key == IPropertySource.class)
			return new PatternPropertySource(this);
		return null;
	}
}
