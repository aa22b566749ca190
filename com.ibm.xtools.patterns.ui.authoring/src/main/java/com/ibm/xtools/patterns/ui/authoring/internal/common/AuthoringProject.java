package com.ibm.xtools.patterns.ui.authoring.internal.common;

import com.ibm.xtools.patterns.core.internal.util.GroupPath;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.PatternGenerator;
import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringService;
import com.ibm.xtools.patterns.ui.authoring.internal.service.PluginData;
import com.ibm.xtools.patterns.ui.authoring.internal.service.PluginDataManager;
import com.ibm.xtools.patterns.ui.authoring.internal.service.RASService;
import com.ibm.xtools.patterns.ui.authoring.internal.service.UMLTemplateService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * A plug-in project whose patterns are authored: its library class, its patterns (read from
 * their RAS manifests) and their groups, and the clients told of every change of its patterns
 * and parameters, any of which may veto it.
 */
public class AuthoringProject implements AuthoringTreeItem {

	/**
	 * Told of the changes of a project's patterns and parameters.
	 */
	public interface IAuthoringClient {

		/**
		 * @param source the pattern or parameter
		 * @param property the property changed
		 * @return false to veto the change
		 */
		boolean propertyChanged(Object source, String property);
	}

	private final IProject project;

	private final Map patterns = new LinkedHashMap();

	private final Collection groups = new LinkedHashSet();

	private final List clients = new ArrayList();

	private boolean resourceChangeInProgress = false;

	private String libraryPath;

	/**
	 * Reads the project's patterns.
	 * 
	 * @param project the plug-in project
	 */
	public AuthoringProject(IProject project) {
		this.project = project;
		PluginData data = PluginDataManager.extractPluginData(project);
		libraryPath = data.libraryClass != null ? data.libraryClass
			: AuthoringService.defaultClassName(project.getName()).toLowerCase() + ".lib.PatternLibrary"; //$NON-NLS-1$
		RASService.readPatterns(this);
	}

	/** @return the project */
	public IProject getProjectResource() {
		return project;
	}

	/** @return the qualified name of the library class */
	public String getPatternLibraryPath() {
		return libraryPath;
	}

	/** @return the project-relative path of the first source folder */
	public String getSourceFolder() {
		try {
			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject.exists()) {
				IClasspathEntry[] entries = javaProject.getRawClasspath();
				for (int i = 0; i < entries.length; i++)
					if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE)
						return entries[i].getPath().removeFirstSegments(1).toString();
			}
		} catch (JavaModelException e) {
			// no Java model: the default folder
		}
		return "src"; //$NON-NLS-1$
	}

	/** @return the patterns by name */
	public Map getPatternNames() {
		return new LinkedHashMap(patterns);
	}

	/** @return the patterns */
	public List getPatterns() {
		return new ArrayList(patterns.values());
	}

	/** @param pattern a pattern of the project */
	public void addPattern(AuthoringPattern pattern) {
		if (!patterns.containsValue(pattern))
			patterns.put(pattern.getName(), pattern);
		String[] names = pattern.getGroupNames();
		for (int i = 0; i < names.length; i++)
			addGroup(new GroupPath(names[i]));
	}

	/** Keeps the index by name current. */
	void reindexPattern(String oldName, AuthoringPattern pattern) {
		if (patterns.get(oldName) == pattern) {
			patterns.remove(oldName);
			patterns.put(pattern.getName(), pattern);
		}
	}

	/** @param group a group of the project's patterns */
	public void addGroup(GroupPath group) {
		groups.add(new AuthoringGroup(group));
	}

	/** @return the groups of the project's patterns */
	public Collection getGroups() {
		return new ArrayList(groups);
	}

	/**
	 * Takes a pattern out of the project; with its contents, its Java class and UML template
	 * are deleted too.
	 * 
	 * @param pattern the pattern
	 * @param deleteContents whether its files go
	 */
	public void removePatternFromProject(AuthoringPattern pattern, boolean deleteContents) {
		patterns.values().remove(pattern);
		if (deleteContents) {
			setResourceChangeInProgress(true);
			try {
				PatternGenerator.removePattern(pattern);
				UMLTemplateService.getInstance().deleteUMLDefinition(pattern);
			} finally {
				setResourceChangeInProgress(false);
			}
		}
	}

	/** @param client a client told of the changes */
	public void addClient(IAuthoringClient client) {
		if (!clients.contains(client))
			clients.add(client);
	}

	/** @param client a client no longer told */
	public void removeClient(IAuthoringClient client) {
		clients.remove(client);
	}

	/**
	 * Tells the clients not in the set of a change, adding them to it.
	 * 
	 * @param source the pattern or parameter
	 * @param property the property
	 * @param told the clients told already
	 * @return false where a client vetoed the change
	 */
	public boolean notifyClients(Object source, String property, HashSet told) {
		for (Iterator i = new ArrayList(clients).iterator(); i.hasNext();) {
			IAuthoringClient client = (IAuthoringClient) i.next();
			if (told.add(client) && !client.propertyChanged(source, property))
				return false;
		}
		return true;
	}

	/** @param inProgress whether the tools are changing the project's files */
	public void setResourceChangeInProgress(boolean inProgress) {
		resourceChangeInProgress = inProgress;
	}

	/** @return whether the tools are changing the project's files */
	public boolean isResourceChangeInProgress() {
		return resourceChangeInProgress;
	}

	/** Reads the patterns again after their sources changed. */
	public void sourcesChanged() {
		notifyClients(this, "Sources", new HashSet()); //$NON-NLS-1$
	}

	/** @return the file of the library class */
	public IFile getLibrarySourceFile() {
		return project.getFile(getSourceFolder() + '/' + libraryPath.replace('.', '/') + ".java"); //$NON-NLS-1$
	}

	public boolean hasChildren() {
		return !patterns.isEmpty();
	}

	public Object[] getChildren() {
		return patterns.values().toArray();
	}

	public Object getTreeParent() {
		return null;
	}

	public String toString() {
		return project.getName();
	}

	public boolean equals(Object other) {
		return other instanceof AuthoringProject && ((AuthoringProject) other).project.equals(project);
	}

	public int hashCode() {
		return project.hashCode();
	}

	/**
	 * @param candidate a project
	 * @return whether it is an open Java project, whose patterns can be authored
	 */
	public static boolean isAuthoringProject(IProject candidate) {
		try {
			return candidate.isOpen() && candidate.hasNature(JavaCore.NATURE_ID);
		} catch (CoreException e) {
			return false;
		}
	}
}
