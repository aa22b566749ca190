package com.ibm.xtools.patterns.framework.test;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * The Java project that the transformations of the tests write into.
 */
public class JavaProjectHandler {

	private static final String JRE_CONTAINER = "org.eclipse.jdt.launching.JRE_CONTAINER"; //$NON-NLS-1$

	private final String projectName;

	private IJavaProject javaProject = null;

	/**
	 * @param projectName
	 *            the name of the workspace project
	 */
	public JavaProjectHandler(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * Opens the project, making it where missing: a Java project with a source folder "src" and
	 * the JRE on its class path.
	 */
	public void ensureProject() {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		try {
			if (!project.exists()) {
				project.create(null);
				project.open(null);
				IProjectDescription description = project.getDescription();
				description.setNatureIds(new String[] {JavaCore.NATURE_ID});
				project.setDescription(description, null);
				IFolder source = project.getFolder("src"); //$NON-NLS-1$
				source.create(true, true, null);
				IJavaProject created = JavaCore.create(project);
				created.setRawClasspath(new IClasspathEntry[] {JavaCore.newSourceEntry(source.getFullPath()),
					JavaCore.newContainerEntry(new Path(JRE_CONTAINER))}, project.getFullPath().append("bin"), null); //$NON-NLS-1$
			} else if (!project.isOpen()) {
				project.open(null);
			}
			javaProject = JavaCore.create(project);
		} catch (CoreException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * @return the Java project, once ensured
	 */
	public IJavaProject getJavaProject() {
		return javaProject;
	}
}
